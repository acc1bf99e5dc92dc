/*
 * Click handler for the goal rules screen; the type passed in at construction selects one of
 * twelve numbered cases or the default. Most cases change a field of the fragment's shared
 * goalConfig and then set that object back on goalConfigLiveData, so observers redraw from the
 * changed config. The edit must come before setValue, because observers see the object as it
 * stands when setValue runs. Type 5 only opens the keyboard for the period amount, and type 11
 * opens the duration picker.
 */
package com.torvania.app.fragments.goal;

import android.view.View;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.LocalTime;

import app.data.AppUtils;

public final class GoalRulesClickListener2 implements View.OnClickListener {
    public final int switching_field;
    public final GoalRulesFragment fragment;

    public GoalRulesClickListener2(GoalRulesFragment goalRulesFragment, int type) {
        this.switching_field = type;
        this.fragment = goalRulesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                GoalRulesFragment goalRulesFragment = this.fragment;
                // Clearing the target duration leaves the other config fields as they are.
                goalRulesFragment.goalConfig.setTargetDuration(null);
                goalRulesFragment.goalConfigLiveData.setValue(goalRulesFragment.goalConfig);
                return;
            case 1:
                GoalRulesFragment goalRulesFragment2 = this.fragment;
                // clearConfig runs before setValue so that observers receive the cleared config.
                goalRulesFragment2.clearConfig();
                goalRulesFragment2.goalConfigLiveData.setValue(goalRulesFragment2.goalConfig);
                return;
            case 2:
                GoalRulesFragment goalRulesFragment3 = this.fragment;
                // Period type and amount are cleared together, so no partial period is left on the
                // config.
                goalRulesFragment3.goalConfig.setPeriodType(null);
                goalRulesFragment3.goalConfig.setPeriodAmount(null);
                goalRulesFragment3.goalConfigLiveData.setValue(goalRulesFragment3.goalConfig);
                return;
            case 3:
                GoalRulesFragment goalRulesFragment4 = this.fragment;
                // Choosing a target goal changes only the type; the other settings stay and are
                // republished.
                goalRulesFragment4.goalConfig.setType(GoalType.TARGET);
                goalRulesFragment4.goalConfigLiveData.setValue(goalRulesFragment4.goalConfig);
                return;
            case 4:
                GoalRulesFragment goalRulesFragment5 = this.fragment;
                goalRulesFragment5.goalConfig.setPeriodType(null);
                goalRulesFragment5.goalConfig.setPeriodAmount(null);
                goalRulesFragment5.goalConfigLiveData.setValue(goalRulesFragment5.goalConfig);
                return;
            case 5:
                AppUtils.showKeyboardFor(this.fragment.binding.periodAmountInput);
                return;
            case 6:
                GoalRulesFragment goalRulesFragment6 = this.fragment;
                goalRulesFragment6.goalConfig.setType(GoalType.LIMIT);
                goalRulesFragment6.goalConfigLiveData.setValue(goalRulesFragment6.goalConfig);
                return;
            case 7:
                GoalRulesFragment goalRulesFragment7 = this.fragment;
                // This case also sets the goal type to null explicitly before calling clearConfig,
                // then publishes.
                goalRulesFragment7.goalConfig.setType(null);
                goalRulesFragment7.clearConfig();
                goalRulesFragment7.goalConfigLiveData.setValue(goalRulesFragment7.goalConfig);
                return;
            case 8:
                GoalRulesFragment goalRulesFragment8 = this.fragment;
                // Only the target type changes; the amount and duration fields keep their values.
                goalRulesFragment8.goalConfig.setTargetType(TrackingTargetType.DAY);
                goalRulesFragment8.goalConfigLiveData.setValue(goalRulesFragment8.goalConfig);
                return;
            case 9:
                GoalRulesFragment goalRulesFragment9 = this.fragment;
                goalRulesFragment9.goalConfig.setTargetType(TrackingTargetType.RECORD);
                goalRulesFragment9.goalConfigLiveData.setValue(goalRulesFragment9.goalConfig);
                return;
            case 10:
                GoalRulesFragment goalRulesFragment10 = this.fragment;
                goalRulesFragment10.goalConfig.setTargetType(TrackingTargetType.RECORD);
                goalRulesFragment10.goalConfigLiveData.setValue(goalRulesFragment10.goalConfig);
                return;
            case 11:
                // Zero milliseconds into the day is 00:00:00, so the picker starts at a zero
                // duration.
                LocalTime fromMillisOfDay = LocalTime.fromMillisOfDay(0);
                this.fragment.showDurationPicker(fromMillisOfDay);
                return;
            default:
                GoalRulesFragment goalRulesFragment11 = this.fragment;
                // Any type above 11 takes the same path as type 1: clear, then publish.
                goalRulesFragment11.clearConfig();
                goalRulesFragment11.goalConfigLiveData.setValue(goalRulesFragment11.goalConfig);
                return;
        }
    }
}
