/*
 * Assigns FloatingButtonBar's five view fields from the bar's own inflated layout;
 * ButterKnife.bind locates this class by the target's class name plus the _ViewBinding suffix, so
 * the IDs here must match the @BindView annotations on those fields. Each lookup throws an
 * IllegalStateException naming the field if the ID is missing or the view is not of the requested
 * type.
 */
package com.torvania.app.components.views.bottombars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class FloatingButtonBar_ViewBinding implements Unbinder {
  public FloatingButtonBar_ViewBinding(FloatingButtonBar target, View source) {
    target.ivDrawerButton = Utils.findRequiredViewAsType(source, R.id.iv_drawer_button, "field 'ivDrawerButton'", ImageView.class);
    target.flRightIconWrapper = Utils.findRequiredViewAsType(source, R.id.fl_right_icon_wrapper, "field 'flRightIconWrapper'", FrameLayout.class);
    target.flRightIconContainer = Utils.findRequiredViewAsType(source, R.id.fl_right_icon_container, "field 'flRightIconContainer'", FrameLayout.class);
    target.ibRightIcon = Utils.findRequiredViewAsType(source, R.id.ib_right_icon, "field 'ibRightIcon'", ImageView.class);
    target.floatingBottomButton = Utils.findRequiredViewAsType(source, R.id.bfb_float_button, "field 'floatingBottomButton'", FloatingBottomButton.class);
  }

  @Override
  public void unbind() {

  }
}
