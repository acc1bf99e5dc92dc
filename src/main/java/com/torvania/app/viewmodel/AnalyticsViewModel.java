/*
 * Holds a preferences repository and an analytics repository in public mutable fields. The
 * constructor sets neither, so both stay null until they are assigned from outside.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import analytics.AnalyticsRepository;

import preferences.PreferencesRepository;

public class AnalyticsViewModel extends AndroidViewModel {

    public PreferencesRepository preferences;
    public AnalyticsRepository analytics;

    public AnalyticsViewModel(@NonNull Application application) {
        super(application);
    }
}
