/*
 * Handles clicks on the backup-and-restore screen, where the int action fixed at construction
 * picks what a click does: sign in or confirm sign-out, start a backup, open restore, open
 * auto-backup or the premium purchase, launch a permission request or go back, or sign out. Each
 * branch works through the fragment passed in, using its view models, launchers, view binding and
 * animator field. The backup branch spins the button icon, runs the upload off the main thread
 * when an account exists, and passes the outcome to a BackupRestoreConsumer through a LiveData
 * observer.
 */
package com.torvania.app.fragments.settings;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import app.model.DisplayHelpers;
import app.data.ViewFinder;
import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class BackupRestoreClickListener
        implements DebouncedClickListener {

    public final BackupRestoreFragment fragment;
    /**
     * Selects the branch in onSingleClick: values 0 to 4 each have a case, and any other value
     * signs out.
     */
    public final int action;

    public BackupRestoreClickListener(BackupRestoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        switch (action) {
            case 0:
                // With no account, the sign-in intent is launched and the dialog is skipped, and
                // the sign-in result comes back through the fragment's signInLauncher.
                if (fragment.accountViewModel.getSignedInAccount() == null) {
                    Intent signInIntent = fragment.accountViewModel.signInHelper.signInClient
                            .getSignInIntent();
                    fragment.signInLauncher.launch(signInIntent);
                    return;
                }
                Context context = fragment.getContext();
                // A detached fragment has no context, so the click does nothing instead of
                // building a dialog without one.
                if (context == null) {
                    return;
                }
                AlertDialog.Builder logoutDialog = new AlertDialog.Builder(context);
                logoutDialog.setMessage(R.string.log_out_description);
                logoutDialog.setNegativeButton(R.string.cancel, null);
                // Only the positive button acts, by handing the fragment to
                // BackupRestoreDialogListener. Cancel has a null listener, so it only dismisses
                // the dialog.
                logoutDialog.setPositiveButton(R.string.log_out, new BackupRestoreDialogListener(
                        fragment));
                logoutDialog.create().show();
                return;
            case 1:
                ((FloatingBottomButton) fragment.viewBinding.fbBackupButton).setEnabled(false);
                ImageView icon = ((FloatingBottomButton) fragment.viewBinding.fbBackupButton).getIcon();
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                fragment.progressAnimator = ObjectAnimator.ofFloat(
                        icon, "rotation", 0f, -360f);
                fragment.progressAnimator.setDuration(500);
                // Each turn is one counter-clockwise revolution in 500 ms, and a repeat count of
                // -1 (ValueAnimator.INFINITE) loops it until something stops it. The animator is
                // kept on the fragment so it can be reached after this method returns.
                fragment.progressAnimator.setRepeatCount(-1);
                fragment.progressAnimator.setInterpolator(linearInterpolator);
                fragment.progressAnimator.start();
                GoogleSignInAccount account = fragment.accountViewModel.getSignedInAccount();
                DatabaseBackupManager backupManager = fragment.backupViewModel
                        .backupManager;
                MutableLiveData syncIdLiveData = new MutableLiveData();
                // The upload runs on AsyncTask's background executor, and postValue delivers its
                // result on the main thread. Without an account, null is posted so the consumer
                // still runs.
                if (account != null) {
                    AsyncTask.execute(() -> syncIdLiveData.postValue(backupManager.createAndUploadBackup(account)));
                } else {
                    syncIdLiveData.postValue(null);
                }
                BackupRestoreConsumer consumer = new BackupRestoreConsumer(fragment,
                        0);
                // observeForever has no lifecycle owner, so the consumer gets the posted value
                // whatever state the fragment is in.
                syncIdLiveData.observeForever(consumer::accept);
                return;
            case 2:
                DisplayHelpers.navigateWithArg(R.id.action_backupRestoreFragment_to_restoreFragment,
                        fragment.findNavController());
                return;
            case 3:
                // Auto-backup opens only while premium is active. Otherwise the premium purchase
                // flow is opened instead.
                if (fragment.isPremiumActive()) {
                    DisplayHelpers.navigateWithArg(R.id.action_backupRestoreFragment_to_autoBackupFragment,
                            fragment.findNavController());
                    return;
                }
                ViewFinder.openPremiumPurchase(fragment.findNavController(), fragment);
                return;
            case 4:
                // A pending permission intent takes priority, and the screen navigates up only
                // when none is set.
                if (fragment.permissionIntent != null) {
                    fragment.permissionLauncher.launch(fragment.permissionIntent);
                    return;
                }
                fragment.findNavController().navigateUp();
                return;
            default:
                fragment.signOut();
        }
    }

}
