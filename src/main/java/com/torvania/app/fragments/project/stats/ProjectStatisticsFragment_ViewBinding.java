/*
 * Binds the project statistics fragment's action bar and three pairs of a floating action button
 * with a text label, one pair each for duration per period, activity per day and duration stats.
 * All seven fields are found by id in the source view and are set to null again by unbind, which
 * may run only once.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProjectStatisticsFragment_ViewBinding implements Unbinder {
    private ProjectStatisticsFragment target;

    /**
     * target is kept so that unbind can reach the same fragment later.
     */
    public ProjectStatisticsFragment_ViewBinding(ProjectStatisticsFragment target, View source) {
        this.target = target;
        target.actionBar = ViewUtils.findRequiredViewAsType(source,  R.id.ab_action_bar, "field 'actionBar'", ProjectActionBar.class);
        // fabDurationPerPeriod is bound to id fab_duration_per_day; the id, not the field name,
        // decides which button is found.
        target.fabDurationPerPeriod = ViewUtils.findRequiredViewAsType(source,  R.id.fab_duration_per_day, "field 'fabDurationPerPeriod'", FloatingActionButton.class);
        target.fabActivityPerDay = ViewUtils.findRequiredViewAsType(source,  R.id.fab_activity_per_day, "field 'fabActivityPerDay'", FloatingActionButton.class);
        target.fabDurationStats = ViewUtils.findRequiredViewAsType(source,  R.id.fab_duration_stats, "field 'fabDurationStats'", FloatingActionButton.class);
        // The three labels use ids that match their field names, unlike the first button above.
        target.tvDurationPerPeriod = ViewUtils.findRequiredViewAsType(source,  R.id.tv_duration_per_period, "field 'tvDurationPerPeriod'", TextView.class);
        target.tvActivityPerDay = ViewUtils.findRequiredViewAsType(source,  R.id.tv_activity_per_day, "field 'tvActivityPerDay'", TextView.class);
        target.tvDurationStats = ViewUtils.findRequiredViewAsType(source,  R.id.tv_duration_stats, "field 'tvDurationStats'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectStatisticsFragment target = this.target;
        // A null target means unbind already ran, so this call throws instead of running a second
        // clearing pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.fabDurationPerPeriod = null;
        target.fabActivityPerDay = null;
        target.fabDurationStats = null;
        target.tvDurationPerPeriod = null;
        target.tvActivityPerDay = null;
        target.tvDurationStats = null;
    }
}
