package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;

public class PagedPickTaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedPickTaskAdapter$TaskViewHolder_ViewBinding(
      PagedPickTaskAdapter.TaskViewHolder target, View view) {
    target.vgTask = b_2.b(view, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
    target.tvTaskName = b_2.b(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tcbCheckBox = b_2.b(view, R.id.bcb_task_checkbox, "field 'tcbCheckBox'", BoostedCheckBox.class);
  }

  /**
   * Nothing is released here, so the holder's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
