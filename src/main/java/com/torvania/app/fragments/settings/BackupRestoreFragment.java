/*
 * Runs the backup-and-restore settings screen. It binds its views, shows the signed-in Google
 * account and the time of the last Drive backup, and switches between a main layout and an error
 * layout. Launchers are registered in onAttach and view models are fetched in onCreate.
 * onViewCreated then builds the FragmentSettingsBinding that the later methods read, so anything
 * that touches viewBinding must run after the view exists. updateAccountUi starts a background
 * Drive fetch whose result flows through backupInfo to the UI, while errorState and
 * permissionIntent are kept across recreation through the saved instance state.
 */
package com.torvania.app.fragments.settings;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.app.viewmodel.BackupSettingsViewModel;
import com.torvania.app.viewmodel.LiveDataCompletionListener;
import com.torvania.app.viewmodel.SignInViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import app.ui.navigation.BottomBarViews;
import app.drive.DriveFetchTask;
import app.drive.DriveHelper;
import app.drive.GoogleAuthHelper;
import app.ui.bindings.FragmentSettingsBinding;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.storage.PreferenceKeys;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.sort.DatedItem;
import app.timeformat.DateTimeFormats;
import com.torvania.app.components.google.model.GetFileMetadataException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import android.widget.Toast;
import org.joda.time.DateTime;
import app.data.ViewFinder;
import app.views.SimpleButtonBar;

