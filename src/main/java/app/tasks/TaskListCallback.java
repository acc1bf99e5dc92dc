package app.tasks;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;

import android.os.Bundle;
import android.support.v4.media.session.a_2;

import androidx.room.r0_2;
import androidx.room.v0_2;

import com.torvania.app.domain.entity.Task;

import concurrency.Scheduler;
import concurrency.Schedulers;

import dao.PagedQueryFactory;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskWriteAction;

import database.DatabaseRunner;

import java.util.Collection;
import java.util.List;

import pagedlist.PagedLiveDataFactory;

import paging.PagingConfig;

import app.timer.scheduling.TimerController;

import encoding.writer.DataSourceFactory;

import threading.SchedulerKind;

import tracking.TimeTrackingRepository;

import views.ViewUtils;

/**
 * Writes tasks through TaskWriteAction: inserts use action 0 and updates use action 1. It also
 * builds the paged task list for a project.
 */
public final class TaskListCallback extends a_2 {

    public final TaskDao repository;
    public final RecordDao timerRepository;
    public final TimeTrackingRepository notifier;
    public final TimerController scheduler;
    public final AnalyticsTracker analytics;

    public TaskListCallback(
            TaskDao repository, RecordDao timerRepository,
            AnalyticsTracker analytics, TimeTrackingRepository notifier,
            TimerController scheduler) {
        super(0);
        this.repository = repository;
        this.timerRepository = timerRepository;
        this.analytics = analytics;
        this.notifier = notifier;
        this.scheduler = scheduler;
    }

    @Override
    public final List O(List tasks) {
        int taskAmount = tasks.size();
        // Fixed at 1, so every event is logged under the same parameter name.
        int createdName = 1;
        AnalyticsTrackerImpl tracker =
                (AnalyticsTrackerImpl) analytics;
        // One ENTITY_CREATED event is logged per task. An empty list logs nothing but still issues
        // the write with an empty array.
        for (int i = 0; i < taskAmount; i++) {
            Bundle data = new Bundle();
            data.putString(ViewUtils.paramName(createdName), "task");
            tracker.logEvent(AnalyticsEvent.ENTITY_CREATED, data);
        }
        // The zero-length array gives a Task[] sized to the list. A non-Task element throws
        // ArrayStoreException.
        Task[] inserted = (Task[]) tasks.toArray(new Task[0]);
        return (List) DatabaseRunner.perform(repository.database, false, true,
                new TaskWriteAction(repository, inserted, 0));
    }

    @Override
    public final void v0(Collection tasks) {
        // super.v0 runs before the database write.
        super.v0(tasks);
        Task[] changed = (Task[]) tasks.toArray(new Task[0]);
        DatabaseRunner.perform(repository.database, false, true,
                new TaskWriteAction(repository, changed, 1));
    }

    /**
     * Paged list of one row per task in the project. Each row carries its record duration totals
     * and the ids of any record still tracking.
     */
    public final r0_2 observeTasksInProject(
            Long totalHours /* nullable */, long minimalDiskSize) {
        TaskDao dao = repository;
        // The SQL has three placeholders. The first is the project id and takes minimalDiskSize.
        // The second and third both take totalHours, the task id to leave out. When it is null, "?
        // IS NULL" is true and no task is excluded.
        v0_2 query = v0_2.J(3,
                "SELECT * " +
                        "FROM (SELECT task.id AS taskId, task.name AS taskName," +
                        "task.completed AS taskCompleted," +
                        "project.id AS projectId,project.color AS projectColor, " +
                        "project.name AS projectName, " +
                        "TOTAL(record.duration) AS completedRecordsDuration," +
                        "TOTAL(CASE WHEN record.date = " +
                        "(strftime('%s', date('now', 'localtime'), 'utc') * 1000) " +
                        "THEN duration END) as completedTodayDuration, " +
                        "MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) " +
                        "AS trackedTaskId, " +
                        "MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) " +
                        "AS trackedProjectId," +
                        "MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) " +
                        "AS trackedTimerId, " +
                        "MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) " +
                        "AS trackedRecordStart " +
                        "FROM Task task " +
                        "INNER JOIN Project project ON task.projectId = project.id " +
                        "LEFT JOIN Record record ON record.taskId = task.id " +
                        "WHERE ? = task.projectId " +
                        "GROUP BY task.id " +
                        "ORDER BY task.completed ASC, " +
                        "MAX(COALESCE(record.lastUpdated, -1), " +
                        "task.lastUpdated) DESC)" +
                        "WHERE taskId IS NOT NULL AND " +
                        "(? IS NULL OR taskId != ?)");
        query.b(1, minimalDiskSize);
        if (totalHours == null) query.d(2);
        else query.b(2, totalHours);
        // The exclusion test reads the id twice, so the third placeholder gets the same value as
        // the second.
        if (totalHours == null) query.d(3);
        else query.b(3, totalHours);
        PagedQueryFactory sourceFactory =
                new PagedQueryFactory(dao, query, 2);
        // Built from the literals 30, 30 and 30 * 3 = 90.
        PagingConfig config = new PagingConfig(30,
                30, 30 * 3, 0);
        // Loading runs on the IO scheduler. MAIN is passed alongside it for delivery.
        Scheduler preferred = Schedulers
                .of(SchedulerKind.IO);
        PagedLiveDataFactory pagingFactory = new PagedLiveDataFactory(
                preferred, new DataSourceFactory(5, preferred, sourceFactory));
        return new r0_2(config, pagingFactory,
                Schedulers.of(SchedulerKind.MAIN), preferred);
    }
}
