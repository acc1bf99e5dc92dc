/*
 * Looks up the image view with id iv_completed under the given source view and stores it in the
 * target checkbox's ivCheckBox field, throwing if it is absent.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class BoostedCheckBox_ViewBinding implements Unbinder {
  public BoostedCheckBox_ViewBinding(BoostedCheckBox target, View source) {
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_completed, "field 'ivCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
