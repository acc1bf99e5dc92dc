/*
 * Handles debounced clicks in the pick-task bottom sheet, with the action chosen by the kind
 * passed at construction. Kind 0 starts the task-creation activity for the sheet's project. Any
 * other kind navigates to the project picker and forwards the task id to exclude.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.framework.navigation.controller.SafeNavController;

import app.ui.navigation.DebouncedClickListener;

public final class PickTaskClickListener implements DebouncedClickListener {
    public final int kind;
    public final PickTaskBottomSheetFragment fragment;

    public PickTaskClickListener(PickTaskBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // app.ui.navigation.DebouncedClickListener
    public final void onSingleClick(View view) {
        // Only 0 has its own branch; every other value falls to the default.
        switch (this.kind) {
            case 0:
                PickTaskBottomSheetFragment pickTaskBottomSheetFragment = this.fragment;
                pickTaskBottomSheetFragment.startActivity(CreateTaskActivity.createIntent(pickTaskBottomSheetFragment.getContext(), pickTaskBottomSheetFragment.projectId));
                return;
            default:
                PickTaskBottomSheetFragment pickTaskFragment = this.fragment;
                SafeNavController navController = pickTaskFragment.findNavController();
                PickTaskToPickProjectAction action = new PickTaskToPickProjectAction();
                // The field is unboxed here, so a null excludedTaskId throws NullPointerException.
                // It is re-boxed as Long because PickTaskToPickProjectAction casts the stored
                // value to Long.
                Long excludedTaskId = pickTaskFragment.excludedTaskId;
                action.arguments.put("excludedTaskId", Long.valueOf(excludedTaskId.longValue()));
                navController.navigate(action);
                return;
        }
    }
}
