/*
 * Typed key for a string entry; the String.class tag selects string accessors, and the default may
 * be null.
 */
package com.torvania.framework.localstorage;

public class StringStorageKey extends StorageKey<String> {

    @SuppressWarnings("unused,RedundantSuppression")
    private StringStorageKey() {
    }

    public StringStorageKey(String key, String defaultValue) {
        this.mKey = key;
        this.mDefaultValue = defaultValue;
        this.mClazz = String.class;
    }
}
