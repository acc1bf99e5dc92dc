/*
 * Receives fragment results for the goal editor. Type 0 copies a returned goal config into the
 * edited goal field by field and re-binds the form, and any other type passes a picker result to
 * the fragment unless the result is marked as cancelled.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.torvania.app.domain.model.GoalConfig;

public final class CreateGoalResultListener implements FragmentResultListener {
   public final int type;
   public final CreateGoalFragment fragment;

   public CreateGoalResultListener(CreateGoalFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onFragmentResult(String requestKey, Bundle result) {
      switch (this.type) {
         case 0:
            CreateGoalFragment owner = this.fragment;
            // Only type, target type, target amount, target duration, period type and period
            // amount are copied, so name, description and dates on the goal stay as they were.
            GoalConfig config = android.support.v4.media.session.a_2.fromBundle(result);
            owner.goalViewModel.goal.setType(config.getType());
            owner.goalViewModel.goal.setTargetType(config.getTargetType());
            owner.goalViewModel.goal.setTargetAmount(config.getTargetAmount());
            owner.goalViewModel.goal.setTargetDuration(config.getTargetDuration());
            owner.goalViewModel.goal.setPeriodType(config.getPeriodType());
            owner.goalViewModel.goal.setPeriodAmount(config.getPeriodAmount());
            owner.bindGoal();
            return;
         default:
            CreateGoalFragment target = this.fragment;
            // A result that carries the cancel key at all, whatever its value, is dropped without
            // touching the goal.
            if (!result.containsKey("KEY_DIALOG_CANCELLED")) {
               target.applyPickerResult(result);
            }

            return;
      }
   }
}
