/*
 * Carries out the foreground service's setup and teardown steps, chosen by kind, so each can be
 * posted to the thread it needs. Kind 1 runs blocking database lookups for the tracked timer id
 * and record id. If both are null it stops tracking; otherwise it removes old observers and posts
 * kind 2 (timer) or kind 3 (record) to the main thread. Kinds 2 and 3 build invalidation-tracked
 * LiveData over the listed tables and attach the service's observers. Kind 4 and the default kind
 * detach those observers and clear the field, and kind 0 reloads the tracked timer and reports it
 * to the timer controller.
 */
package com.torvania.app.services;

import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;

import androidx.room.util.DBUtil;

import app.data.dao.QueryFactory;
import app.data.dao.TimerQuery;
import app.navigation.DataRefreshCallback;
import v4.LogCategory;
import app.model.RunningTimer;
import app.timer.scheduling.TimerController;
import app.timer.scheduling.TimerAlarmScheduler;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

public final class TrackingServiceRunnable implements Runnable {
    public final int kind;
    public final TrackingForegroundService service;

    public TrackingServiceRunnable(TrackingForegroundService trackingForegroundService, int i) {
        this.kind = i;
        this.service = trackingForegroundService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TrackingForegroundService trackingForegroundService = this.service;
        switch (i) {
            case 0: {
                // Reloads the tracked timer and hands it to the timer controller
                TimerController timerRepository = trackingForegroundService.timerRepository;
                Long timerId = trackingForegroundService.trackedTimerId;
                RunningTimer timer = ((TimerAlarmScheduler) timerRepository).timerRepository.findTimerScheme(timerId);
                ((TimerAlarmScheduler) trackingForegroundService.timerRepository).onTimerStateChanged(timer);
                return;
            }
            case 1: {
                // performBlocking waits for each query to finish, so this kind belongs on a
                // background thread, and the ids are set before any observer is attached.
                trackingForegroundService.trackedTimerId = (Long) DBUtil.performBlocking(
                        ((TimerAlarmScheduler) trackingForegroundService.timerRepository).timerRepository.database,
                        true, false, new TimerQuery(1));
                Long recordId = trackingForegroundService.trackedRecordId = (Long) DBUtil.performBlocking(
                        ((TrackingController) trackingForegroundService.recordRepository).recordDao.database,
                        true, false, new DataRefreshCallback(19));
                // Example: timer id 7 with no record leads to the timer branch. When both are
                // null, stopTracking(true) runs and nothing is attached.
                if (trackingForegroundService.trackedTimerId == null && recordId == null) {
                    AppLogger.debug(LogCategory.TRACKING, "No tracked entity. Stopping foreground.");
                    trackingForegroundService.stopTracking(true);
                } else {
                    AppLogger.debug(LogCategory.TRACKING,
                            "Initializing data observers for tracked entity: timer: " + trackingForegroundService.trackedTimerId
                                    + ", record: " + trackingForegroundService.trackedRecordId);
                    trackingForegroundService.removeObservers();
                    // The timer takes priority: when both ids exist, only the timer is observed.
                    if (trackingForegroundService.trackedTimerId != null) {
                        ThreadHelper.runOnMainThread(new TrackingServiceRunnable(trackingForegroundService, 2));
                    } else if (trackingForegroundService.trackedRecordId != null) {
                        ThreadHelper.runOnMainThread(new TrackingServiceRunnable(trackingForegroundService, 3));
                    }
                }
                return;
            }
            case 2: {
                LogCategory logCategory = LogCategory.TRACKING;
                AppLogger.debug(logCategory, "Querying timer data on main thread.");
                TimerController timerRepository = trackingForegroundService.timerRepository;
                Long timerId = trackingForegroundService.trackedTimerId;
                // The LiveData re-runs the query whenever the Timer, Project, Task or Record table
                // changes; false means the query does not run inside a transaction.
                trackingForegroundService.timerLiveData = ((TimerAlarmScheduler) timerRepository).timerRepository.database
                        .getInvalidationTracker()
                        .createLiveData(new String[]{"Timer", "Project", "Task", "Record"}, false, new QueryFactory(10, timerId));
                // observeForever has no lifecycle and must be called on the main thread, which
                // kind 1 ensures by posting this kind there. The observer stays attached until the
                // default kind removes it.
                trackingForegroundService.timerLiveData.observeForever(trackingForegroundService.timerObserver);
                AppLogger.debug(logCategory, "Timer query complete");
                return;
            }
            case 3: {
                LogCategory logCategory2 = LogCategory.TRACKING;
                AppLogger.debug(logCategory2, "Querying record data on main thread.");
                RecordRepositoryProvider recordRepository = trackingForegroundService.recordRepository;
                Long recordId = trackingForegroundService.trackedRecordId;
                // The record query watches only Record, Task and Project, so Timer changes do not
                // trigger it.
                trackingForegroundService.recordLiveData = ((TrackingController) recordRepository).recordDao.database
                        .getInvalidationTracker()
                        .createLiveData(new String[]{"Record", "Task", "Project"}, false, new QueryFactory(3, recordId));
                trackingForegroundService.recordLiveData.observeForever(trackingForegroundService.recordObserver);
                AppLogger.debug(logCategory2, "Record query complete.");
                return;
            }
            case 4:
                // Precondition: recordLiveData is non-null, which means kind 3 ran earlier. The
                // field is cleared afterward so that a later setup starts fresh.
                trackingForegroundService.recordLiveData.removeObserver(trackingForegroundService.recordObserver);
                trackingForegroundService.recordLiveData = null;
                AppLogger.debug(LogCategory.TRACKING, "Removed record observer");
                return;
            default:
                // Precondition: timerLiveData is non-null, which means kind 2 ran earlier. The
                // field is cleared after the observer is removed.
                trackingForegroundService.timerLiveData.removeObserver(trackingForegroundService.timerObserver);
                trackingForegroundService.timerLiveData = null;
                AppLogger.debug(LogCategory.TRACKING, "Removed timer observer");
                return;
        }
    }
}
