/*
 * Routes a switch's checked state into one of two boolean flags on a TimerDetailFragment, chosen
 * by the kind given at construction: kind 0 writes autoStartActivities and any other value writes
 * autoStartBreaks. Nothing is saved here; TimerDetailClickListener reads these flags later when it
 * builds the scheme.
 */
package com.torvania.app.fragments.timers;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TimerDetailFragment fragment;

    public CheckedChangeListener(TimerDetailFragment timerDetailFragment, int i) {
        this.kind = i;
        this.fragment = timerDetailFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        TimerDetailFragment timerDetailFragment = this.fragment;
        switch (i) {
            case 0:
                timerDetailFragment.autoStartActivities = isChecked;
                return;
            default:
                timerDetailFragment.autoStartBreaks = isChecked;
                return;
        }
    }
}
