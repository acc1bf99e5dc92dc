/*
 * Starts, stops and observes time records through the injected provider, which every method casts
 * to TrackingController to reach its DAO and database. Each observe method builds one Room
 * LiveData on its first call and caches it in a field, so later calls get the same object back.
 * toggleTracking reads the records on a background thread and then decides whether to stop or
 * start.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.data.dao.QueryFactory;
import lookup.RecordsQuery;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

@HiltViewModel
public class RecordViewModel extends AndroidViewModel {
    public final RecordRepositoryProvider repository;
    public LiveData recordsWithTaskLiveData;
    public LiveData recordsLiveData;

    @Inject
    public RecordViewModel(Application application, RecordRepositoryProvider repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Starts a record for the project with no task. The label goes last to startRecord.
     */
    public final void updateRecord(String label, Long projectId) {
        ((TrackingController) repository).startRecord(projectId, null, label);
    }

    public final void updateRecordWithTask(Long projectId, Long taskId,
                                           String label) {
        ((TrackingController) repository).startRecord(projectId, taskId, label);
    }

    /**
     * The LiveData queries the recordId from the first call only. It re-runs when Record, Task,
     * Project or Timer changes, and the false flag keeps the query outside a transaction.
     */
    public final LiveData observeRecordDetails(Long recordId) {
        if (recordsWithTaskLiveData == null) {
            recordsWithTaskLiveData = ((TrackingController) repository).recordDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Record", "Task", "Project", "Timer"}, false, new QueryFactory(4, recordId));
        }
        return recordsWithTaskLiveData;
    }

    public final LiveData observeRecords() {
        // Built once and then cached. It re-queries only when the Record table changes.
        if (recordsLiveData == null) {
            recordsLiveData = ((TrackingController) repository).recordDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Record"}, false, new RecordsQuery(24));
        }
        return recordsLiveData;
    }

    /**
     * Stops the project's (or task's) running record when there is one, else starts one. The
     * running records are read on a background thread.
     */
    public final void toggleTracking(long projectId, Long taskId, String label) {
        TrackingController controller = (TrackingController) repository;
        com.torvania.framework.utils.ThreadHelper.runOnBackgroundThread(() -> {
            for (com.torvania.app.domain.entity.Record running : (java.util.List<com.torvania.app.domain.entity.Record>)
                    androidx.room.util.DBUtil.performBlocking(controller.recordDao.database, true, false,
                            new app.navigation.DataRefreshCallback(21))) {
                // Objects.equals lets a null taskId match only records that have no task. Example:
                // with projectId 5 and taskId null, a running record for project 5 with task 7
                // does not match, so a new record starts.
                if (running.getProjectId() == projectId && java.util.Objects.equals(taskId, running.getTaskId())) {
                    controller.stopRecord(label, true, projectId, taskId);
                    // Returning after the first match means a record is never started after one
                    // was stopped.
                    return;
                }
            }
            // Reached only when no listed record matches both the project and the task.
            controller.startRecord(projectId, taskId, label);
        });
    }
}
