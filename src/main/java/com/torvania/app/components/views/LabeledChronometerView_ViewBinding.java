/*
 * Binds a LabeledChronometerView's hidden chronometer and its hour, minute and second text views,
 * plus a list of the three unit labels. The labels are gathered in hour, minute, second order,
 * compacted, and wrapped in an ImmutableList stored in tvLabels.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ImmutableList;
import butterknife.internal.Utils;

import com.torvania.app.R;

import java.lang.reflect.Array;

public class LabeledChronometerView_ViewBinding implements Unbinder {
  public LabeledChronometerView_ViewBinding(LabeledChronometerView target, View source) {
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer_hidden, "field 'chronometer'", Chronometer.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_minutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_chronometer_seconds, "field 'tvSeconds'", TextView.class);
    TextView[] labels = {
        Utils.findRequiredViewAsType(source, R.id.tv_chronometer_hours_label, "field 'tvLabels'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_chronometer_minutes_label, "field 'tvLabels'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_chronometer_seconds_label, "field 'tvLabels'", TextView.class)};
    // Drop null views and shrink the array to the remaining count
    TextView[] filtered = labels;
    // filtered and labels are the same array here, so non-null entries are moved to its front in
    // place; count ends as the number kept.
    int count = 0;
    for (int index = 0; index < 3; index++) {
      TextView label = labels[index];
      if (label != null) {
        labels[count] = label;
        count++;
      }
    }
    // A shorter array of the same element type is made only when a label was dropped. For example,
    // with the minutes label null, labels becomes [hours, seconds, seconds], count is 2 and
    // trimmed holds [hours, seconds].
    if (count != 3) {
      TextView[] trimmed = (TextView[]) Array.newInstance(filtered.getClass().getComponentType(), count);
      System.arraycopy(filtered, 0, trimmed, 0, count);
      filtered = trimmed;
    }
    target.tvLabels = new ImmutableList<>(filtered);
  }

  @Override
  public void unbind() {
  }
}
