/*
 * Turns a tapped task row, an ActivityNote, into an action on its TasksFragment, using the
 * fragment's projectId, recordViewModel and nav controller.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import com.torvania.app.activities.CreateTaskActivity;

import app.ui.navigation.SelectionCallback;
import app.model.ActivityNote;

/**
 * Kind 0 opens CreateTaskActivity to edit the selected task. Every other kind passes the note to
 * contentHelper, which starts tracking the task once the notification permission is answered.
 */
public final class TasksFragmentListener implements SelectionCallback {

    public final TasksFragment fragment;
    public final int kind;

    public TasksFragmentListener(TasksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(Object data) {
        switch (kind) {
            case 0:
                TasksFragment tasksFragment = (TasksFragment) fragment;
                ActivityNote activityNote = (ActivityNote) data;
                // A null note is ignored. Otherwise the note's id is unboxed and passed with the
                // project id to CreateTaskActivity.createIntent.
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
                // The cast happens before the lambda, so a wrong type throws at click time. The
                // lambda captures the note for later use.
                ActivityNote task = (ActivityNote) data;
                fragment.contentHelper.q(() -> {
                    if (task != null) {
                        // Updates the record for this project and task under the "tasks" tag, then
                        // posts TRACKING_STARTED_KEY, the key TimelineFragment listens for.
                        fragment.recordViewModel.updateRecordWithTask(fragment.projectId, task.id, "tasks");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("TRACKING_STARTED_KEY", true);
                        fragment.getParentFragmentManager().setFragmentResult("TRACKING_STARTED_KEY", bundle);
                        // Cleared before navigateUp so that onCancel no longer routes to the
                        // projects screen.
                        fragment.showProjects = false;
                        fragment.findNavController().navigateUp();
                    }
                });
                break;
        }
    }
}
