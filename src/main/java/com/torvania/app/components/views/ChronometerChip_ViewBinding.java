/*
 * Resolves the chip's background group, duration view and icon by id under the source view and
 * assigns them to the target's public fields. Each lookup throws if the id is missing or the view
 * has the wrong type, so the layout must hold all three.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ChronometerChip_ViewBinding implements Unbinder {
  public ChronometerChip_ViewBinding(ChronometerChip target, View source) {
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.rl_chip_bg, "field 'vRoot'", ViewGroup.class);
    target.fcvDuration = Utils.findRequiredViewAsType(source, R.id.fcv_duration, "field 'fcvDuration'", FormattedChronometerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
