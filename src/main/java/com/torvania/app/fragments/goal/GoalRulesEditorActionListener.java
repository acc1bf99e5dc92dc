/*
 * Done-key listener for the five number fields on the goal rules screen; the type passed in picks
 * the field. Type 0 is the target amount, 1 the period amount, 2 hours, 3 minutes and any other
 * value seconds. On Done it clears that field's focus and sets goalConfig back on
 * goalConfigLiveData so that observers redraw. Every path returns false, leaving the event
 * unconsumed.
 */
package com.torvania.app.fragments.goal;

import android.view.KeyEvent;
import android.widget.TextView;

public final class GoalRulesEditorActionListener implements TextView.OnEditorActionListener {
    public final int switching_field;
    public final GoalRulesFragment fragment;

    public GoalRulesEditorActionListener(GoalRulesFragment goalRulesFragment, int type) {
        this.switching_field = type;
        this.fragment = goalRulesFragment;
    }

    // 6 is EditorInfo.IME_ACTION_DONE
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.switching_field) {
            case 0:
                if (i != 6) {
                    return false;
                }
                GoalRulesFragment goalRulesFragment = this.fragment;
                goalRulesFragment.binding.targetAmountInput.clearFocus();
                // Nothing in goalConfig changes here; the current object is published again so
                // that observers of the LiveData run with it.
                goalRulesFragment.goalConfigLiveData.setValue(goalRulesFragment.goalConfig);
                return false;
            case 1:
                if (i != 6) {
                    return false;
                }
                GoalRulesFragment goalRulesFragment2 = this.fragment;
                goalRulesFragment2.binding.periodAmountInput.clearFocus();
                goalRulesFragment2.goalConfigLiveData.setValue(goalRulesFragment2.goalConfig);
                return false;
            case 2:
                if (i != 6) {
                    return false;
                }
                GoalRulesFragment goalRulesFragment3 = this.fragment;
                goalRulesFragment3.binding.hoursInput.clearFocus();
                goalRulesFragment3.goalConfigLiveData.setValue(goalRulesFragment3.goalConfig);
                return false;
            case 3:
                if (i != 6) {
                    return false;
                }
                GoalRulesFragment goalRulesFragment4 = this.fragment;
                goalRulesFragment4.binding.minutesInput.clearFocus();
                goalRulesFragment4.goalConfigLiveData.setValue(goalRulesFragment4.goalConfig);
                return false;
            default:
                // Any type above 3 lands here and acts on the seconds field.
                if (i != 6) {
                    return false;
                }
                GoalRulesFragment goalRulesFragment5 = this.fragment;
                goalRulesFragment5.binding.secondsInput.clearFocus();
                goalRulesFragment5.goalConfigLiveData.setValue(goalRulesFragment5.goalConfig);
                return false;
        }
    }
}
