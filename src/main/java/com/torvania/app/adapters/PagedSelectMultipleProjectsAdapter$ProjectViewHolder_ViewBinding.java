/*
 * Fills the four view fields of a PagedSelectMultipleProjectsAdapter.ProjectViewHolder from its
 * row view; each required lookup throws if its id is missing or the view is of another type.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedSelectMultipleProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedSelectMultipleProjectsAdapter$ProjectViewHolder_ViewBinding(
      PagedSelectMultipleProjectsAdapter.ProjectViewHolder target, View source) {
    target.vgProject = Utils.findRequiredViewAsType(source, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    // cbSelectProject is typed as a plain CheckBox; the adapter sets its checked state from the
    // selection set when a project row is bound.
    target.cbSelectProject = Utils.findRequiredViewAsType(source, R.id.cb_select_project, "field 'cbSelectProject'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
