/*
 * Hands out one LiveData per record id, created on first request and cached in a LongSparseArray;
 * each stream re-queries when the Record table changes.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.data.dao.QueryFactory;
import app.report.RecordRepository;

@HiltViewModel
public class RecordObserverViewModel extends AndroidViewModel {

    public LongSparseArray trackers = new LongSparseArray();
    /**
     * Field-injected after construction, so observeRecord works only once injection has run.
     */
    @Inject
    public RecordRepository database;

    @Inject
    public RecordObserverViewModel(Application application) {
        super(application);
    }

    public final LiveData observeRecord(long recordId) {
        LongSparseArray trackers = this.trackers;
        // A repeat call for the same id returns the cached stream instead of building another.
        if (trackers.get(recordId, null) == null)
            trackers.put(recordId, database.recordDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Record"}, false, new QueryFactory(2, recordId)));
        return (LiveData) trackers.get(recordId);
    }
}
