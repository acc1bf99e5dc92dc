/*
 * Fills ProjectsCalendarComponent's title text and its MPAndroidChart BarChart from views under
 * the given root; each lookup requests a type and throws an IllegalStateException naming the field
 * if the view is missing or of another class.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.github.mikephil.charting.charts.BarChart;

public class ProjectsCalendarComponent_ViewBinding implements Unbinder {
  public ProjectsCalendarComponent_ViewBinding(ProjectsCalendarComponent target, View source) {
    target.tvProjectsCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_projects_calendar_title, "field 'tvProjectsCalendarTitle'", TextView.class);
    target.projectsCalendarChart = Utils.findRequiredViewAsType(source, R.id.projects_calendar_chart, "field 'projectsCalendarChart'", BarChart.class);
  }

  @Override
  public void unbind() {

  }
}
