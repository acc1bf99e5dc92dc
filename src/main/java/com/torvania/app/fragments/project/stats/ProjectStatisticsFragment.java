/*
 * Hosts the project statistics screen: an action bar, three buttons with labels, and a child
 * navigation host that shows one of three stats screens for one project. onCreate reads the
 * required project id and the previously selected screen. onViewCreated finds the views, sets the
 * child graph once, styles the action bar, wires the buttons and shows the selected screen. Each
 * show method replaces the child back stack with its destination and highlights its own button and
 * label. selectedFragment is saved in onSaveInstanceState, so the same screen comes back after the
 * fragment is recreated.
 */
package com.torvania.app.fragments.project.stats;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.y3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.data.AppUtils;
import app.data.ViewFinder;
import app.storage.PreferenceKeys;
import bundles.BundleUtils;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.viewmodel.ListSettingsViewModel;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Fragment for project statistics screen.
 */
@AndroidEntryPoint
public class ProjectStatisticsFragment extends Hilt_ProjectStatisticsFragment {

    /**
     * One of the FRAGMENT_* constants. It starts at FRAGMENT_DURATION, and each show method
     * overwrites it with its own constant.
     */
    public int selectedFragment = FRAGMENT_DURATION;

    @Override
    public final int getLayout() {
        return R.layout.fragment_project_statistics;
    }

    /**
     * Both view models are assigned in onCreate, so they are null before it runs.
     */
    public RecordListViewModel statsViewModel;
    public ListSettingsViewModel preferencesViewModel;
    /**
     * Assigned in onViewCreated only after every required view is found. The show methods
     * dereference it, so they must not run before then.
     */
    public y3_2 binding;

