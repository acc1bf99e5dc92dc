/*
 * Runs after the user confirms a restore. It shows the spinner, hides times in the list and, when
 * an account is signed in, starts a background DatabaseRestoreTask for the chosen file. The
 * outcome travels through a fresh LiveData to RestoreCallbacks.accept.
 */
package com.torvania.app.fragments.settings;

import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.MutableLiveData;

import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.app.domain.repository.backup.DatabaseRestoreTask;
import com.torvania.app.viewmodel.BackupSettingsViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;


public final class RestoreConfirmListener implements DialogInterface.OnClickListener {

    @NonNull public final RestoreFragment fragment;
    @NonNull public final String fileId;

    public RestoreConfirmListener(@NonNull RestoreFragment fragment, @NonNull String fileId) {
        this.fragment = fragment;
        this.fileId = fileId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) fragment.binding.progressBar;
        loadingBar.show();
        fragment.restoreAdapter.showTime = false;
        BackupSettingsViewModel restoreViewModel = fragment.restoreViewModel;
        GoogleSignInAccount account = fragment.signInViewModel.getSignedInAccount();
        DatabaseBackupManager backupManager = restoreViewModel.backupManager;
        MutableLiveData liveData = new MutableLiveData();
        if (account != null) {
            // The task runs on AsyncTask's shared executor, and liveData is passed in to receive
            // its outcome.
            AsyncTask.execute(new DatabaseRestoreTask(backupManager, account, fileId, liveData));
        } else {
            // Posting null makes accept show the restore-failed toast and undo the spinner.
            liveData.postValue(null);
        }
        // Observing after the task starts loses nothing, because LiveData hands its latest value
        // to a new observer once that observer is active. Observation ends with the view.
        liveData.observe(fragment.getViewLifecycleOwner(), new RestoreCallbacks(fragment)::accept);
    }
}
