package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class ProjectsReportAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills the row group, the color image and both text fields of target from the views under
   * source with the matching ids.
   */
  public ProjectsReportAdapter$ProjectViewHolder_ViewBinding(
      ProjectsReportAdapter.ProjectViewHolder target, View source) {
    target.vgProjectItem = b_2.b(source, R.id.vg_project_row, "field 'vgProjectItem'", ViewGroup.class);
    target.ivProjectColor = b_2.b(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectValue = b_2.b(source, R.id.tv_project_value, "field 'tvProjectValue'", TextView.class);
    target.tvProjectName = b_2.b(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }
}
