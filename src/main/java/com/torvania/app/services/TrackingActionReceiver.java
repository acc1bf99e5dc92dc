/*
 * Forwards a tracking broadcast to TrackingForegroundService as a foreground-service start,
 * copying the action and any timerId and recordId. Any exception, including the platform refusing
 * a background start, is logged instead of thrown.
 */
package com.torvania.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvania.framework.logging.AppLogger;
import v4.LogCategory;

public class TrackingActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLogger.debug(LogCategory.TRACKING, "Action received");

        try {
            Intent serviceIntent = new Intent(context, TrackingForegroundService.class);
            serviceIntent.setAction(intent.getAction());
            // Ids are copied only if present, so the service reads its -1 default for a missing
            // one and stores null. No IGNORE_AUTOSTART_KEY is set, so the service parses the ids.
            if (intent.hasExtra("timerId")) {
                serviceIntent.putExtra("timerId", intent.getLongExtra("timerId", -1));
            }
            if (intent.hasExtra("recordId")) {
                serviceIntent.putExtra("recordId", intent.getLongExtra("recordId", -1));
            }
            AppLogger.debug(LogCategory.TRACKING, "Start TrackingForegroundService with Intent");
            androidx.core.content.ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception ex) {
            AppLogger.error(LogCategory.TRACKING, "Cannot start foreground service from background", ex);
        }
    }
}
