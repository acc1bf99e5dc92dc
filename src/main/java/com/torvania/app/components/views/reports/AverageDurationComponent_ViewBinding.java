/*
 * Fills AverageDurationComponent's row container, tracked-duration text and labeled chronometer
 * from views under the given root, with each lookup requesting a type and carrying a field name
 * for failure messages.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;

public class AverageDurationComponent_ViewBinding implements Unbinder {
  public AverageDurationComponent_ViewBinding(AverageDurationComponent target, View source) {
    target.vgLayout = Utils.findRequiredViewAsType(source, R.id.rr_time_row, "field 'vgLayout'", ViewGroup.class);
    target.tvTrackedDuration = Utils.findRequiredViewAsType(source, R.id.tv_tracked_duration, "field 'tvTrackedDuration'", TextView.class);
    target.labeledChronometerView = Utils.findRequiredViewAsType(source, R.id.chr_daily_duration, "field 'labeledChronometerView'", LabeledChronometerView.class);
  }

  /**
   * The body is empty, so the fields still refer to their views after this is called.
   */
  @Override
  public void unbind() {

  }
}
