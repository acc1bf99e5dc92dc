/*
 * Binds a RightButtonTransparentActionBar's back button, action view and title to views under the
 * source view when it is constructed; a missing id or a mismatched class makes ButterKnife throw.
 */
package com.torvania.app.components.views.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class RightButtonTransparentActionBar_ViewBinding implements Unbinder {
  public RightButtonTransparentActionBar_ViewBinding(RightButtonTransparentActionBar target,
                                                     View source) {
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // The action button is bound as a TextView, so a Button or any other TextView subclass
    // satisfies the cast.
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
