/*
 * Builds a simpler bottom bar by inflating its layout into itself, binding the drawer button,
 * overflow button and button container, and attaching a drawer click listener.
 */
package com.torvania.app.components.views.bottombars;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import internal.app.base.components.views.bottombars.SimpleDrawerClickListener;

public class SimpleBottomBar extends FrameLayout {

  @BindView(R.id.iv_drawer_button) public ImageView ivDrawerButton;
  @BindView(R.id.ib_more) public ImageButton ibMore;
  @BindView(R.id.ll_buttons_container) public LinearLayout llButtonsContainer;

  public SimpleBottomBar(Context context) {
    super(context, null, 0);
    FrameLayout.inflate(getContext(), R.layout.view_simple_button_bar, this);
    // Must run after the inflate, so the fields hold views before the next lines dereference them.
    ButterKnife.bind(this, this);

    ivDrawerButton.setOnClickListener(new SimpleDrawerClickListener(context));
    ibMore.setVisibility(View.GONE);
  }
}
