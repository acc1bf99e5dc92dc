/*
 * Builds and caches one live query per project id, giving a productivity share for each weekday.
 * The LongSparseArray keeps each project's LiveData so repeat calls reuse it, and the query
 * re-runs whenever the Record table changes.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import repositories.ProjectRepository;

import database.RoomSqlQuery;

import dao.RecordQueries;
import dao.RecordQuery;

public class ProjectProductivityViewModel extends AndroidViewModel {

    public final LongSparseArray productivityCache;

    public final ProjectRepository repository;

    public ProjectProductivityViewModel(Application application, ProjectRepository repository) {
        super(application);
        this.repository = repository;

        productivityCache = new LongSparseArray<>();
    }

    public final LiveData getProductivity(long projectId) {
        LongSparseArray productivityCache = this.productivityCache;
        // The explicit null default makes a missing id a miss. Each project's query is built once
        // and kept for the view model's life.
        if (productivityCache.get(projectId, null) == null) {
            Long id = projectId;
            RecordQueries recordQueries = repository.recordQueries;
            // Productivity is the weekday's non-tracking duration divided by the total
            // non-tracking duration, with MAX(..., 1) keeping the divisor at least 1. For example,
            // 2 h on Mondays out of 10 h total gives 0.2, since TOTAL returns a floating value.
            // STRFTIME('%w') numbers the weekdays 0 for Sunday through 6 for Saturday, in UTC.
            RoomSqlQuery query = RoomSqlQuery.acquire(4,
                    " SELECT TOTAL(   CASE WHEN dailyRecord.tracking = 0 THEN dailyRecord.duration    ELSE 0 END) / MAX(allRecords.totalDuration, 1) AS productivity, CAST(STRFTIME('%w', dailyRecord.date / 1000, 'unixepoch') AS int) AS dayOfWeek FROM Record dailyRecord, (   SELECT TOTAL(       CASE WHEN r.tracking = 0 THEN r.duration        ELSE 0 END   ) AS totalDuration    FROM Record r    WHERE ? IS NULL OR r.projectId = ?    LIMIT 1) allRecords WHERE ? = null OR dailyRecord.projectId = ? GROUP BY dayOfWeek ORDER BY dayOfWeek ASC");
            // The same id fills all four placeholders.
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
            if (id == null) {
                query.bindNull(3);
            } else {
                query.bindLong(3, id);
            }
            if (id == null) {
                query.bindNull(4);
            } else {
                query.bindLong(4, id);
            }
            // The query is registered only on Record, so changes to other tables do not refresh
            // it.
            productivityCache.put(projectId, recordQueries.database.invalidationTracker.createLiveData(
                    new String[]{"Record"}, new RecordQuery(recordQueries, query, 5)));
        }

        return (LiveData) productivityCache.get(projectId);
    }
}
