package com.torvania.app.fragments.timeline;

import com.torvania.app.activities.CreateTaskActivity;

import app.callbacks.TaskCallback;
import app.ui.navigation.SelectionCallback;
import app.model.ActivityNote;

/**
 * Kind 0 opens CreateTaskActivity to edit the selected task. Every other kind passes the note to
 * contentHelper as TaskCallback 6.
 */
public final class TasksFragmentListener implements SelectionCallback {

    public final TasksFragment fragment;
    public final int kind;

    public TasksFragmentListener(TasksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSelected(Object data) {
        switch (kind) {
            case 0:
                TasksFragment tasksFragment = (TasksFragment) fragment;
                ActivityNote activityNote = (ActivityNote) data;
                // A null note is ignored. A non-null note must carry a non-null id, because it is
                // unboxed below.
                if (activityNote != null) {
                    tasksFragment.startActivity(
                            CreateTaskActivity.createIntent(
                                    tasksFragment.getContext(),
                                    tasksFragment.projectId,
                                    activityNote.id.longValue()
                            )
                    );
                }
                break;
            default:
                fragment.contentHelper.q(
                        new TaskCallback(6, fragment, (ActivityNote) data));
                break;
        }
    }
}
