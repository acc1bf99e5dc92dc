/*
 * Persists typed values in an Android SharedPreferences file, addressing entries by each
 * StorageKey's name string. get and set inspect the key's class tag and route to the matching
 * typed getter or Editor call for String, Integer, Long, Float, Boolean or String[]. String arrays
 * are stored as string sets. Reads return the key's default when the name is absent, and each
 * write goes through its own Editor. Any other class tag is logged and ignored.
 */
package com.torvania.framework.localstorage;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.logging.FrameworkLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceStorage implements LocalStorage {

    /**
     * Each instance keeps the SharedPreferences passed to its constructor, so two stores (the
     * settings and the analytics tracker's) stay apart.
     */
    private final SharedPreferences mSharedPreferences;

    public SharedPreferenceStorage(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * SharedPreferences getters throw ClassCastException when the name already holds another type,
     * such as an int read through a Float key of the same name.
     */
    private boolean getBoolean(String name, boolean defaultValue) {
        return mSharedPreferences.getBoolean(name, defaultValue);
    }

    private float getFloat(String name, float defaultValue) {
        return mSharedPreferences.getFloat(name, defaultValue);
    }

    private int getInteger(String name, int defaultValue) {
        return mSharedPreferences.getInt(name, defaultValue);
    }

    private long getLong(String name, long defaultValue) {
        return mSharedPreferences.getLong(name, defaultValue);
    }

    private String getString(String name, String defaultValue) {
        return mSharedPreferences.getString(name, defaultValue);
    }

    private String[] getStringArray(String name, String[] defaultValue) {
        // The default array becomes a set, so duplicates collapse and order is lost; a null
        // default array makes Arrays.asList throw NullPointerException.
        Set<String> defaultValueSet = new HashSet<>(Arrays.asList(defaultValue));
        Set<String> setValues = mSharedPreferences.getStringSet(name, defaultValueSet);

        // The array follows the set's iteration order, not write order; for example, {"b","a","b"}
        // reads back as two elements in no fixed order.
        return setValues.toArray(new String[0]);
    }

    /**
     * Each setter opens its own Editor and calls apply, which updates the in-memory values at once
     * so a following get sees them, then writes to disk asynchronously without reporting failure.
     */
    private void setBoolean(String name, boolean value) {
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.putBoolean(name, value);
        preferenceEditor.apply();
    }

    private void setFloat(String name, float value) {
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.putFloat(name, value);
        preferenceEditor.apply();
    }

    private void setInt(String name, int value) {
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.putInt(name, value);
        preferenceEditor.apply();
    }

    private void setLong(String name, long value) {
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.putLong(name, value);
        preferenceEditor.apply();
    }

    private void setString(String name, String value) {
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.putString(name, value);
        preferenceEditor.apply();
    }

    private void setStringArray(String name, String[] values) {
        Editor preferenceEditor = mSharedPreferences.edit();
        // Stored as a set, so duplicates and order are lost exactly as getStringArray describes; a
        // null array throws before anything is written.
        preferenceEditor.putStringSet(name, new HashSet<>(Arrays.asList(values)));
        preferenceEditor.apply();
    }

    @Override
    public <T> T get(StorageKey<T> storageKey) {
        // Each branch matches the class tag by identity, passes the key name and default to the
        // typed getter, and returns through Class.cast. Numeric and boolean keys take primitive
        // defaults, so these unboxing casts never meet null.
        if (storageKey.getClazz() == String.class) {
            return storageKey.getClazz().cast(
                    getString(storageKey.getKey(), (String) storageKey.getDefaultValue())
            );
        }

        if (storageKey.getClazz() == Integer.class) {
            return storageKey.getClazz().cast(
                    getInteger(storageKey.getKey(), (Integer) storageKey.getDefaultValue())
            );
        }

        if (storageKey.getClazz() == Long.class) {
            return storageKey.getClazz().cast(
                    getLong(storageKey.getKey(), (Long) storageKey.getDefaultValue())
            );
        }

        if (storageKey.getClazz() == Float.class) {
            return storageKey.getClazz().cast(
                    getFloat(storageKey.getKey(), (Float) storageKey.getDefaultValue())
            );
        }

        if (storageKey.getClazz() == Boolean.class) {
            return storageKey.getClazz().cast(
                    getBoolean(storageKey.getKey(), (Boolean) storageKey.getDefaultValue())
            );
        }

        if (storageKey.getClazz() == String[].class) {
            return storageKey.getClazz().cast(
                    getStringArray(storageKey.getKey(), (String[]) storageKey.getDefaultValue())
            );
        }

        // Any class tag not handled above is only logged, and the caller gets null rather than the
        // key's default.
        AppLogger.warn(FrameworkLog.LOCAL_STORAGE, "No StorageKey match to get: %s" + storageKey.getKey());

        return null;
    }

    @Override
    public boolean isSet(StorageKey<?> storageKey) {
        // Presence is checked by name alone, so this is true even when the stored value's type
        // differs from the key's class.
        return mSharedPreferences.contains(storageKey.getKey());
    }

    @Override
    public void remove(StorageKey<?> storageKey) {
        // Entries are matched by name, so two StorageKey objects with the same name share one
        // entry, unlike InMemoryStorage.
        Editor preferenceEditor = mSharedPreferences.edit();
        preferenceEditor.remove(storageKey.getKey());
        preferenceEditor.apply();
    }

    @Override
    public <T> void set(StorageKey<T> storageKey, T value) {
        // Uses the same class-tag dispatch as get; the Integer, Long, Float and Boolean casts
        // unbox, so a null value for those keys throws NullPointerException before any edit.
        if (storageKey.getClazz() == String.class) {
            setString(storageKey.getKey(), (String) value);
            return;
        }

        if (storageKey.getClazz() == Integer.class) {
            setInt(storageKey.getKey(), (Integer) value);
            return;
        }

        if (storageKey.getClazz() == Long.class) {
            setLong(storageKey.getKey(), (Long) value);
            return;
        }

        if (storageKey.getClazz() == Float.class) {
            setFloat(storageKey.getKey(), (Float) value);
            return;
        }

        if (storageKey.getClazz() == Boolean.class) {
            setBoolean(storageKey.getKey(), (Boolean) value);
            return;
        }

        if (storageKey.getClazz() == String[].class) {
            setStringArray(storageKey.getKey(), (String[]) value);
            return;
        }

        // Nothing is written for an unmatched tag, and no exception reaches the caller.
        AppLogger.warn(FrameworkLog.LOCAL_STORAGE, "No StorageKey match to set: %s" + storageKey.getKey());
    }

}
