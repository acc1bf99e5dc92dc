/*
 * Handles asynchronous results for the backup-and-restore screen as both an activity-result
 * callback and an RxJava consumer, with the mode given at construction choosing the branch. As an
 * activity-result callback, mode 1 handles a sign-in result and any other mode handles an
 * interactive authorization result. As a consumer, mode 0 handles a finished backup upload and any
 * other mode handles a Boolean permission flag. Every branch writes back into the shared fragment:
 * its view models, its view binding, its permissionIntent or its progress animator.
 */
package com.torvania.app.fragments.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvania.app.R;
import com.torvania.app.components.google.model.UploadException;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.domain.model.exception.DatabaseEmptyException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.interfaces.Consumer;
import com.torvania.framework.logging.AppLogger;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.common.api.Status;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.model.File;

import v4.LogCategory;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.joda.time.DateTime;

public final class BackupRestoreConsumer implements Consumer, ActivityResultCallback, io.reactivex.rxjava3.functions.Consumer {
    public final BackupRestoreFragment fragment;
    /**
     * Selects the branch in both callbacks. Values other than 0 and 1 fall through to each
     * switch's default.
     */
    public final int mode;

    public BackupRestoreConsumer(BackupRestoreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object resultObject) {
        switch (mode) {
            case 1:
                ActivityResult googleLogInResult = (ActivityResult) resultObject;
                if (googleLogInResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.updateAccountUi(fragment.accountViewModel.getSignedInAccount());
                } else if (googleLogInResult.getData() != null && googleLogInResult.getData().getExtras() != null) {
                    Status status = googleLogInResult.getData().getExtras().getParcelable("googleSignInStatus");
                    // A null status shows nothing. Of the two codes checked, the network error
                    // gets its own message and cancellation stays silent; every other code gets
                    // the generic retry message.
                    if (status != null) {
                        // 7 - NETWORK_ERROR
                        if (status.getStatusCode() == 7) {
                            Toast.makeText(fragment.getContext(), R.string.cannot_login_connectivity, Toast.LENGTH_SHORT).show();
                            // 12501 - SIGN_IN_CANCELLED
                        } else if (status.getStatusCode() != 12501){
                            Toast.makeText(fragment.getContext(), R.string.cannot_login_try_again, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                ActivityResult interactiveAuthResult = (ActivityResult) resultObject;
                // A granted authorization refreshes the displayed account and turns the fragment's
                // error state off.
                if (interactiveAuthResult.getResultCode() == Activity.RESULT_OK) {
                    fragment.updateAccountUi(fragment.accountViewModel.getSignedInAccount());
                    fragment.showErrorState(false);
                } else if (interactiveAuthResult.getData() != null && interactiveAuthResult.getData().getExtras() != null) {
                    // A refusal that carries extras turns the error state on. errorCode defaults
                    // to -1 when absent, and every code except 4 is logged as a
                    // GoogleAuthException.
                    fragment.showErrorState(true);
                    int code = interactiveAuthResult.getData().getExtras().getInt("errorCode", -1);
                    if (code != 4) {
                        AppLogger.error(LogCategory.GOOGLE_DRIVE, new GoogleAuthException("Unhandled GoogleDrive log in error " + code));
                    }
                }
                break;
        }
    }


    @Override
    public void accept(Object data) {
        switch (mode) {
            case 0:
                ResourceDataWrapper fileResource = (ResourceDataWrapper) data;
                // Success needs both a wrapper and a payload. The payload is read as a Drive File,
                // and its creation time, in epoch milliseconds, becomes the last-backup date.
                // Whatever the outcome, the backup button is then re-enabled and the progress
                // animation is told to stop after its current pass.
                if(fileResource != null && fileResource.getData() != null) {
                    Toast.makeText(fragment.getContext(), R.string.backup_success, Toast.LENGTH_SHORT).show();
                    DateTime dateCreated = new DateTime(((File) fileResource.getData()).getCreatedTime().getValue());
                    fragment.backupViewModel.setLastBackupDate(dateCreated);
                } else {
                    // Failures are checked in order. A recoverable auth error stores its intent in
                    // permissionIntent and shows the error state, an upload error reports no
                    // connection, and an empty database gets its own message. Anything else,
                    // including a null wrapper, gets the generic failure toast.
                    if (fileResource != null && fileResource.getException() instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) fileResource.getException();
                        fragment.permissionIntent = e != null ? e.getIntent() : null;
                        fragment.showErrorState(true);
                    } else if (fileResource != null && fileResource.getException() instanceof UploadException) {
                        Toast.makeText(fragment.getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    } else if (fileResource != null && fileResource.getException() instanceof DatabaseEmptyException) {
                        Toast.makeText(fragment.getContext(), R.string.backup_failed_empty_database, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.backup_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                ((FloatingBottomButton) fragment.viewBinding.fbBackupButton).setEnabled(true);
                // stop progress animation loop
                if (fragment.progressAnimator != null) fragment.progressAnimator.setRepeatCount(0);
                break;
            default:
                // true shows the auto-backup arrow and hides tvPremiumAutoBackup; false does the
                // reverse.
                Boolean hasPermission = (Boolean) data;
                fragment.viewBinding.ivAutoBackupArrow.setVisibility(hasPermission.booleanValue() ? View.VISIBLE : View.GONE);
                ((TextView) fragment.viewBinding.tvPremiumAutoBackup).setVisibility(!hasPermission.booleanValue() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
