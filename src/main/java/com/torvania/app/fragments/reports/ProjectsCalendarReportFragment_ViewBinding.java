/*
 * Binds the projects calendar report fragment's views from the source view: an action bar, a bar
 * chart, two recycler lists, three period header views, a period duration label and an
 * empty-records container. All nine fields are set here and nulled in unbind, which throws if it
 * is called a second time.
 */
package com.torvania.app.fragments.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.github.mikephil.charting.charts.BarChart;

public class ProjectsCalendarReportFragment_ViewBinding implements Unbinder {
    private ProjectsCalendarReportFragment target;

    /**
     * The fragment is stored so that unbind can clear the same fields later.
     */
    public ProjectsCalendarReportFragment_ViewBinding(ProjectsCalendarReportFragment target, View source) {
        this.target = target;
        target.actionBar = ViewUtils.findRequiredViewAsType(source,  R.id.ab_action_bar, "field 'actionBar'", ReportsActionBar.class);
        // projectsCalendarChart is an MPAndroidChart BarChart taken from id
        // projects_calendar_chart.
        target.projectsCalendarChart = ViewUtils.findRequiredViewAsType(source,  R.id.projects_calendar_chart, "field 'projectsCalendarChart'", BarChart.class);
        // rvProjectsList and rvAllList are separate RecyclerViews from ids rv_projects_list and
        // rv_all_list; each needs its own adapter and layout manager before it can show any items.
        target.rvProjectsList = ViewUtils.findRequiredViewAsType(source,  R.id.rv_projects_list, "field 'rvProjectsList'", RecyclerView.class);
        target.rvAllList = ViewUtils.findRequiredViewAsType(source,  R.id.rv_all_list, "field 'rvAllList'", RecyclerView.class);
        // The period header uses a LinearLayout, an ImageView and a TextView from three separate
        // ids, plus a separate TextView for the period duration.
        target.llPeriodHeaderButton = ViewUtils.findRequiredViewAsType(source,  R.id.ll_period_header_btn, "field 'llPeriodHeaderButton'", LinearLayout.class);
        target.ivPeriodHeaderIcon = ViewUtils.findRequiredViewAsType(source,  R.id.iv_period_header_icon, "field 'ivPeriodHeaderIcon'", ImageView.class);
        target.tvPeriodHeader = ViewUtils.findRequiredViewAsType(source,  R.id.tv_period_header, "field 'tvPeriodHeader'", TextView.class);
        target.tvPeriodDuration = ViewUtils.findRequiredViewAsType(source,  R.id.tv_period_duration, "field 'tvPeriodDuration'", TextView.class);
        // The empty-records container uses id fl_empty_reports, the same id bound in the other two
        // report fragments below.
        target.vgEmptyRecordsLayout = ViewUtils.findRequiredViewAsType(source,  R.id.fl_empty_reports, "field 'vgEmptyRecordsLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ProjectsCalendarReportFragment target = this.target;
        // A null target means unbind already ran, so this call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no reference to
        // these views after unbind.
        target.actionBar = null;
        target.projectsCalendarChart = null;
        target.rvProjectsList = null;
        target.rvAllList = null;
        target.llPeriodHeaderButton = null;
        target.ivPeriodHeaderIcon = null;
        target.tvPeriodHeader = null;
        target.tvPeriodDuration = null;
        target.vgEmptyRecordsLayout = null;
    }
}
