/*
 * Typed key for an int entry; the Integer.class tag routes reads and writes to int accessors.
 */
package com.torvania.framework.localstorage;

public class IntStorageKey extends StorageKey<Integer> {

    @SuppressWarnings("unused,RedundantSuppression")
    private IntStorageKey() {
    }

    public IntStorageKey(String key, int defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
        mClazz = Integer.class;
    }
}
