/*
 * Assigns TasksTrackedComponent's container, number and description views from the same three IDs
 * the projects-tracked binding uses, so each component's layout must define all three; every
 * required lookup throws an IllegalStateException naming the field on a missing or mistyped view.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class TasksTrackedComponent_ViewBinding implements Unbinder {
  public TasksTrackedComponent_ViewBinding(TasksTrackedComponent target, View source) {
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.fl_component_bg, "field 'vgContainer'", ViewGroup.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
