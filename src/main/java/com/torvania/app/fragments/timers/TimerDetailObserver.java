/*
 * Observes LiveData for the timer detail screen, with behaviour chosen by kind. Kind 0 receives a
 * loaded scheme. It copies the name into the name field, copies the durations, rounds and
 * auto-start flags into the fragment's fields, and then refreshes the UI. Any other kind receives
 * the result of a save and leaves the screen when that result is non-null.
 */
package com.torvania.app.fragments.timers;

import androidx.lifecycle.Observer;

import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.framework.navigation.fragment.NavFragment;

import app.model.TimerSchemeModel;

public final class TimerDetailObserver implements Observer {
    public final int kind;

    public final TimerDetailFragment fragment;

    public TimerDetailObserver(TimerDetailFragment timerDetailFragment, int i) {
        this.kind = i;
        this.fragment = timerDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TimerScheme timerSchemeModel = (TimerSchemeModel) obj;
                TimerDetailFragment timerDetailFragment = this.fragment;
                // A null scheme leaves both the name field and the fragment's fields unchanged.
                if (timerSchemeModel != null) {
                    ((ActionEditText) timerDetailFragment.binding.nameInput).setText(timerSchemeModel.getName());
                    // Durations are kept as milliseconds, the same unit that ResultListener writes
                    // from the time picker and that the save path reads.
                    timerDetailFragment.activityDuration = timerSchemeModel.getActivityDuration().getMillis();
                    timerDetailFragment.shortBreak = timerSchemeModel.getShortBreakDuration().getMillis();
                    timerDetailFragment.longBreak = timerSchemeModel.getLongBreakDuration().getMillis();
                    timerDetailFragment.rounds = timerSchemeModel.getTotalRounds();
                    timerDetailFragment.autoStartActivities = timerSchemeModel.isAutoStartActivities();
                    timerDetailFragment.autoStartBreaks = timerSchemeModel.isAutoStartBreaks();
                    timerDetailFragment.updateUi();
                    return;
                }
                timerDetailFragment.getClass();
                return;
            default:
                TimerScheme timerScheme = (TimerScheme) obj;
                NavFragment navFragment = this.fragment;
                // A null save result keeps the user on the detail screen.
                if (timerScheme != null) {
                    navFragment.findNavController().navigateUp();
                    return;
                } else {
                    navFragment.getClass();
                    return;
                }
        }
    }
}
