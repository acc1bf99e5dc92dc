/*
 * Binds a ProgressChipView's background group, arrow image and percentage text from the source
 * view. Each lookup checks both presence and type, so a layout lacking any of the three ids makes
 * the constructor throw.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProgressChipView_ViewBinding implements Unbinder {
  public ProgressChipView_ViewBinding(ProgressChipView target, View source) {
    target.vgBackground = Utils.findRequiredViewAsType(source, R.id.vg_background, "field 'vgBackground'", ViewGroup.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
