/*
 * Hilt-injected view model holding the goal repository and a MutableLiveData field. The field is
 * null until a caller assigns it, so readers must check it before observing.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import repository.GoalRepository;

@HiltViewModel
public class SettingsViewModel extends AndroidViewModel {
    public final GoalRepository repository;
    public MutableLiveData liveData;

    @Inject
    public SettingsViewModel(Application application, GoalRepository repository) {
        super(application);
        this.repository = repository;
    }
}
