/*
 * Exposes timers and a timer's records to the UI as Room-backed LiveData. It reaches the timer and
 * record stores by casting the injected TimerController to TimerAlarmScheduler. Each of the three
 * observing methods builds its LiveData on its first call and returns the cached instance
 * afterwards, so only the first call's timer id is ever queried. getTimelineForTimer pages one
 * query that mixes section headers with per-project-and-task totals for a single timer.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.data.dao.QueryFactory;
import app.data.dao.RecordDao;
import app.data.dao.TimerQuery;
import app.data.dao.TrackedQueryFactory;
import app.timer.scheduling.TimerAlarmScheduler;
import app.timer.scheduling.TimerController;

@HiltViewModel
public class TimerViewModel extends AndroidViewModel {

    public final TimerController repository;

    public final LocalStorage localStorage;

    public LiveData timerLiveData;
    public LiveData timerRecordsLiveData;
    public LiveData timelinePages;
    public LiveData timerPagedList;

    @Inject
    public TimerViewModel(Application application,
                          TimerController repository,
                          LocalStorage localStorage) {
        super(application);
        this.repository = repository;
        this.localStorage = localStorage;
    }

    public final LiveData observeTimers() {
        if (timerLiveData == null) {
            // Re-runs whenever the Timer table changes. The false flag keeps the query outside a
            // transaction.
            timerLiveData = ((TimerAlarmScheduler) repository).timerRepository.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Timer"}, false, new TimerQuery(3));
        }
        return timerLiveData;
    }

    public final LiveData getTimelineForTimer(Long timerId) {
        if (timelinePages == null) {
            RecordDao recordDao = ((TimerAlarmScheduler) repository).trackingRepository;
            // The query yields a TRACKING header (position 1) when the timer has a tracking record
            // and a WORKED header (position 3) when some project and task of the timer has no
            // tracking record. It also yields one row per project and task (position 2 or 4) with
            // its summed duration, tracking start and latest creation time. Rows sort by position,
            // then newest maxDateCreated first, so the list reads header, live items, header,
            // finished items. There are six placeholders, hence the count 6.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM (SELECT ? AS timerId, 'TRACKING' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 1 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT r.id FROM Record r WHERE r.tracking = 1 AND r.timerId = ?)  UNION ALL SELECT ? AS timerId, 'WORKED' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 3 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT MAX(r.tracking) AS maxTracking FROM Record r WHERE r.timerId = ? GROUP BY r.projectId, r.taskId HAVING maxTracking = 0) UNION ALL SELECT ? AS timerId, NULL AS header, TOTAL(record.duration) AS record_totalCompletedDuration, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS record_trackingRecordStart, project.id AS record_projectId, project.name AS record_projectName, project.color AS record_projectColor, MAX(record.tracking) AS record_tracking, task.id AS record_taskId, task.name AS record_taskName, task.completed AS record_taskCompleted, (CASE WHEN record.tracking THEN 2 ELSE 4 END) AS position, MAX(record.dateCreated) AS maxDateCreated FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.timerId = ? GROUP BY record.projectId, record.taskId ) ORDER BY position ASC, maxDateCreated DESC", 6);
            // Every placeholder of the query takes the same timer id
            if (timerId == null) {
                // Binding NULL makes every timerId = ? test false in SQL, so a null id gives an
                // empty list. Bind indices start at 1.
                query.bindNull(1);
            } else {
                query.bindLong(1, timerId);
            }
            if (timerId == null) {
                query.bindNull(2);
            } else {
                query.bindLong(2, timerId);
            }
            if (timerId == null) {
                query.bindNull(3);
            } else {
                query.bindLong(3, timerId);
            }
            if (timerId == null) {
                query.bindNull(4);
            } else {
                query.bindLong(4, timerId);
            }
            if (timerId == null) {
                query.bindNull(5);
            } else {
                query.bindLong(5, timerId);
            }
            if (timerId == null) {
                query.bindNull(6);
            } else {
                query.bindLong(6, timerId);
            }
            TrackedQueryFactory queryFactory = new TrackedQueryFactory(recordDao, query, 2);
            // Pages hold 30 rows, 90 load first, and more are requested within 30 rows of the end;
            // placeholders are off.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(30)
                    .setPrefetchDistance(30)
                    .setInitialLoadSizeHint(3 * 30)
                    .setEnablePlaceholders(false)
                    .build();
            timelinePages = new LivePagedListBuilder<>(queryFactory, config).build();
        }
        return timelinePages;
    }

    public final LiveData observeTimerRecords(Long timerId) {
        if (timerRecordsLiveData == null) {
            // Like the other two, it is built only on the first call. It re-queries when Timer or
            // Record changes.
            timerRecordsLiveData = ((TimerAlarmScheduler) repository).timerRepository.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Timer", "Record"}, false, new QueryFactory(7, timerId));
        }
        return timerRecordsLiveData;
    }
}
