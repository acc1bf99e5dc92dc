/*
 * Fills ProjectsReportComponent's title text and its PieChart from views under the given root,
 * each through a required typed lookup that fails with an IllegalStateException naming the field
 * when the view is absent or mistyped.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.github.mikephil.charting.charts.PieChart;

public class ProjectsReportComponent_ViewBinding implements Unbinder {
  public ProjectsReportComponent_ViewBinding(ProjectsReportComponent target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_projects_title, "field 'tvTitle'", TextView.class);
    target.chartProjects = Utils.findRequiredViewAsType(source, R.id.chart_projects, "field 'chartProjects'", PieChart.class);
  }

  @Override
  public void unbind() {

  }
}
