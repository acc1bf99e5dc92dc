package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;

/**
 * Binds the time row, tracked-duration text and daily chronometer of AverageDurationComponent. The
 * row is bound as a generic ViewGroup.
 */
public class AverageDurationComponent_ViewBinding implements Unbinder {
  public AverageDurationComponent_ViewBinding(AverageDurationComponent target, View source) {
    target.vgLayout = ViewUtils.findRequiredViewAsType(source, R.id.rr_time_row, "field 'vgLayout'", ViewGroup.class);
    target.tvTrackedDuration = ViewUtils.findRequiredViewAsType(source, R.id.tv_tracked_duration, "field 'tvTrackedDuration'", TextView.class);
    target.labeledChronometerView = ViewUtils.findRequiredViewAsType(source, R.id.chr_daily_duration, "field 'labeledChronometerView'", LabeledChronometerView.class);
  }

  @Override
  public void unbind() {

  }
}
