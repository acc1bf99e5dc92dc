/*
 * Debounced click handler for the mode chips of the duration-per-period screen. Branch 0 selects
 * DAILY and any other branch selects WEEKLY. If the chosen mode differs from the fragment's
 * current mode, it saves the mode name under projectDurationPerPeriodMode and then navigates to
 * the same screen with the project id and the new mode, so the screen is rebuilt rather than
 * updated in place. Clicking the mode already shown does nothing.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.navigation.DebouncedClickListener;

import com.torvania.framework.navigation.controller.SafeNavController;

import app.storage.PreferenceKeys;

public final class ProjectDurationPerPeriodClickListener implements DebouncedClickListener {

    @NonNull public final ProjectDurationPerPeriodFragment fragment;
    public final int branch;

    public ProjectDurationPerPeriodClickListener(@NonNull ProjectDurationPerPeriodFragment fragment,
                                                 int i) {
        super();
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(@NonNull View view) {
        switch (branch) {
            case 0: {
                if (fragment.mode != ProjectStatsMode.DAILY) {
                    // Saved before navigating. ProjectStatisticsFragment.showDurationPerPeriod
                    // reads this key back with ProjectStatsMode.valueOf, so the stored text must
                    // be an exact constant name.
                    fragment.periodStatsViewModel.storage.set(
                            PreferenceKeys.projectDurationPerPeriodMode,
                            ProjectStatsMode.DAILY.name());
                    SafeNavController controller = fragment.findNavController();
                    controller.navigate(
                            new ActionProjectDurationPerPeriodFragmentSelf(
                                    fragment.projectId, ProjectStatsMode.DAILY));
                }
                break;
            }
            default: {
                if (fragment.mode != ProjectStatsMode.WEEKLY) {
                    fragment.periodStatsViewModel.storage.set(
                            PreferenceKeys.projectDurationPerPeriodMode,
                            ProjectStatsMode.WEEKLY.name());
                    SafeNavController controller = fragment.findNavController();
                    controller.navigate(
                            new ActionProjectDurationPerPeriodFragmentSelf(
                                    fragment.projectId, ProjectStatsMode.WEEKLY));
                }
                break;
            }
        }
    }

}