public class BackupRestoreFragment
        extends Hilt_BackupRestoreFragment
        implements BottomBarViews {
    /**
     * Registered in onAttach, early in the lifecycle as registerForActivityResult requires. Its
     * results go to BackupRestoreConsumer with code 1.
     */
    public ActivityResultLauncher signInLauncher;
    /**
     * Registered in onAttach next to signInLauncher. Its results go to BackupRestoreConsumer with
     * code 3.
     */
    public ActivityResultLauncher permissionLauncher;
    public SignInViewModel accountViewModel;
    public BackupSettingsViewModel backupViewModel;
    public ThemeSettingsViewModel settingsViewModel;
    /**
     * Created lazily by getPrimaryView using the action bar's context. getSecondaryView returns
     * this same instance, which is null until getPrimaryView has run.
     */
    public SimpleButtonBar backupRestoreView;
    /**
     * Tracks whether the error layout is showing. showErrorState keeps it current, and it is saved
     * and restored under KEY_ERROR_STATE.
     */
    public boolean errorState;
    /**
     * Recovery intent taken from a UserRecoverableAuthIOException during the backup fetch. It is
     * saved under KEY_PERMISSION_INTENT only when non-null.
     */
    public Intent permissionIntent;
    public ObjectAnimator progressAnimator;

    /**
     * Built in onViewCreated once every required view is found, and null before that. Every method
     * that reads it therefore needs the view to exist.
     */
    public FragmentSettingsBinding viewBinding;

    @Override
    public final View getPrimaryView() {
        // Reads the binding's action bar for a context, so this method must be called after
        // onViewCreated.
        if (backupRestoreView == null) {
            backupRestoreView = new SimpleButtonBar(viewBinding.svActionBar.getContext());
        }
        // Buttons are cleared on every call, so each caller receives an empty bar to fill.
        backupRestoreView.clearButtons();
        return backupRestoreView;
    }

    @Override
    public final View getSecondaryView() {
        return backupRestoreView;
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_backup_restore;
    }

    @Override
    public final int getFragmentId() {
        return R.id.settings;
    }

    /**
     * Shows the signed-in or signed-out layout for acc. A non-null account also starts a new
     * lookup of the last Drive backup, so each signed-in call triggers one fetch.
     */
    public final void updateAccountUi(GoogleSignInAccount acc) {
        if (acc != null) {
            ((LinearLayout) viewBinding.vgBackupRestoreButtons).setVisibility(android.view.View.VISIBLE);
            // The account row now offers log out and shows the email. The row's click listener,
            // code 0, is set in onViewCreated.
            viewBinding.tvAccountButton.setText(R.string.log_out);
            viewBinding.tvAccountEmail.setText(acc.getEmail());
            viewBinding.tvAccountEmail.setVisibility(android.view.View.VISIBLE);
            BackupSettingsViewModel viewModel = backupViewModel;
            // A new LiveData replaces the old one on each call. Observers attached in earlier
            // calls stay on the previous instance, so only the observer attached below sees this
            // fetch's result.
            viewModel.backupInfo = new MutableLiveData();
            DatabaseBackupManager backupManager = viewModel.backupManager;
            DriveHelper driveHelper = backupManager.driveHelper;
            Context context = backupManager.context;
            MutableLiveData fetchResult = new MutableLiveData();
            // DriveFetchTask runs on a background thread with the backup manager's Drive helper
            // and context, and publishes its outcome into fetchResult.
            ThreadHelper.runOnBackgroundThread(new DriveFetchTask(driveHelper, context, acc, fetchResult, 0));
            // observeForever is not bound to a lifecycle, so this forwarding into backupInfo runs
            // on every change of fetchResult, whatever the fragment's state.
            fetchResult.observeForever(value -> viewModel.backupInfo.setValue((ResourceDataWrapper) value));
            // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
            viewModel.backupInfo.observe(getViewLifecycleOwner(), fileResource -> {
                // With any exception the last-backup line is hidden. A GetFileMetadataException
                // also shows a no-connection toast, and a UserRecoverableAuthIOException keeps its
                // intent and switches to the error layout. Any other exception type only hides the
                // line.
                if (fileResource.getException() != null) {
                    if (fileResource.getException() instanceof GetFileMetadataException) {
                        Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    } else if (fileResource.getException() instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) fileResource.getException();
                        permissionIntent = e != null ? e.getIntent() : null;
                        showErrorState(true);
                    }
                    viewBinding.tvLastBackup.setVisibility(View.GONE);
                } else {
                    viewBinding.tvLastBackup.setVisibility(View.VISIBLE);
                    // Without an exception, null data shows the no-backup text. Otherwise the data
                    // is cast to DatedItem, and its date is printed in 24-hour or 12-hour form
                    // depending on isFeatureEnabled.
                    if (fileResource.getData() != null) {
                        DateTime dateCreated = ((DatedItem) fileResource.getData()).date;
                        viewBinding.tvLastBackup.setText(getString(R.string.last_backup,
                                (settingsViewModel.isFeatureEnabled() ? DateTimeFormats.dateTime24 : DateTimeFormats.dateTime12).print(dateCreated)));
                    } else {
                        viewBinding.tvLastBackup.setText(R.string.no_backup_found);
                    }
                }
            });
        } else {
            ((LinearLayout) viewBinding.vgBackupRestoreButtons).setVisibility(android.view.View.GONE);
            viewBinding.tvAccountButton.setText(R.string.log_in);
            viewBinding.tvAccountEmail.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Both launchers share BackupRestoreConsumer and are told apart by the integer code: 3 for
        // the permission result and 1 for sign-in.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupRestoreConsumer(this, 3));
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupRestoreConsumer(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountViewModel = getViewModel(SignInViewModel.class);
        backupViewModel = getViewModel(BackupSettingsViewModel.class);
        settingsViewModel = getViewModel(ThemeSettingsViewModel.class);

        // Restores the values written by onSaveInstanceState. Each key is read only if present, so
        // a bundle without one leaves that field at its default of false or null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_ERROR_STATE")) {
                errorState = savedInstanceState
                        .getBoolean("KEY_ERROR_STATE", false);
            }
            if (savedInstanceState.containsKey("KEY_PERMISSION_INTENT")) {
                permissionIntent = (Intent) savedInstanceState.getParcelable("KEY_PERMISSION_INTENT");
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // update description of auto backup bar when the fragment is shown again
        if (!hidden) {
            updateFrequencyText();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_ERROR_STATE", errorState);
        // Written only when present, which matches the containsKey check in onCreate.
        if (permissionIntent != null) {
            outState.putParcelable("KEY_PERMISSION_INTENT", permissionIntent);
        }
    }

    @Override
    public final void onViewCreated(View view,
                                    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId is set to each id just before its lookup, so when any lookup returns null the
        // exception below names that view.
        int missingId = R.id.action_bar;
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.action_bar, view);
        if (actionBar != null) {
            missingId = R.id.fb_backup_button;
            FloatingBottomButton backupButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_backup_button, view);
            if (backupButton != null) {
                missingId = R.id.fb_grant_permissions;
                FloatingBottomButton grantPermissionsButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_grant_permissions, view);
                if (grantPermissionsButton != null) {
                    missingId = R.id.fb_logout;
                    FloatingBottomButton logoutButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_logout, view);
                    if (logoutButton != null) {
                        missingId = R.id.fl_icon_container;
                        // The icon container, the restore arrow and the three LinearLayouts that
                        // follow are only checked for presence and are not passed to the binding.
                        if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_icon_container, view) != null) {
                            missingId = R.id.iv_auto_backup_arrow;
                            ImageView autoBackupArrow = (ImageView) ViewFinder.findChildViewById(R.id.iv_auto_backup_arrow, view);
                            if (autoBackupArrow != null) {
                                missingId = R.id.iv_restore_arrow;
                                if ((ImageView) ViewFinder.findChildViewById(R.id.iv_restore_arrow, view) != null) {
                                    missingId = R.id.ll_backup_container;
                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_backup_container, view) != null) {
                                        missingId = R.id.ll_error_container;
                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_error_container, view) != null) {
                                            missingId = R.id.ll_permissions_button;
                                            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_permissions_button, view) != null) {
                                                missingId = R.id.rl_error_container;
                                                RelativeLayout errorContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_error_container, view);
                                                if (errorContainer != null) {
                                                    missingId = R.id.rr_account_row;
                                                    RelativeLayout accountRow = (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_account_row, view);
                                                    if (accountRow != null) {
                                                        missingId = R.id.rr_auto_backup_row;
                                                        RelativeLayout autoBackupRow = (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_auto_backup_row, view);
                                                        if (autoBackupRow != null) {
                                                            missingId = R.id.rr_restore_row;
                                                            RelativeLayout restoreRow = (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_restore_row, view);
                                                            if (restoreRow != null) {
                                                                missingId = R.id.sv_error_container;
                                                                ScrollViewContainer errorScrollContainer = (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_error_container, view);
                                                                if (errorScrollContainer != null) {
                                                                    missingId = R.id.sv_main_container;
                                                                    ScrollViewContainer mainScrollContainer = (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_main_container, view);
                                                                    if (mainScrollContainer != null) {
                                                                        missingId = R.id.tv_account_button;
                                                                        TextView accountButton = (TextView) ViewFinder.findChildViewById(R.id.tv_account_button, view);
                                                                        if (accountButton != null) {
                                                                            missingId = R.id.tv_account_email;
                                                                            TextView accountEmail = (TextView) ViewFinder.findChildViewById(R.id.tv_account_email, view);
                                                                            if (accountEmail != null) {
                                                                                missingId = R.id.tv_auto_backup_frequency;
                                                                                TextView autoBackupFrequency = (TextView) ViewFinder.findChildViewById(R.id.tv_auto_backup_frequency, view);
                                                                                if (autoBackupFrequency != null) {
                                                                                    missingId = R.id.tv_last_backup;
                                                                                    TextView lastBackup = (TextView) ViewFinder.findChildViewById(R.id.tv_last_backup, view);
                                                                                    if (lastBackup != null) {
                                                                                        missingId = R.id.tv_premium_auto_backup;
                                                                                        TextView premiumAutoBackup = (TextView) ViewFinder.findChildViewById(R.id.tv_premium_auto_backup, view);
                                                                                        if (premiumAutoBackup != null) {
                                                                                            missingId = R.id.vg_backup_restore_buttons;
                                                                                            LinearLayout backupRestoreButtons = (LinearLayout) ViewFinder.findChildViewById(R.id.vg_backup_restore_buttons, view);
                                                                                            if (backupRestoreButtons != null) {
                                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                                // Later code reaches these views only through the
                                                                                                // binding's fields, so the argument order here must
                                                                                                // match the binding's constructor.
                                                                                                this.viewBinding = new FragmentSettingsBinding(actionBar, backupButton,
                                                                                                        grantPermissionsButton, logoutButton, autoBackupArrow,
                                                                                                        errorContainer, accountRow, autoBackupRow, restoreRow,
                                                                                                        errorScrollContainer, mainScrollContainer, accountButton,
                                                                                                        accountEmail, autoBackupFrequency, lastBackup,
                                                                                                        premiumAutoBackup, backupRestoreButtons);
                                                                                                // Both the main and the error scroll containers
                                                                                                // report scroll-to-top to the same action bar,
                                                                                                // whichever layout is visible.
                                                                                                mainScrollContainer.setOnScrollTopListener(actionBar);
                                                                                                FragmentSettingsBinding binding = this.viewBinding;
                                                                                                binding.svErrorContainer.setOnScrollTopListener(binding.svActionBar);

                                                                                                // Placeholder text until the Drive lookup started by
                                                                                                // updateAccountUi reports back.
                                                                                                this.viewBinding.tvLastBackup.setText(R.string.loading_last_backup);
                                                                                                updateFrequencyText();

                                                                                                // Reapplies the flag restored in onCreate, so a
                                                                                                // recreated screen reopens on the layout it last
                                                                                                // showed.
                                                                                                showErrorState(errorState);

                                                                                                //subscribe for changes in premium state
                                                                                                observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                                                                                                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                                                                                                        .subscribe(new BackupRestoreConsumer(this, 2));

                                                                                                // button click listeners
                                                                                                ((FloatingBottomButton) this.viewBinding.fbBackupButton)
                                                                                                        .setOnClickListener(new BackupRestoreClickListener(this, 1));
                                                                                                // Every row and button goes to
                                                                                                // BackupRestoreClickListener, told apart by its
                                                                                                // code: 1 backup button, 3 auto-backup row, 2
                                                                                                // restore row, 0 account row, 4 permissions button,
                                                                                                // 5 logout.
                                                                                                this.viewBinding.rlAutoBackupRow.setOnClickListener(
                                                                                                        new BackupRestoreClickListener(this, 3));
                                                                                                this.viewBinding.rlRestoreRow.setOnClickListener(
                                                                                                        new BackupRestoreClickListener(this, 2));
                                                                                                this.viewBinding.rlAccountRow.setOnClickListener(
                                                                                                        new BackupRestoreClickListener(this, 0));
                                                                                                ((FloatingBottomButton) this.viewBinding.llPermissionsButton)
                                                                                                        .setOnClickListener(new BackupRestoreClickListener(this, 4));
                                                                                                ((FloatingBottomButton) this.viewBinding.flLogout)
                                                                                                        .setOnClickListener(new BackupRestoreClickListener(this, 5));

                                                                                                // initial ui update
                                                                                                updateAccountUi(accountViewModel.getSignedInAccount());
                                                                                                // Returning here skips the exception, which is
                                                                                                // reached only when one of the lookups above failed.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Show either error layout or main layout
     */
    public final void showErrorState(boolean show) {
        // The flag is stored before the views change, so onSaveInstanceState saves the layout most
        // recently requested.
        errorState = show;
        if (show) {
            // hide main, show error layout
            viewBinding.rlErrorContainer.setVisibility(android.view.View.VISIBLE);
            ((ScrollViewContainer) viewBinding.svMainContainer).setVisibility(android.view.View.GONE);
        } else {
            // hide error, show main layout
            ((ScrollViewContainer) viewBinding.svMainContainer).setVisibility(android.view.View.VISIBLE);
            viewBinding.rlErrorContainer.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Signs the Google client out and reports the outcome through a LiveData that is observed for
     * the view's lifetime.
     */
    public final void signOut() {
        GoogleAuthHelper authHelper = accountViewModel.signInHelper;
        MutableLiveData signOutLiveData = new MutableLiveData();
        Task task = authHelper.signInClient.signOut();
        // Both the completion and the failure listener feed the same LiveData through
        // LiveDataCompletionListener, so either outcome reaches the single observer below.
        task.addOnCompleteListener(new LiveDataCompletionListener(signOutLiveData));
        task.addOnFailureListener(new LiveDataCompletionListener(signOutLiveData));
        signOutLiveData.observe(getViewLifecycleOwner(),
                new BackupRestoreLogoutObserver(this, signOutLiveData));
    }

    /**
     * Reads viewBinding, so it needs the view to exist. onViewCreated calls it once, and
     * onHiddenChanged calls it again each time the screen is shown.
     */
    public final void updateFrequencyText() {
        int frequency = backupViewModel.storage.get(PreferenceKeys.autoBackupFrequency).intValue();
        // Uses the same day-count mapping as the radio group on the auto-backup screen: 1, 3, 5
        // and 7 get their labels, and any other value, such as 0 or 2, shows never. For example, a
        // stored 7 shows weekly.
        switch (frequency) {
            case 1:
                viewBinding.tvAutoBackupFrequency.setText(R.string.daily);
                break;
            case 3:
                viewBinding.tvAutoBackupFrequency.setText(R.string.every_3_days);
                break;
            case 5:
                viewBinding.tvAutoBackupFrequency.setText(R.string.every_5_days);
                break;
            case 7:
                viewBinding.tvAutoBackupFrequency.setText(R.string.weekly);
                break;
            default:
                viewBinding.tvAutoBackupFrequency.setText(R.string.never);
        }
    }
}
