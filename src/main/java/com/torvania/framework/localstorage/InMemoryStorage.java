/*
 * Keeps values in a HashMap for the life of the object, returning each key's default until a value
 * is set; nothing is persisted.
 */
package com.torvania.framework.localstorage;

import java.util.HashMap;
import java.util.Map;

public class InMemoryStorage implements LocalStorage {

    /**
     * Keys match by object identity because StorageKey defines no equals or hashCode, so two keys
     * with the same name are separate entries.
     */
    private final Map<StorageKey<?>, Object> storageKeyMap = new HashMap<>();

    @Override
    public <T> T get(StorageKey<T> storageKey) {
        if (!isSet(storageKey)) {
            // Only an absent entry yields the default: a stored null makes isSet true, and get
            // then returns null.
            return storageKey.getDefaultValue();
        }

        //noinspection unchecked
        return (T) storageKeyMap.get(storageKey);
    }

    @Override
    public boolean isSet(StorageKey<?> storageKey) {
        return storageKeyMap.containsKey(storageKey);
    }

    @Override
    public void remove(StorageKey<?> storageKey) {
        storageKeyMap.remove(storageKey);
    }

    @Override
    public <T> void set(StorageKey<T> storageKey, T value) {
        storageKeyMap.put(storageKey, value);
    }

}
