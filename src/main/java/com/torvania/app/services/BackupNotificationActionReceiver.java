/*
 * Routes taps on backup notification actions. The show action opens the main screen with the
 * backup and restore fragment class as an extra. Every other action is handed to
 * BackupNotificationIntentService as queued work, after a ServiceNotificationBuilder notification
 * is posted when the application is not enabled.
 */
package com.torvania.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.torvania.app.BoostedApplication;
import com.torvania.app.fragments.settings.BackupRestoreFragment;

import notification.ServiceNotificationBuilder;
import app.data.ViewFinder;

public class BackupNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(BackupNotificationIntentService.ACTION_SHOW_BACKUP_AND_RESTORE)) {
            Intent settingsIntent = ViewFinder.createMainIntent(context);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP drops
            // activities above an existing main instance.
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsIntent.putExtra("INITIAL_FRAGMENT", BackupRestoreFragment.class);

            context.startActivity(settingsIntent);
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
                        context, 2, 0);
                notificationBuilder.post();
            }

            Intent serviceIntent = new Intent(context, BackupNotificationIntentService.class);
            // The action is passed on unchanged; the service acts only on RETRY_BACKUP and ignores
            // the rest.
            serviceIntent.setAction(intent.getAction());
            // JobIntentService needs the same job id for every enqueue to one service class.
            JobIntentService.enqueueWork(context, BackupNotificationIntentService.class, 1002, serviceIntent);
        }
    }
}
