/*
 * Listener for the project task list that acts as a selection callback, a fragment-result listener
 * and an activity-result callback for the same ProjectTasksListFragment. Both result paths scroll
 * the list to its first row. Item clicks branch on mode: 0 opens the task editor, 2 flips a stored
 * flag, and any other mode toggles time tracking.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ActivityNote;
import app.ui.navigation.SelectionCallback;
import com.torvania.app.activities.CreateTaskActivity;

public final class ProjectTasksListListener implements SelectionCallback, FragmentResultListener, ActivityResultCallback{
    public final int mode;
    public final ProjectTasksListFragment fragment;

    public ProjectTasksListListener(ProjectTasksListFragment f, int m)
    {
        mode = m;
        fragment = f;
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle)
    {
        ((RecyclerView) fragment.binding.b).smoothScrollToPosition(0);
    }

    @Override
    public void onActivityResult(Object obj)
    {
        // -1 is Activity.RESULT_OK, so the list scrolls only when the launched activity reports
        // success, not when it is cancelled.
        if(((ActivityResult)obj).getResultCode() == -1)
            ((RecyclerView) fragment.binding.b).smoothScrollToPosition(0);
    }

    @Override
    public void onItemClick(Object obj)
    {
        switch(mode) {
        case 0:
            ActivityNote task = (ActivityNote)obj;
            long taskId = task.id;
            // Opens the task editor for this task within the fragment's projectId, using the
            // fragment's launcher.
            fragment.newTaskLauncher.launch(CreateTaskActivity.createIntent(fragment.getContext(), fragment.projectId, taskId));
            break;
        case 2:
            // The row's box: the task becomes completed, or open again.
            ActivityNote checkedTask = (ActivityNote)obj;
            // Saves the inverse of the task's pinned flag, so each click stores the opposite of
            // the state the row showed.
            fragment.taskViewModel.saveTaskInBackground(checkedTask.id, !checkedTask.pinned);
            break;
        default:
            ActivityNote note = (ActivityNote)obj;
            // Toggles tracking for this task in the fragment's project, tagging the source as
            // project_detail.
            fragment.projectViewModel.toggleTracking(fragment.projectId, note.id, "project_detail");
            break;
        }
    }
}
