/*
 * Applies fragment results to a TimerDetailFragment, with one of three behaviours picked by kind.
 * Kind 0 handles the options sheet: on delete_record it may delete the loaded scheme, then shows a
 * toast and leaves the screen. Kind 1 turns an hours, minutes and seconds result into milliseconds
 * and stores it in the duration field named by the request id. Any other kind takes a selected
 * number as the round count. Both kind 1 and the other kind call updateUi after writing.
 */
package com.torvania.app.fragments.timers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.r1_2;
import androidx.room.b1_2;

import analytics.AnalyticsTrackerImpl;

import com.torvania.app.R;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.app.viewmodel.SummaryViewModel;

import org.joda.time.Duration;
import org.joda.time.LocalTime;

import repository.SummaryRepository;

public final class ResultListener implements r1_2 {
    public final int kind;

    public final TimerDetailFragment fragment;

    public ResultListener(TimerDetailFragment timerDetailFragment, int i) {
        this.kind = i;
        this.fragment = timerDetailFragment;
    }

    @Override
    public final void p(Bundle bundle, String str) {
        switch (this.kind) {
            case 0:
                if (bundle.getInt("KEY_ID_CLICKED", -1) == R.id.delete_record) {
                    TimerDetailFragment timerDetailFragment = this.fragment;
                    SummaryViewModel summaryViewModel = timerDetailFragment.viewModel;
                    // Deletion runs only for an existing timer whose scheme has loaded into
                    // totals; for a new, unsaved timer the toast and navigation still happen.
                    if (timerDetailFragment.timerId != null && summaryViewModel.totals != null && summaryViewModel.totals.getValue() != null) {
                        SummaryRepository summaryRepository = summaryViewModel.repository;
                        TimerScheme timerScheme = (TimerScheme) summaryViewModel.totals.getValue();
                        ((AnalyticsTrackerImpl) summaryRepository.analyticsTracker).trackEvent("timerScheme");
                        // The event is tracked first, then the repository work is queued on
                        // AsyncTask's shared executor so it runs off the main thread.
                        AsyncTask.execute(new b1_2(21, summaryRepository, timerScheme));
                    }
                    Toast.makeText(timerDetailFragment.getContext(), R.string.timer_deleted, 0).show();
                    timerDetailFragment.findNavController().navigateUp();
                    return;
                }
                return;
            case 1:
                TimerDetailFragment timerDetailFragment2 = this.fragment;
                timerDetailFragment2.getClass();
                int i = bundle.getInt("KEY_REQUEST_ID");
                // Converts the picked time through millis of day, so 0h 25m 0s gives 1,500,000 ms.
                // LocalTime requires hours from 0 to 23 and minutes and seconds from 0 to 59.
                long millis = new Duration(new LocalTime(bundle.getInt("KEY_HOURS"), bundle.getInt("KEY_MINUTES"), bundle.getInt("KEY_SECONDS")).getMillisOfDay()).getMillis();
                if (i == R.id.tv_activity_duration) {
                    timerDetailFragment2.activityDuration = millis;
                } else if (i == R.id.tv_short_break) {
                    timerDetailFragment2.shortBreak = millis;
                } else if (i == R.id.tv_long_break) {
                    timerDetailFragment2.longBreak = millis;
                }
                // A request id that matches no duration view changes no field but still refreshes
                // the UI.
                timerDetailFragment2.updateUi();
                return;
            default:
                TimerDetailFragment timerDetailFragment3 = this.fragment;
                // If the bundle lacks KEY_SELECTED_NUMBER, the current rounds value is kept.
                timerDetailFragment3.rounds = bundle.getInt("KEY_SELECTED_NUMBER", timerDetailFragment3.rounds);
                timerDetailFragment3.updateUi();
                return;
        }
    }
}
