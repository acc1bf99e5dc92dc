/*
 * Fills a ProjectViewHolder's color swatch, value and name views from its row view;
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, and any missing
 * or wrongly typed view makes the lookup throw.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectsCalendarReportSelectedAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public ProjectsCalendarReportSelectedAdapter$ProjectViewHolder_ViewBinding(
      ProjectsCalendarReportSelectedAdapter.ProjectViewHolder target, View source) {
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectValue = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tvProjectValue'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }

  /**
   * Clears nothing.
   */
  @Override
  public void unbind() {
  }
}
