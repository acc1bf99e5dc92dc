/*
 * Provides two lazily built live queries for a project report: the total non-tracking duration of
 * its records, and counts of its tasks. Each getter builds its query on the first call, keeps it
 * in a public field and returns that same object on later calls. The Record query watches the
 * Record table and the task query watches Task, so each refreshes when its table changes.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import repositories.ProjectRepository;

import export.DateFilters;

import database.LiveQuery;
import database.RoomSqlQuery;

import dao.RecordQueries;
import dao.RecordQuery;
import dao.TaskCountQuery;
import dao.TaskQueries;

public class ProjectReportViewModel extends AndroidViewModel {

    public LiveQuery totalDuration;
    public LiveQuery taskCounts;

    public final ProjectRepository repository;

    public ProjectReportViewModel(Application application, ProjectRepository repository) {
        super(application);
        this.repository = repository;
    }

    public final LiveData getTotalDuration(long projectId) {
        if (totalDuration == null) {
            Long id = projectId;
            RecordQueries recordQueries = repository.recordQueries;
            // Each filter drops out when its argument is NULL, because ? IS NULL is then true.
            // Only rows with tracking = 0 add their duration, and TOTAL gives 0.0 when no row
            // matches.
            RoomSqlQuery query = RoomSqlQuery.acquire(4,
                    " SELECT TOTAL(   CASE WHEN record.tracking = 0 THEN record.duration    ELSE 0 END) AS totalDuration FROM Record record WHERE (? IS NULL OR record.projectId = ?) AND (? IS NULL OR record.date = ?)");
            if (id == null) {
                query.bindNull(1);
            } else {
                query.bindLong(1, id);
            }
            if (id == null) {
                query.bindNull(2);
            } else {
                query.bindLong(2, id);
            }
            // Both date bounds come from DateFilters.toMillis(null); when it returns null, the
            // date filter is off and every date counts.
            Long fromDate = DateFilters.toMillis(null);
            if (fromDate == null) {
                query.bindNull(3);
            } else {
                query.bindLong(3, fromDate);
            }
            Long toDate = DateFilters.toMillis(null);
            if (toDate == null) {
                query.bindNull(4);
            } else {
                query.bindLong(4, toDate);
            }
            totalDuration = recordQueries.database.invalidationTracker.createLiveData(
                    new String[]{"Record"}, new RecordQuery(recordQueries, query, 6));
        }

        return totalDuration;
    }

    public final LiveData getTaskCounts(long projectId) {
        if (taskCounts == null) {
            Long id = projectId;
            ProjectRepository repository = this.repository;
            long longValue = id;
            TaskQueries taskQueries = (TaskQueries) repository.taskQueries;
            // taskCount counts every task of the project, while openTaskCount counts only rows
            // with completed = 0, because COUNT skips the NULL from the CASE. For example, 5 tasks
            // with 2 completed give 5 and 3.
            RoomSqlQuery query = RoomSqlQuery.acquire(1,
                    " SELECT COUNT(id) AS taskCount,COUNT(CASE WHEN completed = 0 THEN id ELSE null END) AS openTaskCount FROM Task WHERE projectId = ?");
            // Bound directly as a long, since the project id comes from a primitive.
            query.bindLong(1, longValue);
            taskCounts = taskQueries.database.invalidationTracker.createLiveData(
                    new String[]{"Task"}, new TaskCountQuery(taskQueries, query, 1));
        }

        return taskCounts;
    }
}