    /**
     * Read from the required argument in onCreate and put into every child destination's bundle.
     */
    public long projectId;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle safeArguments = getSafeArguments();
        ProjectStatisticsFragmentArgs args = new ProjectStatisticsFragmentArgs();
        // A long argument has no null and no default value here, so a missing id would leave the
        // screen without a project. It fails immediately instead.
        if (!BundleUtils.hasKey(safeArguments, ProjectStatisticsFragmentArgs.class, "projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        // getLong returns 0 for an absent key, which is why presence is checked first.
        long argumentProjectId = safeArguments.getLong("projectId");
        args.arguments.put("projectId", argumentProjectId);
        projectId = args.getProjectId();
        // Only a recreated fragment has saved state. A fresh one keeps FRAGMENT_DURATION, and a
        // saved bundle that lacks the key also gives FRAGMENT_DURATION.
        if (savedInstanceState != null) {
            selectedFragment = savedInstanceState.getInt(KEY_SELECTED_FRAGMENT, FRAGMENT_DURATION);
        }

        statsViewModel = getViewModel(RecordListViewModel.class);
        preferencesViewModel = getViewModel(ListSettingsViewModel.class);
    }

    private static final String KEY_SELECTED_FRAGMENT = "KEY_SELECTED_FRAGMENT";
    /**
     * These values are written to saved state and read back after recreation, so they must stay
     * stable between the save and the restore.
     */
    private static final int FRAGMENT_DURATION = 1;
    private static final int FRAGMENT_ACTIVITY_PER_DAY = 2;
    private static final int FRAGMENT_STATS = 3;

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_SELECTED_FRAGMENT, selectedFragment);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId always holds the id of the view about to be looked up, so the exception at the
        // end names the first view that was not found. For example, if fab_duration_per_day is
        // absent, the nesting stops with missingId set to that id.
        int missingId = R.id.ab_action_bar;
        ProjectActionBar actionBar = (ProjectActionBar) ViewFinder.findView(R.id.ab_action_bar, view);
        if (actionBar != null) {
            missingId = R.id.fab_activity_per_day;
            FloatingActionButton activityPerDayButton =
                    (FloatingActionButton) ViewFinder.findView(R.id.fab_activity_per_day, view);
            if (activityPerDayButton != null) {
                missingId = R.id.fab_duration_per_day;
                FloatingActionButton durationPerDayButton =
                        (FloatingActionButton) ViewFinder.findView(R.id.fab_duration_per_day, view);
                if (durationPerDayButton != null) {
                    missingId = R.id.fab_duration_stats;
                    FloatingActionButton durationStatsButton =
                            (FloatingActionButton) ViewFinder.findView(R.id.fab_duration_stats, view);
                    if (durationStatsButton != null) {
                        missingId = R.id.ll_activity_per_day;
                        // This layout is only checked for presence and is not kept.
                        if ((LinearLayout) ViewFinder.findView(R.id.ll_activity_per_day, view) != null) {
                            missingId = R.id.tv_activity_per_day;
                            TextView activityPerDayText =
                                    (TextView) ViewFinder.findView(R.id.tv_activity_per_day, view);
                            if (activityPerDayText != null) {
                                missingId = R.id.tv_duration_per_period;
                                TextView durationPerPeriodText =
                                        (TextView) ViewFinder.findView(R.id.tv_duration_per_period, view);
                                if (durationPerPeriodText != null) {
                                    missingId = R.id.tv_duration_stats;
                                    TextView durationStatsText =
                                            (TextView) ViewFinder.findView(R.id.tv_duration_stats, view);
                                    if (durationStatsText != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // In the order the show methods read them: b/c activity per day,
                                        // d/f duration per period, e/g duration stats.
                                        binding = new y3_2(actionBar, activityPerDayButton, activityPerDayText,
                                                durationPerDayButton, durationStatsButton, durationPerPeriodText,
                                                durationStatsText);

                                        // A child controller has no current back stack entry until
                                        // a graph is set, so the graph and its start arguments
                                        // (DAILY) are installed only once, not again after
                                        // recreation. The show method called below navigates with
                                        // popUpTo the start destination inclusive, so the entry
                                        // holding those start arguments is removed from the back
                                        // stack.
                                        SafeNavController child = getNavController();
                                        if (child.getCurrentBackStackEntry() == null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("projectId", projectId);
                                            bundle.putSerializable("mode", ProjectStatsMode.DAILY);
                                            getNavController().setGraph(R.xml.project_stats_nav, bundle);
                                        }

                                        // Pads the root with the system-bar and cutout insets on
                                        // the left, right and bottom. getInsetsIgnoringVisibility
                                        // keeps this padding the same when the bars are hidden.
                                        // Returning CONSUMED stops the insets from reaching child
                                        // views, so they do not pad a second time.
                                        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                                            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                                                    WindowInsetsCompat.Type.systemBars()
                                                            | WindowInsetsCompat.Type.displayCutout());
                                            // the top inset is not applied
                                            v.setPadding(insets.left, 0, insets.right, insets.bottom);
                                            return WindowInsetsCompat.CONSUMED;
                                        });

                                        ((ProjectActionBar) binding.a).getBackButton().setColorFilter(
                                                ((ProjectActionBar) binding.a).getContext().getColor(R.color.main_text1));
                                        ((ProjectActionBar) binding.a).getMoreButton().setColorFilter(
                                                ((ProjectActionBar) binding.a).getContext().getColor(R.color.main_text1));
                                        ((ProjectActionBar) binding.a).getTitleView().setTextColor(
                                                ((ProjectActionBar) binding.a).getContext().getColor(R.color.main_text1));
                                        ((ProjectActionBar) binding.a).getProjectContainer().setBackground(null);
                                        ((ProjectActionBar) binding.a).onProgressChanged(1.0F);

                                        ((FloatingActionButton) binding.d)
                                                .setOnClickListener(new ProjectStatisticsClickHandler(this, 0));
                                        ((FloatingActionButton) binding.b)
                                                .setOnClickListener(new ProjectStatisticsClickHandler(this, 1));
                                        ((FloatingActionButton) binding.e)
                                                .setOnClickListener(new ProjectStatisticsClickHandler(this, 2));

                                        // Keeps the action bar's name and colour in step with the
                                        // project for the view's lifetime. A null value leaves the
                                        // bar unchanged.
                                        statsViewModel.observeProjectRecords(projectId)
                                                .observe(getViewLifecycleOwner(), value -> {
                                                    Project project = (Project) value;
                                                    if (project != null) {
                                                        ((ProjectActionBar) binding.a).setProjectName(project.getName());
                                                        ((ProjectActionBar) binding.a).setProjectColor(project.getColor());
                                                    }
                                                });

                                        // The default label sits with FRAGMENT_DURATION, so any
                                        // unknown restored value shows the duration screen.
                                        switch (selectedFragment) {
                                            default:
                                            case FRAGMENT_DURATION:
                                                showDurationPerPeriod();
                                                break;
                                            case FRAGMENT_ACTIVITY_PER_DAY:
                                                showActivityPerDay();
                                                break;
                                            case FRAGMENT_STATS:
                                                showDurationStats();
                                                break;
                                        }
                                        // Returns on success. Failing any of the nested checks
                                        // falls through to the throw.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Opens the duration-per-period screen in the mode last saved by
     * ProjectDurationPerPeriodClickListener, highlights its button and label in app_blue, and
     * greys out the other two.
     */
    public final void showDurationPerPeriod() {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        // valueOf throws IllegalArgumentException unless the stored text is exactly DAILY or
        // WEEKLY, and it throws NullPointerException on null.
        ProjectStatsMode mode = ProjectStatsMode
                .valueOf(preferencesViewModel.storage.get(PreferenceKeys.projectDurationPerPeriodMode));
        // Stored with putSerializable, the same way
        // ActionProjectDurationPerPeriodFragmentSelf.getArguments stores a non-null mode, so both
        // routes hand the destination the same kind of value.
        bundle.putSerializable("mode", mode);
        // Popping up to the start destination inclusive clears the whole child back stack before
        // navigating, so the child stack then holds only the new destination and switching tabs
        // never piles screens up.
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(getNavController().getGraph().getStartDestinationId(), true)
                .build();
        getNavController().navigate(R.id.projectDurationPerPeriodFragment, bundle, navOptions);

        ((FloatingActionButton) binding.d).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.app_blue));
        AppUtils.setTextColorRes(((TextView) binding.f), R.color.app_blue);

        ((FloatingActionButton) binding.b).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        ((TextView) binding.c).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.main_text2));

        ((FloatingActionButton) binding.e).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        ((TextView) binding.g).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.main_text2));

