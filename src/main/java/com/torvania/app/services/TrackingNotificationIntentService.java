/*
 * Handles tracking notification action intents. Record start and stop go to the tracking
 * controller, and timer start, resume, pause, stop and skip are queued as TimerActionRunnable
 * commands on a background thread. onHandleWork switches on the action string and ignores any
 * action it does not know. Project, task and timer ids travel as long extras, where -1 means
 * absent and becomes null. Every timer action except stop first marks the timer as the service's
 * tracked entity.
 */
package com.torvania.app.services;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.torvania.framework.utils.ThreadHelper;

import javax.inject.Inject;

import app.timer.scheduling.TimerActionRunnable;
import app.timer.scheduling.TimerAlarmScheduler;
import app.timer.scheduling.TimerController;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

public class TrackingNotificationIntentService extends Hilt_TrackingNotificationIntentService {
    @Inject public TimerController timerController;
    @Inject public RecordRepositoryProvider trackingController;

    @Nullable
    public static Long getTimerId(Intent intent) {
        // Example: an intent without a timerId extra yields -1 and therefore null. A stored id of
        // -1 cannot be told apart from a missing one.
        long value = intent.getLongExtra("timerId", -1);
        return value == -1 ? null : value;
    }

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        // A null intent or action is dropped here, because switching on a null String would throw
        // NullPointerException.
        if (intent == null || intent.getAction() == null) return;

        switch (intent.getAction()) {
            // The injected RecordRepositoryProvider is cast to TrackingController, so the binding
            // must provide that class or a ClassCastException follows.
            case "com.torvania.app.tracking.action.START_TRACKING":
                ((TrackingController) trackingController).startRecord(intent.getLongExtra("projectId", -1) == -1 ? null : intent.getLongExtra("projectId", -1), intent.getLongExtra("taskId", -1) == -1 ? null : intent.getLongExtra("taskId", -1), "tracking_notification");
                break;
            // The source tag and true come before the optional project and task ids, which is a
            // different argument order from startRecord.
            case "com.torvania.app.tracking.action.STOP_TRACKING":
                ((TrackingController) trackingController).stopRecord("tracking_notification", true, intent.getLongExtra("projectId", -1) == -1 ? null : intent.getLongExtra("projectId", -1), intent.getLongExtra("taskId", -1) == -1 ? null : intent.getLongExtra("taskId", -1));
                break;
            case "com.torvania.app.tracking.action.START_TIMER":
                // Timer actions without a timerId are ignored. Each action passes its own code to
                // TimerActionRunnable: 3 for start, 4 for resume, 0 for pause, 5 for stop and 6
                // for skip.
                if (getTimerId(intent) != null) {
                    Long timerId = getTimerId(intent);
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) timerController;
                    // Marks this timer as the tracked entity, with no record, before the
                    // background command is queued.
                    TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                    ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 3));
                }
                break;
            case "com.torvania.app.tracking.action.RESUME_TIMER":
                if (getTimerId(intent) != null) {
                    Long timerId = getTimerId(intent);
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) timerController;
                    TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                    ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 4));
                }
                break;
            case "com.torvania.app.tracking.action.PAUSE_TIMER":
                if (getTimerId(intent) != null) {
                    Long timerId = getTimerId(intent);
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) timerController;
                    TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                    ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 0));
                }
                break;
            case "com.torvania.app.tracking.action.STOP_TIMER":
                // Stop leaves the tracked entity unchanged and only queues the command.
                if (getTimerId(intent) != null) {
                    Long timerId = getTimerId(intent);
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) timerController;
                    ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 5));
                }
                break;
            case "com.torvania.app.tracking.action.SKIP_TIMER":
                if (getTimerId(intent) != null) {
                    Long timerId = getTimerId(intent);
                    TimerAlarmScheduler controller = (TimerAlarmScheduler) timerController;
                    TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                    ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 6));
                }
                break;
        }
    }
}
