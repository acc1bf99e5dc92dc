/*
 * Holds the preferences repository and an optional PowerManager passed to the constructor,
 * exposing both as final public fields. powerManager may be null, so callers must check it before
 * use.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import preferences.PreferencesRepository;

public class BatteryOptimizationViewModel extends AndroidViewModel {

    @NonNull
    public final PreferencesRepository preferences;

    @Nullable
    public final PowerManager powerManager;

    public BatteryOptimizationViewModel(@NonNull Application application,
                                        @NonNull PreferencesRepository preferences,
                                        @Nullable PowerManager powerManager) {
        super(application);
        this.preferences = preferences;
        this.powerManager = powerManager;
    }
}
