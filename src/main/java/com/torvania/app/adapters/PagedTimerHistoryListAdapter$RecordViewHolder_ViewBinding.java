/*
 * Fills the eight view fields of a record row holder in the timer history list from the inflated
 * row, finding each one by its layout id. Every lookup is required, so a row layout that lacks one
 * of these ids, or holds a view of another class under it, fails when the row is bound, with an
 * error naming the field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FormattedChronometerView;

public class PagedTimerHistoryListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
    /**
     * The quoted field name is used only in the error raised when the id is absent or the view has
     * an incompatible type.
     */
    public PagedTimerHistoryListAdapter$RecordViewHolder_ViewBinding(PagedTimerHistoryListAdapter.RecordViewHolder recordViewHolder, View view) {
        recordViewHolder.vgRecord = Utils.findRequiredViewAsType(view, R.id.vg_timer_history_record, "field 'vgRecord'", ViewGroup.class);
        recordViewHolder.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        recordViewHolder.vgTaskSection = Utils.findRequiredViewAsType(view, R.id.rl_task_section, "field 'vgTaskSection'", ViewGroup.class);
        recordViewHolder.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        recordViewHolder.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        recordViewHolder.cbCheckBox = Utils.findRequiredViewAsType(view, R.id.tcb_task_checkbox, "field 'cbCheckBox'", BoostedCheckBox.class);
        recordViewHolder.chronometer = Utils.findRequiredViewAsType(view, R.id.fcv_chronometer, "field 'chronometer'", FormattedChronometerView.class);
        recordViewHolder.ivSelectActivity = Utils.findRequiredViewAsType(view, R.id.iv_select_activity_arrow, "field 'ivSelectActivity'", ImageView.class);
    }

    /**
     * Empty, so every reference stays in the holder.
     */
    public void unbind() {
    }
}
