/*
 * Holds a non-null PreferencesRepository in a final public field, set once in the constructor. The
 * class adds no logic, so callers read and write preferences through it.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import preferences.PreferencesRepository;

public class PermissionsViewModel extends AndroidViewModel {

    @NonNull
    public final PreferencesRepository preferences;

    public PermissionsViewModel(@NonNull Application application,
                                @NonNull PreferencesRepository preferences) {
        super(application);
        this.preferences = preferences;
    }
}
