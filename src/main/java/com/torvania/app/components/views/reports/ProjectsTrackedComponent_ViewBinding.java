/*
 * Fills ProjectsTrackedComponent's background container, number text and description text from
 * views under the given root, using required typed lookups that throw an IllegalStateException
 * naming the field when a view is missing or mistyped.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectsTrackedComponent_ViewBinding implements Unbinder {
  public ProjectsTrackedComponent_ViewBinding(ProjectsTrackedComponent target, View source) {
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.fl_component_bg, "field 'vgContainer'", ViewGroup.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
