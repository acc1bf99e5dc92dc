/*
 * Binds the reports screen fragment's action bar, its empty-records container and six report
 * components, each a custom view class, from the source view. unbind clears all eight fields. The
 * constructor needs a view that contains every id, and unbind has to follow it exactly once,
 * because a second call throws.
 */
package com.torvania.app.fragments.reports;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.torvania.app.components.views.reports.AverageDurationComponent;
import com.torvania.app.components.views.reports.DailyCalendarComponent;
import com.torvania.app.components.views.reports.ProjectsCalendarComponent;
import com.torvania.app.components.views.reports.ProjectsReportComponent;
import com.torvania.app.components.views.reports.ProjectsTrackedComponent;
import com.torvania.app.components.views.reports.TasksTrackedComponent;

public class ReportsFragment_ViewBinding implements Unbinder {
    private ReportsFragment target;

    public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
        // The fragment is kept so that unbind can reach it later.
        this.target = target;

        target.actionBar = ViewUtils.findRequiredViewAsType(source,  R.id.ab_action_bar, "field 'actionBar'", ReportsActionBar.class);
        target.vgEmptyRecordsLayout = ViewUtils.findRequiredViewAsType(source,  R.id.fl_empty_reports, "field 'vgEmptyRecordsLayout'", ViewGroup.class);
        // averageDurationComponent comes from id tdc_daily_tracked_duration; the id, not the field
        // name, picks the view.
        target.averageDurationComponent = ViewUtils.findRequiredViewAsType(source,  R.id.tdc_daily_tracked_duration, "field 'averageDurationComponent'", AverageDurationComponent.class);
        target.dailyCalendarComponent = ViewUtils.findRequiredViewAsType(source,  R.id.dc_daily_calendar, "field 'dailyCalendarComponent'", DailyCalendarComponent.class);
        target.projectsCalendarComponent = ViewUtils.findRequiredViewAsType(source,  R.id.pc_projects_calendar, "field 'projectsCalendarComponent'", ProjectsCalendarComponent.class);
        target.projectsReportComponent = ViewUtils.findRequiredViewAsType(source,  R.id.pr_projects_report, "field 'projectsReportComponent'", ProjectsReportComponent.class);
        // These two ids, projectsTrackedComponent and taskTrackedComponent, are camel case unlike
        // the others, and taskTrackedComponent fills the field tasksTrackedComponent. Renaming
        // either id in the layout means changing it here too.
        target.projectsTrackedComponent = ViewUtils.findRequiredViewAsType(source,  R.id.projectsTrackedComponent, "field 'projectsTrackedComponent'", ProjectsTrackedComponent.class);
        target.tasksTrackedComponent = ViewUtils.findRequiredViewAsType(source,  R.id.taskTrackedComponent, "field 'tasksTrackedComponent'", TasksTrackedComponent.class);
    }

    @Override
    public void unbind() {
        ReportsFragment target = this.target;
        // The first call leaves target null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing follows the bind order, and each field set in the constructor has a matching
        // null here.
        target.actionBar = null;
        target.vgEmptyRecordsLayout = null;
        target.averageDurationComponent = null;
        target.dailyCalendarComponent = null;
        target.projectsCalendarComponent = null;
        target.projectsReportComponent = null;
        target.projectsTrackedComponent = null;
        target.tasksTrackedComponent = null;
    }
}
