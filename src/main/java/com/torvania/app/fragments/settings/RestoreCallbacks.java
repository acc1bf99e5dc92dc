/*
 * Drives restoring the database from a list of backups. onItemClick asks the user to confirm the
 * tapped backup and hands its name to RestoreConfirmListener, which starts the restore and feeds
 * the outcome to accept. accept hides the spinner, turns time display back on, and reports
 * success, a lost connection, a needed sign-in or a failure. onActivityResult handles the return
 * from sign-in by reloading the backups or leaving the screen.
 */
package com.torvania.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.torvania.app.R;
import com.torvania.app.components.google.model.DownloadException;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.interfaces.Consumer;
import com.torvania.framework.logging.AppLogger;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import app.sort.DatedItem;
import app.ui.navigation.SelectionCallback;
import app.data.Preconditions;
import v4.LogCategory;

public final class RestoreCallbacks implements Consumer,
        SelectionCallback, ActivityResultCallback {

    @NonNull public final RestoreFragment fragment;

    public RestoreCallbacks(@NonNull RestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item) {
        DatedItem datedItem = (DatedItem) item;
        // A null item or an empty name shows no dialog, so nothing is restored.
        if (datedItem != null) {
            Context context = ((RecyclerViewContainer) fragment.binding.recyclerContainer).getContext();
            String fileId = datedItem.name;
            if (!android.text.TextUtils.isEmpty(fileId)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.restore_description);
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.restore, new RestoreConfirmListener(fragment, fileId));
                builder.create().show();
            }
        }
    }

    @Override
    public void accept(Object result) {
        ResourceDataWrapper wrapper = (ResourceDataWrapper) result;
        // Undoes RestoreConfirmListener, which hides times while a restore runs. It is done before
        // the outcome checks so that every branch restores it.
        fragment.restoreAdapter.showTime = true;
        ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) fragment.binding.progressBar;
        loadingBar.hide();
        if (wrapper != null && Boolean.TRUE.equals(wrapper.getData())) {
            Toast.makeText(fragment.getContext(), R.string.restore_success,
                    Toast.LENGTH_SHORT).show();
            // The restore can finish after the view is gone. Navigation is then skipped, but the
            // toast still shows.
            if (fragment.getView() != null) {
                fragment.findNavController().navigateUp();
            }
        } else if (wrapper != null && wrapper.getException() instanceof DownloadException) {
            Toast.makeText(fragment.getContext(), R.string.no_internet_connection,
                    Toast.LENGTH_SHORT).show();
        } else if (wrapper != null && wrapper.getException()
                instanceof UserRecoverableAuthIOException) {
            // The exception carries the intent for the screen where the user can grant access.
            UserRecoverableAuthIOException e = (UserRecoverableAuthIOException)
                    wrapper.getException();
            fragment.signInLauncher.launch(e.getIntent());
        } else {
            Toast.makeText(fragment.getContext(), R.string.restore_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        Intent data = result.getData();
        // RESULT_OK means sign-in succeeded, so the backup list is fetched again.
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.loadBackups();
        } else {
            if (data != null && data.getExtras() != null) {
                // A missing errorCode reads as -1 and is logged like any code other than 4. Every
                // result with extras leaves the screen, while one without data or extras keeps it
                // open.
                int errorCode = data.getExtras().getInt("errorCode", -1);
                if (errorCode != 4) {
                    AppLogger.error(LogCategory.GOOGLE_DRIVE, new GoogleAuthException(
                            "Unhandled GoogleDrive log in error " + errorCode));
                }
                fragment.findNavController().navigateUp();
            }
        }
    }
}
