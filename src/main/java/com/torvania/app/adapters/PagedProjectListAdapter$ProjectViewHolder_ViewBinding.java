/*
 * Finds the project row's container, name, color swatch and selection marker by id and stores each
 * on the holder; every lookup is required, so the row layout must contain all four ids with
 * matching view types.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedProjectListAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedProjectListAdapter$ProjectViewHolder_ViewBinding(
      PagedProjectListAdapter.ProjectViewHolder target, View view) {
    target.vgProject = Utils.findRequiredViewAsType(view, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
    target.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    // The holder's constructor also casts this marker's drawable to GradientDrawable.
    target.ivProjectSelected = Utils.findRequiredViewAsType(view, R.id.iv_project_selected, "field 'ivProjectSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
