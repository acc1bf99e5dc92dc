/*
 * Typed key for a boolean entry; the Boolean.class tag lets storage pick the boolean accessor.
 */
package com.torvania.framework.localstorage;

public class BooleanStorageKey  extends StorageKey<Boolean> {

    @SuppressWarnings("unused,RedundantSuppression")
    private BooleanStorageKey() {
    }

    public BooleanStorageKey(String key, boolean defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
        mClazz = Boolean.class;
    }
}
