/*
 * Responds to a click on a timer list item, with behaviour chosen by kind. Kind 0 starts tracking
 * the clicked timer scheme. On Android 12 and later it first checks that exact alarms may be
 * scheduled; if they may not, it shows a dialog whose button opens the system page for that
 * permission instead. Any other kind opens the detail screen for the clicked item. Both branches
 * pass on the item's projectId as the id.
 */
package com.torvania.app.fragments.timers;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;


import com.torvania.app.R;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.navigation.fragment.NavFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.ui.navigation.SelectionCallback;
import app.model.ProjectSummary;

public final class TimersListCallback implements SelectionCallback {
    public final int kind;
    /**
     * Typed as Object, but both branches cast it to TimersListFragment, so it must hold one.
     */
    public final Object fragment;

    @Override
    public void onItemClick(Object obj) {
        switch (this.kind) {
            case 0: {
                TimersListFragment timersListFragment = (TimersListFragment) this.fragment;
                ProjectSummary projectSummary = (ProjectSummary) obj;
                // With no item or no attached context, the click does nothing.
                if (projectSummary != null && timersListFragment.getContext() != null) {
                    AlarmManager alarmManager = (AlarmManager) timersListFragment.getContext().getSystemService(AlarmManager.class);
                    // Exact alarms need explicit permission from Android 12 on
                    if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                        Context context = timersListFragment.getContext();
                        if (context != null) {
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                            dialogBuilder.setTitle(R.string.timers_schedule_alarms_title);
                            dialogBuilder.setMessage(R.string.timers_schedule_alarms_message);
                            // Dialog listener kind 1 opens the exact-alarm permission page;
                            // tracking is not started from this path.
                            dialogBuilder.setPositiveButton(R.string.add_exception, new TimersListDialogClickListener(timersListFragment, 1));
                            dialogBuilder.create().show();
                        }
                    } else {
                        SafeNavController navController = timersListFragment.findNavController();
                        TimersListToTrackingDirections directions = new TimersListToTrackingDirections();
                        // Only timerSchemeId is set, so the tracking screen receives timerId -1
                        // from getArguments.
                        directions.arguments.put("timerSchemeId", projectSummary.projectId.longValue());
                        navController.navigate(directions);
                    }
                }
                return;
            }
            default: {
                NavFragment navFragment = (TimersListFragment) this.fragment;
                ProjectSummary projectSummary = (ProjectSummary) obj;
                if (projectSummary != null) {
                    SafeNavController navController = navFragment.findNavController();
                    TimersListToTimerDetailDirections directions = new TimersListToTimerDetailDirections();
                    // For example, an item with projectId 7 reaches the detail screen with timerId
                    // 7 in its Bundle.
                    directions.arguments.put("timerId", projectSummary.projectId.longValue());
                    navController.navigate(directions);
                }
                return;
            }
        }
    }

    public TimersListCallback(Object obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }
}
