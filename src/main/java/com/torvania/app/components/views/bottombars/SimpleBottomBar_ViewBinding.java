/*
 * Fills SimpleBottomBar's drawer button, overflow button and button container from the given root
 * with ButterKnife's required lookups, each of which fails with an IllegalStateException naming
 * the field if the view is absent or of another type.
 */
package com.torvania.app.components.views.bottombars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class SimpleBottomBar_ViewBinding implements Unbinder {
  public SimpleBottomBar_ViewBinding(SimpleBottomBar target, View source) {
    target.ivDrawerButton = Utils.findRequiredViewAsType(source, R.id.iv_drawer_button, "field 'ivDrawerButton'", ImageView.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.llButtonsContainer = Utils.findRequiredViewAsType(source, R.id.ll_buttons_container, "field 'llButtonsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {

  }
}
