/*
 * Binds the record dialog's project, task, date, time and duration views onto its fragment, plus a
 * cancel view, and releases them on unbind. Every lookup is required. The constructor must
 * therefore get a view that already holds the dialog's layout. A missing id or a view of another
 * class ends it with an exception whose message names the field.
 */
package com.torvania.app.fragments.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FormattedChronometerView;

public class CalendarRecordDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held between construction and unbind. Unbind clears it first, so a second call fails instead
     * of silently repeating.
     */
    private CalendarRecordDialogFragment target;

    public CalendarRecordDialogFragment_ViewBinding (CalendarRecordDialogFragment fragment, View view) {
        this.target = fragment;
        fragment.rlProjectRow = Utils.findRequiredViewAsType(view, R.id.rl_project_row, "field 'rlProjectRow'", ViewGroup.class);
        fragment.ivColor =  Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivColor'", ImageView.class);
        fragment.tvName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvName'", TextView.class);
        fragment.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        fragment.rlRecordContainer = Utils.findRequiredViewAsType(view, R.id.rl_record_container, "field 'rlRecordContainer'", RelativeLayout.class);
        fragment.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        fragment.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        fragment.chDuration = Utils.findRequiredViewAsType(view, R.id.ch_duration, "field 'chDuration'", FormattedChronometerView.class);
        // Found as a plain View with no cast, so any view class under this id is accepted.
        fragment.vCancel = Utils.findRequiredView(view, R.id.tv_cancel, "field 'vCancel'");
    }

    @Override
    public void unbind() {
        // Nulls every field assigned in the constructor, so the fragment keeps none of the views
        // bound there.
        CalendarRecordDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlProjectRow = null;
        target.ivColor = null;
        target.tvName = null;
        target.tvTaskName = null;
        target.rlRecordContainer = null;
        target.tvDate = null;
        target.tvTime = null;
        target.chDuration = null;
        target.vCancel = null;
    }
}
