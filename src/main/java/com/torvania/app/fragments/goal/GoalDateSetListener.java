/*
 * Turns a date chosen in a platform date picker into a LocalDate and hands it to the fragment that
 * opened the picker. Type 0 treats that fragment as the goal editor and sets its start or due date
 * by view id. Other types treat it as a record screen and pass the id and date to changeDate. The
 * type must match the fragment's real class, since each branch casts.
 */
package com.torvania.app.fragments.goal;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.app.fragments.project.RecordFragment;

import org.joda.time.LocalDate;

public final class GoalDateSetListener implements DatePickerDialog.OnDateSetListener {
   public final int type;
   public final BaseNavFragment fragment;
   public final Integer fieldId;

   public GoalDateSetListener(BaseNavFragment fragment, Integer fieldId, int type) {
      this.type = type;
      this.fragment = fragment;
      this.fieldId = fieldId;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
      LocalDate date;
      switch (this.type) {
         case 0:
            CreateGoalFragment createGoalFragment = (CreateGoalFragment)this.fragment;
            // DatePicker months run from 0 to 11 while LocalDate months run from 1 to 12, so a
            // March pick arrives as 2 and becomes 3.
            date = new LocalDate(year, month + 1, dayOfMonth);
            Integer field = this.fieldId;
            // An id that matches neither row sets no date, but the form is still re-bound.
            if (field.intValue() == R.id.rl_start_date) {
               createGoalFragment.goalViewModel.goal.setStartDate(date);
            } else if (field.intValue() == R.id.rl_end_date) {
               createGoalFragment.goalViewModel.goal.setDueDate(date);
            }

            createGoalFragment.bindGoal();
            break;
         default:
            RecordFragment recordFragment = (RecordFragment)this.fragment;
            date = new LocalDate(year, month + 1, dayOfMonth);
            recordFragment.changeDate(this.fieldId, date);
      }

   }
}
