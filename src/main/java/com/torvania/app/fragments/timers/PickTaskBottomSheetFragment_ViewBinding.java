/*
 * Binds the pick-task bottom sheet's back button, project header, task list, empty state and add
 * button, using the same ids as the tasks screen binding. The constructor stores the fragment as
 * target and assigns each field. unbind checks the target, clears it, then nulls the nine view
 * fields.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class PickTaskBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses null to detect a repeated
     * call.
     */
    private PickTaskBottomSheetFragment target;


    public PickTaskBottomSheetFragment_ViewBinding(PickTaskBottomSheetFragment pickTaskBottomSheetFragment, View view) {
        // Each lookup below throws IllegalStateException, naming the field text, if its id is
        // absent under view or the view has another class, so construction fails instead of
        // leaving a field null.
        this.target = pickTaskBottomSheetFragment;
        pickTaskBottomSheetFragment.llNoTasks = Utils.findRequiredViewAsType(view, R.id.ll_no_tasks, "field 'llNoTasks'", LinearLayout.class);
        pickTaskBottomSheetFragment.ibBack = Utils.findRequiredViewAsType(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        pickTaskBottomSheetFragment.rlProjectSection = Utils.findRequiredViewAsType(view, R.id.rl_project_header, "field 'rlProjectSection'", RelativeLayout.class);
        pickTaskBottomSheetFragment.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_color, "field 'ivProjectColor'", ImageView.class);
        pickTaskBottomSheetFragment.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvProjectName'", TextView.class);
        pickTaskBottomSheetFragment.fbAddTask = Utils.findRequiredViewAsType(view, R.id.fb_add_task, "field 'fbAddTask'", FloatingBottomButton.class);
        // findRequiredView skips the type check and yields a plain View.
        pickTaskBottomSheetFragment.vEmptyBottom = Utils.findRequiredView(view, R.id.v_empty_bottom, "field 'vEmptyBottom'");
        pickTaskBottomSheetFragment.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_dialog_content, "field 'rlContent'", RelativeLayout.class);
        pickTaskBottomSheetFragment.rvTasks = Utils.findRequiredViewAsType(view, R.id.rv_tasks, "field 'rvTasks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PickTaskBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.llNoTasks = null;
        target.ibBack = null;
        target.rlProjectSection = null;
        target.ivProjectColor = null;
        target.tvProjectName = null;
        target.fbAddTask = null;
        target.vEmptyBottom = null;
        target.rlContent = null;
        target.rvTasks = null;
    }
}
