/*
 * Finds the task row's container, name, chronometer chip and BoostedCheckBox by id and stores each
 * on the holder; all four lookups are required, so a missing id or a view of another type aborts
 * construction with the quoted field name in the error.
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

public class PagedProjectTaskListAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedProjectTaskListAdapter$TaskViewHolder_ViewBinding(
      PagedProjectTaskListAdapter.TaskViewHolder target, View view) {
    target.vgTask = Utils.findRequiredViewAsType(view, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
    target.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.chronometerChip = Utils.findRequiredViewAsType(view, R.id.chc_chronometer, "field 'chronometerChip'", ChronometerChip.class);
    target.bcbCheckBox = Utils.findRequiredViewAsType(view, R.id.bcb_task_checkbox, "field 'bcbCheckBox'", BoostedCheckBox.class);
  }

  /**
   * Does not clear the bound fields.
   */
  @Override
  public void unbind() {
  }
}
