/*
 * Hilt-injected view model that stores a LocalStorage and the system PowerManager for its callers
 * and has no behaviour of its own.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.os.PowerManager;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class BatteryOptimizationViewModel2 extends AndroidViewModel {
    public final LocalStorage localStorage;
    /**
     * Comes in through constructor injection rather than being looked up from the Application
     * here.
     */
    public final PowerManager powerManager;

    @Inject
    public BatteryOptimizationViewModel2(
            Application application,
            LocalStorage localStorage,
            PowerManager powerManager) {
        super(application);
        this.localStorage = localStorage;
        this.powerManager = powerManager;
    }
}
