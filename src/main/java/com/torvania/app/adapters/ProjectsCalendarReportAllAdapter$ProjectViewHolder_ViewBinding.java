/*
 * Fills a ProjectViewHolder's label and total-duration TextViews from its row view; each lookup
 * throws if the id is missing or is not a TextView, naming the field in the message.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectsCalendarReportAllAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public ProjectsCalendarReportAllAdapter$ProjectViewHolder_ViewBinding(
      ProjectsCalendarReportAllAdapter.ProjectViewHolder target, View source) {
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
  }

  /**
   * Leaves both fields set.
   */
  @Override
  public void unbind() {
  }
}
