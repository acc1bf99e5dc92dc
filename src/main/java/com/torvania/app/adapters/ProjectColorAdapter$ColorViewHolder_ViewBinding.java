package com.torvania.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class ProjectColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills both ImageView fields of target from the views under source with the matching ids.
   */
  public ProjectColorAdapter$ColorViewHolder_ViewBinding(ProjectColorAdapter.ColorViewHolder target,
      View source) {
    target.ivColor = b_2.b(source, R.id.iv_project_color, "field 'ivColor'", ImageView.class);
    target.ivSelected = b_2.b(source, R.id.iv_project_selected, "field 'ivSelected'", ImageView.class);
  }
}
