/*
 * Starts and stops time tracking and writes records through RecordDao. startRecord starts
 * TrackingForegroundService and queues a TaskRunnable. stopRecord finishes the loaded records that
 * match one project and task on a background thread and can sync them through the GoalRepository.
 * saveRecord and saveRecords split finished records into days and save or insert each piece. Start
 * and stop log their analytics events at once, without waiting for their background work.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.work.TaskRunnable;

import com.torvania.app.domain.entity.Record;
import com.torvania.app.services.TrackingForegroundService;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;

import repository.GoalRepository;

import java.util.Collection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.torvania.framework.localstorage.LocalStorage;

import app.timeformat.DateTimeFormats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;
import v4.LogCategory;
import app.data.dao.RecordDao;
import app.data.dao.RecordWriteAction;
import androidx.room.util.DBUtil;
import app.navigation.DataRefreshCallback;
import app.timer.scheduling.TimerController;

import javax.inject.Provider;

import android.support.v4.media.session.a_2;

public final class TrackingController extends a_2 implements RecordRepositoryProvider {

    public final Context context;
    public final RecordDao recordDao;
    public final AnalyticsTracker analytics;
    public final LocalStorage preferences;
    public final Provider<TimerController> timerControllerProvider;
    public final GoalRepository syncService;

    public TrackingController(Context context,
                              RecordDao repository,
                              AnalyticsTracker analytics,
                              LocalStorage preferences,
                              GoalRepository syncService,
                              Provider<TimerController> timerControllerProvider) {
        super(0);
        this.context = context;
        this.recordDao = repository;
        this.analytics = analytics;
        this.preferences = preferences;
        this.syncService = syncService;
        this.timerControllerProvider = timerControllerProvider;
    }

    /**
     * The time zone offset is the device zone's offset at startDateTime, or at the current instant
     * when that is null. A record started before a daylight saving change therefore keeps the
     * offset in force at its start.
     */
    public static Record createRecord(Long projectId, Long taskId, Long timerId, LocalDate date,
                                      DateTime startDateTime, boolean isTracking, Duration duration) {
        DateTimeZone timeZone = DateTimeFormats.deviceTimeZone();
        Record newRecord = new Record();
        newRecord.setProjectId(projectId);
        newRecord.setTaskId(taskId);
        newRecord.setTimerId(timerId);
        newRecord.setDate(date);
        newRecord.setDuration(duration);
        newRecord.setStartDateTime(startDateTime);
        newRecord.setTimeZoneOffset(timeZone.getOffset(startDateTime == null ? new DateTime(timeZone) : startDateTime));
        newRecord.setTracking(isTracking);
        return newRecord;
    }

    public final void stopRecord(String label, boolean shouldUpdateRemote, Long projectId, Long taskId) {
        AppLogger.debug(LogCategory.TRACKING, "Stopping record");
        ThreadHelper.runOnBackgroundThread(() -> {
            // Every running record of this project and task is finished; the goals it counts
            // towards are checked when asked.
            List<Record> finished = new ArrayList<>();
            // The list is read synchronously inside the background task. Objects.equals lets null
            // ids match, so a null taskId finishes only records without a task.
            for (Record running : (List<Record>) DBUtil.performBlocking(recordDao.database, true, false,
                    new DataRefreshCallback(21))) {
                if (Objects.equals(projectId, running.getProjectId()) && Objects.equals(taskId, running.getTaskId())) {
                    finishRecord(running);
                    finished.add(running);
                }
            }
            // The sync runs only when requested and when at least one record was finished.
            if (shouldUpdateRemote && !finished.isEmpty()) {
                new TaskRunnable(syncService, finished, projectId, taskId).run();
            }
        });

        // Logged on the calling thread right away, so the event is sent before any record is
        // finished and whether or not one is.
        String taskType = taskId != null ? "task" : "project";
        AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.analytics;
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvent.paramName(4), label);
        bundle.putString(AnalyticsEvent.paramName(1), taskType);
        analyticsTracker.logEvent(AnalyticsEvent.TRACKING_STOPPED, bundle);
    }

    @Override
    public final List insertRows(List recordsToProcess) {
        // The raw list must hold only Records, or toArray throws ArrayStoreException. The write
        // runs synchronously with action 2 and returns the DAO's result list.
        Record[] records = (Record[]) recordsToProcess.toArray(new Record[0]);
        return (List) DBUtil.performBlocking(recordDao.database, false, true,
                new RecordWriteAction(recordDao, records, 2));
    }

    @Override
    public final void updateRows(Collection records) {
        // The superclass handling runs first, then the rows are written synchronously with action
        // 1.
        super.updateRows(records);
        Record[] recordArray = (Record[]) records.toArray(new Record[0]);
        DBUtil.performBlocking(recordDao.database, false, true,
                new RecordWriteAction(recordDao, recordArray, 1));
    }

    public final void startRecord(Long projectId, Long taskId, String label) {
        AppLogger.debug(LogCategory.TRACKING, "Start TrackingForegroundService");
        // The service must call startForeground soon after it starts, or the system stops it. The
        // TaskRunnable then runs on a background thread, and the event below is logged without
        // waiting for it.
        ContextCompat.startForegroundService(context,
                new Intent(context.getApplicationContext(), TrackingForegroundService.class));
        ThreadHelper.runOnBackgroundThread(new TaskRunnable(this,null, projectId, taskId, 5));

        String taskType = taskId != null ? "task" : "project";
        AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.analytics;
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvent.paramName(4), label);
        bundle.putString(AnalyticsEvent.paramName(1), taskType);
        analyticsTracker.logEvent(AnalyticsEvent.TRACKING_STARTED, bundle);
    }

    public final void saveRecord(Record record) {
        // Tracking is cleared before splitting, so every piece is stored as a finished record.
        record.setTracking(false);
        List<Record> split = record.splitIntoDays();
        // The write and the sync receive the same split list; the goal check runs once the pieces
        // are written, since it compares the goals with and without them.
        ThreadHelper.runOnBackgroundThread(() -> {
            saveRecords(split);
            new TaskRunnable(syncService, split, record.getProjectId(), record.getTaskId()).run();
        });
    }

    /**
     * Writes the pieces of a split record: those that keep an id replace their rows, the others
     * are inserted.
     */
    public final void saveRecords(List<Record> records) {
        // Pieces that keep an id go through save and the rest through insert; an empty list writes
        // nothing.
        for (Record piece : records) {
            if (piece.getId() != null) {
                save(piece);
            } else {
                insert(piece);
            }
        }
    }
}
