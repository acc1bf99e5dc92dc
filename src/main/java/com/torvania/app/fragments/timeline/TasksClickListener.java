/*
 * Handles debounced clicks for the task and project bottom sheets, choosing the action by kind.
 * Kind 0 opens CreateTaskActivity for the fragment's project, 1 navigates from tasks to projects,
 * and any other value navigates from projects to project creation. Each branch casts the fragment,
 * so kinds 0 and 1 need a TasksFragment and the rest a ProjectsFragment.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.app.fragments.common.BaseBottomSheetFragment;

import app.ui.navigation.DebouncedClickListener;

public final class TasksClickListener implements DebouncedClickListener {

    public final BaseBottomSheetFragment fragment;
    public final int kind;

    public TasksClickListener(BaseBottomSheetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View view) {
        switch (kind) {
            case 0:
                TasksFragment tasksFragment = (TasksFragment) fragment;
                tasksFragment.startActivity(
                        CreateTaskActivity.createIntent(
                                tasksFragment.getContext(),
                                tasksFragment.projectId)
                );
                break;
            case 1:
                ((TasksFragment) fragment)
                        .findNavController()
                        .navigate(R.id.action_tasksFragment_to_projectsFragment);
                break;
            default:
                ((ProjectsFragment) fragment)
                        .findNavController()
                        .navigate(new ActionProjectsToCreateProject());
                break;
        }
    }
}
