/*
 * Wires a timeline record row to its holder. The constructor looks up eight views of the inflated
 * row by id, casting them where a specific type is needed, and stores them in the holder's fields.
 * ButterKnife's required lookups throw when an id is missing or the view has the wrong type, so
 * the layout must contain every id. ButterKnife.bind in the holder's constructor runs this before
 * the holder attaches its listeners to these same fields.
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
import com.torvania.app.components.views.ChronometerChip;

public class PagedTimelineAdapter$RecordViewHolder_ViewBinding implements Unbinder {
    public PagedTimelineAdapter$RecordViewHolder_ViewBinding(PagedTimelineAdapter.RecordViewHolder target, View source) {
        target.vgRecord = Utils.findRequiredViewAsType(source, R.id.vg_task, "field 'vgRecord'", ViewGroup.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.vgTaskSection = Utils.findRequiredViewAsType(source, R.id.rl_task_section, "field 'vgTaskSection'", ViewGroup.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        target.cbCheckBox = Utils.findRequiredViewAsType(source, R.id.tcb_task_checkbox, "field 'cbCheckBox'", BoostedCheckBox.class);
        target.chcChronometer = Utils.findRequiredViewAsType(source, R.id.chc_chronometer, "field 'chcChronometer'", ChronometerChip.class);
        // This one stays a plain View because only a click listener is set on it.
        target.vContinueProject = Utils.findRequiredView(source, R.id.v_continue_project, "field 'vContinueProject'");
    }

  @Override
  public void unbind() {
  }
}
