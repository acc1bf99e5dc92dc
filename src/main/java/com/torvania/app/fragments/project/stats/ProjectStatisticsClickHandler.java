/*
 * Turns a click into one of three statistics views on the fragment, chosen by the index fixed at
 * construction: 0 shows duration per period, 1 shows activity per day, and any other value shows
 * duration stats.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;

import app.ui.navigation.DebouncedClickListener;

public final class ProjectStatisticsClickHandler implements DebouncedClickListener {
    public final int index;
    public final ProjectStatisticsFragment fragment;

    public ProjectStatisticsClickHandler(ProjectStatisticsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.showDurationPerPeriod();
                return;
            case 1:
                this.fragment.showActivityPerDay();
                return;
            // Any index other than 0 or 1, negative ones included, ends up here.
            default:
                this.fragment.showDurationStats();
                return;
        }
    }
}
