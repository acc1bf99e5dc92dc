/*
 * Receives LiveData updates for the foreground service's tracked item and keeps the notification
 * and the service lifetime in step. Kind 0 treats the value as a record and any other kind treats
 * it as an ActiveTimer. A null value removes the observers and calls stopTracking(true). A
 * finished item calls stopTracking(false) and then shows one last notification, and an active item
 * shows a notification with true. For timers it also manages the per-second tick: each non-null
 * update cancels notificationTimer and clears the handler queue, and a new TimerTickTask is
 * scheduled only while the timer is in a running state.
 */
package com.torvania.app.services;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.TimerState;
import com.torvania.framework.logging.AppLogger;

import java.util.Timer;

import v4.LogCategory;
import app.model.ActiveTimer;
import app.model.ProjectTimerInterval;
import app.notification.TrackingNotificationBuilder;

public final class TrackingServiceObserver implements Observer {
    public final int kind;
    public final TrackingForegroundService service;

    public TrackingServiceObserver(TrackingForegroundService trackingForegroundService, int i) {
        this.kind = i;
        this.service = trackingForegroundService;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        TrackingForegroundService trackingForegroundService = this.service;
        switch (i) {
            case 0: {
                ProjectTimerInterval record = (ProjectTimerInterval) obj;
                LogCategory logCategory = LogCategory.TRACKING;
                AppLogger.debug(logCategory, "Record notification data loaded " + record);
                // When the record is missing, the observers are detached before stopping, so no
                // later emission reaches this observer.
                if (record == null) {
                    trackingForegroundService.removeObservers();
                    AppLogger.debug(logCategory, "Stop service because record is empty");
                    trackingForegroundService.stopTracking(true);
                } else {
                    if (record.isStarted()) {
                        AppLogger.debug(logCategory, "Showing tracked record " + record.id);
                        trackingForegroundService.showNotification(
                                new TrackingNotificationBuilder(trackingForegroundService, record, 0), true);
                    } else {
                        // stopTracking(false) runs first, and then a final notification is built
                        // from the stopped record.
                        AppLogger.debug(logCategory,
                                "Stop service because record has stopped " + record.elapsed + ": " + record.id);
                        trackingForegroundService.stopTracking(false);
                        trackingForegroundService.showNotification(
                                new TrackingNotificationBuilder(trackingForegroundService, record, 0), false);
                    }
                }
                return;
            }
            default: {
                Handler handler = trackingForegroundService.handler;
                ActiveTimer timer = (ActiveTimer) obj;
                AppLogger.debug(LogCategory.TRACKING, "Timer notification data loaded " + timer);
                if (timer == null) {
                    trackingForegroundService.removeObservers();
                    trackingForegroundService.stopTracking(true);
                } else if (timer.state != TimerState.STOPPED) {
                    trackingForegroundService.showNotification(
                            new TrackingNotificationBuilder(trackingForegroundService, timer, 1), true);
                    // The old tick timer is cancelled and the handler queue cleared before any
                    // rescheduling, so this path never leaves two Timers ticking or stale ticks
                    // queued.
                    Timer tickTimer = trackingForegroundService.notificationTimer;
                    if (tickTimer != null) {
                        tickTimer.cancel();
                        trackingForegroundService.notificationTimer = null;
                    }
                    handler.removeCallbacksAndMessages(null);
                    // Example: a running timer ticks at once (delay 0) and then every 1000 ms. A
                    // timer that is not running and not STOPPED gets only the single notification
                    // above.
                    if (timer.state.isRunningState()) {
                        TimerTickTask tickTask = new TimerTickTask(trackingForegroundService, timer);
                        (trackingForegroundService.notificationTimer = new Timer()).scheduleAtFixedRate(tickTask, 0L, 1000L);
                    }
                } else {
                    // A STOPPED timer has its tick torn down the same way before tracking stops.
                    Timer tickTimer = trackingForegroundService.notificationTimer;
                    if (tickTimer != null) {
                        tickTimer.cancel();
                        trackingForegroundService.notificationTimer = null;
                    }
                    handler.removeCallbacksAndMessages(null);
                    trackingForegroundService.stopTracking(false);
                    trackingForegroundService.showNotification(
                            new TrackingNotificationBuilder(trackingForegroundService, timer, 1), false);
                }
                return;
            }
        }
    }
}
