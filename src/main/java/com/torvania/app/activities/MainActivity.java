/*
 * Main host screen that builds a binding from a menu frame and a placeholder view, hosts the
 * NavHostFragment in R.id.container, and can jump to a start destination named by the launching
 * Intent. Bottom-bar visibility is held in a LiveData that setBottomBarVisible writes and an
 * observer applies to both views. That visibility is saved in the instance-state bundle and
 * restored when the activity is recreated. Back presses go first to the current navigation
 * fragment if it implements OnBackPressed. When the activity is attached to a window, it records
 * the top display-cutout inset in the static ViewFinder.safeInsetTop.
 */
package com.torvania.app.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.bindings.ContainerBinding;
import app.text.ViewCompatHelper;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.ui.navigation.BottomBarHost;
import app.model.DisplayHelpers;

import com.torvania.app.R;
import com.torvania.app.fragments.timeline.TimelineToTimerTrackingDirections;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.navigation.interfaces.OnBackPressed;

public class MainActivity extends Hilt_MainActivity implements BottomBarHost {
    private static final String TAG = "MainActivity";
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Holds the requested bottom-bar visibility; the observer registered in onCreate copies each
     * value onto the frame and placeholder.
     */
    private final MutableLiveData<Boolean> mBottomBarVisible = new MutableLiveData<>();
    private static final String KEY_IS_MENU_VISIBLE = "KEY_IS_MENU_VISIBLE";
    private ContainerBinding mBinding;

    /**
     * Requires the container fragment to exist, which means it can only be called after
     * setContentView; otherwise the cast yields null and getNavController throws.
     */
    public SafeNavController findNavController() {
        return new SafeNavController(((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.container)).getNavController());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
        //1 portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // From Android 9, the phone screen can have notches so need to get the safe top inset
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Root window insets are read here because they are only available once the decor
                // view is attached.
                final DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    ViewFinder.safeInsetTop = ViewCompatHelper.getSafeInsetTop(displayCutout);
                } else {
                    // Portrait with no cutout and landscape both store 0, while portrait below
                    // Android 9 leaves the earlier static value unchanged.
                    ViewFinder.safeInsetTop = 0;
                }
            }
        } else {
            ViewFinder.safeInsetTop = 0;
        }
    }

    @Override
    public void onBackPressed() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (navHostFragment != null) {
            // Only the first child fragment is asked; when it returns true the press is consumed
            // and the default back handling is skipped.
            Fragment currentFragment = (Fragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
            if (!(currentFragment instanceof OnBackPressed) || !((OnBackPressed) currentFragment).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyWindowMode(this, isDarkModeEnabled());
        AppUtils.configureEdgeToEdge(this, isDarkModeEnabled(), isDarkModeEnabled());

        // Inflated without a parent so that the root can be checked and cast before it becomes the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId tracks which lookup failed, so the exception names it: if the menu container
        // is found but the placeholder is not, the message names v_menu_placeholder.
        int missingId = R.id.menu_container;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(R.id.menu_container, view);
        if (frame != null) {
            missingId = R.id.v_menu_placeholder;
            View contentView = ViewFinder.findChildViewById(R.id.v_menu_placeholder, view);
            if (contentView != null) {
                RelativeLayout root = (RelativeLayout) view;
                mBinding = new ContainerBinding(root, frame, contentView);
                setContentView(root);

                ViewCompat.setOnApplyWindowInsetsListener(mBinding.root, AppUtils::padToNavigationBar);

                // On first launch the bar is visible; after recreation the saved flag is used,
                // defaulting to true if it is absent.
                setBottomBarVisible(savedInstanceState == null || savedInstanceState.getBoolean(KEY_IS_MENU_VISIBLE, true));
                // The value is set before observing; LiveData delivers the latest value once the
                // lifecycle is active, so the initial state is still applied.
                mBottomBarVisible.observe(this, visible -> applyBottomBarVisibility(this, visible));

                Intent paramIntent = getIntent();
                SafeNavController safeNavController = findNavController();
                if (paramIntent != null) {
                    // The extra carries a Class whose name selects the start route; unknown names
                    // navigate nowhere.
                    Class<? extends Fragment> initialFragment = (Class<? extends Fragment>) paramIntent.getSerializableExtra("INITIAL_FRAGMENT");
                    if (initialFragment != null) {
                        if ("com.torvania.app.fragments.timers.TimerTrackingFragment".equals(initialFragment.getName())) {
                            long timerId = paramIntent.getLongExtra("TIMER_ID", -1L);
                            // -1 marks an absent TIMER_ID, in which case no navigation happens.
                            if (timerId != -1L) {
                                TimelineToTimerTrackingDirections args = new TimelineToTimerTrackingDirections();
                                Long timerIdValue = timerId;
                                args.arguments.put("timerId", timerIdValue);
                                safeNavController.navigate(args);
                            }
                        } else if ("com.torvania.app.fragments.settings.BackupRestoreFragment".equals(initialFragment.getName())) {
                            DisplayHelpers.navigateWithArg(R.id.action_timelineFragment_to_backupRestoreFragment, safeNavController);
                        } else if ("com.torvania.app.fragments.goal.GoalListFragment".equals(initialFragment.getName())) {
                            DisplayHelpers.navigateWithArg(R.id.action_timelineFragment_to_goalListFragment, safeNavController);
                        }
                    }
                }

                RecordListViewModel recordListViewModel = getViewModel(RecordListViewModel.class);
                // Observed for this activity's lifecycle; StateObserver index 0 only casts each
                // value to a List.
                recordListViewModel.observeRecords(null).observe(this, new StateObserver(0));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the frame's actual visibility, which onCreate reads back; mBinding is set whenever
        // onCreate completes normally.
        outState.putBoolean(KEY_IS_MENU_VISIBLE, mBinding.frame.getVisibility() == View.VISIBLE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setBottomBar(View view) {
        // Clears any previous bar first, so at most one view is ever added; null hides both views.
        mBinding.frame.removeAllViews();
        if (view != null) {
            // These visibility changes bypass mBottomBarVisible, so a later setBottomBarVisible
            // call overrides them.
            mBinding.contentView.setVisibility(View.VISIBLE);
            mBinding.frame.setVisibility(View.VISIBLE);
            mBinding.frame.addView(view);
        } else {
            mBinding.contentView.setVisibility(View.GONE);
            mBinding.frame.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        mBottomBarVisible.setValue(visible);
    }

    public void showAppMenu() {
        findNavController().navigate(R.id.menuBottomSheetFragment);
    }

    public static void applyBottomBarVisibility(MainActivity host, Boolean visible) {
        // Both null and false give GONE.
        int visibilityState = Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE;
        host.mBinding.frame.setVisibility(visibilityState);
        host.mBinding.contentView.setVisibility(visibilityState);
    }
}
