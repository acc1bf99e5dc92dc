/*
 * Connects the record editing screen to its fragment: an action bar, a duration row, date and
 * start/end time rows with back and forward image views, a time-period switch, project and task
 * sections, a multi-day date block with its own arrows, and a save button. The constructor assigns
 * every field from one inflated view, and unbind sets each back to null. Any missing id, or a view
 * that cannot be cast to the field's class, stops construction. The exception it throws names the
 * field.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;

public class RecordFragment_ViewBinding implements Unbinder {

    /**
     * Stays non-null from the constructor to the first unbind. While it is set, the fragment's
     * view fields point into the layout passed in.
     */
    private RecordFragment target;

    /**
     * The view passed in must already contain all thirty-five ids looked up below, because nothing
     * here inflates the layout or waits for it.
     */
    public RecordFragment_ViewBinding(RecordFragment fragment, View view) {
        this.target = fragment;
        fragment.actionBar = Utils.findRequiredViewAsType(view, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        fragment.vgDuration = Utils.findRequiredViewAsType(view, R.id.vg_duration, "field 'vgDuration'", ViewGroup.class);
        fragment.ivDurationBack = Utils.findRequiredViewAsType(view, R.id.iv_duration_back, "field 'ivDurationBack'", ImageView.class);
        fragment.ivDurationForward = Utils.findRequiredViewAsType(view, R.id.iv_duration_forward, "field 'ivDurationForward'", ImageView.class);
        fragment.chrRecordDuration = Utils.findRequiredViewAsType(view, R.id.chr_record_duration, "field 'chrRecordDuration'", LabeledChronometerView.class);
        fragment.vgDate = Utils.findRequiredViewAsType(view, R.id.vg_date_container, "field 'vgDate'", ViewGroup.class);
        // The date arrows carry button names but are bound as ImageView, so plain image views work
        // for them. The start and end time and date arrows below are bound the same way.
        fragment.btnDateBack = Utils.findRequiredViewAsType(view, R.id.iv_date_back, "field 'btnDateBack'", ImageView.class);
        fragment.btnDateForward = Utils.findRequiredViewAsType(view, R.id.iv_date_forward, "field 'btnDateForward'", ImageView.class);
        fragment.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        fragment.btnStartTimeBack = Utils.findRequiredViewAsType(view, R.id.iv_start_back, "field 'btnStartTimeBack'", ImageView.class);
        fragment.btnStartTimeForward = Utils.findRequiredViewAsType(view, R.id.iv_start_forward, "field 'btnStartTimeForward'", ImageView.class);
        fragment.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        fragment.tvEndTimeLabel = Utils.findRequiredViewAsType(view, R.id.tv_end_time_label, "field 'tvEndTimeLabel'", TextView.class);
        fragment.btnEndTimeBack = Utils.findRequiredViewAsType(view, R.id.iv_end_back, "field 'btnEndTimeBack'", ImageView.class);
        fragment.btnEndTimeForward = Utils.findRequiredViewAsType(view, R.id.iv_end_forward, "field 'btnEndTimeForward'", ImageView.class);
        fragment.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // The time-period row and its switch are bound separately. The switch field needs an
        // AndroidX SwitchCompat, so a platform Switch under that id would fail the cast.
        fragment.vgTimePeriod = Utils.findRequiredViewAsType(view, R.id.rr_set_time_period, "field 'vgTimePeriod'", ViewGroup.class);
        fragment.swTimePeriod = Utils.findRequiredViewAsType(view, R.id.sw_time_period, "field 'swTimePeriod'", SwitchCompat.class);
        // Bound without a cast, so any view class the layout uses for the period container is
        // accepted as a plain View.
        fragment.vPeriodContainer = Utils.findRequiredView(view, R.id.ll_period_container, "field 'vPeriodContainer'");
        fragment.vgProject = Utils.findRequiredViewAsType(view, R.id.rl_project_container, "field 'vgProject'", ViewGroup.class);
        fragment.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        fragment.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        fragment.vgTaskSection = Utils.findRequiredViewAsType(view, R.id.rl_task_section, "field 'vgTaskSection'", ViewGroup.class);
        // The task checkbox must be a BoostedCheckBox or a subclass of it, or the cast fails.
        fragment.tcbTaskCheckbox = Utils.findRequiredViewAsType(view, R.id.tcb_task_checkbox, "field 'tcbTaskCheckbox'", BoostedCheckBox.class);
        fragment.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        // Also bound as a plain View: only the id must exist, and the view's class is not checked.
        fragment.btnSetMultiDayRecord = Utils.findRequiredView(view, R.id.tv_set_multiday_record, "field 'btnSetMultiDayRecord'");
        // The multi-day block binds two date containers, their two text views and four arrow
        // views, eight fields in all down to the last arrow.
        fragment.vgStartDate = Utils.findRequiredViewAsType(view, R.id.vg_start_date, "field 'vgStartDate'", ViewGroup.class);
        fragment.tvStartDate = Utils.findRequiredViewAsType(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        fragment.vgEndDate = Utils.findRequiredViewAsType(view, R.id.vg_end_date, "field 'vgEndDate'", ViewGroup.class);
        fragment.tvEndDate = Utils.findRequiredViewAsType(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        fragment.btnStartDateBack = Utils.findRequiredViewAsType(view, R.id.iv_start_date_back, "field 'btnStartDateBack'", ImageView.class);
        fragment.btnStartDateForward = Utils.findRequiredViewAsType(view, R.id.iv_start_date_forward, "field 'btnStartDateForward'", ImageView.class);
        fragment.btnEndDateBack = Utils.findRequiredViewAsType(view, R.id.iv_end_date_back, "field 'btnEndDateBack'", ImageView.class);
        fragment.btnEndDateForward = Utils.findRequiredViewAsType(view, R.id.iv_end_date_forward, "field 'btnEndDateForward'", ImageView.class);
        fragment.fbSave = Utils.findRequiredViewAsType(view, R.id.fb_save, "field 'fbSave'", FloatingBottomButton.class);
    }

    @Override
    public void unbind() {
        // Target is cleared before the fields, so a repeat call throws. Every field the
        // constructor set is nulled below, so afterwards the fragment holds no views of the old
        // layout.
        RecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulling follows the constructor's order, but order has no effect here. What matters
        // is that no field is left out.
        target.actionBar = null;
        target.vgDuration = null;
        target.ivDurationBack = null;
        target.ivDurationForward = null;
        target.chrRecordDuration = null;
        target.vgDate = null;
        target.btnDateBack = null;
        target.btnDateForward = null;
        target.tvDate = null;
        target.btnStartTimeBack = null;
        target.btnStartTimeForward = null;
        target.tvStartTime = null;
        target.tvEndTimeLabel = null;
        target.btnEndTimeBack = null;
        target.btnEndTimeForward = null;
        target.tvEndTime = null;
        target.vgTimePeriod = null;
        target.swTimePeriod = null;
        target.vPeriodContainer = null;
        target.vgProject = null;
        target.ivProjectColor = null;
        target.tvProjectName = null;
        target.vgTaskSection = null;
        target.tcbTaskCheckbox = null;
        target.tvTaskName = null;
        target.btnSetMultiDayRecord = null;
        target.vgStartDate = null;
        target.tvStartDate = null;
        target.vgEndDate = null;
        target.tvEndDate = null;
        target.btnStartDateBack = null;
        target.btnStartDateForward = null;
        target.btnEndDateBack = null;
        target.btnEndDateForward = null;
        target.fbSave = null;
    }

}
