/*
 * Binds an UnderlineButton's container, which is checked only for presence, and its text view,
 * which must be a TextView, from views found under the source view.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class UnderlineButton_ViewBinding implements Unbinder {
  public UnderlineButton_ViewBinding(UnderlineButton target, View source) {
    target.vContainer = Utils.findRequiredView(source, R.id.rl_underline_button, "field 'vContainer'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
