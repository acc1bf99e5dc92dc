/*
 * Fills a ColorViewHolder's two ImageView fields from its tile view; ButterKnife.bind in the
 * holder's constructor locates this class by the holder's binary name plus _ViewBinding and runs
 * this constructor.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  public ProjectColorAdapter$ColorViewHolder_ViewBinding(ProjectColorAdapter.ColorViewHolder target,
      View source) {
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivColor'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_project_selected, "field 'ivSelected'", ImageView.class);
  }

  /**
   * Clears nothing, so both fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
