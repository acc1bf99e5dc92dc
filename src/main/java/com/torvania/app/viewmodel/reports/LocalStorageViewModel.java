/*
 * Hands the injected LocalStorage to callers through a public final field; the view model adds no
 * logic and keeps no state beyond it.
 */
package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class LocalStorageViewModel extends AndroidViewModel {

    public final LocalStorage storage;

    @Inject
    public LocalStorageViewModel(Application application, LocalStorage storage) {
        super(application);
        this.storage = storage;
    }
}
