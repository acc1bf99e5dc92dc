/*
 * Assigns MainActivity's menu placeholder and menu container from views looked up by ID under the
 * given root; the placeholder stays an untyped view while the container is requested as a
 * FrameLayout.
 */
package com.torvania.app.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.menuPlaceHolder = ViewUtils.findRequiredView(source, R.id.v_menu_placeholder, "field 'menuPlaceHolder'");
    target.menuContainer = ViewUtils.findRequiredViewAsType(source, R.id.menu_container, "field 'menuContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {

  }
}
