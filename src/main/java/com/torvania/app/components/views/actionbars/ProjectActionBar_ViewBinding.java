/*
 * Binds a ProjectActionBar's back and more buttons, project container, color image and title text
 * to views found under the source view, all in one pass in the constructor. ButterKnife throws if
 * any id is absent or the view is not of the requested class.
 */
package com.torvania.app.components.views.actionbars;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectActionBar_ViewBinding implements Unbinder {
  public ProjectActionBar_ViewBinding(ProjectActionBar target, View source) {
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    // The container is typed only as ViewGroup, so any layout class works for this id.
    target.vProjectContainer = Utils.findRequiredViewAsType(source, R.id.rl_actionbar_container, "field 'vProjectContainer'", ViewGroup.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_name, "field 'tvProjectTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
