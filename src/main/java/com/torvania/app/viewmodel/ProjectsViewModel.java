/*
 * Hilt-injected view model holding a record repository and two LiveData fields, for paged projects
 * and for record details. Both fields stay null until a caller assigns them.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.report.RecordRepository;

@HiltViewModel
public class ProjectsViewModel extends AndroidViewModel {
    public final RecordRepository repository;
    public LiveData projectsPaged;
    public LiveData recordDetails;

    @Inject
    public ProjectsViewModel(Application application, RecordRepository repository) {
        super(application);
        this.repository = repository;
    }
}
