/*
 * Final, concrete storage over the given SharedPreferences that adds nothing to the inherited
 * SharedPreferenceStorage behavior.
 */
package app.storage;

import android.content.SharedPreferences;

import com.torvania.framework.localstorage.SharedPreferenceStorage;

public final class AppPreferenceStorage extends SharedPreferenceStorage {
    public AppPreferenceStorage(SharedPreferences preferences) {
        super(preferences);
    }
}
