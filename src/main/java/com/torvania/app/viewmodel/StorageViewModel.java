/*
 * Exposes the injected LocalStorage to its views; Hilt sets the field after the constructor runs,
 * so it is still null inside the constructor.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class StorageViewModel extends AndroidViewModel {

    @Inject
    public LocalStorage storage;

    @Inject
    public StorageViewModel(Application application) {
        super(application);
    }
}
