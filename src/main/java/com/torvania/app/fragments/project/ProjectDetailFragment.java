/*
 * Hosts one project's detail screen: a collapsing app bar header, a bottom navigation bar
 * switching between a record list and a task list in a child navigation host, and two floating
 * bottom buttons that trade places with those tabs. onCreate reads the required projectId and the
 * saved tab id, and onViewCreated binds every view, sets the child graph once, restores the tab,
 * and wires listeners and LiveData observers to the view lifecycle. currentFragmentId is the
 * shared tab state: showRecordList and showTaskList navigate only when it differs, then update it,
 * and onSaveInstanceState persists it. Both switch methods also swap the two buttons, animated or
 * instantly, and check the matching bottom navigation item.
 */
package com.torvania.app.fragments.project;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.os.Handler;
import android.os.Looper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.StateObserver;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.utils.FixAppBarLayoutBehavior;
import com.torvania.app.viewmodel.ActiveTrackingViewModel;
import com.torvania.app.viewmodel.RecordFeedViewModel;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.TaskRepositoryViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.data.queries.ConnectionQuery;
import bundles.BundleUtils;
import app.ui.bindings.ProjectDetailBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class ProjectDetailFragment extends Hilt_ProjectDetailFragment {

    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler backPressHandler = new Handler(Looper.getMainLooper());

    public TaskDetailViewModel2 recordViewModel;
    public ActiveTrackingViewModel projectViewModel;
    public RecordViewModel taskViewModel;
    public ThemeSettingsViewModel timerViewModel;

    public long projectId;
    /**
     * Child destination currently shown; it starts on the record list, is restored in onCreate and
     * saved in onSaveInstanceState, and decides which bottom button is visible.
     */
    public int currentFragmentId = R.id.projectRecordListFragment;
    public ActivityResultLauncher activityResultLauncher;
    /**
     * Kept across tab switches so a new switch can cancel a button animation that is still
     * running.
     */
    public AnimatorSet animatorSet;

    /**
     * Set only at the end of a successful onViewCreated; every method that reads views through it
     * must run after that.
     */
    public ProjectDetailBinding viewHolder;

    @Override
    public final int getLayout() {
        return R.layout.fragment_project_detail;
    }

    @Override
    public final void initInsets(View root) {
        // No default inset handling
    }

    /**
     * The result launcher is registered here because AndroidX requires registerForActivityResult
     * to be called before the fragment reaches the created state; registering later throws.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Results are handed to a ProjectDetailCallbacks built with this fragment and index 1.
        activityResultLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ProjectDetailCallbacks(this, 1));
    }

    /**
     * Validates the navigation argument, picks up the view models and restores the selected tab
     * before any view exists.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle safeArguments = getSafeArguments();
        ProjectDetailFragmentArgs args = new ProjectDetailFragmentArgs();
        // Fails fast with IllegalArgumentException when the bundle has no projectId key, rather
        // than silently reading 0 from getLong.
        if (!BundleUtils.hasKey(safeArguments, ProjectDetailFragmentArgs.class, "projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        long projectIdArgument = safeArguments.getLong("projectId");
        // The value is copied into the generated args object and read back through getProjectId,
        // so projectId is whatever that accessor returns for the stored long.
        args.arguments.put("projectId", projectIdArgument);
        projectId = args.getProjectId();
        projectViewModel = getViewModel(ActiveTrackingViewModel.class);
        taskViewModel = getViewModel(RecordViewModel.class);
        recordViewModel = getViewModel(TaskDetailViewModel2.class);
        timerViewModel = getViewModel(ThemeSettingsViewModel.class);
        // On a fresh start savedInstanceState is null and the field keeps its record-list default;
        // after recreation the saved id wins, and a bundle without the key also falls back to the
        // record list.
        if (savedInstanceState != null) {
            currentFragmentId =
                savedInstanceState.getInt("KEY_CURRENT_FRAGMENT", R.id.projectRecordListFragment);
        }
    }

    /**
     * Restyles the start button as a stop button: red background, white text from the given string
     * resource, and a white stop icon.
     */
    public final void setStopButtonState(@StringRes int textId) {
        ((FloatingBottomButton) viewHolder.startButton).setColor(R.color.app_red);
        ((FloatingBottomButton) viewHolder.startButton).setText(textId);
        ((FloatingBottomButton) viewHolder.startButton).setTextColor(R.color.white);
        ((FloatingBottomButton) viewHolder.startButton).setIcon(R.drawable.ic_stop_white_24dp);
    }

    /**
     * While the light theme is in use, the edge-to-edge setting follows visibility: it is passed
     * true when the fragment becomes shown and false when it is hidden.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() != null && !timerViewModel.isDarkThemeActive()) {
            AppUtils.configureEdgeToEdge(getActivity(), !hidden, false);
        }
    }

    /**
     * Persists the tab id before calling super so it is in the bundle restored by onCreate; the
     * log line records only whether the record list was the current tab.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("KEY_CURRENT_FRAGMENT", currentFragmentId);
        Log.i("PROJECT", "Saved: " + (currentFragmentId == R.id.projectRecordListFragment));
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the light-status-bar flag, which makes status bar icons draw light, but only when the
     * fragment is attached, shown, has a visible root view and the dark theme is not active.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (getActivity() != null
            && isAdded()
            && !isHidden()
            && getView() != null
            && getView().getVisibility() == View.VISIBLE
            && !timerViewModel.isDarkThemeActive()) {
            Activity activity = getActivity();
            // Masks out just that one flag so every other system UI flag already set on the decor
            // view is kept.
            int flags = (activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Mirrors onHiddenChanged: when the fragment stops under the light theme, edge-to-edge is
     * configured with false.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (getActivity() != null && !timerViewModel.isDarkThemeActive()) {
            AppUtils.configureEdgeToEdge(getActivity(), false, false);
        }
    }

    /**
     * Looks up each required child view in a fixed order and, only if all are present, builds the
     * binding and wires the screen; the first missing view falls through to the exception at the
     * end.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingViewId is always advanced to the id about to be looked up, so when a lookup
        // returns null it still names that view for the error message.
        int missingViewId = R.id.ab_action_bar;
        ProjectActionBar actionBar = (ProjectActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            missingViewId = R.id.al_project_appbar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.al_project_appbar, view);
            if (appBarLayout != null) {
                missingViewId = R.id.bcb_task_checkbox;
                BoostedCheckBox taskCheckBox = (BoostedCheckBox) ViewFinder.findChildViewById(R.id.bcb_task_checkbox, view);
                if (taskCheckBox != null) {
                    missingViewId = R.id.bottom_navigation;
                    BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(R.id.bottom_navigation, view);
                    if (bottomNavigation != null) {
                        missingViewId = R.id.cdc_timer;
                        CountdownChronometerView timerView = (CountdownChronometerView) ViewFinder.findChildViewById(R.id.cdc_timer, view);
                        if (timerView != null) {
                            missingViewId = R.id.chr_duration;
                            LabeledChronometerView durationView = (LabeledChronometerView) ViewFinder.findChildViewById(R.id.chr_duration, view);
                            if (durationView != null) {
                                missingViewId = R.id.cl_appbar_coordinator;
                                // Some views, such as this coordinator, the child container, the
                                // collapsing toolbar and the bottom bar shadow, are only checked
                                // for presence and are not stored in the binding.
                                if ((CoordinatorLayout) ViewFinder.findChildViewById(R.id.cl_appbar_coordinator, view) != null) {
                                    missingViewId = R.id.f_child_container;
                                    if ((FragmentContainerView) ViewFinder.findChildViewById(R.id.f_child_container, view) != null) {
                                        missingViewId = R.id.fb_add_task;
                                        FloatingBottomButton addTaskButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_add_task, view);
                                        if (addTaskButton != null) {
                                            missingViewId = R.id.fb_start_button;
                                            FloatingBottomButton startButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_start_button, view);
                                            if (startButton != null) {
                                                missingViewId = R.id.htab_collapse_toolbar;
                                                if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(R.id.htab_collapse_toolbar, view) != null) {
                                                    missingViewId = R.id.iv_color;
                                                    ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_color, view);
                                                    if (colorView != null) {
                                                        missingViewId = R.id.ll_task_container;
                                                        LinearLayout taskContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_task_container, view);
                                                        if (taskContainer != null) {
                                                            missingViewId = R.id.ll_tracking_text_container;
                                                            LinearLayout trackingTextContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_tracking_text_container, view);
                                                            if (trackingTextContainer != null) {
                                                                missingViewId = R.id.rl_project_container;
                                                                RelativeLayout projectContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_project_container, view);
                                                                if (projectContainer != null) {
                                                                    missingViewId = R.id.rl_project_header;
                                                                    RelativeLayout projectHeader = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_project_header, view);
                                                                    if (projectHeader != null) {
                                                                        missingViewId = R.id.rl_tracking_container;
                                                                        LinearLayout trackingContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.rl_tracking_container, view);
                                                                        if (trackingContainer != null) {
                                                                            missingViewId = R.id.tv_archived;
                                                                            TextView archivedTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_archived, view);
                                                                            if (archivedTextView != null) {
                                                                                missingViewId = R.id.tv_name;
                                                                                TextView nameTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
                                                                                if (nameTextView != null) {
                                                                                    missingViewId = R.id.tv_task_name;
                                                                                    TextView taskNameTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
                                                                                    if (taskNameTextView != null) {
                                                                                        missingViewId = R.id.tv_timer_name;
                                                                                        TextView timerNameTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_timer_name, view);
                                                                                        if (timerNameTextView != null) {
                                                                                            missingViewId = R.id.v_bottom_bar_shadow;
                                                                                            if (ViewFinder.findChildViewById(R.id.v_bottom_bar_shadow, view) != null) {
                                                                                                RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                                // The binding is built only after every lookup
                                                                                                // succeeded; from here on the rest of the class
                                                                                                // reaches views through viewHolder.
                                                                                                viewHolder = new ProjectDetailBinding(actionBar, appBarLayout, taskCheckBox,
                                                                                                        bottomNavigation, timerView, durationView, addTaskButton, startButton,
                                                                                                        colorView, taskContainer, trackingTextContainer, projectContainer,
                                                                                                        projectHeader, trackingContainer, archivedTextView, nameTextView,
                                                                                                        taskNameTextView, timerNameTextView);
                                                                                                // The child graph is set only when the child
                                                                                                // controller has no back stack entry; after
                                                                                                // recreation the restored child navigation state is
                                                                                                // kept instead of being reset to the start
                                                                                                // destination.
                                                                                                if (getChildNavController().getCurrentBackStackEntry() == null) {
                                                                                                    Bundle bundle = new Bundle();
                                                                                                    // The start destination receives the same projectId
                                                                                                    // under the key the child fragments check for.
                                                                                                    bundle.putLong("projectId", projectId);
                                                                                                    getChildNavController().setGraph(R.xml.project_detail_nav, bundle);
                                                                                                }

                                                                                                // Pads the app bar by the top system bar inset so
                                                                                                // its content stays below the status bar.
                                                                                                ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                                                                                                    // The app bar draws under the status bar and keeps its content below it.
                                                                                                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                                                                                                    viewHolder.appBarLayout.setPadding(0, insets.top, 0, 0);
                                                                                                    // The insets are returned unconsumed so child views
                                                                                                    // still receive them.
                                                                                                    return windowInsets;
                                                                                                });

                                                                                                if (savedInstanceState == null) {
                                                                                                    new Bundle();
                                                                                                }

                                                                                                ((BoostedCheckBox) viewHolder.taskCheckBox).setCheckedColor(Color.WHITE);
                                                                                                ((BoostedCheckBox) viewHolder.taskCheckBox).setUncheckedColor(Color.WHITE);

                                                                                                // Restores the tab chosen in onCreate without
                                                                                                // animation; with the record list already current,
                                                                                                // no navigation happens and only the buttons and
                                                                                                // menu item are set.
                                                                                                if (currentFragmentId == R.id.projectRecordListFragment) {
                                                                                                    showRecordList(false);
                                                                                                } else {
                                                                                                    showTaskList(false);
                                                                                                }

                                                                                                float elevationDp = 40;
                                                                                                // toolbarColor holds the pixel value returned for 40
                                                                                                // dp and is used as the collapse range for the
                                                                                                // header fade.
                                                                                                int toolbarColor = (int) AppUtils.dpToPx(((AppBarLayout) viewHolder.appBarLayout).getContext(), elevationDp);
                                                                                                ((AppBarLayout) viewHolder.appBarLayout).addOnOffsetChangedListener((appBar, rangeOffset) -> {
                                                                                                    // alpha is the share of the range still visible.
                                                                                                    float alpha = (float) (toolbarColor + rangeOffset) / toolbarColor;
                                                                                                    // The AppBarLayout offset is 0 when fully expanded
                                                                                                    // and negative while collapsing; if toolbarColor is
                                                                                                    // 80, an offset of -40 gives alpha 0.5 and action
                                                                                                    // bar progress 0.5, and an offset of -80 gives alpha
                                                                                                    // 0 and progress 1.
                                                                                                    viewHolder.headerLayout.setAlpha(alpha);
                                                                                                    viewHolder.completedLabel.setAlpha(alpha);
                                                                                                    ((ProjectActionBar) viewHolder.actionBar).onProgressChanged(1F - alpha);
                                                                                                    viewHolder.trackingLayout.setAlpha(alpha + 2);
                                                                                                });

                                                                                                ((FloatingBottomButton) viewHolder.startButton).setOnClickListener(new ProjectDetailClickListener(this, 1));
                                                                                                ((FloatingBottomButton) viewHolder.addTaskButton).setOnClickListener(new ProjectDetailClickListener(this, 0));
                                                                                                ((RelativeLayout) viewHolder.content).setOnClickListener(new ProjectDetailClickListener(this, 2));
                                                                                                ((LinearLayout) viewHolder.trackingContainer).setOnClickListener(new ProjectDetailClickListener(this, 3));
                                                                                                ((BoostedCheckBox) viewHolder.taskCheckBox).setOnCheckedChangeListener(new ProjectDetailCallbacks(this, 5));

                                                                                                ((CoordinatorLayout.LayoutParams) ((AppBarLayout) viewHolder.appBarLayout).getLayoutParams())
                                                                                                    .setBehavior(new FixAppBarLayoutBehavior());

                                                                                                ((ProjectActionBar) viewHolder.actionBar).setOnProjectClickListener(new ProjectDetailClickListener(this, 4));
                                                                                                ((ProjectActionBar) viewHolder.actionBar).setOnOptionsClickListener(new ProjectDetailClickListener(this, 5));

                                                                                                ((BottomNavigationView) viewHolder.bottomNavigation).setOnNavigationItemSelectedListener(new ProjectDetailCallbacks(this, 6));

                                                                                                // Project detail data is refreshed whenever one of these tables changes
                                                                                                ActiveTrackingViewModel trackingViewModel = this.projectViewModel;
                                                                                                // The id is captured in a local so the query object
                                                                                                // holds a fixed value.
                                                                                                long trackedProjectId = projectId;
                                                                                                // The tracking LiveData is created once and kept on
                                                                                                // the view model, so a recreated view observes the
                                                                                                // same instance instead of building a second query.
                                                                                                if (trackingViewModel.trackingLiveData == null) {
                                                                                                    trackingViewModel.trackingLiveData = trackingViewModel.repository.projectDao.database.getInvalidationTracker()
                                                                                                        .createLiveData(new String[]{"Project", "Task", "Record"}, false, new ConnectionQuery(trackedProjectId, 3));
                                                                                                }
                                                                                                // Every observer here is tied to the view lifecycle,
                                                                                                // so it stops delivering once the view is destroyed
                                                                                                // and viewHolder is not touched afterwards.
                                                                                                trackingViewModel.trackingLiveData.observe(getViewLifecycleOwner(), new ProjectDetailObserver(this, 1));
                                                                                                taskViewModel
                                                                                                    .observeRecordDetails(projectId)
                                                                                                    .observe(getViewLifecycleOwner(),
                                                                                                            new ProjectDetailObserver(this, 0));

                                                                                                // The record feed is requested from this fragment's
                                                                                                // RecordFeedViewModel; the record list fragment asks
                                                                                                // for the same view model scoped to its grandparent
                                                                                                // fragment.
                                                                                                getViewModel(RecordFeedViewModel.class)
                                                                                                    .getRecordFeed(projectId)
                                                                                                    .observe(
                                                                                                        getViewLifecycleOwner(), new StateObserver(1));

                                                                                                TaskRepositoryViewModel taskRepositoryViewModel = getViewModel(TaskRepositoryViewModel.class);
                                                                                                long taskProjectId = projectId;
                                                                                                // As with the tracking data, the task LiveData is
                                                                                                // cached on the view model and built only on first
                                                                                                // use.
                                                                                                if (taskRepositoryViewModel.liveData == null) {
                                                                                                    taskRepositoryViewModel.liveData = taskRepositoryViewModel.repository.observeTasksInProject(null, taskProjectId);
                                                                                                }
                                                                                                taskRepositoryViewModel.liveData.observe(
                                                                                                    getViewLifecycleOwner(), new StateObserver(1));

                                                                                                // Fragment results published on the parent fragment
                                                                                                // manager under these keys are routed to
                                                                                                // ProjectDetailCallbacks with indexes 2, 0 and 3;
                                                                                                // the view lifecycle owner removes each listener
                                                                                                // when the view is destroyed.
                                                                                                getParentFragmentManager()
                                                                                                    .setFragmentResultListener(
                                                                                                        "RESULT_PROJECT_EDITED", getViewLifecycleOwner(), new ProjectDetailCallbacks(this, 2));

                                                                                                getParentFragmentManager()
                                                                                                    .setFragmentResultListener(
                                                                                                        "KEY_ID_CLICKED", getViewLifecycleOwner(), new ProjectDetailCallbacks(this, 0));

                                                                                                getParentFragmentManager()
                                                                                                    .setFragmentResultListener("KEY_MERGE_PROJECT_ID", getViewLifecycleOwner(), new ProjectDetailCallbacks(this, 3));
                                                                                                // Returning here on success keeps the throw below
                                                                                                // for the case where a lookup failed.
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
        // getResourceName gives the full resource name of the missing view, so the message points
        // to the exact id that was absent from the layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
        throw new NullPointerException(message);
    }

    /**
     * Wraps the controller of the NavHostFragment in the child container; the container must
     * already hold that NavHostFragment, so this works only once the view is created.
     */
    public final SafeNavController getChildNavController() {
        return new SafeNavController(((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.f_child_container)).getNavController());
    }

    /**
     * Opens the edit screen, passing the text currently shown in the binding's content text view
     * and the active tracking's color.
     */
    public final void navigateToProjectEdit() {
        findNavController().navigate(new ProjectDetailToEditProjectDirections(
                        viewHolder.contentTextView.getText().toString(),
                        projectViewModel.getActiveTracking().getColor()
                )
        );
    }

    /**
     * Switches to the record tab; navigation happens only when another tab is current, and the
     * start button and checked menu item are always updated.
     */
    public final void showRecordList(boolean animate) {
        if (currentFragmentId != R.id.projectRecordListFragment) {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            // popUpTo the graph's start destination, inclusive, empties the child back stack
            // first, so switching tabs never builds up history.
            getChildNavController()
                .navigate(
                    R.id.projectRecordListFragment,
                    bundle,
                    new NavOptions.Builder()
                        .setPopUpTo(
                            getChildNavController().getGraph().getStartDestinationId(),
                            true)
                        .build());
            currentFragmentId = R.id.projectRecordListFragment;
        }

        if (animate) {
            if (animatorSet != null) {
                // Cancels the previous set so two tab switches in quick succession don't animate
                // the same buttons against each other.
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            FloatingBottomButton start = (FloatingBottomButton) viewHolder.startButton;
            // The start button is shrunk to zero scale and made visible before animating, so it
            // grows in from nothing.
            start.setScaleX(0);
            start.setScaleY(0);
            start.setVisibility(View.VISIBLE);
            Animator anim1 =
                    ViewFinder.animateScale(
                        start, 1f, 1f, 300, new OvershootInterpolator(1.5f));
            // Both animators are played at once, but the 200 ms delay lets the other button shrink
            // for most of its 250 ms before this one grows in with the 300 ms overshoot.
            anim1.setStartDelay(200);
            FloatingBottomButton add = (FloatingBottomButton) viewHolder.addTaskButton;
            Animator anim2 = ViewFinder.animateScale(add, 0f, 0f, 250, new AccelerateInterpolator());
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    viewHolder.primaryBottomButton.setVisibility(View.GONE);
                }
            });
            animatorSet.play(anim1);
            animatorSet.play(anim2);
            animatorSet.start();
        } else {
            ((FloatingBottomButton) viewHolder.startButton).setVisibility(View.VISIBLE);
            ((FloatingBottomButton) viewHolder.addTaskButton).setVisibility(View.GONE);
        }
        ((BottomNavigationView) viewHolder.bottomNavigation).getMenu().getItem(0).setChecked(true);
    }

    /**
     * Mirror of showRecordList for the task tab: same guarded navigation with the back stack
     * cleared, but the add-task button grows in while the start button shrinks.
     */
    public final void showTaskList(boolean animate) {
        if (currentFragmentId != R.id.projectTasksListFragment) {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            getChildNavController()
                .navigate(
                    R.id.projectTasksListFragment,
                    bundle,
                    new NavOptions.Builder()
                        .setPopUpTo(
                            getChildNavController().getGraph().getStartDestinationId(),
                            true)
                        .build());
            // Updated only after navigating, so a repeated call with the tasks tab current skips
            // navigation and only redoes the buttons.
            currentFragmentId = R.id.projectTasksListFragment;
        }

        if (animate) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            FloatingBottomButton add = (FloatingBottomButton) viewHolder.addTaskButton;
            // Zero scale before showing, as in showRecordList, so the add button grows from
            // nothing.
            add.setScaleX(0);
            add.setScaleY(0);
            add.setVisibility(View.VISIBLE);
            Animator anim1 =
                    ViewFinder.animateScale(
                        add, 1f, 1f, 300, new OvershootInterpolator(1.5f));
            // The add button waits 200 ms while the start button shrinks over 250 ms, so the two
            // are never both at full size.
            anim1.setStartDelay(200);
            FloatingBottomButton start = (FloatingBottomButton) viewHolder.startButton;
            Animator anim2 = ViewFinder.animateScale(start, 0f, 0f, 250, new AccelerateInterpolator());
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    viewHolder.secondaryBottomButton.setVisibility(View.GONE);
                }
            });
            animatorSet.play(anim1);
            animatorSet.play(anim2);
            animatorSet.start();
        } else {
            ((FloatingBottomButton) viewHolder.startButton).setVisibility(View.GONE);
            ((FloatingBottomButton) viewHolder.addTaskButton).setVisibility(View.VISIBLE);
        }
        ((BottomNavigationView) viewHolder.bottomNavigation).getMenu().getItem(1).setChecked(true);
    }
}
