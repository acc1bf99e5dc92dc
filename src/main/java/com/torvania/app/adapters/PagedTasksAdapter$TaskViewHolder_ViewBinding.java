/*
 * Fills the four view fields of a PagedTasksAdapter.TaskViewHolder from its row view, so its
 * constructor can attach click and check listeners straight after binding.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChip;

public class PagedTasksAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedTasksAdapter$TaskViewHolder_ViewBinding(PagedTasksAdapter.TaskViewHolder target,
      View source) {
    target.vgTask = Utils.findRequiredViewAsType(source, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.chcChronometer = Utils.findRequiredViewAsType(source, R.id.chc_chronometer, "field 'chcChronometer'", ChronometerChip.class);
    // tcbCheckBox is bound to the view with id bcb_task_checkbox; like each lookup here it throws
    // if the view is missing or not of the given type.
    target.tcbCheckBox = Utils.findRequiredViewAsType(source, R.id.bcb_task_checkbox, "field 'tcbCheckBox'", BoostedCheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
