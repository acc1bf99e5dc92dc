package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding(
      PagedPickProjectsAdapter.ProjectViewHolder target, View view) {
    target.vgProject = b_2.b(view, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
    target.ivProjectColor = b_2.b(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = b_2.b(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
