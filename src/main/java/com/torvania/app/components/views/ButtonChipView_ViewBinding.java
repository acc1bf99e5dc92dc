/*
 * Fills a ButtonChipView's text and icon fields from views found by id under the source view; each
 * lookup throws if its id is absent or the view has another type.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ButtonChipView_ViewBinding implements Unbinder {
  public ButtonChipView_ViewBinding(ButtonChipView target, View source) {
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_chip_text, "field 'tvText'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
