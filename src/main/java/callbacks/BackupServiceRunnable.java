package callbacks;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.torvania.app.R;
import com.torvania.app.domain.model.exception.DatabaseEmptyException;
import com.torvania.app.services.BackupNotificationIntentService;
import com.torvania.framework.entities.ResourceDataWrapper;

import app.drive.GoogleAuthHelper;

/**
 * Background work of the backup notification service, chosen by kind. 10: the retried backup;
 * with Drive access it backs up and takes the progress notification away, otherwise the service
 * posts the failure with its reason.
 */
public final class BackupServiceRunnable implements Runnable, GoogleAuthHelper.DriveAccessCallback {

    public final BackupNotificationIntentService service;
    public final int kind;

    public BackupServiceRunnable(BackupNotificationIntentService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                service.backupNotificationHelper.checkAndRequestDriveAccess(service.getApplicationContext(), this);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public void onDriveAccess(GoogleSignInAccount account) {
        ResourceDataWrapper result = service.backupRepository.createAndUploadBackup(account);
        Throwable error = result.getException();
        if (error == null) {
            // The backup slot (2) of the app's notifications, posted as 100 + slot.
            NotificationManagerCompat.from(service.getApplicationContext()).cancel(102);
        } else if (error instanceof DatabaseEmptyException) {
            service.showBackupFailure(R.string.backup_failed_empty_database);
        } else if (error instanceof UserRecoverableAuthIOException) {
            service.showBackupFailure(R.string.backup_failed_sign_in);
        } else {
            service.showBackupFailure(R.string.backup_failed_upload);
        }
    }

    @Override
    public void onNoDriveAccess() {
        service.showBackupFailure(R.string.backup_failed_sign_in);
    }
}
