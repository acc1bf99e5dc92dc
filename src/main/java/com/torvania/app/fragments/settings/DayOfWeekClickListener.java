/*
 * Turns a tapped option in the day-of-week picker into a day number and passes it to the
 * fragment's returnSelectedDay. Option 0 sends 1, option 1 sends 6, and every other value,
 * negatives included, sends 7.
 */
package com.torvania.app.fragments.settings;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.navigation.DebouncedClickListener;

public final class DayOfWeekClickListener implements DebouncedClickListener {

    public final SelectDayOfWeekFragment fragment;
    public final int option;

    public DayOfWeekClickListener(@NonNull SelectDayOfWeekFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (option) {
            case 0:
                fragment.returnSelectedDay(1);
                break;
            case 1:
                fragment.returnSelectedDay(6);
                break;
            default:
                fragment.returnSelectedDay(7);
                break;
        }
    }
}