        // Recorded so that onSaveInstanceState saves this tab.
        selectedFragment = FRAGMENT_DURATION;
    }

    /**
     * Works like showDurationPerPeriod, but the activity-per-day destination takes only the
     * project id, and this screen's own button and label are the ones highlighted.
     */
    public final void showActivityPerDay() {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(getNavController().getGraph().getStartDestinationId(), true)
                .build();
        getNavController().navigate(R.id.projectActivityPerDayFragment, bundle, navOptions);

        ((FloatingActionButton) binding.d).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        AppUtils.setTextColorRes(((TextView) binding.f), R.color.main_text2);

        ((FloatingActionButton) binding.b).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.app_blue));
        ((TextView) binding.c).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.app_blue));

        ((FloatingActionButton) binding.e).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        ((TextView) binding.g).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.main_text2));

        // Recorded so that recreation restores the activity-per-day tab.
        selectedFragment = FRAGMENT_ACTIVITY_PER_DAY;
    }

    /**
     * Works like the other show methods for the duration-stats screen, which also takes only the
     * project id.
     */
    public final void showDurationStats() {
        Bundle bundle2 = new Bundle();
        bundle2.putLong("projectId", projectId);
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(getNavController().getGraph().getStartDestinationId(), true)
                .build();
        getNavController().navigate(R.id.projectDurationStatsFragment, bundle2, navOptions);

        ((FloatingActionButton) binding.d).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        AppUtils.setTextColorRes(((TextView) binding.f), R.color.main_text2);

        ((FloatingActionButton) binding.b).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.main_text2));
        ((TextView) binding.c).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.main_text2));

        ((FloatingActionButton) binding.e).setColorFilter(
                ((FloatingActionButton) binding.d).getContext().getColor(R.color.app_blue));
        ((TextView) binding.g).setTextColor(
                ((TextView) binding.f).getContext().getColor(R.color.app_blue));

        // Recorded so that recreation restores the duration-stats tab.
        selectedFragment = FRAGMENT_STATS;
    }

    /**
     * Builds a new SafeNavController around the child host's controller on each call, so two calls
     * do not return the same wrapper. If f_stats_container is not yet in the child fragment
     * manager, f is null and the call throws NullPointerException.
     */
    public final SafeNavController getNavController() {
        NavHostFragment f = (NavHostFragment) getChildFragmentManager()
                .findFragmentById(R.id.f_stats_container);
        return new SafeNavController(f.getNavController());
    }
}
