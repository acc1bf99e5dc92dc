package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.r0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import summary.SummaryRepository;

@HiltViewModel
public class SummaryViewModel extends AndroidViewModel {
    public SummaryRepository repository;
    public r0_2 summaries;
    public r0_2 totals;

    @Inject
    public SummaryViewModel(Application application) {
        super(application);
    }
}
