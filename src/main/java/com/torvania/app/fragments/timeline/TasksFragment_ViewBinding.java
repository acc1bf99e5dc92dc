/*
 * Binds the tasks screen's header, empty-state, list and button views into the fragment, and
 * unbind undoes that. The constructor stores the fragment as target. unbind reads the target,
 * nulls it, then nulls each bound field, so each binding can be unbound only once.
 */
package com.torvania.app.fragments.timeline;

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

public class TasksFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private TasksFragment target;


    public TasksFragment_ViewBinding(TasksFragment tasksFragment, View view) {
        this.target = tasksFragment;
        tasksFragment.llNoTasks = Utils.findRequiredViewAsType(view, R.id.ll_no_tasks, "field 'llNoTasks'", LinearLayout.class);
        tasksFragment.ibBack = Utils.findRequiredViewAsType(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        tasksFragment.rlProjectSection = Utils.findRequiredViewAsType(view, R.id.rl_project_header, "field 'rlProjectSection'", RelativeLayout.class);
        tasksFragment.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_color, "field 'ivProjectColor'", ImageView.class);
        tasksFragment.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvProjectName'", TextView.class);
        tasksFragment.fbAddTask = Utils.findRequiredViewAsType(view, R.id.fb_add_task, "field 'fbAddTask'", FloatingBottomButton.class);
        // Looked up without a type, so it is kept as a plain View.
        tasksFragment.vEmptyBottom = Utils.findRequiredView(view, R.id.v_empty_bottom, "field 'vEmptyBottom'");
        // The field rlContent reads the id rl_dialog_content, not rl_content as in the projects
        // bindings.
        tasksFragment.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_dialog_content, "field 'rlContent'", RelativeLayout.class);
        tasksFragment.rvTasks = Utils.findRequiredViewAsType(view, R.id.rv_tasks, "field 'rvTasks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TasksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind throws instead of repeating the
        // work.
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
