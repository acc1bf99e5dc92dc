/*
 * Receives fragment results for CreateTaskFragment. Kind 0 handles a project selection: a real id
 * replaces projectId and starts observing that project so bindProject refreshes the row, while -1
 * is ignored. Kind 1 and the default handle the task and project pickers the same way, calling
 * moveTask with the picked ids (each defaulting to -1) unless the bundle marks the picker as
 * cancelled.
 */
package com.torvania.app.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class CreateTaskResultListener implements FragmentResultListener {

   public final int kind;
   public final CreateTaskFragment fragment;

   public CreateTaskResultListener(CreateTaskFragment fragment, int i) {
      this.kind = i;
      this.fragment = fragment;
   }

   @Override public final void onFragmentResult(String str, Bundle bundle) {
      switch (this.kind) {
         case 0:
            long selectedId = bundle.getLong("KEY_SELECTED_PROJECT_ID", -1L);
            if (selectedId != -1L) {
               CreateTaskFragment fragment = this.fragment;
               fragment.projectId = selectedId;
               fragment.projectViewModel.observeProjectRecords(selectedId)
                     .observe(fragment.getViewLifecycleOwner(), new CreateTaskObserver(fragment, 1));
            }
            return;
         case 1:
            CreateTaskFragment projectFragment = this.fragment;
            // The key's presence alone counts as a cancel, whatever its value.
            if (!bundle.containsKey("KEY_DIALOG_CANCELLED")) {
               projectFragment.moveTask(bundle.getLong("KEY_PICK_PROJECT_ID", -1L),
                     bundle.getLong("KEY_PICK_TASK_ID", -1L));
            }
            return;
         default:
            CreateTaskFragment fragment2 = this.fragment;
            if (!bundle.containsKey("KEY_DIALOG_CANCELLED")) {
               fragment2.moveTask(bundle.getLong("KEY_PICK_PROJECT_ID", -1L),
                     bundle.getLong("KEY_PICK_TASK_ID", -1L));
            }
            return;
      }
   }
}
