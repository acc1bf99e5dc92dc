/*
 * Connects task lists to the task table. Inserts and updates go through blocking Room
 * transactions, and inserts also log one analytics event per task. A paged LiveData lists a
 * project's tasks with their recorded time and tracking state. TaskEventRunnable reads the DAOs,
 * controllers and notifier straight from an instance passed to it as owner. insertTask moves the
 * insert off the caller's thread onto the database query executor.
 */
package app.tasks;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;

import android.os.Bundle;
import android.support.v4.media.session.a_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Task;

import app.data.dao.QueryFactory2;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskWriteAction;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import app.timer.scheduling.TimerController;

import app.tracking.RecordRepositoryProvider;

/**
 * Writes tasks through TaskWriteAction: inserts use action 0 and updates use action 2. It also
 * builds the paged task list for a project.
 */
public final class TaskListCallback extends a_2 {

    /**
     * TaskEventRunnable reads these fields directly, so narrowing their access or changing their
     * types breaks it.
     */
    public final TaskDao repository;
    public final RecordDao timerRepository;
    public final RecordRepositoryProvider notifier;
    public final TimerController scheduler;
    public final AnalyticsTracker analytics;

    @Inject
    public TaskListCallback(
            TaskDao repository, RecordDao timerRepository,
            AnalyticsTracker analytics, RecordRepositoryProvider notifier,
            TimerController scheduler) {
        super(0);
        this.repository = repository;
        this.timerRepository = timerRepository;
        this.analytics = analytics;
        this.notifier = notifier;
        this.scheduler = scheduler;
    }

    /**
     * Logs the events first, then writes every task in one blocking transaction and returns what
     * TaskWriteAction 0 yields; an empty list logs nothing.
     */
    @Override
    public final List insertRows(List tasks) {
        int taskAmount = tasks.size();
        // Every event gets the same parameter key and value, so three tasks produce three
        // identical ENTITY_CREATED events.
        int createdName = 1;
        AnalyticsTrackerImpl tracker =
                (AnalyticsTrackerImpl) analytics;
        for (int i = 0; i < taskAmount; i++) {
            Bundle data = new Bundle();
            data.putString(AnalyticsEvent.paramName(createdName), "task");
            tracker.logEvent(AnalyticsEvent.ENTITY_CREATED, data);
        }
        // toArray with a Task array throws ArrayStoreException if any element is not a Task, which
        // also makes the cast hold.
        Task[] inserted = (Task[]) tasks.toArray(new Task[0]);
        return (List) DBUtil.performBlocking(repository.database, false, true,
                new TaskWriteAction(repository, inserted, 0));
    }

    @Override
    public final void updateRows(Collection tasks) {
        // super.updateRows runs before the database write.
        super.updateRows(tasks);
        Task[] changed = (Task[]) tasks.toArray(new Task[0]);
        DBUtil.performBlocking(repository.database, false, true,
                new TaskWriteAction(repository, changed, 2));
    }

    public final LiveData<PagedList<Object>> observeTasksInProject(
            Long totalHours /* nullable */, long minimalDiskSize) {
        TaskDao dao = repository;
        // For each task in the project, TOTAL gives 0.0 rather than NULL when no records exist.
        // completedTodayDuration counts only records whose date equals today's local midnight in
        // UTC epoch milliseconds: 'utc' converts the local date from date('now','localtime') to
        // UTC, '%s' gives seconds, and the result is multiplied by 1000. The tracked columns come
        // from records with tracking = 1, and unfinished tasks sort first, most recently updated
        // first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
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
                        "(? IS NULL OR taskId != ?)", 3);
        // minimalDiskSize fills the first placeholder, which task.projectId must equal.
        query.bindLong(1, minimalDiskSize);
        // totalHours fills both remaining placeholders: null keeps every task, while 7 drops the
        // task whose id is 7.
        if (totalHours == null) query.bindNull(2);
        else query.bindLong(2, totalHours);
        if (totalHours == null) query.bindNull(3);
        else query.bindLong(3, totalHours);
        QueryFactory2 sourceFactory =
                new QueryFactory2(dao, query, 2);
        // Built from the literals 30, 30 and 30 * 3 = 90. Loading runs on the IO executor and
        // delivery on the main thread, LivePagedListBuilder's defaults.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(30)
                .setPrefetchDistance(30).setInitialLoadSizeHint(30 * 3).build();
        return new LivePagedListBuilder<>(sourceFactory, config).build();
    }

    /**
     * Stamps and inserts the task on the database's query executor; the LiveData then emits the
     * task with its new id.
     */
    public final LiveData<Task> insertTask(Task task) {
        MutableLiveData<Task> created = new MutableLiveData<>();
        // postValue is needed because this lambda runs off the main thread, and the LiveData holds
        // no value until the executor finishes.
        repository.database.getQueryExecutor().execute(
                () -> created.postValue((Task) insert(task)));
        return created;
    }
}
