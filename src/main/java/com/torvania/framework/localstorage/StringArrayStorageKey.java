/*
 * Typed key for a string-array entry; the String[].class tag makes SharedPreferenceStorage store
 * it as a string set.
 */
package com.torvania.framework.localstorage;

public class StringArrayStorageKey extends StorageKey<String[]> {

    @SuppressWarnings("unused,RedundantSuppression")
    private StringArrayStorageKey() {
    }

    public StringArrayStorageKey(String key, String[] defaultValues) {
        this.mKey = key;
        this.mDefaultValue = defaultValues;
        this.mClazz = String[].class;
    }
}
