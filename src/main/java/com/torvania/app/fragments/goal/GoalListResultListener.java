/*
 * Turns fragment results that carry a clicked goal id into navigation from GoalListFragment. The
 * which index chosen at construction decides which Bundle key is read and where to go. Active and
 * finished goals open goal detail, while not started goals open goal creation with the id set as
 * its argument.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.torvania.framework.navigation.controller.SafeNavController;

public final class GoalListResultListener implements FragmentResultListener {

    // Selects which fragment result this instance handles
    public final int which;
    public final GoalListFragment fragment;

    public GoalListResultListener(GoalListFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.which) {
            case 0:
                // Bundle.getLong gives 0 when the key is missing, so a result sent under another
                // key navigates with goal id 0.
                long clickedGoalId = bundle.getLong("KEY_ACTIVE_GOAL_CLICKED");
                GoalListFragment goalListFragment = this.fragment;
                goalListFragment.findNavController().navigate(new ToGoalDetailFragmentAction(clickedGoalId));
                return;
            case 1:
                long clickedGoalId2 = bundle.getLong("RESULT_NOT_STARTED_GOAL_CLICKED");
                SafeNavController controller = this.fragment.findNavController();
                ToCreateGoalFragmentAction directions = new ToCreateGoalFragmentAction();
                // Stores the id under "goalId", the same key
                // ActionGoalDetailFragmentToCreateGoalFragment uses for goal creation.
                directions.arguments.put("goalId", Long.valueOf(clickedGoalId2));
                controller.navigate(directions);
                return;
            default:
                // Any index other than 0 or 1 lands here and reads the finished goal key.
                long clickedGoalId3 = bundle.getLong("RESULT_FINISHED_GOAL_CLICKED");
                this.fragment.findNavController().navigate(new ToGoalDetailFragmentAction(clickedGoalId3));
                return;
        }
    }
}
