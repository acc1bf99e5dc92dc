package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class PagedProjectListAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedProjectListAdapter$ProjectViewHolder_ViewBinding(
      PagedProjectListAdapter.ProjectViewHolder target, View view) {
    target.vgProject = b_2.b(view, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
    target.tvProjectName = b_2.b(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.ivProjectColor = b_2.b(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.ivProjectSelected = b_2.b(view, R.id.iv_project_selected, "field 'ivProjectSelected'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
