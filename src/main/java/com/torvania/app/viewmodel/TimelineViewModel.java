/*
 * Builds the main timeline as a paged list from one SQL query that merges header rows and item
 * rows for records and running timers. The query and its LivePagedListBuilder are created on the
 * first call and cached, so the paging source and configuration stay fixed for the view model's
 * lifetime. A running timer takes over its project and task. From the date of any record linked to
 * that timer onward, those records drop out of the DATE and per-day rows and only add to the
 * timer's own row.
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

import app.data.dao.RecordDao;
import app.data.dao.TrackedQueryFactory;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

@HiltViewModel
public class TimelineViewModel extends AndroidViewModel {
    public final RecordRepositoryProvider repository;
    public final LocalStorage localStorage;
    /**
     * Null until getTimelinePages first runs.
     */
    public LiveData<PagedList<Object>> timelinePages;

    @Inject
    public TimelineViewModel(Application application,
                             RecordRepositoryProvider recordRepositoryProvider,
                             LocalStorage localStorage) {
        super(application);
        this.repository = recordRepositoryProvider;
        this.localStorage = localStorage;
    }

    /**
     * Rows sort by position first: 1 for the tracking or timer header, 2 for live items, 3 for
     * dated history. Within that come the newest date first, a date's header before its items,
     * then items with a start time, latest first. Example: project A tracking today and project B
     * finished yesterday gives the TRACKING header, then A today (position 2, since MAX(tracking)
     * is 1), then yesterday's DATE header, then B yesterday. Today gets no DATE header, because
     * A's finished records share the project and task of its tracking record.
     */
    public LiveData<PagedList<Object>> getTimelinePages() {
        // Built only once. Later calls return the cached LiveData, which emits a new PagedList
        // whenever its data source is invalidated.
        if (timelinePages == null) {
            // Expects the provider to be a TrackingController; any other type throws
            // ClassCastException.
            RecordDao recordDao = ((TrackingController) repository).recordDao;
            // Each branch of the UNION ALL yields the same columns in the same order, padding
            // unused ones with NULL, so every row kind shares one shape. The branches are: a
            // TRACKING header when some record is tracking and no timer is running; one TIMER
            // header per non-STOPPED timer; one DATE header per date of finished records, with
            // TOTAL summing durations as 0.0 rather than NULL; one row per date, project and task;
            // and one row per running timer. There are no bind arguments, hence the count 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM (SELECT 1 AS position, 'TRACKING' AS header_type, NULL AS header_date, NULL AS header_completedRecordsDuration, NULL AS header_timerName, NULL AS header_timerState, NULL AS task_id, NULL AS task_name, NULL AS task_completed, NULL AS task_dateCreated, NULL AS project_id, NULL AS project_name, NULL AS project_color, NULL AS record_date, NULL AS maxStartTimeInDay, NULL AS tracking_completedRecordsDuration, NULL AS tracking_trackedTaskId, NULL AS tracking_trackedRecordStart, NULL AS timer_id, NULL AS timer_name, NULL AS timer_currentRound, NULL AS timer_currentState, NULL AS timer_currentActionStartMillis, NULL AS timer_currentActionCompletedMillis, NULL AS timer_totalRounds, NULL AS timer_activityDuration, NULL AS timer_shortBreakDuration, NULL AS timer_longBreakDuration WHERE EXISTS(SELECT r.id FROM Record r WHERE r.tracking = 1 LIMIT 1) AND NOT EXISTS(SELECT t.id FROM Timer t WHERE t.currentState != 'STOPPED' LIMIT 1)UNION ALL SELECT 1 AS position, 'TIMER' AS header_type, NULL AS header_date, NULL AS header_completedRecordsDuration, timer.name AS header_timerName, timer.currentState AS header_timerState, NULL AS task_id, NULL AS task_name, NULL AS task_completed, NULL AS task_dateCreated, NULL AS project_id, NULL AS project_name, NULL AS project_color, NULL AS record_date, NULL AS maxStartTimeInDay, NULL AS tracking_completedRecordsDuration, NULL AS tracking_trackedTaskId, NULL AS tracking_trackedRecordStart, NULL AS timer_id,NULL AS timer_name, NULL AS timer_currentRound, NULL AS timer_currentState, NULL AS timer_currentActionStartMillis, NULL AS timer_currentActionCompletedMillis, NULL AS timer_totalRounds, NULL AS timer_activityDuration, NULL AS timer_shortBreakDuration, NULL AS timer_longBreakDuration FROM Timer timer WHERE timer.currentState != 'STOPPED' UNION ALL SELECT 3 AS position, 'DATE' AS header_type, record.date header_date,TOTAL(record.duration) AS header_completedRecordsDuration,NULL AS header_timerName, NULL AS header_timerState, NULL AS task_id, NULL AS task_name, NULL AS task_completed, NULL AS task_dateCreated, NULL AS project_id, NULL AS project_name, NULL AS project_color, NULL AS record_date, NULL AS maxStartTimeInDay, NULL AS tracking_completedRecordsDuration, NULL AS tracking_trackedTaskId, NULL AS tracking_trackedRecordStart, NULL AS timer_id,NULL AS timer_name, NULL AS timer_currentRound, NULL AS timer_currentState, NULL AS timer_currentActionStartMillis, NULL AS timer_currentActionCompletedMillis, NULL AS timer_totalRounds, NULL AS timer_activityDuration, NULL AS timer_shortBreakDuration, NULL AS timer_longBreakDuration FROM Record record WHERE tracking = 0 AND NOT EXISTS(   SELECT r.id FROM Record r    WHERE r.projectId = record.projectId    AND ((r.taskId = record.taskId) OR (r.taskId IS NULL AND record.taskId IS NULL))    AND r.tracking = 1    AND r.date = record.date    LIMIT 1) AND NOT EXISTS(   SELECT t.id FROM Timer t    LEFT JOIN Record r ON r.timerId = t.id   WHERE t.currentProjectId = record.projectId AND    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) GROUP BY header_date UNION ALL SELECT (CASE WHEN MAX(record.tracking) = 1 THEN 2 ELSE 3 END) AS position, NULL AS header_type, NULL AS header_date, NULL AS header_completedRecordsDuration, NULL AS header_timerName, NULL AS header_timerState, task.id AS task_id, task.name AS task_name, task.completed AS task_completed, task.dateCreated AS task_dateCreated, project.id AS project_id, project.name AS project_name, project.color AS project_color, record.date AS record_date, MAX(record.startDateTime) AS maxStartTimeInDay, TOTAL(record.duration) AS tracking_completedRecordsDuration, MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS tracking_trackedTaskId, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS tracking_trackedRecordStart, NULL AS timer_id,NULL AS timer_name, NULL AS timer_currentRound, NULL AS timer_currentState, NULL AS timer_currentActionStartMillis, NULL AS timer_currentActionCompletedMillis, NULL AS timer_totalRounds, NULL AS timer_activityDuration, NULL AS timer_shortBreakDuration, NULL AS timer_longBreakDuration FROM Record record LEFT JOIN Task task ON record.taskId = task.id INNER JOIN Project project ON record.projectId = project.id WHERE NOT EXISTS(   SELECT t.id FROM Timer t    LEFT JOIN Record r ON r.timerId = t.id   WHERE t.currentProjectId = record.projectId AND    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) GROUP BY record_date, record.projectId, record.taskId UNION ALL SELECT 2 AS position, NULL AS header_type, NULL AS header_date, NULL AS header_completedRecordsDuration, NULL AS header_timerName, NULL AS header_timerState, task.id AS task_id, task.name AS task_name, task.completed AS task_completed, task.dateCreated AS task_dateCreated, project.id AS project_id, project.name AS project_name, project.color AS project_color, NULL AS record_date, NULL AS maxStartTimeInDay, NULL AS tracking_completedRecordsDuration, NULL AS tracking_trackedTaskId, NULL AS tracking_trackedRecordStart,timer.id AS timer_id,timer.name AS timer_name, timer.currentRound AS timer_currentRound, timer.currentState AS timer_currentState, timer.currentActionStartMillis AS timer_currentActionStartMillis, timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, timer.totalRounds AS timer_totalRounds, timer.activityDuration AS timer_activityDuration, timer.shortBreakDuration AS timer_shortBreakDuration, timer.longBreakDuration AS timer_longBreakDuration FROM Timer timer LEFT JOIN Task task ON timer.currentTaskId = task.id INNER JOIN Project project ON timer.currentProjectId = project.id LEFT JOIN Record record ON (   record.projectId = timer.currentProjectId AND    (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) AND    record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)) WHERE timer.currentState != 'STOPPED' GROUP BY timer.id ) ORDER BY    position ASC,    COALESCE(header_date, record_date) DESC,    header_date IS NULL ASC,    maxStartTimeInDay IS NULL ASC,    maxStartTimeInDay DESC", 0);
            TrackedQueryFactory queryFactory = new TrackedQueryFactory(recordDao, query, 0);
            // Pages hold 20 rows, the next page loads when 20 rows remain, and 60 load first. With
            // placeholders off, unloaded rows are absent rather than null, so the list grows as
            // pages arrive.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(20)
                    .setPrefetchDistance(20)
                    .setInitialLoadSizeHint(20 * 3)
                    .setEnablePlaceholders(false)
                    .build();
            // Pages load on the architecture components' io executor and are delivered on the
            // main thread.
            timelinePages = new LivePagedListBuilder<>(queryFactory, config).build();
        }
        return timelinePages;
    }
}
