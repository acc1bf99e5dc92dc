/*
 * One debounced click handler class serves the controls of the goal rules screen, and the type
 * number picks the control. A branch may focus a time input and show the keyboard, open the repeat
 * dialog, or open an option sheet for goal kind or tracked quantity. Other branches edit the
 * shared goal config, or return it to the previous screen. Config changes are pushed into the
 * fragment's LiveData so observers redraw. The option sheets reply through GoalRulesResultListener
 * using the request ids passed here.
 */
package com.torvania.app.fragments.goal;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.CardOptionItem;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.framework.navigation.controller.SafeNavController;

import app.data.AppUtils;
import app.ui.navigation.DebouncedClickListener;

import java.util.ArrayList;

import org.joda.time.LocalTime;
import org.joda.time.base.BaseDuration;

public final class GoalRulesClickListener implements DebouncedClickListener {
   public final int type;
   public final GoalRulesFragment fragment;

   public GoalRulesClickListener(GoalRulesFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onSingleClick(View view) {
      BaseDuration targetDuration;
      GoalRulesFragment owner;
      ArrayList options;
      // Types 2, 3 and 4 all open the repeat dialog; any number outside 0 to 9 focuses the hours
      // input.
      switch (this.type) {
         case 0:
            AppUtils.showKeyboardFor(this.fragment.binding.minutesInput);
            break;
         case 1:
            AppUtils.showKeyboardFor(this.fragment.binding.secondsInput);
            break;
         case 2:
            this.fragment.showRepeatDialog();
            break;
         case 3:
            this.fragment.showRepeatDialog();
            break;
         case 4:
            this.fragment.showRepeatDialog();
            break;
         case 5:
            owner = this.fragment;
            SafeNavController typeController = owner.findNavController();
            options = new ArrayList();
            // Delimiter entries sit between the items; the chosen item's id comes back as the
            // clicked id, so these ids must match the ones tested in GoalRulesResultListener.
            options.add(CardOptionItem.createItem(R.id.goal, R.string.goal));
            options.add(CardOptionItem.createDelimiter());
            options.add(CardOptionItem.createItem(R.id.limit, R.string.limit));
            CardOptionItem[] typeItems = (CardOptionItem[])options.toArray(new CardOptionItem[0]);
            // The first argument tags the request, which lets the result listener tell this
            // goal-kind sheet from the tracking sheet opened by type 6.
            ActionSetUpGoalToSimpleOptionsCardDialog typeAction = new ActionSetUpGoalToSimpleOptionsCardDialog(R.id.ll_track_type_item, typeItems);
            typeController.navigate(typeAction);
            break;
         case 6:
            owner = this.fragment;
            SafeNavController trackController = owner.findNavController();
            options = new ArrayList();
            options.add(CardOptionItem.createItem(R.id.rl_duration_card, R.string.duration));
            options.add(CardOptionItem.createDelimiter());
            options.add(CardOptionItem.createItem(R.id.rl_days_card, R.string.days));
            options.add(CardOptionItem.createDelimiter());
            options.add(CardOptionItem.createItem(R.id.rl_records_card, R.string.records));
            CardOptionItem[] trackItems = (CardOptionItem[])options.toArray(new CardOptionItem[0]);
            ActionSetUpGoalToSimpleOptionsCardDialog trackAction = new ActionSetUpGoalToSimpleOptionsCardDialog(R.id.tv_track_item, trackItems);
            trackController.navigate(trackAction);
            break;
         case 7:
            owner = this.fragment;
            // Unlike picking duration from the option sheet, this sets the target type without
            // clearing the stored duration or period, then republishes the config and focuses the
            // hours input.
            owner.goalConfig.setTargetType(TrackingTargetType.DURATION);
            owner.goalConfigLiveData.setValue(owner.goalConfig);
            AppUtils.showKeyboardFor(owner.binding.hoursInput);
            break;
         case 8:
            owner = this.fragment;
            // The config is set as a fragment result on the parent manager under this key before
            // navigating up, so the screen below receives the edited config.
            owner.getParentFragmentManager().setFragmentResult("RESULT_GOAL_CONFIG", android.support.v4.media.session.a_2.toBundle(owner.goalConfig));
            owner.findNavController().navigateUp();
            break;
         case 9:
            owner = this.fragment;
            // The picker starts at midnight, meaning zero duration, unless a target duration is
            // set; for example, a 90-minute duration of 5,400,000 ms opens the picker at 01:30:00.
            LocalTime initialTime = LocalTime.fromMillisOfDay(0L);
            targetDuration = owner.goalConfig.getTargetDuration();
            if (targetDuration != null) {
               initialTime = LocalTime.fromMillisOfDay(targetDuration.getMillis());
            }

            owner.showDurationPicker(initialTime);
            break;
         default:
            AppUtils.showKeyboardFor(this.fragment.binding.hoursInput);
      }

   }
}
