/*
 * Handles taps on goal rows of the active goals list. Type 0 reports the tapped goal's id to the
 * grandparent fragment manager as a fragment result. Any other type changes the current tracking
 * record for that goal through the owning fragment's navigation view model.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvania.app.viewmodel.RecordViewModel;

import app.ui.navigation.SelectionCallback;
import app.model.GoalEntity;
import app.tracking.TrackingController;

public final class GoalItemListener implements SelectionCallback {
   public final int type;
   public final ActiveGoalsListFragment fragment;

   public GoalItemListener(ActiveGoalsListFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(Object item) {
      switch (this.type) {
         case 0:
            Fragment source = this.fragment;
            Bundle result = new Bundle();
            // The same key names both the result and its bundle entry, so a listener registered
            // under this key reads the id under it as well.
            result.putLong("KEY_ACTIVE_GOAL_CLICKED", ((GoalEntity)item).id);
            // The result is set on the parent fragment's own parent manager; with no parent
            // fragment, nothing is sent.
            if (source.getParentFragment() != null) {
               source.getParentFragment().getParentFragmentManager().setFragmentResult("KEY_ACTIVE_GOAL_CLICKED", result);
               return;
            }
            break;
         default:
            GoalEntity goal = (GoalEntity)item;
            ActiveGoalsListFragment owner = this.fragment;
            if (goal != null) {
               // Archived goals stop the record and pass the tag only when it is set. Non-archived
               // goals need a project id and update the record with the tag when one exists, or
               // with the project alone. A non-archived goal without a project id, or a null item,
               // changes nothing.
               if (goal.archived) {
                  Long tagId = goal.tagId;
                  if (tagId != null) {
                     RecordViewModel viewModel = owner.navigationViewModel;
                     Long projectId = goal.projectId;
                     ((TrackingController)viewModel.repository).stopRecord("goal_detail", true, projectId, tagId);
                     return;
                  }

                  RecordViewModel viewModel = owner.navigationViewModel;
                  Long projectId = goal.projectId;
                  ((TrackingController)viewModel.repository).stopRecord("goal_detail", true, projectId, null);
               } else {
                  Long projectId = goal.projectId;
                  if (projectId != null) {
                     Long tagId = goal.tagId;
                     if (tagId != null) {
                        owner.navigationViewModel.updateRecordWithTask(projectId, tagId, "goal_detail");
                        return;
                     }

                     owner.navigationViewModel.updateRecord("goal_detail", projectId);
                     return;
                  }
               }
            }
      }

   }
}
