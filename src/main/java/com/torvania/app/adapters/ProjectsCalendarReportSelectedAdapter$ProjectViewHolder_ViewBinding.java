package com.torvania.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class ProjectsCalendarReportSelectedAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills the color image and both text fields of target from the views under source with the
   * matching ids.
   */
  public ProjectsCalendarReportSelectedAdapter$ProjectViewHolder_ViewBinding(
      ProjectsCalendarReportSelectedAdapter.ProjectViewHolder target, View source) {
    target.ivProjectColor = b_2.b(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectValue = b_2.b(source, R.id.tv_project_value, "field 'tvProjectValue'", TextView.class);
    target.tvProjectName = b_2.b(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }
}
