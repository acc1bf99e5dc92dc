/*
 * Fills the seven view fields of a PagedRecordListAdapter.RecordViewHolder from its row view, one
 * required lookup per field, so the holder's constructor and bind can use them directly
 * afterwards; unbind clears nothing.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FormattedChronometerView;

public class PagedRecordListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter$RecordViewHolder_ViewBinding(
      PagedRecordListAdapter.RecordViewHolder target, View source) {
    // Each lookup throws if its id is absent from the row or the view has another type, so a
    // layout missing any of these ids fails when the holder is created rather than when it is
    // bound.
    target.vgRecord = Utils.findRequiredViewAsType(source, R.id.vg_record, "field 'vgRecord'", ViewGroup.class);
    target.tvStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_end_time, "field 'tvStartEndTime'", TextView.class);
    target.fcvDuration = Utils.findRequiredViewAsType(source, R.id.fcv_duration, "field 'fcvDuration'", FormattedChronometerView.class);
    target.tvTracking = Utils.findRequiredViewAsType(source, R.id.tv_tracking, "field 'tvTracking'", TextView.class);
    target.vgTaskInfo = Utils.findRequiredViewAsType(source, R.id.vg_task_info, "field 'vgTaskInfo'", ViewGroup.class);
    target.cbTaskState = Utils.findRequiredViewAsType(source, R.id.cb_task_state, "field 'cbTaskState'", BoostedCheckBox.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
