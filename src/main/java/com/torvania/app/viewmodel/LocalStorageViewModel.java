package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import preferences.AppPreferences;

@HiltViewModel
public class LocalStorageViewModel extends AndroidViewModel {

    public LocalStorage localStorage;
    /**
     * Neither field is set by the constructor; both stay null until assigned from outside.
     */
    public AppPreferences preferences;

    @Inject
    public LocalStorageViewModel(Application application) {
        super(application);
    }
}
