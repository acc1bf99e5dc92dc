/*
 * Synchronous worker driven by one input string. Only when that string is the hide action does it
 * stop the tracking foreground service and cancel the notification posted under id 101. Any other
 * input, or none at all, does nothing. It returns success on every run, so WorkManager never
 * retries or fails it.
 */
package com.torvania.app.components.tracking;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;
import v4.LogCategory;

import com.torvania.app.services.TrackingForegroundService;
import com.torvania.framework.logging.AppLogger;

/**
 * A worker which stops the Tracking Foreground service and dismisses the displayed
 * completed tracking notification.
 */
public class TrackingWorker extends Worker {

    @AssistedInject
    public TrackingWorker(@Assisted @NonNull Context context, @Assisted @NonNull
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // A missing key gives null, which the next check handles like any unknown action.
        String action = getInputData().getString("WORKER_ACTION");
        // The null check comes first so an absent key cannot throw here.
        if (action != null && action.equals("com.torvania.app.tracking.action.HIDE")) {
            AppLogger.debug(LogCategory.TRACKING, "Requesting tracking service stop");
            Context context = getApplicationContext();
            Intent intent = new Intent(context, TrackingForegroundService.class);
            intent.setAction("com.torvania.app.tracking.action.HIDE");
            // stopService finds the service by the component named in the intent.
            context.stopService(intent);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // A null tag plus id 101 cancels only the notification posted with that id and no tag.
            notificationManager.cancel(null, 101);
        }
        // Reached for matching and non-matching input alike.
        return Result.success();
    }
}
