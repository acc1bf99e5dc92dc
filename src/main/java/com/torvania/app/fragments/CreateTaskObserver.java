/*
 * Feeds LiveData updates into CreateTaskFragment according to kind. Kind 0 binds a loaded Task2
 * into the form and kind 1 binds ProjectSettings. Any other kind treats the value as a newly
 * inserted Task, sends its name and id under RESULT_TASK_CREATED to the parent fragment manager,
 * and dismisses the dialog.
 */
package com.torvania.app.fragments;

import app.model.ProjectSettings;
import app.model.Task2;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.Task;

public final class CreateTaskObserver implements Observer {

   public final int kind;
   public final CreateTaskFragment fragment;

   public CreateTaskObserver(CreateTaskFragment fragment, int i) {
      this.kind = i;
      this.fragment = fragment;
   }

   @Override public final void onChanged(Object obj) {
      switch (this.kind) {
         case 0:
            this.fragment.bindTask((Task2) obj);
            return;
         case 1:
            this.fragment.bindProject((ProjectSettings) obj);
            return;
         default:
            Task task = (Task) obj;
            CreateTaskFragment fragment = this.fragment;
            Bundle result = new Bundle();
            result.putString("KEY_CREATED_TASK_NAME", task.getName());
            result.putLong("KEY_CREATED_TASK_ID", task.getId());
            fragment.getParentFragmentManager().setFragmentResult("RESULT_TASK_CREATED", result);
            fragment.dismissWithAnimation();
            return;
      }
   }
}
