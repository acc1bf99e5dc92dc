package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.r0_2;
import androidx.room.v0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import concurrency.DispatcherFactory;
import concurrency.TaskDispatcher;
import app.data.dao.RecordDao;
import app.data.dao.TrackedQueryFactory;
import encoding.writer.DataSourceFactory;
import executor.TaskExecutors;
import factory.PagingSourceSupplier;
import paging.PageConfig;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

@HiltViewModel
public class RecordFeedViewModel extends AndroidViewModel {

    public final RecordRepositoryProvider repository;
    public r0_2 recordFeed;

    @Inject
    public RecordFeedViewModel(Application application,
                               RecordRepositoryProvider recordRepositoryProvider) {
        super(application);
        this.repository = recordRepositoryProvider;
    }

    /**
     * Built on the first call only. Later calls return the first feed even if projectId differs.
     */
    public final LiveData getRecordFeed(Long projectId) {
        // Integer.MAX_VALUE leaves both LIMIT clauses without a practical bound.
        int limit = Integer.MAX_VALUE;
        if (recordFeed == null) {
            RecordDao recordDao = ((TrackingController) repository).recordDao;
            // There are ten placeholders. Slots 1 to 5 feed the header subquery and 6 to 10 the
            // record subquery, each as taskId, taskId, projectId, projectId, limit. The outer
            // ORDER BY puts the single NEW_RECORD row first, then dates newest first. On each date
            // the HEADER row comes before its RECORD rows because of headerDate IS NOT NULL DESC.
            v0_2 query = v0_2.J(10,
                    "SELECT * FROM (SELECT NULL AS headerDate, 'NEW_RECORD' AS type,NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed UNION ALL SELECT DISTINCT(date) as headerDate, 'HEADER' AS type, NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed FROM (   SELECT date, startDateTime FROM Record record    WHERE (       (? IS NOT NULL AND record.taskId = ?) OR        (? IS NOT NULL AND record.projectId = ?)    )    ORDER BY date + COALESCE(startDateTime, 0) DESC    LIMIT ?)UNION ALL SELECT * FROM (SELECT NULL AS headerDate, 'RECORD' AS type, record.id, record.date, record.startDateTime, record.duration, record.tracking, record.timeZoneOffset, task.id AS task_id, task.name AS task_name, task.completed AS task_completed FROM Record record LEFT JOIN Task task ON record.taskId = task.id WHERE (   (? IS NOT NULL AND record.taskId = ?) OR    (? IS NOT NULL AND record.projectId = ?) )ORDER BY record.date + COALESCE(record.startDateTime, 0) DESC LIMIT ?) ) ORDER BY type='NEW_RECORD' DESC, COALESCE(headerDate, date) DESC, headerDate IS NOT NULL DESC ");
            // Task slots stay null; only the project filter is bound
            query.d(1);
            query.d(2);
            // With a null projectId both filters fail, so the feed holds only the NEW_RECORD row.
            if (projectId == null) {
                query.d(3);
            } else {
                query.b(3, projectId);
            }
            if (projectId == null) {
                query.d(4);
            } else {
                query.b(4, projectId);
            }
            // Binding the same limit in slot 5 and slot 10 keeps headers and records drawn from
            // the same rows.
            query.b(5, limit);
            query.d(6);
            query.d(7);
            if (projectId == null) {
                query.d(8);
            } else {
                query.b(8, projectId);
            }
            if (projectId == null) {
                query.d(9);
            } else {
                query.b(9, projectId);
            }
            query.b(10, limit);
            TrackedQueryFactory queryFactory = new TrackedQueryFactory(recordDao, query, 1);
            PageConfig config = new PageConfig(30, 30, 30 * 3, 0);
            TaskDispatcher fetchDispatcher = DispatcherFactory.fromExecutor(TaskExecutors.backgroundExecutor);
            DataSourceFactory dataSourceFactory = new DataSourceFactory(fetchDispatcher,
                    new PagingSourceSupplier(5, fetchDispatcher, queryFactory));
            recordFeed = new r0_2(config, dataSourceFactory,
                    DispatcherFactory.fromExecutor(TaskExecutors.mainExecutor), fetchDispatcher);
        }
        return recordFeed;
    }
}
