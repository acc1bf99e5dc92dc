/*
 * Wires the views of a DefaultActionBar layout into the target's fields: the constructor looks up
 * five ids under the source view and assigns them. ButterKnife throws if an id is missing or, for
 * typed lookups, if the view has another class.
 */
package com.torvania.app.components.views.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class DefaultActionBar_ViewBinding implements Unbinder {
  public DefaultActionBar_ViewBinding(DefaultActionBar target, View source) {
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
    target.vBarBg = Utils.findRequiredView(source, R.id.v_bar_bg, "field 'vBarBg'");
  }

  /**
   * Does nothing, so the target keeps the views assigned in the constructor.
   */
  @Override
  public void unbind() {
  }
}
