/*
 * Fills the task picker's list, empty-state container and add-task button from the inflated
 * dialog, and nulls them on unbind. SelectTaskFragment reaches this class through ButterKnife.bind
 * in onViewCreated.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class SelectTaskFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A second unbind finds it null and throws.
     */
    private SelectTaskFragment target;


    public SelectTaskFragment_ViewBinding(SelectTaskFragment fragment, View view) {
        this.target = fragment;
        // Looked up only so that a missing dialog view fails the binding
        Utils.findRequiredView(view, R.id.v_dialog, "field 'vDialog'");
        // These ids are the same ones named in the @BindView annotations on SelectTaskFragment's
        // fields.
        fragment.rvTaskList = Utils.findRequiredViewAsType(view, R.id.rv_tasks, "field 'rvTaskList'", RecyclerView.class);
        fragment.vgNoTasks = Utils.findRequiredViewAsType(view, R.id.ll_no_tasks, "field 'vgNoTasks'", ViewGroup.class);
        fragment.buttonAddTask = Utils.findRequiredViewAsType(view, R.id.fb_add_task, "field 'buttonAddTask'", FloatingBottomButton.class);
    }

    @Override
    public void unbind() {
        SelectTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the three fields set by the constructor, so the fragment releases the dialog's
        // views.
        target.rvTaskList = null;
        target.vgNoTasks = null;
        target.buttonAddTask = null;
    }
}
