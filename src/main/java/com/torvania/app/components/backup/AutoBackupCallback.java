package com.torvania.app.components.backup;

import androidx.work.ListenableWorker;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.common.util.concurrent.SettableFuture;
import com.torvania.app.R;
import com.torvania.app.domain.model.exception.DatabaseEmptyException;
import com.torvania.framework.entities.ResourceDataWrapper;

import app.drive.GoogleAuthHelper;
import notification.MessageNotificationBuilder;

/**
 * Ends the auto-backup work: with Drive access it backs up and succeeds (an empty database has
 * nothing to back up). Without access, or when the backup fails, it posts a failure notification
 * (whose actions open the backup screen or retry) and the work fails until the next period.
 */
public final class AutoBackupCallback implements GoogleAuthHelper.DriveAccessCallback {

    public final AutoBackupWorker worker;
    public final SettableFuture<ListenableWorker.Result> future;

    public AutoBackupCallback(AutoBackupWorker worker, SettableFuture<ListenableWorker.Result> future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void onDriveAccess(GoogleSignInAccount account) {
        ResourceDataWrapper result = worker.backupRepository.createAndUploadBackup(account);
        Throwable error = result.getException();
        if (error == null || error instanceof DatabaseEmptyException) {
            future.set(ListenableWorker.Result.success());
        } else {
            new MessageNotificationBuilder(worker.getApplicationContext(), R.string.backup_failed,
                    error instanceof UserRecoverableAuthIOException ? R.string.backup_failed_sign_in
                            : R.string.backup_failed_upload).post();
            future.set(ListenableWorker.Result.failure());
        }
    }

    @Override
    public void onNoDriveAccess() {
        new MessageNotificationBuilder(worker.getApplicationContext(), R.string.backup_failed,
                R.string.backup_failed_sign_in).post();
        future.set(ListenableWorker.Result.failure());
    }
}
