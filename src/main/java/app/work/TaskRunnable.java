/*
 * Bundles several unrelated background jobs behind one Runnable. The constructors store up to four
 * objects and an action number; run casts those objects to the types that action expects and
 * carries out the job. The jobs are rescheduling work, CSV export, goal notifications, goal
 * history loading, starting tracking, task updates and changing a timer's tracked project or task.
 * Some branches queue further runnables on ThreadHelper's background runner, as action 5 does with
 * action 8. Anything thrown inside run, checked exceptions included, is rethrown unchanged.
 */
package app.work;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerState;
import com.torvania.app.services.TrackingForegroundService;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;
import androidx.room.util.DBUtil;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.model.WorkSpec;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTrackerImpl;
import csv.CsvWriter;
import app.data.dao.QueryFactory;
import app.data.dao.GoalStatsDao;
import app.data.dao.ProjectTaskQuery;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskUpdate;
import app.data.dao.TimerQuery;
import export.ExportColumn;
import export.ExportUseCase;
import repository.GoalRepository;
import javax.inject.Provider;
import v4.LogCategory;
import app.model.GoalData;
import app.model.GoalHistoryModel;
import app.model.TagData;
import app.model.ReportRow;
import app.model.RunningTimer;
import notification.GoalNotification;
import app.storage.PreferenceKeys;
import app.navigation.DataRefreshCallback;
import app.tasks.TaskEventRunnable;
import app.tasks.TaskListCallback;
import app.timer.scheduling.TimerActionRunnable;
import app.timer.scheduling.TimerController;
import app.timer.scheduling.TimerAlarmScheduler;
import app.tracking.TrackingController;
import app.data.queries.ConnectionQuery;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A {@link Runnable} whose {@link #run()} performs one of several background
 * actions, chosen by {@code action}, on the objects it was created with.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run; 2, and any value below 0 or above 8, has no branch and
     * throws IllegalArgumentException.
     */
    public final int action;
    /**
     * The four object slots mean different things for each action, and run casts each one, so a
     * wrong type for an action fails with ClassCastException when run executes, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object receiver;

    @Override
    public final void run() {
        try {
            switch (action) {
                // Action 0: every scheduler first cancels the work spec's id, then
                // Schedulers.schedule runs with the configuration, the database and the same list.
                case 0: {
                    List schedulers = (List) receiver;
                    WorkSpec workSpec = (WorkSpec) first;
                    Configuration configuration = (Configuration) second;
                    WorkDatabase database = (WorkDatabase) third;

                    for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                        scheduler.cancel(
                                workSpec.id
                        );
                    }

                    Schedulers.schedule(
                            configuration,
                            database,
                            schedulers
                    );
                    return;
                }
                // Action 1: writes a CSV export to export.csv in the app's external files
                // directory and posts a ResourceDataWrapper holding either the file's content URI
                // or the exception.
                case 1: {
                    ExportUseCase useCase = (ExportUseCase) receiver;
                    Context context = (Application) first;
                    Provider rowsProvider = (Provider) second;
                    MutableLiveData result = (MutableLiveData) third;

                    ResourceDataWrapper wrapper;
                    try {
                        File file = new File(context.getExternalFilesDir(null), "export.csv");
                        // createNewFile creates only a missing file and keeps an existing one,
                        // which the FileWriter below truncates. An IOException here falls outside
                        // the inner try, so it reaches the outer catch and is wrapped without
                        // being logged.
                        file.createNewFile();
                        // Try-with-resources closes both writers even on failure, and an
                        // IOException thrown while closing is handled by the inner catch.
                        try (FileWriter writer = new FileWriter(file);
                                CsvWriter csvWriter = new CsvWriter(writer, ',', '"', '"')) {
                            // The header lists every ExportColumn in declaration order, with each
                            // label resolved through the context's string resources.
                            ExportColumn[] columns = ExportColumn.values();
                            String[] header = new String[columns.length];
                            for (int i = 0; i < columns.length; i++) {
                                header[i] = context.getString(columns[i].getLabelId());
                            }
                            // A write or flush failure ends the export through the catch below.
                            csvWriter.writeNext(new StringBuilder(1024), header);
                            csvWriter.flush();

                            // Rows are fetched only after the header is written; with 3 rows the
                            // file ends up with 4 lines.
                            List rows = (List) rowsProvider.get();
                            // The 24-hour preference is read once and applied to every row.
                            boolean exportSetting = useCase.preferences.get(PreferenceKeys.use24HourFormat).booleanValue();
                            for (ReportRow row : (List<ReportRow>) rows) {
                                String[] values = ExportUseCase.toRow(row, exportSetting);
                                csvWriter.writeNext(new StringBuilder(1024), values);
                                // Flushing after each row leaves the rows written so far in the
                                // file if a later row fails.
                                csvWriter.flush();
                            }
                            // The content authority is the application package name followed by
                            // .provider, which must match the FileProvider declared for the app.
                            Uri uri = FileProvider.getUriForFile(context,
                                    context.getApplicationContext().getPackageName() + ".provider", file);
                            wrapper = new ResourceDataWrapper<>(uri);
                        } catch (IOException e) {
                            AppLogger.error(LogCategory.EXPORT, "Failed to export data", e);
                            wrapper = new ResourceDataWrapper<>(e);
                        }
                    } catch (Exception e) {
                        wrapper = new ResourceDataWrapper<>(e);
                    }
                    // postValue can be called from any thread, and the wrapper is posted on
                    // success and on failure alike.
                    result.postValue(wrapper);

                    AnalyticsTrackerImpl analytics = (AnalyticsTrackerImpl) useCase.analytics;
                    // Failures are reported as an error; successes log the export event with one
                    // boolean parameter telling whether the wrapper holds data.
                    if (wrapper.getException() != null) {
                        analytics.logError(wrapper.getException());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(AnalyticsEvent.paramName(8), wrapper.getData() != null);
                        analytics.logEvent(AnalyticsEvent.EXPORT, bundle);
                    }
                    return;
                }
                // Action 3, built by the four-argument constructor: finds the goals linked to the
                // project and task, and shows a notification for target-type goals whose plain
                // stats show the target reached while the stats computed with these record ids do
                // not.
                case 3: {
                    GoalRepository repository = (GoalRepository) first;
                    List records = (List) receiver;
                    Long projectId = (Long) second;
                    Long taskId = (Long) third;
                    GoalStatsDao goalStatsDao = repository.goalStatsDao;

                    ArrayList recordIds = new ArrayList<>();
                    for (Record record : (List<Record>) records) {
                        recordIds.add(record.getId());
                    }
                    List goalIds = (List) DBUtil.performBlocking(goalStatsDao.database, true, false,
                            new ProjectTaskQuery(projectId, taskId, 0));

                    ArrayList reachedGoals = new ArrayList<>();
                    for (Long goalId : (List<Long>) goalIds) {
                        int anchorValue = repository.getAnchorValue();
                        List noRecords = Collections.EMPTY_LIST;
                        // An empty record-id list gives the goal's plain stats, and only the first
                        // row of each query is used.
                        List currentGoals = goalStatsDao.queryGoalStats(goalId,
                                repository.getFirstDayOfWeek().ordinal(), noRecords, 1);
                        GoalHistoryModel forRecords = null;
                        GoalHistoryModel current;
                        if (currentGoals.isEmpty()) {
                            current = null;
                        } else {
                            current = (GoalHistoryModel) currentGoals.get(0);
                        }
                        List recordGoals = goalStatsDao.queryGoalStats(goalId,
                                repository.getFirstDayOfWeek().ordinal(), recordIds, 1);
                        if (!recordGoals.isEmpty()) {
                            forRecords = (GoalHistoryModel) recordGoals.get(0);
                        }
                        // Example: plain stats reached and active, with record-based stats reached
                        // but inactive in the anchor period, makes the goal a candidate; if both
                        // are reached and active, the goal is skipped.
                        if (current != null && current.isActiveInPeriod(anchorValue) && current.isTargetReached()
                                && (forRecords == null || !forRecords.isTargetReached() || !forRecords.isActiveInPeriod(anchorValue))) {
                            reachedGoals.add(current);
                        }
                    }
                    for (GoalHistoryModel goal : (ArrayList<GoalHistoryModel>) reachedGoals) {
                        // Goals of any other type stay in the list but get no notification.
                        if (goal.type == GoalType.TARGET) {
                            Long goalId = goal.id;
                            TagData details = (TagData) DBUtil.performBlocking(goalStatsDao.database, true, false,
                                    new QueryFactory(1, goalId));
                            new GoalNotification(repository.context, details).show();
                        }
                    }
                    return;
                }
                // Action 4: fills the model's history for the goal and posts that same model
                // object.
                case 4: {
                    GoalRepository repository = (GoalRepository) receiver;
                    GoalData model = (GoalData) first;
                    Long goalId = (Long) second;
                    MutableLiveData result = (MutableLiveData) third;
                    model.history = repository.loadHistory(goalId);
                    result.postValue(model);
                    return;
                }
                // Action 5: starts tracking a project and task under timerId; when the timer query
                // returns a timer with a different id, it adjusts that timer instead.
                case 5: {
                    TrackingController controller = (TrackingController) receiver;
                    RecordDao recordDao = controller.recordDao;
                    Long timerId = (Long) first;
                    Long projectId = (Long) second;
                    Long taskId = (Long) third;
                    Context context = controller.context;
                    Provider timerControllerProvider = controller.timerControllerProvider;

                    Timer timer = (Timer) DBUtil.performBlocking(
                            ((TimerAlarmScheduler) timerControllerProvider.get()).timerRepository.database,
                            true, false, new TimerQuery(2));
                    // Example: with no timer found, or a found timer whose id equals timerId, a
                    // record is tracked; a found timer with id 7 and a timerId of 9 takes the else
                    // branch.
                    if (timer == null || timer.getId().equals(timerId)) {
                        AppLogger.debug(LogCategory.TRACKING, "Beginning to track record.");
                        Record record = null;
                        // Objects.equals makes a null project, task or timer id match only a null
                        // on the candidate.
                        for (Record candidate : (List<Record>) DBUtil.performBlocking(recordDao.database, true, false,
                                new DataRefreshCallback(21))) {
                            if (Objects.equals(projectId, candidate.getProjectId())
                                    && Objects.equals(taskId, candidate.getTaskId())
                                    && Objects.equals(timerId, candidate.getTimerId())) {
                                record = candidate;
                                break;
                            }
                        }
                        // With no match, every record returned by the same query is finished
                        // before a new record is inserted.
                        if (record == null) {
                            for (Record running : (List<Record>) DBUtil.performBlocking(recordDao.database, true, false,
                                    new DataRefreshCallback(21))) {
                                controller.finishRecord(running);
                            }
                            // The new record gets today's date and the current time with
                            // milliseconds set to zero.
                            record = (Record) controller.insert(TrackingController.createRecord(projectId, taskId, timerId,
                                    LocalDate.now(), DateTime.now().withMillisOfSecond(0), true, null));
                        }
                        // Registers this timer with the id of the matched or newly inserted
                        // record.
                        TrackingForegroundService.setTrackedEntity(context, timerId, record.getId());
                    } else {
                        TimerController timerController = (TimerController) timerControllerProvider.get();
                        // When the found timer's project or task differs from the requested ones,
                        // action 8 is queued to switch it, passing the found timer's id rather
                        // than timerId.
                        if (!Objects.equals(projectId, timer.getCurrentProjectId())
                                || !Objects.equals(taskId, timer.getCurrentTaskId())) {
                            Long id = timer.getId();
                            TimerAlarmScheduler impl = (TimerAlarmScheduler) timerController;
                            ThreadHelper.runOnBackgroundThread(new TaskRunnable(impl, id, projectId, taskId, 8));
                        }
                        // A paused or idle timer has its tracked entity cleared and is sent
                        // TimerActionRunnable action 4 or 3 respectively; any other state queues
                        // nothing here.
                        if (timer.getCurrentState() == TimerState.PAUSED_ACTIVITY) {
                            Long id = timer.getId();
                            TimerAlarmScheduler impl = (TimerAlarmScheduler) timerController;
                            TrackingForegroundService.setTrackedEntity(impl.context, id, null);
                            ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(impl, id, 4));
                        } else if (timer.getCurrentState() == TimerState.IDLE_ACTIVITY) {
                            Long id = timer.getId();
                            TimerAlarmScheduler impl = (TimerAlarmScheduler) timerController;
                            TrackingForegroundService.setTrackedEntity(impl.context, id, null);
                            ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(impl, id, 3));
                        }
                        // In this branch the requested timerId ends up tracked without a record
                        // id.
                        TrackingForegroundService.setTrackedEntity(context, timerId, null);
                    }
                    AppLogger.debug(LogCategory.TRACKING, "Started tracking");
                    return;
                }
                // Action 6: loads the task first; a missing task ends the action with no update,
                // no analytics and no event.
                case 6: {
                    TaskListCallback manager = (TaskListCallback) receiver;
                    Long taskId = (Long) first;
                    Long targetId = (Long) second;
                    Long value = (Long) third;
                    TaskDao taskDao = manager.repository;
                    // Unboxing a null taskId or targetId throws NullPointerException, which run
                    // rethrows.
                    long longValue = taskId;
                    Task task = (Task) DBUtil.performBlocking(taskDao.database, true, false, new ConnectionQuery(longValue, 10));
                    if (task != null) {
                        long longValue1 = taskId;
                        long longValue2 = targetId;
                        DBUtil.performBlocking(taskDao.database, false, true,
                                new TaskUpdate(taskDao, longValue1, longValue2, value, 1));
                        ((AnalyticsTrackerImpl) manager.analytics).logAction("task");
                        // The event runnable gets the task as it was read before the update.
                        ThreadHelper.runOnBackgroundThread(new TaskEventRunnable(manager, task, 1));
                    }
                    return;
                }
                // Action 7: writes the text update with type 2 directly, without checking that the
                // task exists and without analytics or events.
                case 7: {
                    TaskListCallback manager = (TaskListCallback) receiver;
                    Long taskId = (Long) first;
                    Long targetId = (Long) second;
                    String text = (String) third;
                    TaskDao taskDao = manager.repository;
                    long longValue = taskId;
                    long longValue1 = targetId;
                    DBUtil.performBlocking(taskDao.database, false, true,
                            new TaskUpdate(taskDao, longValue, longValue1, text, 2));
                    return;
                }
                // Action 8: changes a timer's tracked project and task, and does nothing when the
                // timer is missing or already matches both.
                case 8: {
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) receiver;
                    Long timerId = (Long) first;
                    Long projectId = (Long) second;
                    Long taskId = (Long) third;
                    RunningTimer timer = controller.timerRepository.findTimerScheme(timerId);
                    if (timer != null && (!Objects.equals(timer.getCurrentProjectId(), projectId)
                            || !Objects.equals(timer.getCurrentTaskId(), taskId))) {
                        AppLogger.debug(LogCategory.TRACKING, "Updating tracked activity " + timer.toString());
                        // Tracking is stopped while the timer still holds the old ids; then the
                        // ids are replaced and saved, and tracking restarts only when the state is
                        // ACTIVITY. Example: a timer on project 1 and task 2, called with 1 and 3,
                        // is stopped, moved to task 3, saved, and restarted if active.
                        controller.onTrackingStopped(timer);
                        timer.setCurrentProjectId(projectId);
                        timer.setCurrentTaskId(taskId);
                        controller.save(timer);
                        // Calling equals on the constant keeps a null state from throwing.
                        if (TimerState.ACTIVITY.equals(timer.getCurrentState())) {
                            controller.onTrackingStarted(timer);
                        }
                    }
                    return;
                }
                default:
                    throw new IllegalArgumentException("action " + action);
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; the throw keyword here only marks that run cannot
            // continue past this line.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used for action 3: the records go into receiver and the repository into first.
     */
    public TaskRunnable(GoalRepository repository, List records, Long projectId, Long taskId) {
        this.action = 3;
        this.first = repository;
        this.receiver = records;
        this.second = projectId;
        this.third = taskId;
    }

    /**
     * General form, in which the meaning of receiver and the three slots is set by the branch of
     * run for the given action.
     */
    public TaskRunnable(Object receiver, Object first, Object second, Object third, int action) {
        this.action = action;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
