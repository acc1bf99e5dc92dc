/*
 * Assigns the view with id tv_discount under the source to the target's tvDiscount, throwing if it
 * is missing or is not a TextView.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class OfferCrownIconView_ViewBinding implements Unbinder {
  public OfferCrownIconView_ViewBinding(OfferCrownIconView target, View source) {
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
