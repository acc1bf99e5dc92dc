/*
 * Handles taps on tracking notification actions once the base class has injected workManager. The
 * hide action becomes unique TrackingWorker work carrying that action as input. Every other action
 * is forwarded as queued work to TrackingNotificationIntentService with its projectId, taskId and
 * timerId extras, after a ServiceNotificationBuilder notification is posted when the application
 * is not enabled.
 */
package com.torvania.app.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.torvania.app.BoostedApplication;
import com.torvania.app.components.tracking.TrackingWorker;
import com.torvania.framework.logging.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import notification.ServiceNotificationBuilder;
import v4.LogCategory;

public class TrackingNotificationActionReceiver extends Hilt_TrackingNotificationActionReceiver {

    @Inject public WorkManager workManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first: it performs injection, without which workManager is still null below.
        super.onReceive(context, intent);

        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals("com.torvania.app.tracking.action.HIDE")) {
            AppLogger.debug(LogCategory.TRACKING, "Stop service from receiver");
            OneTimeWorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(TrackingWorker.class);

            Map<String, Object> workActionMap = new LinkedHashMap<>();
            // The worker receives the action under WORKER_ACTION in its input Data.
            workActionMap.put("WORKER_ACTION", "com.torvania.app.tracking.action.HIDE");

            // no network, charging, idle, battery or storage requirements
            workBuilder.setConstraints(Constraints.NONE);

            Data inputData = new Data.Builder().putAll(workActionMap).build();
            workBuilder.setInputData(inputData);

            // REPLACE cancels any unfinished work under the same name before enqueuing this
            // request, so repeated hide taps leave one job.
            workManager.enqueueUniqueWork(
                    "TRACKING_WORK",
                    ExistingWorkPolicy.REPLACE,
                    workBuilder.build()
            );
        } else {
            // A ServiceNotificationBuilder notification is posted when application.enabled is false or
            // the context is not a BoostedApplication.
            boolean isVisible = false;

            if (context != null && context.getApplicationContext() instanceof BoostedApplication) {
                BoostedApplication application = (BoostedApplication) context.getApplicationContext();
                isVisible = application.enabled;
            }

            if (!isVisible) {
                ServiceNotificationBuilder notificationBuilder = new ServiceNotificationBuilder(
                        context, 1, 0);
                notificationBuilder.post();
            }

            Intent serviceIntent = new Intent(context, TrackingNotificationIntentService.class);
            serviceIntent.setAction(intent.getAction());
            // Each id is copied only when present; the -1 default applies only if the extra exists
            // but is not a long.
            if (intent.hasExtra("projectId")) {
                serviceIntent.putExtra("projectId", intent.getLongExtra("projectId", -1));
            }
            if (intent.hasExtra("taskId")) {
                serviceIntent.putExtra("taskId", intent.getLongExtra("taskId", -1));
            }
            if (intent.hasExtra("timerId")) {
                serviceIntent.putExtra("timerId", intent.getLongExtra("timerId", -1));
            }
            // 1001 is this service's job id, distinct from the backup service's 1002;
            // JobIntentService needs the same id for every enqueue to one class.
            JobIntentService.enqueueWork(context, TrackingNotificationIntentService.class,
                    1001, serviceIntent);
        }
    }
}
