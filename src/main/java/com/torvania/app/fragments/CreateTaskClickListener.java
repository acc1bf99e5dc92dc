/*
 * Handles three click targets in the create-task dialog, with kind picking the branch: 0 cancels,
 * 1 saves, and any other value asks to delete. Each branch reads or writes the owning
 * CreateTaskFragment's public state (views, projectId, taskId, taskViewModel). Cancel and update
 * report to the parent fragment manager under RESULT_TASK_CREATED before calling
 * dismissWithAnimation. A new task is inserted, and its LiveData is handed to CreateTaskObserver
 * kind 2, which sends the result and dismisses. Delete only opens a confirmation AlertDialog; the
 * delete itself runs in CreateTaskFragment.deleteTask.
 */
package com.torvania.app.fragments;

import app.model.Task2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.appcompat.app.AlertDialog;
import app.data.AppUtils;
import app.tasks.TaskListCallback;
import app.work.TaskRunnable;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.framework.utils.ThreadHelper;

public final class CreateTaskClickListener implements View.OnClickListener {

   public final CreateTaskFragment fragment;

   /**
    * Matches how CreateTaskFragment.onViewCreated registers this class: 0 on the root background,
    * 1 on the save button, 2 on the delete icon.
    */
   public final int kind;

   public CreateTaskClickListener(CreateTaskFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CreateTaskFragment fragment = this.fragment;
            Bundle bundle = new Bundle();
            // Cancel is sent as a flag on the same result key that also carries KEY_UPDATED or the
            // created task's name and id, so the receiver tells the outcomes apart by which key is
            // present.
            bundle.putBoolean("KEY_CANCELED", true);
            fragment.getParentFragmentManager().setFragmentResult("RESULT_TASK_CREATED", bundle);
            fragment.dismissWithAnimation();
            return;
         case 1:
            CreateTaskFragment fragment2 = this.fragment;
            ActionEditText etTaskName = (ActionEditText) fragment2.views.etTaskName;
            // Save does nothing when the name is null or only whitespace, or when no project is
            // set (-1), so the dialog stays open for correction.
            if (etTaskName.getText() != null
                  && !kotlin.text.StringsKt.isBlank(etTaskName.getText().toString())
                  && fragment2.projectId != -1L
                  && etTaskName.getText() != null) {
               long taskId = fragment2.taskId;
               // A taskId other than -1 means edit mode. The rename goes to a background thread
               // and the dialog is dismissed without waiting for the write.
               if (taskId != -1L
                     && fragment2.projectId != -1L) {
                  TaskDetailViewModel2 taskDetailViewModel2 = fragment2.taskViewModel;
                  String obj = etTaskName.getText().toString();
                  long j = fragment2.projectId;
                  TaskListCallback taskListCallback = taskDetailViewModel2.repository;
                  ThreadHelper.runOnBackgroundThread(
                        new TaskRunnable(taskListCallback, Long.valueOf(taskId), Long.valueOf(j), obj,
                              7));
                  Bundle bundle2 = new Bundle();
                  bundle2.putBoolean("KEY_UPDATED", true);
                  fragment2.getParentFragmentManager().setFragmentResult("RESULT_TASK_CREATED", bundle2);
                  fragment2.dismissWithAnimation();
                  return;
               }
               TaskDetailViewModel2 taskDetailViewModel2 = fragment2.taskViewModel;
               String name = etTaskName.getText().toString();
               long projectId = fragment2.projectId;
               // Starts as an empty LiveData so observe always has a target. projectId was already
               // checked above, so the insert's LiveData replaces it here.
               LiveData createdTask = new MutableLiveData();
               if (projectId != -1L) {
                  Task task = new Task();
                  task.setName(name);
                  task.setProjectId(projectId);
                  // New tasks always start as not completed.
                  task.setCompleted(false);
                  createdTask = taskDetailViewModel2.repository.insertTask(task);
               }
               // Observed with the fragment, not the view lifecycle owner. When the insert
               // publishes the stored Task, CreateTaskObserver kind 2 sends its name and id and
               // dismisses the dialog.
               createdTask.observe(fragment2, new CreateTaskObserver(fragment2, 2));
               return;
            }
            return;
         default:
            CreateTaskFragment fragment3 = this.fragment;
            // The dialog needs the delete icon's context; if it is null the tap is ignored.
            Context context = ((ImageView) fragment3.views.ivDeleteTask).getContext();
            if (context != null) {
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setNegativeButton((int) R.string.cancel, null);
               builder.setPositiveButton((int) R.string.delete,
                     (dialog, which) -> fragment3.deleteTask());
               // Reads the task's current LiveData value synchronously; this is null when no value
               // has been set yet.
               Task2 task = (Task2) fragment3.taskViewModel.observeTask(fragment3.taskId).getValue();
               // A task that has at least one record, or that is not loaded yet, gets the merge
               // message and a third Merge button; only a loaded task with zero records gets the
               // plain message. For example, recordCount 3 shows Merge and recordCount 0 does not.
               // Delete and Cancel are offered in both cases.
               if (task == null || task.recordCount.intValue() > 0) {
                  builder.setMessage((int) R.string.prevent_delete_merge_task_message);
                  builder.setNeutralButton((int) R.string.merge, (dialog, which) -> {
                     AppUtils.hideKeyboard((ActionEditText) fragment3.views.etTaskName);
                     ActionCreateTaskFragmentToPickTaskBottomSheetFragment action =
                           new ActionCreateTaskFragmentToPickTaskBottomSheetFragment(fragment3.projectId);
                     // The picker opens in the same project with projects hidden, and this task's
                     // id is passed as excludedTaskId.
                     action.arguments.put("showProjects", Boolean.FALSE);
                     action.arguments.put("excludedTaskId", fragment3.taskId);
                     fragment3.findNavController().navigate(action);
                  });
               } else {
                  builder.setMessage((int) R.string.prevent_delete_task_message);
               }
               builder.create().show();
               return;
            }
            return;
      }
   }
}
