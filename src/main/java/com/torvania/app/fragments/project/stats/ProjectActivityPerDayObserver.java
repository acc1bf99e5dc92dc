/*
 * One Observer class serves two sources of the activity-per-day screen, chosen by the branch
 * number fixed at construction. Branch 0 takes project settings, stores the colour on the fragment
 * and redraws with the cached activity list. Any other branch takes that list and redraws with the
 * colour stored last.
 */
package com.torvania.app.fragments.project.stats;

import app.model.ProjectSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.Project;

import java.util.List;

public final class ProjectActivityPerDayObserver implements Observer {

    @NonNull public final ProjectActivityPerDayFragment fragment;
    public final int branch;

    public ProjectActivityPerDayObserver(@NonNull ProjectActivityPerDayFragment fragment,
                                         int i) {
        super();
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        switch (branch) {
            case 0: {
                Project project = (ProjectSettings) obj;
                if (project != null) {
                    fragment.lastPosition = project.getColor();
                    // getValue only reads the cached value and does not subscribe. It is null
                    // until the list has loaded, so updateChart can receive null here.
                    List value = (List) fragment.dayStatsViewModel.observeRecord(fragment.projectId).getValue();
                    fragment.updateChart(fragment.lastPosition, value);
                }
                break;
            }
            default: {
                List activities = (List) obj;
                if (activities != null) {
                    fragment.updateChart(fragment.lastPosition, activities);
                }
                break;
            }
        }
    }

}
