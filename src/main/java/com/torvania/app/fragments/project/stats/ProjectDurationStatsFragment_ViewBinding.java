/*
 * Looks up the project duration stats views, a stats container, a duration view and three count
 * labels, by id in the source view and stores them in the fragment. unbind nulls the same five
 * fields and throws if it is called a second time.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;

public class ProjectDurationStatsFragment_ViewBinding implements Unbinder {
    private ProjectDurationStatsFragment target;

    public ProjectDurationStatsFragment_ViewBinding(ProjectDurationStatsFragment target, View source) {
        this.target = target;

        // vStats is the view with id cl_stats, requested as a plain ViewGroup, so only ViewGroup
        // methods are available on it without a cast.
        target.vStats = ViewUtils.findRequiredViewAsType(source,  R.id.cl_stats, "field 'vStats'", ViewGroup.class);
        target.chrDuration = ViewUtils.findRequiredViewAsType(source,  R.id.chr_project_duration, "field 'chrDuration'", LabeledChronometerView.class);
        target.tvTasksCount = ViewUtils.findRequiredViewAsType(source,  R.id.tv_tasks, "field 'tvTasksCount'", TextView.class);
        target.tvOpenCount = ViewUtils.findRequiredViewAsType(source,  R.id.tv_open, "field 'tvOpenCount'", TextView.class);
        target.tvCompletedCount = ViewUtils.findRequiredViewAsType(source,  R.id.tv_completed, "field 'tvCompletedCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectDurationStatsFragment target = this.target;
        // The first unbind sets target to null, so reaching this check with null means the
        // bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStats = null;
        target.chrDuration = null;
        target.tvTasksCount = null;
        target.tvOpenCount = null;
        target.tvCompletedCount = null;
    }
}
