/*
 * Dialog button handler shared by two screens, where kind selects both the action and the fragment
 * type that field must hold. Kinds 0 and 1 cast to CreateTaskFragment: 0 deletes the task and 1
 * opens the task picker. Any other kind casts to GoalDetailFragment and works on that goal. A kind
 * that does not match the fragment fails with ClassCastException.
 */
package com.torvania.app.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.room.b1_2;

import repository.GoalRepository;
import app.data.AppUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;
import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.app.fragments.goal.GoalDetailFragment;
import com.torvania.app.viewmodel.GoalStatsViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ThreadHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

   public final BaseNavFragment fragment;

   public final int kind;

   public DialogClickListener(BaseNavFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            ((CreateTaskFragment) this.fragment).deleteTask();
            return;
         case 1:
            CreateTaskFragment createTaskFragment = (CreateTaskFragment) this.fragment;
            AppUtils.hideKeyboard((ActionEditText) createTaskFragment.views.etTaskName);
            SafeNavController navController = createTaskFragment.findNavController();
            long projectId = createTaskFragment.projectId;
            // The picker opens in the same project with projects hidden and this task passed as
            // excludedTaskId, the same arguments the Merge button in CreateTaskClickListener
            // builds.
            ActionCreateTaskFragmentToPickTaskBottomSheetFragment action = new ActionCreateTaskFragmentToPickTaskBottomSheetFragment(
                  projectId);
            action.arguments.put("showProjects", Boolean.FALSE);
            action.arguments.put("excludedTaskId", createTaskFragment.taskId);
            navController.navigate(action);
            return;
         default:
            GoalDetailFragment goalDetailFragment = (GoalDetailFragment) this.fragment;
            GoalStatsViewModel goalStatsViewModel = goalDetailFragment.goalViewModel;
            long goalId = goalDetailFragment.goalId;
            GoalRepository repository = goalStatsViewModel.repository;
            // The repository work is queued on a background thread. The screen navigates up and
            // shows the goal-deleted toast without waiting for it.
            ThreadHelper.runOnBackgroundThread(
                  new b1_2(13, repository, Long.valueOf(goalId)));
            goalDetailFragment.findNavController().navigateUp();
            // Duration 0 is Toast.LENGTH_SHORT, and the context is taken from the action bar view.
            Toast.makeText(
                        ((IrisCollapsingActionBar) goalDetailFragment.binding.actionBar).getContext(),
                        (int) R.string.toast_goal_deleted, 0)
                  .show();
      }
   }
}
