/*
 * Turns clicks on the timer tracking screen into timer actions. For clickIds 0 to 4 it reads the
 * fragment's timer id, casts the view model's repository to TimerAlarmScheduler, and queues a
 * TimerActionRunnable with a fixed action code on a background thread, so the work does not run in
 * the click handler. Any other clickId expects a ProjectHeaderBinder and collapses its app bar,
 * which is why the target is kept as a plain Object.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import com.torvania.app.services.TrackingForegroundService;
import com.torvania.app.viewmodel.TimerViewModel;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.material.appbar.AppBarLayout;

import app.timer.scheduling.TimerActionRunnable;
import app.timer.scheduling.TimerAlarmScheduler;

public final class TimerTrackingClickListener implements View.OnClickListener {
    public final int clickId;
    /**
     * Either a TimerTrackingFragment or a ProjectHeaderBinder, depending on clickId; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public TimerTrackingClickListener(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    // the last argument of TimerActionRunnable selects the action it runs for the timer
    @Override
    public final void onClick(View v) {
        switch (clickId) {
            case 0: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) target;
                TimerViewModel viewModel = fragment.timerViewModel;
                Long timerId = fragment.timerId;
                // The repository is assumed to be a TimerAlarmScheduler, and its context is reused
                // for the foreground service call.
                TimerAlarmScheduler scheduler = (TimerAlarmScheduler) viewModel.repository;
                // The tracked entity is set on the click thread before the action is queued, so it
                // is already updated when the background work starts.
                TrackingForegroundService.setTrackedEntity(scheduler.context, timerId, null);
                ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(scheduler, timerId, 6));
                return;
            }

            case 1: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) target;
                TimerViewModel viewModel = fragment.timerViewModel;
                Long timerId = fragment.timerId;
                TimerAlarmScheduler scheduler = (TimerAlarmScheduler) viewModel.repository;
                // Unlike the other timer branches, action code 5 is queued without updating the
                // tracked entity first.
                ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(scheduler, timerId, 5));
                return;
            }

            case 2: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) target;
                TimerViewModel viewModel = fragment.timerViewModel;
                Long timerId = fragment.timerId;
                TimerAlarmScheduler scheduler = (TimerAlarmScheduler) viewModel.repository;
                TrackingForegroundService.setTrackedEntity(scheduler.context, timerId, null);
                ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(scheduler, timerId, 3));
                return;
            }

            case 3: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) target;
                TimerViewModel viewModel = fragment.timerViewModel;
                Long timerId = fragment.timerId;
                TimerAlarmScheduler scheduler = (TimerAlarmScheduler) viewModel.repository;
                TrackingForegroundService.setTrackedEntity(scheduler.context, timerId, null);
                ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(scheduler, timerId, 0));
                return;
            }

            case 4: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) target;
                TimerViewModel viewModel = fragment.timerViewModel;
                Long timerId = fragment.timerId;
                TimerAlarmScheduler scheduler = (TimerAlarmScheduler) viewModel.repository;
                TrackingForegroundService.setTrackedEntity(scheduler.context, timerId, null);
                ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(scheduler, timerId, 4));
                return;
            }

            default: {
                ((AppBarLayout) ((ProjectHeaderBinder) target).binding.appBarLayout).setExpanded(false, true);
                return;
            }
        }
    }
}
