package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class LocalStorageViewModel extends AndroidViewModel {

    @Inject
    public LocalStorage localStorage;
    /**
     * The same settings store; the graph sets both fields after the constructor.
     */
    @Inject
    public LocalStorage preferences;

    @Inject
    public LocalStorageViewModel(Application application) {
        super(application);
    }
}
