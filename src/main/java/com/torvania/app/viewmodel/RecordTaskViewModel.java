/*
 * Holds at most one record stream and one task stream, both built from the record database's
 * invalidation tracker and cached on first use. Each stream re-runs its query when the table it
 * watches changes: Record for the record stream and Task for the task stream.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.data.dao.QueryFactory;
import app.data.queries.ConnectionQuery;
import app.report.RecordRepository;

@HiltViewModel
public class RecordTaskViewModel extends AndroidViewModel {

    @Inject
    public RecordRepository database;
    public LiveData taskLiveData;
    public LiveData recordLiveData;

    @Inject
    public RecordTaskViewModel(Application application) {
        super(application);
    }

    public final LiveData observeRecord(long recordId) {
        // Only the first recordId is used; later calls return the cached stream.
        if (recordLiveData == null)
            recordLiveData = database.recordDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Record"}, false, new QueryFactory(5, recordId));
        return recordLiveData;
    }

    public final LiveData observeTask(long recordId) {
        // Same caching as observeRecord: the first recordId fixes the task stream.
        if (taskLiveData == null)
            taskLiveData = database.recordDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Task"}, false, new ConnectionQuery(recordId, 4));
        return taskLiveData;
    }
}
