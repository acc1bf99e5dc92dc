/*
 * Binds a FloatingBottomButton's card, its inner content row, the primary and secondary texts and
 * the icon from the source view, assigning each one to the target in turn.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class FloatingBottomButton_ViewBinding implements Unbinder {
  public FloatingBottomButton_ViewBinding(FloatingBottomButton target, View source) {
    // Lookups run in order and the first missing or mistyped view throws, leaving every field
    // after it unassigned.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_float_button, "field 'cardView'", CardView.class);
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'llBtnContent'", LinearLayout.class);
    target.tvActionText = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tvActionText'", TextView.class);
    target.tvSecondaryText = Utils.findRequiredViewAsType(source, R.id.tv_btn_secondary_text, "field 'tvSecondaryText'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_btn_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
