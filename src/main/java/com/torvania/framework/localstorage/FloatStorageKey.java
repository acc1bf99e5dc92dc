/*
 * Typed key for a float entry; the Float.class tag routes reads and writes to float accessors.
 */
package com.torvania.framework.localstorage;

public class FloatStorageKey extends StorageKey<Float> {

    @SuppressWarnings("unused,RedundantSuppression")
    private FloatStorageKey() {
    }

    public FloatStorageKey(String key, float defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
        mClazz = Float.class;
    }
}
