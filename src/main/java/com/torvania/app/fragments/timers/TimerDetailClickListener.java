/*
 * Handles debounced clicks on the timer detail screen, with behaviour chosen by kind. Kind 0 opens
 * a simple options sheet with a header and a delete item whose delete_record id is what
 * ResultListener kind 0 checks for. Any other kind saves the timer: it copies the name field and
 * the fragment's duration, round and auto-start fields into a TimerScheme and asks the repository
 * to save it. It then observes the result with TimerDetailObserver kind 1, which navigates up once
 * a scheme arrives.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.app.viewmodel.SummaryViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.ArrayList;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.Duration;

public final class TimerDetailClickListener implements DebouncedClickListener {
    public final int kind;

    public final TimerDetailFragment fragment;

    public TimerDetailClickListener(TimerDetailFragment timerDetailFragment, int i) {
        this.kind = i;
        this.fragment = timerDetailFragment;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.kind) {
            case 0:
                SafeNavController findNavController = this.fragment.findNavController();
                ArrayList arrayList = new ArrayList();
                arrayList.add(OptionItem.createHeader());
                arrayList.add(OptionItem.createItem(R.id.delete_record, R.string.delete));
                // The list becomes an OptionItem array that travels in the options sheet's
                // navigation arguments.
                findNavController.navigate(new TimerDetailToSimpleOptionsArgs((OptionItem[]) arrayList.toArray(new OptionItem[0])));
                return;
            default:
                TimerDetailFragment timerDetailFragment = this.fragment;
                // A null or empty name ends the save without feedback or any repository call.
                if (((ActionEditText) timerDetailFragment.binding.nameInput).getText() == null || ((ActionEditText) timerDetailFragment.binding.nameInput).getText().length() <= 0) {
                    return;
                }
                SummaryViewModel summaryViewModel = timerDetailFragment.viewModel;
                Long timerId = timerDetailFragment.timerId;
                String obj = ((ActionEditText) timerDetailFragment.binding.nameInput).getText().toString();
                long activityDuration = timerDetailFragment.activityDuration;
                long shortBreak = timerDetailFragment.shortBreak;
                long longBreak = timerDetailFragment.longBreak;
                int i = timerDetailFragment.rounds;
                boolean autoStartActivities = timerDetailFragment.autoStartActivities;
                boolean autoStartBreaks = timerDetailFragment.autoStartBreaks;
                TimerScheme timerScheme;
                // When editing an existing, loaded timer, its scheme object is reused, so fields
                // not set below keep their loaded values; otherwise a new TimerScheme is filled.
                if (timerId != null && summaryViewModel.totals != null && summaryViewModel.totals.getValue() != null) {
                    timerScheme = (TimerScheme) summaryViewModel.totals.getValue();
                } else {
                    timerScheme = new TimerScheme();
                }
                timerScheme.setName(obj);
                // The fragment holds durations as milliseconds, and they are wrapped back into
                // Duration here.
                timerScheme.setActivityDuration(new Duration(activityDuration));
                timerScheme.setShortBreakDuration(new Duration(shortBreak));
                timerScheme.setLongBreakDuration(new Duration(longBreak));
                timerScheme.setTotalRounds(i);
                timerScheme.setAutoStartActivities(autoStartActivities);
                timerScheme.setAutoStartBreaks(autoStartBreaks);
                // The returned LiveData is observed with the fragment as lifecycle owner, so the
                // callback only fires while the fragment is active.
                summaryViewModel.repository.saveTimerScheme(timerScheme).observe(timerDetailFragment, new TimerDetailObserver(timerDetailFragment, 1));
                return;
        }
    }
}
