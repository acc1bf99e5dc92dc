/*
 * Holds the project settings being tracked and reports whether tracking is active. Both answers
 * come from a LiveData that callers outside this class assign.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.model.ProjectSettings;
import repository.ProjectRepository;

@HiltViewModel
public class ActiveTrackingViewModel extends AndroidViewModel {
    public final ProjectRepository repository;
    /**
     * Null until a caller assigns it; isTracking is false while it is null or holds no value.
     */
    public LiveData trackingLiveData;

    @Inject
    public ActiveTrackingViewModel(Application application, ProjectRepository repository) {
        super(application);
        this.repository = repository;
    }

    public final ProjectSettings getActiveTracking() {
        // Returns null instead of throwing when nothing is tracked; the cast expects the held
        // value to be a ProjectSettings.
        return isTracking() ? (ProjectSettings)trackingLiveData.getValue() : null;
    }

    public final boolean isTracking() {
        return trackingLiveData != null && trackingLiveData.getValue() != null;
    }
}
