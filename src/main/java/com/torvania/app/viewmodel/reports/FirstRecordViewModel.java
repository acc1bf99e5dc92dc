package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.navigation.DataRefreshCallback;

import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

@HiltViewModel
public class FirstRecordViewModel extends AndroidViewModel {
    public final RecordRepositoryProvider recordRepository;
    public LiveData recordsLiveData;

    @Inject
    public FirstRecordViewModel(Application application,
                                RecordRepositoryProvider recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

    /**
     * The first record's day (null without records); built once and then reused for the life of
     * the view model. The cast requires the injected provider to be a TrackingController, or a
     * ClassCastException is thrown.
     */
    public LiveData records() {
        if (recordsLiveData == null) {
            // Re-queried whenever the Record table changes
            recordsLiveData = ((TrackingController) recordRepository).recordDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record"}, false, new DataRefreshCallback(20));
        }
        return recordsLiveData;
    }
}
