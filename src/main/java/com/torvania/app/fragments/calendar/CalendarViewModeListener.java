package com.torvania.app.fragments.calendar;

import android.os.Bundle;

import androidx.fragment.app.r1_2;

import com.torvania.app.R;

import java.util.Calendar;

import app.storage.PreferenceKeys;

/**
 * Applies the day count chosen in a result bundle, whose chosen id is stored under KEY_ID_CLICKED.
 */
public final class CalendarViewModeListener implements q3.l_2, q3.i, r1_2 {
    public final CalendarFragment fragment;

    public CalendarViewModeListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void p(Bundle bundle, String key) {
        // getInt returns 0 for a missing key. That matches no branch, so only the scroll restore
        // below runs.
        int clickedId = bundle.getInt("KEY_ID_CLICKED");
        // This is read before any change, so the restore at the end uses the old first day.
        Calendar calendar = this.fragment.weekView.getFirstVisibleDay();
        if (clickedId == R.id.calendar_1_day) {
            // The view and the stored preference change only when the count differs. Picking the
            // current count just restores the scroll.
            if (this.fragment.numberOfVisibleDays != 1) {
                this.fragment.applyNumberOfVisibleDays(1);
                this.fragment.createBottomBar.preferences.set(PreferenceKeys.calendarNumberOfDays, 1);
            }
        } else if (clickedId == R.id.calendar_3_days) {
            if (this.fragment.numberOfVisibleDays != 3) {
                this.fragment.applyNumberOfVisibleDays(3);
                this.fragment.createBottomBar.preferences.set(PreferenceKeys.calendarNumberOfDays, 3);
            }
        } else if (clickedId == R.id.calendar_5_days) {
            if (this.fragment.numberOfVisibleDays != 5) {
                this.fragment.applyNumberOfVisibleDays(5);
                this.fragment.createBottomBar.preferences.set(PreferenceKeys.calendarNumberOfDays, 5);
            }
        } else if (clickedId == R.id.calendar_7_days) {
            if (this.fragment.numberOfVisibleDays != 7) {
                this.fragment.applyNumberOfVisibleDays(7);
                this.fragment.createBottomBar.preferences.set(PreferenceKeys.calendarNumberOfDays, 7);
            }
        }

        // keep the previously first visible day in view after the change
        this.fragment.weekView.a(calendar);
    }
}
