/*
 * Wires a CountdownChronometerView to its layout: a hidden Chronometer, plus separate text views
 * for hours, minutes and seconds and for the two separators between them.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class CountdownChronometerView_ViewBinding implements Unbinder {
  public CountdownChronometerView_ViewBinding(CountdownChronometerView target, View source) {
    // The chronometer comes from the id chronometer_hidden, and the digit and separator text views
    // come from their own ids, so all six must exist in the source or construction throws.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer_hidden, "field 'chronometer'", Chronometer.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_minutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_seconds, "field 'tvSeconds'", TextView.class);
    target.tvSeparatorHoursMinutes = Utils.findRequiredViewAsType(source, R.id.tv_separator_hours_minutes, "field 'tvSeparatorHoursMinutes'", TextView.class);
    target.tvSeparatorMinutesSeconds = Utils.findRequiredViewAsType(source, R.id.tv_separator_minutes_seconds, "field 'tvSeparatorMinutesSeconds'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
