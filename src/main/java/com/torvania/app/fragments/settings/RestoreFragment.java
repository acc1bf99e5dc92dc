/*
 * Lists database backups stored on Google Drive so that one can be chosen for restore. onCreate
 * gets the view models, builds the adapter and calls loadBackups. With a signed-in account, a
 * DriveFetchTask runs on a background thread, and its output reaches an observed LiveData through
 * a LiveDataCompletionListener. The observer fills the adapter on success and launches a recovery
 * sign-in when Drive requests one; otherwise it shows a toast and leaves the screen. onViewCreated
 * binds the views and sets RestoreCallbacks as the adapter listener. onAttach registers the same
 * callback type for the sign-in result.
 */
package com.torvania.app.fragments.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.ui.bindings.FragmentRestoreBinding;
import app.sort.DatedItem;
import com.torvania.app.components.google.model.GetFileMetadataException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import java.util.List;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.app.viewmodel.BackupSettingsViewModel;
import com.torvania.app.viewmodel.LiveDataCompletionListener;
import com.torvania.app.viewmodel.SignInViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.adapters.timeline.BackupListAdapter;
import app.drive.DriveFetchTask;
import app.drive.DriveHelper;
import app.data.ViewFinder;

public class RestoreFragment extends Hilt_RestoreFragment {
    public FragmentRestoreBinding binding;
    public BackupSettingsViewModel restoreViewModel;
    public BackupListAdapter restoreAdapter;
    public SignInViewModel signInViewModel;
    public ActivityResultLauncher signInLauncher;

    @Override
    public final int getLayout() {
        return R.layout.fragment_restore;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Registering during attach is early enough for AndroidX, which rejects launchers
        // registered after the fragment is created.
        this.signInLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RestoreCallbacks(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.signInViewModel = this.getViewModel(SignInViewModel.class);
        this.restoreViewModel = this.getViewModel(BackupSettingsViewModel.class);
        ThemeSettingsViewModel themeSettingsViewModel = this.getViewModel(ThemeSettingsViewModel.class);
        // Built before any view exists, so onViewCreated can attach it and the backup observer can
        // fill it whenever data arrives.
        this.restoreAdapter = new BackupListAdapter(themeSettingsViewModel.isFeatureEnabled());
        this.loadBackups();
    }

    public final void loadBackups() {
        BackupSettingsViewModel viewModel = this.restoreViewModel;
        GoogleSignInAccount account = this.signInViewModel.getSignedInAccount();
        MutableLiveData backups = new MutableLiveData();
        // Without a signed-in account no fetch starts and backups is set to null, which the
        // observer handles as a load failure.
        if (account != null) {
            DatabaseBackupManager backupManager = viewModel.backupManager;
            DriveHelper driveHelper = backupManager.driveHelper;
            Context context = backupManager.context;
            MutableLiveData driveFiles = new MutableLiveData();
            // Backup files are fetched from Drive off the main thread.
            ThreadHelper.runOnBackgroundThread(new DriveFetchTask(driveHelper, context, account, driveFiles, 1));
            LiveDataCompletionListener listener = new LiveDataCompletionListener(backups);
            // observeForever has no lifecycle owner, so the Drive result is forwarded even before
            // this fragment is started.
            driveFiles.observeForever(listener::accept);
        } else {
            backups.setValue(null);
        }
        // With this fragment as owner, values are delivered only once it is started, which is
        // after onViewCreated, so binding is already set when binding.loader is used.
        backups.observe(this, data -> {
            ResourceDataWrapper filesListResource = (ResourceDataWrapper) data;
            // Data present takes priority; otherwise the wrapped exception picks the path. A
            // GetFileMetadataException is reported as no internet connection, and a
            // UserRecoverableAuthIOException launches its recovery intent. Anything else,
            // including a null wrapper, gets the generic failure toast.
            if (filesListResource != null && filesListResource.getData() != null) {
                restoreAdapter.items = (List<? extends DatedItem>) filesListResource.getData();
                restoreAdapter.notifyDataSetChanged();
                binding.loader.setVisibility(View.GONE);
            } else if (filesListResource != null && filesListResource.getException() instanceof GetFileMetadataException) {
                Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                // Navigation happens only while the fragment still has a view.
                if (getView() != null) findNavController().navigateUp();
            } else if (filesListResource != null && filesListResource.getException() instanceof UserRecoverableAuthIOException) {
                UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) filesListResource.getException();
                // The loader stays visible here; the outcome arrives at the RestoreCallbacks
                // registered in onAttach.
                signInLauncher.launch(e.getIntent());
            } else {
                Toast.makeText(getContext(), R.string.fail_load_backups, Toast.LENGTH_SHORT).show();
                if (getView() != null) findNavController().navigateUp();
            }
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id;
        // Each step sets id before its lookup, so the exception names the first missing view. If
        // ab_action_bar is absent, the else branch supplies that id.
        DefaultActionBar actionBar = (DefaultActionBar)ViewFinder.find(R.id.ab_action_bar, view);
        if (actionBar != null) {
            id = R.id.clp_loader;
            ContentLoadingProgressBar clpLoader = (ContentLoadingProgressBar)ViewFinder.find(R.id.clp_loader, view);
            if (clpLoader != null) {
                id = R.id.pb_restore_progress;
                ContentLoadingProgressBar pbProgress = (ContentLoadingProgressBar)ViewFinder.find(R.id.pb_restore_progress, view);
                if (pbProgress != null) {
                    id = R.id.rv_restore;
                    RecyclerViewContainer list = (RecyclerViewContainer)ViewFinder.find(R.id.rv_restore, view);
                    if (list != null) {
                        RelativeLayout rootView = (RelativeLayout)view;
                        this.binding = new FragmentRestoreBinding(actionBar, clpLoader, pbProgress, list);
                        list.setLayoutManager(new LinearLayoutManager(this.getContext()));
                        this.binding.recyclerContainer.setAdapter(this.restoreAdapter);
                        this.binding.recyclerContainer.setOnReachTopListener(this.binding.actionBar);
                        // SRC_IN keeps only the drawable's own pixels and paints them in
                        // text_hint, so the indeterminate spinner shows in the hint colour.
                        this.binding.loader.getIndeterminateDrawable().setColorFilter(this.binding.loader.getContext().getColor(R.color.text_hint), PorterDuff.Mode.SRC_IN);
                        this.restoreAdapter.listener = new RestoreCallbacks(this);
                        return;
                    }
                }
            }
        } else {
            id = R.id.ab_action_bar;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
