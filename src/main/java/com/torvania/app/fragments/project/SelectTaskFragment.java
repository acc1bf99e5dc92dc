/*
 * Shows a bottom dialog with a project's tasks and hands a chosen task back to the fragment that
 * opened it. The adapter is built in onAttach and the view model is obtained and observed in
 * onCreate. Views are bound and wired to the adapter and listeners in onViewCreated, so each step
 * finds what the step before created. returnSelectedTask passes a task to the target fragment's
 * onActivityResult and then dismisses the dialog. A task reported back through onActivityResult is
 * returned that way too.
 */
package com.torvania.app.fragments.project;

import support.app.lifecycle.util.ViewModelHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.adapters.PagedProjectTaskListAdapter;
import com.torvania.app.components.views.FloatingBottomButton;

import core.productivity.app.logging.LogCategory;
import core.productivity.app.ui.base.BaseBottomDialogFragment;
import core.productivity.app.ui.project.AddTaskClickListener;
import core.productivity.app.ui.project.ProjectTasksObserver;
import core.productivity.app.ui.project.TaskSelectedListener;
import core.productivity.app.viewmodel.ProjectTasksViewModel;
import core.productivity.common.log.Logger;

public class SelectTaskFragment extends BaseBottomDialogFragment {

    @BindView(R.id.rv_tasks)
    public RecyclerView rvTaskList;
    @BindView(R.id.ll_no_tasks)
    public ViewGroup vgNoTasks;
    @BindView(R.id.fb_add_task)
    public FloatingBottomButton buttonAddTask;

    public PagedProjectTaskListAdapter taskListAdapter;

    public ProjectTasksViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_task, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        taskListAdapter = new PagedProjectTaskListAdapter(getContext());
        taskListAdapter.shouldHideCheckboxes = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelHelper.of(this, viewModelFactory).get(ProjectTasksViewModel.class);
        // getProjectId falls back to -1 when the arguments lack KEY_PROJECT_ID. In that case no
        // task data is observed for the list.
        if(getProjectId() != -1L) {
            viewModel.getProjectTasks(getProjectId()).observe(this, new ProjectTasksObserver(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        vgNoTasks.setVisibility(View.GONE);

        rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTaskList.setAdapter(taskListAdapter);
        taskListAdapter.onTaskClickListener = new TaskSelectedListener(this);
        buttonAddTask.setOnClickListener(new AddTaskClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only request code 8 with an OK result is handled. A task id of
        // -1, the default when the extra is absent, is ignored and the dialog stays open.
        if (resultCode == -1 && requestCode == 8) {
            long taskId = data.getLongExtra("KEY_CREATED_TASK_ID", -1L);
            String taskName = data.getStringExtra("KEY_CREATED_TASK_NAME");
            if(taskId != -1L) {
                returnSelectedTask(taskId, taskName);
            }
        }
    }

    public final Long getProjectId() {
        return requireArgs().getLong("KEY_PROJECT_ID", -1L);
    }

    public void returnSelectedTask(long id, String name) {
        if (this.getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("KEY_SELECTED_TASK_ID", id);
            intent.putExtra("KEY_SELECTED_TASK_NAME", name);
            // Delivers the choice through the target's onActivityResult with request code 9 and
            // the OK result -1, so the target must handle code 9.
            this.getTargetFragment().onActivityResult(9, -1, intent);
        } else {
            Logger.warn(LogCategory.GENERAL,"No target fragment set");
        }
        // Dismisses whether or not a target was set, so the dialog closes even when the choice
        // reaches no one.
        this.dismiss();
    }

}
