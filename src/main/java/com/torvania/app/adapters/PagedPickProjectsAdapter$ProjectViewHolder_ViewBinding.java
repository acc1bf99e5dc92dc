/*
 * Finds the project row's container, color swatch and name by id and stores all three on the
 * holder; a missing id or a view of another type makes construction fail, naming the quoted field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding(
      PagedPickProjectsAdapter.ProjectViewHolder target, View view) {
    target.vgProject = Utils.findRequiredViewAsType(view, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }

  /**
   * Leaves the bound fields set; nothing is released.
   */
  @Override
  public void unbind() {
  }
}
