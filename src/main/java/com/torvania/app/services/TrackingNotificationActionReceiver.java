package com.torvania.app.services;

import app.callbacks.f0;
import app.callbacks.h0;
import app.callbacks.i0_2;
import app.callbacks.l_2;
import app.callbacks.q_2;
import app.callbacks.s0_2;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.torvania.app.BoostedApplication;
import com.torvania.app.components.tracking.TrackingWorker;
import com.torvania.framework.logging.AppLogger;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import m7.j_2;
import notification.ServiceNotificationBuilder;
import v4.LogCategory;

/**
 * HIDE schedules TrackingWorker through the injected workManager. Every other action goes to
 * TrackingNotificationIntentService.
 */
public class TrackingNotificationActionReceiver extends Hilt_TrackingNotificationActionReceiver {

    @Inject public s0_2 workManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first. It injects workManager, which the HIDE branch uses.
        super.onReceive(context, intent);

        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals("com.torvania.app.tracking.action.HIDE")) {
            AppLogger.debug(LogCategory.TRACKING, "Stop service from receiver");
            h0 workBuilder = new h0(TrackingWorker.class);

            // The worker reads its action from WORKER_ACTION in the input data.
            Map<String, String> workActionMap = new LinkedHashMap<>();
            workActionMap.put("WORKER_ACTION", "com.torvania.app.tracking.action.HIDE");

            // no network, charging, idle, battery or storage requirements
            Set contentUriTriggers = j_2.H0(new LinkedHashSet<>());
            a3.g_2 constraints = new a3.g_2(new j3.g_2(null), f0.NOT_REQUIRED, false, false, false, false,
                    -1L, -1L, contentUriTriggers);
            workBuilder.b.j = constraints;

            l_2 inputData = new l_2(workActionMap);
            android.support.v4.media.session.a_2.l0(inputData);
            workBuilder.b.e = inputData;

            // Submitted as the unique work TRACKING_WORK with the REPLACE policy, so repeated HIDE
            // taps do not stack separate requests.
            workManager.b(
                    "TRACKING_WORK",
                    q_2.REPLACE,
                    (i0_2) workBuilder.a()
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
                notificationBuilder.f();
            }

            Intent serviceIntent = new Intent(context, TrackingNotificationIntentService.class);
            serviceIntent.setAction(intent.getAction());
            // Extras are copied only when present, so absent ids stay absent for the service.
            if (intent.hasExtra("projectId")) {
                serviceIntent.putExtra("projectId", intent.getLongExtra("projectId", -1));
            }
            if (intent.hasExtra("taskId")) {
                serviceIntent.putExtra("taskId", intent.getLongExtra("taskId", -1));
            }
            if (intent.hasExtra("timerId")) {
                serviceIntent.putExtra("timerId", intent.getLongExtra("timerId", -1));
            }
            // JobIntentService requires one fixed job id per service class. Backup work uses 1002.
            JobIntentService.enqueueWork(context, TrackingNotificationIntentService.class,
                    1001, serviceIntent);
        }
    }
}
