package com.torvania.app.components.views.bottombars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class FloatingButtonBar_ViewBinding implements Unbinder {
  public FloatingButtonBar_ViewBinding(FloatingButtonBar target, View source) {
    target.ivDrawerButton = ViewUtils.findRequiredViewAsType(source, R.id.iv_drawer_button, "field 'ivDrawerButton'", ImageView.class);
    target.flRightIconWrapper = ViewUtils.findRequiredViewAsType(source, R.id.fl_right_icon_wrapper, "field 'flRightIconWrapper'", FrameLayout.class);
    target.flRightIconContainer = ViewUtils.findRequiredViewAsType(source, R.id.fl_right_icon_container, "field 'flRightIconContainer'", FrameLayout.class);
    target.ibRightIcon = ViewUtils.findRequiredViewAsType(source, R.id.ib_right_icon, "field 'ibRightIcon'", ImageView.class);
    target.floatingBottomButton = ViewUtils.findRequiredViewAsType(source, R.id.bfb_float_button, "field 'floatingBottomButton'", FloatingBottomButton.class);
  }

  @Override
  public void unbind() {

  }
}
