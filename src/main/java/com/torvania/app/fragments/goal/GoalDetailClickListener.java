/*
 * Handles debounced clicks on the goal detail screen; the click type fixed at construction picks
 * the action. Type 0 opens an options sheet, type 1 starts or stops time recording for the goal's
 * project and task, and any other type opens the goal's history. Type 1 reads the goal and the
 * running record as current LiveData values instead of observing them.
 */
package com.torvania.app.fragments.goal;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.ArrayList;

import app.ui.navigation.DebouncedClickListener;
import app.model.GoalData;
import app.model.IdPair;
import app.tracking.TrackingController;

public final class GoalDetailClickListener implements DebouncedClickListener {

    public final int mClickType;
    public final GoalDetailFragment mFragment;

    public GoalDetailClickListener(GoalDetailFragment fragment, int clickType) {
        mClickType = clickType;
        mFragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (mClickType) {
            case 0: {
                SafeNavController navController = mFragment.findNavController();
                ArrayList<OptionItem> items = new ArrayList<>();
                // The sheet gets a header and then edit and delete entries, passed as an array to
                // the navigation action.
                items.add(OptionItem.createHeader());
                items.add(OptionItem.createItem(R.id.edit_goal, R.string.edit));
                items.add(OptionItem.createItem(R.id.delete_goal, R.string.delete));
                OptionItem[] itemArray = items.toArray(new OptionItem[0]);
                navController.navigate(new ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment(itemArray));
                break;
            }
            case 1: {
                RecordViewModel recordViewModel = mFragment.streakViewModel;
                // Either value is null if its LiveData has not emitted yet; a null goal makes the
                // click do nothing.
                GoalData goalStats = (GoalData) mFragment.goalViewModel.getGoalStats(mFragment.goalId).getValue();
                IdPair recordPair = (IdPair) recordViewModel.observeRecords().getValue();
                if (goalStats != null) {
                    if (recordPair != null) {
                        // The goal's project and task match the record currently running
                        boolean isCurrentRecord;
                        // The goal matches the running record when the project ids are equal and
                        // the task ids are equal, two null task ids counting as equal.
                        if (goalStats.projectId != null && goalStats.projectId.equals(recordPair.first)) {
                            isCurrentRecord = goalStats.tagId == null
                                    ? recordPair.second == null
                                    : goalStats.tagId.equals(recordPair.second);
                        } else {
                            isCurrentRecord = false;
                        }
                        if (isCurrentRecord) {
                            if (goalStats.tagId != null) {
                                ((TrackingController) recordViewModel.repository).stopRecord("goal_detail", true, goalStats.projectId, goalStats.tagId);
                            } else {
                                ((TrackingController) recordViewModel.repository).stopRecord("goal_detail", true, goalStats.projectId, null);
                            }
                            // Stopping ends the click, so a matching record is never restarted
                            // right away.
                            break;
                        }
                    }
                    // With no matching record a new one starts, for the project and task when the
                    // goal has a task, else for the project alone; a goal without a project starts
                    // nothing.
                    if (goalStats.projectId != null) {
                        if (goalStats.tagId != null) {
                            recordViewModel.updateRecordWithTask(goalStats.projectId, goalStats.tagId, "goal_detail");
                        } else {
                            recordViewModel.updateRecord("goal_detail", goalStats.projectId);
                        }
                    }
                }
                break;
            }
            default: {
                SafeNavController navController = mFragment.findNavController();
                ActionGoalDetailFragmentToGoalHistoryFragment args =
                        new ActionGoalDetailFragmentToGoalHistoryFragment(mFragment.goalId);
                navController.navigate(args);
                break;
            }
        }
    }
}
