/*
 * Depends only on the application; its public preferences field is not set here and stays null
 * until other code assigns it.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import prefs.PreferencesRepository;

public class StartupViewModel extends AndroidViewModel {

    public PreferencesRepository preferences;

    public StartupViewModel(Application application) {
        super(application);
    }

}
