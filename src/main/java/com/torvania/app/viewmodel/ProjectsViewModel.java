package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.r0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.report.RecordRepository;

@HiltViewModel
public class ProjectsViewModel extends AndroidViewModel {
    public final RecordRepository repository;
    public r0_2 projectsPaged;

    @Inject
    public ProjectsViewModel(Application application, RecordRepository repository) {
        super(application);
        this.repository = repository;
    }
}
