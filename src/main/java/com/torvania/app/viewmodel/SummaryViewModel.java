package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import summary.SummaryRepository;

@HiltViewModel
public class SummaryViewModel extends AndroidViewModel {
    public SummaryRepository repository;
    public LiveData summaries;
    public LiveData totals;

    @Inject
    public SummaryViewModel(Application application) {
        super(application);
    }
}
