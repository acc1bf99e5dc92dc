/*
 * Opens an Android settings screen from a dialog button on the timer list, with the screen chosen
 * by kind: kind 0 opens battery optimisation settings, and any other kind opens the exact-alarm
 * request page. TimersListCallback builds kind 1 for its alarm permission dialog.
 */
package com.torvania.app.fragments.timers;

import android.content.DialogInterface;
import android.content.Intent;

public final class TimersListDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TimersListFragment fragment;

    public TimersListDialogClickListener(TimersListFragment timersListFragment, int i) {
        this.kind = i;
        this.fragment = timersListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TimersListFragment timersListFragment = this.fragment;
        switch (this.kind) {
            case 0:
                timersListFragment.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                // Launched through the fragment's startActivity, so the fragment must still be
                // attached to a host when the button is pressed.
                timersListFragment.startActivity(intent);
                return;
            default:
                timersListFragment.getClass();
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                timersListFragment.startActivity(intent2);
                return;
        }
    }
}
