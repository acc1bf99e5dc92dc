/*
 * One click handler class serves several controls of the goal editor, and the type number given at
 * construction picks the control. Each branch reads or changes the goal held in the fragment's
 * goal view model. It then re-binds the form, opens a date picker, saves, or navigates. The
 * date-clearing branches call bindGoal so the form shows the null date at once. The save branch
 * copies the title and description text into the goal before handing it to the repository.
 */
package com.torvania.app.fragments.goal;

import android.text.Editable;
import android.view.View;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Goal;
import com.torvania.framework.navigation.controller.SafeNavController;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

public final class CreateGoalClickListener implements DebouncedClickListener {
   public final int type;
   public final CreateGoalFragment fragment;

   public CreateGoalClickListener(CreateGoalFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onSingleClick(View view) {
      // Types 0 and 2 clear the start and due dates, 1 opens the end-date picker, 3 saves, 4 opens
      // project picking and 5 opens rule setup; any other number, negatives included, opens the
      // start-date picker.
      switch (this.type) {
         case 0:
            CreateGoalFragment startOwner = this.fragment;
            startOwner.goalViewModel.goal.setStartDate((LocalDate)null);
            startOwner.bindGoal();
            return;
         case 1:
            // The row's view id travels with the picker so the date callback knows which date to
            // set; it must match the ids tested in GoalDateSetListener.
            Integer endDateId = R.id.rl_end_date;
            CreateGoalFragment endPickerOwner = this.fragment;
            endPickerOwner.showDatePicker(endDateId, endPickerOwner.goalViewModel.goal.getDueDate());
            return;
         case 2:
            CreateGoalFragment dueOwner = this.fragment;
            dueOwner.goalViewModel.goal.setDueDate((LocalDate)null);
            dueOwner.bindGoal();
            return;
         case 3:
            CreateGoalFragment saveOwner = this.fragment;
            Goal goal = saveOwner.goalViewModel.goal;
            Editable text = saveOwner.binding.titleInput.getText();
            String value;
            // A null Editable yields a null name rather than the text "null", and the description
            // below follows the same rule.
            if (text == null) {
               value = null;
            } else {
               value = text.toString();
            }

            goal.setName(value);
            goal = saveOwner.goalViewModel.goal;
            text = saveOwner.binding.descriptionInput.getText();
            if (text == null) {
               value = null;
            } else {
               value = text.toString();
            }

            goal.setDescription(value);
            // Saving happens before navigating up, so the title and description copied above are
            // already in the goal passed to the repository.
            saveOwner.goalViewModel.goalRepository.saveGoal(saveOwner.goalViewModel.goal);
            saveOwner.findNavController().navigateUp();
            return;
         case 4:
            SafeNavController navController = this.fragment.findNavController();
            ActionCreateGoalFragmentToPickProjectBottomSheet noArgsAction = new ActionCreateGoalFragmentToPickProjectBottomSheet();
            navController.navigate(noArgsAction);
            return;
         case 5:
            CreateGoalFragment rulesOwner = this.fragment;
            SafeNavController rulesController = rulesOwner.findNavController();
            // The current goal is converted into a config object and sent as the argument of the
            // setup action; the rules screen posts its edited config back as a fragment result,
            // which CreateGoalResultListener type 0 copies into the goal.
            ActionCreateGoalFragmentToSetUpGoal setUpAction = new ActionCreateGoalFragmentToSetUpGoal(android.support.v4.media.session.a_2.toGoalConfig(rulesOwner.goalViewModel.goal));
            rulesController.navigate(setUpAction);
            return;
         default:
            Integer startDateId = R.id.rl_start_date;
            CreateGoalFragment startPickerOwner = this.fragment;
            startPickerOwner.showDatePicker(startDateId, startPickerOwner.goalViewModel.goal.getStartDate());
      }
   }
}
