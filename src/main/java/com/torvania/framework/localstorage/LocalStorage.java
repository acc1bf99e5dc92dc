/*
 * Contract for typed key-value storage, implemented in memory and over SharedPreferences.
 */
package com.torvania.framework.localstorage;

public interface LocalStorage {

    <T> T get(StorageKey<T> storageKey);

    boolean isSet(StorageKey<?> storageKey);

    void remove(StorageKey<?> storageKey);

    <T> void set(StorageKey<T> storageKey, T value);

}
