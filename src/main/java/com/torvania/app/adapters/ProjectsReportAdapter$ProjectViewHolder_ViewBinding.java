/*
 * Fills a ProjectViewHolder's row container, color swatch, value and name views from its row view.
 * Each required lookup throws if the id is absent or the view has another type; the quoted string
 * names the field in that error.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectsReportAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public ProjectsReportAdapter$ProjectViewHolder_ViewBinding(
      ProjectsReportAdapter.ProjectViewHolder target, View source) {
    target.vgProjectItem = Utils.findRequiredViewAsType(source, R.id.vg_project_row, "field 'vgProjectItem'", ViewGroup.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectValue = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tvProjectValue'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }

  /**
   * Clears nothing, so fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
