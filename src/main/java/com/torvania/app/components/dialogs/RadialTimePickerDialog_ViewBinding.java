/*
 * Fills RadialTimePickerDialog's time text views, their group containers, the AM and PM labels and
 * an array of unit labels from views under the given root, using ButterKnife's required lookups,
 * which throw an IllegalStateException naming the field when an ID is absent or of the wrong type.
 */
package com.torvania.app.components.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class RadialTimePickerDialog_ViewBinding implements Unbinder {
  public RadialTimePickerDialog_ViewBinding(RadialTimePickerDialog target, View source) {
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.vgHours = Utils.findRequiredViewAsType(source, R.id.vg_time_picker_hours, "field 'vgHours'", ViewGroup.class);
    target.vgMinutes = Utils.findRequiredViewAsType(source, R.id.vg_time_picker_minutes, "field 'vgMinutes'", ViewGroup.class);
    target.vgSeconds = Utils.findRequiredViewAsType(source, R.id.vg_time_picker_seconds, "field 'vgSeconds'", ViewGroup.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    // The array order is fixed as hours, minutes, then seconds label; every element's lookup
    // carries the same "tvLabels" description, so a failure message names the array rather than
    // the element.
    target.tvLabels = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_hours_label, "field 'tvLabels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_minutes_label, "field 'tvLabels'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_seconds_label, "field 'tvLabels'", TextView.class));
  }

  @Override
  public void unbind() {

  }
}
