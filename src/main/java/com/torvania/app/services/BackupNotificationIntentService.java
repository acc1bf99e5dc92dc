/*
 * Does the background side of backup notification actions. onHandleWork, queued by
 * BackupNotificationActionReceiver, handles only the retry action: it posts a creating-backup
 * progress notification and starts BackupServiceRunnable on a background thread. showBackupFailure
 * posts a backup-failed message notification. The two injected fields are set by the base class's
 * onCreate before any work is handled.
 */
package com.torvania.app.services;

import android.content.Intent;

import com.torvania.app.R;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.framework.utils.ThreadHelper;

import javax.inject.Inject;

import callbacks.BackupServiceRunnable;
import app.drive.GoogleAuthHelper;
import notification.MessageNotificationBuilder;
import notification.ServiceNotificationBuilder;

public class BackupNotificationIntentService extends Hilt_BackupNotificationIntentService {

    public static final String ACTION_SHOW_BACKUP_AND_RESTORE =
            "com.torvania.app.backup.action.ACTION_SHOW_BACKUP_AND_RESTORE";
    public static final String ACTION_RETRY_BACKUP =
            "com.torvania.app.backup.action.RETRY_BACKUP";
    public static final int DEFAULT_ID = 0;

    /**
     * Fields are public because injection cannot write private fields.
     */
    @Inject public GoogleAuthHelper backupNotificationHelper;
    @Inject public DatabaseBackupManager backupRepository;

    @Override
    public final void onHandleWork(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Any other action, including SHOW_BACKUP_AND_RESTORE, falls through and does nothing.
        switch (intent.getAction()) {
            case ACTION_RETRY_BACKUP:
                ServiceNotificationBuilder serviceNotificationBuilder = new ServiceNotificationBuilder(
                        getApplicationContext(), R.string.creating_backup, 1);
                serviceNotificationBuilder.post();

                ThreadHelper.runOnBackgroundThread(new BackupServiceRunnable(this, 10));

                break;
        }
    }

    public final void showBackupFailure(int messageId) {
        MessageNotificationBuilder messageNotificationBuilder = new MessageNotificationBuilder(getApplicationContext(),
                R.string.backup_failed, messageId);
        messageNotificationBuilder.post();
    }
}
