/*
 * Hilt-injected view model whose only state is the LocalStorage it is given, exposed as a public
 * field with no further logic.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class ThemeViewModel extends AndroidViewModel {
    public final LocalStorage localStorage;

    @Inject
    public ThemeViewModel(Application application, LocalStorage localStorage) {
        super(application);
        this.localStorage = localStorage;
    }
}
