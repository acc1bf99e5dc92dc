/*
 * Binds the projects report fragment's action bar, pie chart, project list and empty-records
 * container from the source view. unbind clears those four fields and may be called only once.
 */
package com.torvania.app.fragments.reports;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.github.mikephil.charting.charts.PieChart;

public class ProjectsReportFragment_ViewBinding implements Unbinder {
    private ProjectsReportFragment target;

    public ProjectsReportFragment_ViewBinding(ProjectsReportFragment target, View source) {
        this.target = target;
        // The action bar uses id ab_action_bar, the same id used by the other report fragments.
        target.actionBar = ViewUtils.findRequiredViewAsType(source,  R.id.ab_action_bar, "field 'actionBar'", ReportsActionBar.class);
        // chartProjects is an MPAndroidChart PieChart taken from id chart_projects.
        target.chartProjects = ViewUtils.findRequiredViewAsType(source,  R.id.chart_projects, "field 'chartProjects'", PieChart.class);
        target.rvProjectsList = ViewUtils.findRequiredViewAsType(source,  R.id.rv_projects_list, "field 'rvProjectsList'", RecyclerView.class);
        target.vgEmptyRecordsLayout = ViewUtils.findRequiredViewAsType(source,  R.id.fl_empty_reports, "field 'vgEmptyRecordsLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ProjectsReportFragment target = this.target;
        // If unbind already ran, target is null and the call throws IllegalStateException instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.chartProjects = null;
        target.rvProjectsList = null;
        target.vgEmptyRecordsLayout = null;
    }
}
