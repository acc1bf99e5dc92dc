/*
 * Binds the task list fragment's loading container, recycler view and empty-state layout from an
 * inflated view. Unbind nulls the same three fields.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class ProjectTasksListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind, so it also records whether the bindings are still live.
     */
    private ProjectTasksListFragment target;


    public ProjectTasksListFragment_ViewBinding(ProjectTasksListFragment fragment, View view) {
        this.target = fragment;
        fragment.vgLoadingTasks = Utils.findRequiredViewAsType(view, R.id.vg_loading_tasks, "field 'vgLoadingTasks'", ViewGroup.class);
        fragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_task_list, "field 'rvList'", RecyclerView.class);
        fragment.llEmptyTasks = Utils.findRequiredViewAsType(view, R.id.ll_empty_tasks, "field 'llEmptyTasks'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProjectTasksListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call stops at the check above.
        this.target = null;

        target.vgLoadingTasks = null;
        target.rvList = null;
        target.llEmptyTasks = null;
    }

}
