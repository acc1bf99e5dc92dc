package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class ProjectsCalendarReportAllAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills tv_label and tvTotalDuration of target from the views under source with the matching
   * ids.
   */
  public ProjectsCalendarReportAllAdapter$ProjectViewHolder_ViewBinding(
      ProjectsCalendarReportAllAdapter.ProjectViewHolder target, View source) {
    target.tv_label = b_2.b(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tvTotalDuration = b_2.b(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
  }
}
