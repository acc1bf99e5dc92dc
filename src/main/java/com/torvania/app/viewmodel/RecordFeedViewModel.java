/*
 * Builds, once per view model, a paged LiveData feed for one project. The feed holds a single
 * NEW_RECORD row, one HEADER row per distinct record date, and RECORD rows joined with their task.
 * The raw Room query is bound by hand, wrapped in a TrackedQueryFactory and paged by
 * LivePagedListBuilder.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.data.dao.RecordDao;
import app.data.dao.TrackedQueryFactory;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

@HiltViewModel
public class RecordFeedViewModel extends AndroidViewModel {

    public final RecordRepositoryProvider repository;
    public LiveData recordFeed;

    @Inject
    public RecordFeedViewModel(Application application,
                               RecordRepositoryProvider recordRepositoryProvider) {
        super(application);
        this.repository = recordRepositoryProvider;
    }

    /**
     * The feed is built on the first call only, and later calls return it whatever projectId they
     * pass. With a null projectId both filter branches test null and fail, so the feed holds just
     * the NEW_RECORD row.
     */
    public final LiveData getRecordFeed(Long projectId) {
        // Bound into both LIMIT slots, so neither subquery is capped in practice.
        int limit = Integer.MAX_VALUE;
        if (recordFeed == null) {
            RecordDao recordDao = ((TrackingController) repository).recordDao;
            // Ten placeholders: 1–2 and 6–7 belong to the task filter, 3–4 and 8–9 to the project
            // filter, and 5 and 10 are the limits of the header and record subqueries. The outer
            // ORDER BY puts NEW_RECORD first, then dates newest first, with each header ahead of
            // its records. For records on dates d2 after d1 that gives NEW_RECORD, HEADER d2, d2
            // records, HEADER d1, d1 records.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM (SELECT NULL AS headerDate, 'NEW_RECORD' AS type,NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed UNION ALL SELECT DISTINCT(date) as headerDate, 'HEADER' AS type, NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed FROM (   SELECT date, startDateTime FROM Record record    WHERE (       (? IS NOT NULL AND record.taskId = ?) OR        (? IS NOT NULL AND record.projectId = ?)    )    ORDER BY date + COALESCE(startDateTime, 0) DESC    LIMIT ?)UNION ALL SELECT * FROM (SELECT NULL AS headerDate, 'RECORD' AS type, record.id, record.date, record.startDateTime, record.duration, record.tracking, record.timeZoneOffset, task.id AS task_id, task.name AS task_name, task.completed AS task_completed FROM Record record LEFT JOIN Task task ON record.taskId = task.id WHERE (   (? IS NOT NULL AND record.taskId = ?) OR    (? IS NOT NULL AND record.projectId = ?) )ORDER BY record.date + COALESCE(record.startDateTime, 0) DESC LIMIT ?) ) ORDER BY type='NEW_RECORD' DESC, COALESCE(headerDate, date) DESC, headerDate IS NOT NULL DESC ", 10);
            // Task slots stay null; only the project filter is bound
            query.bindNull(1);
            query.bindNull(2);
            // Slots 3 and 4 are the project filter of the header subquery, and 8 and 9 below
            // repeat it for the record subquery.
            if (projectId == null) {
                query.bindNull(3);
            } else {
                query.bindLong(3, projectId);
            }
            if (projectId == null) {
                query.bindNull(4);
            } else {
                query.bindLong(4, projectId);
            }
            query.bindLong(5, limit);
            query.bindNull(6);
            query.bindNull(7);
            if (projectId == null) {
                query.bindNull(8);
            } else {
                query.bindLong(8, projectId);
            }
            if (projectId == null) {
                query.bindNull(9);
            } else {
                query.bindLong(9, projectId);
            }
            query.bindLong(10, limit);
            TrackedQueryFactory queryFactory = new TrackedQueryFactory(recordDao, query, 1);
            // Pages of 30 rows, prefetched 30 rows ahead, with 90 rows in the first load.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(30)
                    .setPrefetchDistance(30).setInitialLoadSizeHint(30 * 3).build();
            recordFeed = new LivePagedListBuilder<>(queryFactory, config).build();
        }
        return recordFeed;
    }
}
