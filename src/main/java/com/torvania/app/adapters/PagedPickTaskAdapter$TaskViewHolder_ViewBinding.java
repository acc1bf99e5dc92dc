/*
 * Finds the task row's container, name text and BoostedCheckBox by id and stores each on the
 * holder; construction fails, naming the quoted field, if an id is missing or holds another view
 * type.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;

public class PagedPickTaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedPickTaskAdapter$TaskViewHolder_ViewBinding(
      PagedPickTaskAdapter.TaskViewHolder target, View view) {
    target.vgTask = Utils.findRequiredViewAsType(view, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
    target.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tcbCheckBox = Utils.findRequiredViewAsType(view, R.id.bcb_task_checkbox, "field 'tcbCheckBox'", BoostedCheckBox.class);
  }

  /**
   * Leaves the holder's fields set.
   */
  @Override
  public void unbind() {
  }
}
