/*
 * Turns a task chosen in the task picker sheet into a fragment result. The clicked ActivityNote's
 * fields are copied into a Bundle and published on the parent FragmentManager under
 * RESULT_TASK_PICKED. The sheet then clears its showProjects flag and navigates up.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import app.model.ActivityNote;
import app.ui.navigation.SelectionCallback;

public final class PickTaskResultListener implements SelectionCallback {

    public final PickTaskBottomSheetFragment fragment;

    public PickTaskResultListener(PickTaskBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj) {
        // Anything other than an ActivityNote throws ClassCastException here. A null item does
        // nothing, so the sheet stays open and no result is sent.
        ActivityNote note = (ActivityNote) obj;
        PickTaskBottomSheetFragment fragment = this.fragment;
        if (note != null) {
            Bundle result = new Bundle();
            result.putLong("KEY_PICK_PROJECT_ID", note.projectId);
            result.putInt("KEY_PICK_PROJECT_COLOr", note.order);
            result.putString("KEY_PICK_PROJECT_NAME", note.title);
            result.putLong("KEY_PICK_TASK_ID", note.id);
            result.putString("KEY_PICK_TASK_NAME", note.text);
            result.putBoolean("KEY_PICK_TASK_COMPLETED", note.pinned);
            // The result is set before navigateUp, so the parent manager receives it while this
            // sheet is still attached.
            fragment.getParentFragmentManager().setFragmentResult("RESULT_TASK_PICKED", result);

            fragment.showProjects = false;
            fragment.findNavController().navigateUp();
        }
    }
}
