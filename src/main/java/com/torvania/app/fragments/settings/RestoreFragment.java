package com.torvania.app.fragments.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.w2_2;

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
import observers.LiveDataForwarder;

public class RestoreFragment extends Hilt_RestoreFragment {
    public w2_2 binding;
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
        this.signInLauncher = this.registerForActivityResult(new e1_2(3), new RestoreCallbacks(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models must be ready before the adapter is built and loadBackups reads them.
        this.signInViewModel = this.getViewModel(SignInViewModel.class);
        this.restoreViewModel = this.getViewModel(BackupSettingsViewModel.class);
        ThemeSettingsViewModel themeSettingsViewModel = this.getViewModel(ThemeSettingsViewModel.class);
        this.restoreAdapter = new BackupListAdapter(themeSettingsViewModel.isFeatureEnabled());
        this.loadBackups();
    }

    public final void loadBackups() {
        // Each call builds a new backups LiveData and adds a new observer to it.
        BackupSettingsViewModel viewModel = this.restoreViewModel;
        GoogleSignInAccount account = this.signInViewModel.getSignedInAccount();
        g0_2 backups = new g0_2();
        // With no signed-in account nothing is fetched, and the observer still gets a null value.
        if (account != null) {
            DatabaseBackupManager backupManager = viewModel.backupManager;
            DriveHelper driveHelper = backupManager.driveHelper;
            Context context = backupManager.context;
            // The Drive task writes to driveFiles, and the fragment observes backups. The listener
            // links the two.
            g0_2 driveFiles = new g0_2();
            // Backup files are fetched from Drive off the main thread.
            ThreadHelper.runOnBackgroundThread(new DriveFetchTask(driveHelper, context, account, driveFiles, 1));
            LiveDataCompletionListener listener = new LiveDataCompletionListener(backups);
            new LiveDataForwarder(driveFiles, listener);
        } else {
            backups.setValue(null);
        }
        backups.observe(this, new FragmentDataObserver(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id;
        // Holds the last ID looked up, so the exception names the first missing view.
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
                        this.binding = new w2_2(actionBar, clpLoader, pbProgress, list);
                        this.getContext();
                        list.setLayoutManager(new LinearLayoutManager());
                        ((RecyclerViewContainer)this.binding.d).setAdapter(this.restoreAdapter);
                        ((RecyclerViewContainer)this.binding.d).setOnReachTopListener((DefaultActionBar)this.binding.a);
                        ((ContentLoadingProgressBar)this.binding.b).getIndeterminateDrawable().setColorFilter(((ContentLoadingProgressBar)this.binding.b).getContext().getColor(R.color.text_hint), PorterDuff.Mode.SRC_IN);
                        // The listener is attached only after the views are bound.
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
