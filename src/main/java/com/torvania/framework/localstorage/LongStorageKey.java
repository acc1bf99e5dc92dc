/*
 * Typed key for a long entry; the Long.class tag routes reads and writes to long accessors.
 */
package com.torvania.framework.localstorage;

public class LongStorageKey extends StorageKey<Long> {

    @SuppressWarnings("unused,RedundantSuppression")
    private LongStorageKey() {
    }

    public LongStorageKey(String key, long defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
        mClazz = Long.class;
    }
}
