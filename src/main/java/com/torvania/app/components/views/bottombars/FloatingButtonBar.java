/*
 * Builds a bottom bar by inflating its layout into itself, binding its annotated view fields and
 * wiring the drawer button. The right side holds either an image resource or a caller-supplied
 * view: each setRightIcon overload shows its own holder and hides the other, while click handling
 * and overall visibility act on the wrapper around them.
 */
package com.torvania.app.components.views.bottombars;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

import internal.app.base.components.views.bottombars.DrawerClickListener;

public class FloatingButtonBar extends FrameLayout {

  public static final int DEFAULT_STATE = 0;
  @BindView(R.id.iv_drawer_button) public ImageView ivDrawerButton;
  @BindView(R.id.bfb_float_button) public FloatingBottomButton floatingBottomButton;
  @BindView(R.id.ib_right_icon) public ImageView ibRightIcon;
  @BindView(R.id.fl_right_icon_wrapper) public FrameLayout flRightIconWrapper;
  @BindView(R.id.fl_right_icon_container) public FrameLayout flRightIconContainer;

  public FloatingButtonBar(final Context context) {
    // DEFAULT_STATE is passed as the default style attribute, so 0 here means no default style is
    // applied.
    super(context, null, DEFAULT_STATE);
    FrameLayout.inflate(getContext(), R.layout.floating_button_bar, this);
    // Binding must follow the inflate, since the annotated fields are filled from the inflated
    // children, and the next lines dereference those fields.
    ButterKnife.bind(this, this);

    ivDrawerButton.setOnClickListener(new DrawerClickListener(context));
    ibRightIcon.setVisibility(View.GONE);
  }

  public FloatingBottomButton getFloatingBottomButton() {
    return floatingBottomButton;
  }

  public void setRightIcon(int resId) {
    flRightIconContainer.setVisibility(View.GONE);
    ibRightIcon.setVisibility(View.VISIBLE);
    ibRightIcon.setImageResource(resId);
  }

  public void setRightIconClickListener(View.OnClickListener onClickListener) {
    flRightIconWrapper.setOnClickListener(onClickListener);
  }

  public void setRightIconVisibility(int visibility) {
    flRightIconWrapper.setVisibility(visibility);
  }

  public void setRightIcon(View view) {
    flRightIconContainer.setVisibility(View.VISIBLE);
    ibRightIcon.setVisibility(View.GONE);
    // Existing children are removed first, so repeated calls replace the custom view instead of
    // stacking views.
    flRightIconContainer.removeAllViews();
    flRightIconContainer.addView(view);
  }
}
