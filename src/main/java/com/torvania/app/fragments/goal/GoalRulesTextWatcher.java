/*
 * Reacts to text changes in the goal rules fields; the type passed in picks the field. Type 0 is
 * the target amount, 1 the period amount, 2 hours, 3 minutes and any other value seconds. The two
 * count fields parse their text into goalConfig, raising values below 1 to 1. The three time
 * fields rebuild the target duration through setDurationFromParts, taking the edited part from the
 * text and the other two parts from the existing duration. Each branch then refreshes validation
 * through updateValidationState; the hours branch does any of this only while firstLaunch is true.
 */
package com.torvania.app.fragments.goal;

import android.text.Editable;

import com.torvania.app.R;

import app.data.Preconditions;
import com.google.android.material.internal.TextWatcherAdapter;

public final class GoalRulesTextWatcher extends TextWatcherAdapter {
    public final int switching_field;
    public final GoalRulesFragment fragment;

    public GoalRulesTextWatcher(GoalRulesFragment goalRulesFragment, int type) {
        this.switching_field = type;
        this.fragment = goalRulesFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.switching_field) {
            case 0:
                GoalRulesFragment goalRulesFragment = this.fragment;
                // Empty or whitespace-only text leaves the stored target amount unchanged, but the
                // unit label and validation still refresh.
                if (goalRulesFragment.binding.targetAmountInput.getText() != null && !goalRulesFragment.binding.targetAmountInput.getText().toString().trim().isEmpty()) {
                    int i = Integer.parseInt(goalRulesFragment.binding.targetAmountInput.getText().toString());
                    // Zero or a negative number becomes 1, so typing 0 stores a target amount of 1
                    // while the field still shows 0.
                    if (i <= 0) {
                        i = 1;
                    }
                    goalRulesFragment.goalConfig.setTargetAmount(i);
                }
                goalRulesFragment.updateUnitLabel();
                GoalRulesFragment.updateValidationState(goalRulesFragment);
                return;
            case 1:
                GoalRulesFragment goalRulesFragment2 = this.fragment;
                if (goalRulesFragment2.binding.periodAmountInput.getText() != null && !goalRulesFragment2.binding.periodAmountInput.getText().toString().trim().isEmpty()) {
                    int i = Integer.parseInt(goalRulesFragment2.binding.periodAmountInput.getText().toString());
                    if (i <= 0) {
                        i = 1;
                    }
                    goalRulesFragment2.goalConfig.setPeriodAmount(i);
                }
                // The label follows the raw text, not the stored amount: empty, 0 and 1 show the
                // singular day, and anything else, such as 2, shows the plural days.
                if (goalRulesFragment2.binding.periodAmountInput.getText() != null) {
                    String obj = goalRulesFragment2.binding.periodAmountInput.getText().toString();
                    if (obj.isEmpty() || obj.equals("0") || obj.equals("1")) {
                        if (obj.equals("0")) {
                            // Typing 0 stores a period amount of 1 and then empties the field, so
                            // the field does not go on showing a zero.
                            goalRulesFragment2.binding.periodAmountInput.setText("");
                        }
                        goalRulesFragment2.binding.unitLabel.setText(R.string.day);
                    } else {
                        goalRulesFragment2.binding.unitLabel.setText(R.string.days);
                    }
                }
                GoalRulesFragment.updateValidationState(goalRulesFragment2);
                return;
            case 2:
                GoalRulesFragment goalRulesFragment3 = this.fragment;
                // While firstLaunch is false, changes to the hours field are ignored entirely,
                // including validation.
                if (goalRulesFragment3.firstLaunch) {
                    long hours = 0;
                    // Empty or blank hours text counts as 0 hours.
                    if (goalRulesFragment3.binding.hoursInput.getText() != null && !goalRulesFragment3.binding.hoursInput.getText().toString().trim().isEmpty()) {
                        hours = (long) Integer.parseInt(goalRulesFragment3.binding.hoursInput.getText().toString());
                    }
                    // Minutes and seconds are kept from the current target duration, and with no
                    // duration yet the new one has hours only. For 1h 20m 5s and hours text 3, the
                    // parts passed are 3, 20 and 5.
                    if (goalRulesFragment3.goalConfig.getTargetDuration() != null) {
                        long seconds = goalRulesFragment3.goalConfig.getTargetDuration().toPeriod().getSeconds();
                        GoalRulesFragment.setDurationFromParts(goalRulesFragment3, hours, (long) goalRulesFragment3.goalConfig.getTargetDuration().toPeriod().getMinutes(), seconds);
                    } else {
                        GoalRulesFragment.setDurationFromParts(goalRulesFragment3, hours, 0, 0);
                    }
                    GoalRulesFragment.updateValidationState(goalRulesFragment3);
                }
                return;
            case 3:
                GoalRulesFragment goalRulesFragment4 = this.fragment;
                long minutes = 0;
                if (goalRulesFragment4.binding.minutesInput.getText() != null && !goalRulesFragment4.binding.minutesInput.getText().toString().trim().isEmpty()) {
                    minutes = (long) Integer.parseInt(goalRulesFragment4.binding.minutesInput.getText().toString());
                }
                if (goalRulesFragment4.goalConfig.getTargetDuration() != null) {
                    // Hours and seconds come from the existing duration's period; for 1h 20m 5s
                    // and minutes text 45, the parts passed are 1, 45 and 5.
                    long j = goalRulesFragment4.goalConfig.getTargetDuration().toPeriod().getHours();
                    long j2 = goalRulesFragment4.goalConfig.getTargetDuration().toPeriod().getSeconds();
                    GoalRulesFragment.setDurationFromParts(this.fragment, j, minutes, j2);
                } else {
                    // With no duration yet, the typed minutes become the whole duration, with 0
                    // hours and 0 seconds.
                    GoalRulesFragment.setDurationFromParts(this.fragment, 0, minutes, 0);
                }
                GoalRulesFragment.updateValidationState(goalRulesFragment4);
                return;
            default:
                GoalRulesFragment goalRulesFragment5 = this.fragment;
                long seconds = 0;
                if (goalRulesFragment5.binding.secondsInput.getText() != null && !goalRulesFragment5.binding.secondsInput.getText().toString().trim().isEmpty()) {
                    seconds = (long) Integer.parseInt(goalRulesFragment5.binding.secondsInput.getText().toString());
                }
                // Same pattern for seconds: the existing hours and minutes are kept, and with no
                // duration the typed seconds stand alone.
                if (goalRulesFragment5.goalConfig.getTargetDuration() != null) {
                    long j3 = goalRulesFragment5.goalConfig.getTargetDuration().toPeriod().getHours();
                    long j4 = goalRulesFragment5.goalConfig.getTargetDuration().toPeriod().getMinutes();
                    GoalRulesFragment.setDurationFromParts(this.fragment, j3, j4, seconds);
                } else {
                    GoalRulesFragment.setDurationFromParts(this.fragment, 0, 0, seconds);
                }
                GoalRulesFragment.updateValidationState(goalRulesFragment5);
                return;
        }
    }
}
