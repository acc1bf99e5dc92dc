/*
 * Base for typed storage keys, holding a name, a default and a class tag that storage uses to
 * choose accessors.
 */
package com.torvania.framework.localstorage;

public abstract class StorageKey<T> {

    String mKey;
    T mDefaultValue;
    Class<T> mClazz;

    public Class<T> getClazz() {
        return mClazz;
    }

    public T getDefaultValue() {
        return mDefaultValue;
    }

    public String getKey() {
        return mKey;
    }
}
