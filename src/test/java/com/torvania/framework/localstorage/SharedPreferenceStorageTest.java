/*
 * Checks AppPreferenceStorage over a private SharedPreferences file. Keys that were never written
 * read their defaults and report unset. Values of each kind used here (String, Integer, Boolean,
 * Long and String array) read back as written, and removing a key brings its default back.
 */
package com.torvania.framework.localstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceStorageTest {

    private LocalStorage storage() {
        Context context = RuntimeEnvironment.getApplication();
        // A plain SharedPreferences file named test backs the storage, and Robolectric gives each
        // test a fresh application, so the file starts empty.
        return new AppPreferenceStorage(context.getSharedPreferences("test", Context.MODE_PRIVATE));
    }

    @Test
    public void unsetKeysReadTheirDefaultsAndSetValuesReadBack() {
        LocalStorage storage = storage();
        // An unset key reads the default attached to it: AUTO for theme and 5 for the calendar's
        // number of days. isSet stays false meanwhile.
        assertEquals("AUTO", storage.get(PreferenceKeys.theme));
        assertFalse(storage.isSet(PreferenceKeys.theme));
        assertEquals(Integer.valueOf(5), storage.get(PreferenceKeys.calendarNumberOfDays));

        storage.set(PreferenceKeys.theme, "DARK");
        storage.set(PreferenceKeys.calendarNumberOfDays, 7);
        storage.set(PreferenceKeys.startupFinished, true);
        storage.set(PreferenceKeys.userRatingTimestamp, 42L);
        // The array key is written here and later compared element by element with
        // assertArrayEquals.
        storage.set(PreferenceKeys.offersVisitedHash, new String[] {"a"});

        assertEquals("DARK", storage.get(PreferenceKeys.theme));
        assertEquals(Integer.valueOf(7), storage.get(PreferenceKeys.calendarNumberOfDays));
        assertTrue(storage.get(PreferenceKeys.startupFinished));
        assertEquals(Long.valueOf(42L), storage.get(PreferenceKeys.userRatingTimestamp));
        assertArrayEquals(new String[] {"a"}, storage.get(PreferenceKeys.offersVisitedHash));

        // After remove the key is unset again and reads its default.
        storage.remove(PreferenceKeys.theme);
        assertFalse(storage.isSet(PreferenceKeys.theme));
        assertEquals("AUTO", storage.get(PreferenceKeys.theme));
    }
}
