package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.r0_2;
import androidx.room.v0_2;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import dao.LookupQuery;
import app.data.dao.QueryFactory;
import app.data.dao.RecordDao;
import app.data.dao.TimerQuery;
import datasource.PagedListDataSourceFactory;
import executor.AppExecutors;
import pagedlist.PagedLiveDataFactory;
import paging.PagingConfig;
import scheduling.Scheduler;
import scheduling.Schedulers;
import app.timer.scheduling.TimerController;
import timer.TimerControllerImpl;

@HiltViewModel
public class TimerViewModel extends AndroidViewModel {

    public final TimerController repository;

    public final LocalStorage localStorage;

    public r0_2 timerLiveData;
    public r0_2 timerRecordsLiveData;
    public r0_2 timelinePages;
    public r0_2 timerPagedList;

    @Inject
    public TimerViewModel(Application application,
                          TimerController repository,
                          LocalStorage localStorage) {
        super(application);
        this.repository = repository;
        this.localStorage = localStorage;
    }

    /**
     * Cached after the first call, so every observer shares one LiveData.
     */
    public final LiveData observeTimers() {
        if (timerLiveData == null) {
            timerLiveData = ((TimerControllerImpl) repository).timerDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Timer"}, false, new TimerQuery(3));
        }
        return timerLiveData;
    }

    /**
     * Cached on the first call. The timerId given then stays bound into the query for the view
     * model's lifetime, and later ids are ignored.
     */
    public final LiveData getTimelineForTimer(Long timerId) {
        if (timelinePages == null) {
            RecordDao recordDao = ((TimerControllerImpl) repository).recordDao;
            // Position 1 is the TRACKING header, present only if this timer has a tracking record.
            // Position 2 holds tracking project and task rows.
            v0_2 query = v0_2.J(6,
                    "SELECT * FROM (SELECT ? AS timerId, 'TRACKING' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 1 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT r.id FROM Record r WHERE r.tracking = 1 AND r.timerId = ?)  UNION ALL SELECT ? AS timerId, 'WORKED' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 3 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT MAX(r.tracking) AS maxTracking FROM Record r WHERE r.timerId = ? GROUP BY r.projectId, r.taskId HAVING maxTracking = 0) UNION ALL SELECT ? AS timerId, NULL AS header, TOTAL(record.duration) AS record_totalCompletedDuration, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS record_trackingRecordStart, project.id AS record_projectId, project.name AS record_projectName, project.color AS record_projectColor, MAX(record.tracking) AS record_tracking, task.id AS record_taskId, task.name AS record_taskName, task.completed AS record_taskCompleted, (CASE WHEN record.tracking THEN 2 ELSE 4 END) AS position, MAX(record.dateCreated) AS maxDateCreated FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.timerId = ? GROUP BY record.projectId, record.taskId ) ORDER BY position ASC, maxDateCreated DESC");
            // Every placeholder of the query takes the same timer id
            if (timerId == null) {
                // The six indices follow the ? marks in text order, two for each row kind. Adding
                // a placeholder needs a matching index here.
                query.d(1);
            } else {
                query.b(1, timerId);
            }
            if (timerId == null) {
                query.d(2);
            } else {
                query.b(2, timerId);
            }
            if (timerId == null) {
                query.d(3);
            } else {
                query.b(3, timerId);
            }
            if (timerId == null) {
                query.d(4);
            } else {
                query.b(4, timerId);
            }
            if (timerId == null) {
                query.d(5);
            } else {
                query.b(5, timerId);
            }
            if (timerId == null) {
                query.d(6);
            } else {
                query.b(6, timerId);
            }
            QueryFactory queryFactory = new QueryFactory(recordDao, query, 2);
            PagingConfig config = new PagingConfig(30, 30, 3 * 30, 0);
            Scheduler localScheduler = Schedulers.fromExecutor(AppExecutors.io);
            PagedListDataSourceFactory dataSourceFactory = new PagedListDataSourceFactory(5, localScheduler, queryFactory);
            PagedLiveDataFactory liveDataFactory = new PagedLiveDataFactory(localScheduler, dataSourceFactory);
            timelinePages = new r0_2(
                    config, liveDataFactory, Schedulers.fromExecutor(AppExecutors.mainThread), localScheduler
            );
        }
        return timelinePages;
    }

    /**
     * Cached like the timeline: the first timerId wins for the view model's lifetime.
     */
    public final LiveData observeTimerRecords(Long timerId) {
        if (timerRecordsLiveData == null) {
            timerRecordsLiveData = ((TimerControllerImpl) repository).timerDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Timer", "Record"}, false, new LookupQuery(7, timerId));
        }
        return timerRecordsLiveData;
    }
}
