/*
 * Runs one timer action against the timer's stored row. It reloads the timer through the
 * TimerController, checks that the action fits the current state, changes the timer's fields and
 * then either saves the timer or passes it to startPhase. An action that does not fit the state
 * returns without changing anything. Tracking is reported as stopped only when a pause or a stop
 * leaves the ACTIVITY state.
 */
package app.timer.scheduling;

import app.model.RunningTimer;

import com.torvania.app.domain.entity.TimerState;
import com.torvania.framework.logging.AppLogger;

import v4.LogCategory;

/**
 * One user action on a timer, by code: 0 pause, 3 start, 4 resume, 5 stop, 6 skip to the next
 * phase. The timer is read again by id, so the action applies to its stored state.
 */
public final class TimerActionRunnable implements Runnable {
    public final TimerController scheduler;
    public final Long timerId;
    public final int action;

    public TimerActionRunnable(TimerController scheduler, Long timerId, int action) {
        this.scheduler = scheduler;
        this.timerId = timerId;
        this.action = action;
    }

    @Override
    public void run() {
        // A timer that no longer exists ends the action without an error.
        RunningTimer timer = scheduler.findTimer(timerId);
        if (timer == null) {
            return;
        }
        TimerState state = timer.getCurrentState();
        AppLogger.debug(LogCategory.TRACKING, "Timer action " + action + " in state " + state);
        switch (action) {
            case 0:
                // Pause acts only in a running state and does nothing in any other.
                if (state.isRunningState()) {
                    scheduler.cancelTimerAlarms(timer);
                    long completed = timer.getCurrentActionCompletedMillis() == null ? 0L
                            : timer.getCurrentActionCompletedMillis();
                    if (timer.getCurrentActionStartMillis() != null) {
                        // The time of this run is added to what earlier runs completed: 60000 ms
                        // already done and a start 10000 ms ago give 70000 ms.
                        completed += System.currentTimeMillis() - timer.getCurrentActionStartMillis();
                    }
                    timer.setCurrentActionCompletedMillis(completed);
                    timer.setCurrentActionStartMillis(null);
                    // This depends on the enum order, so each paused state must sit right after
                    // its running state.
                    timer.setCurrentState(TimerState.values()[state.ordinal() + 1]);
                    scheduler.save(timer);
                    // Only the activity phase counts as tracking; pausing a break reports nothing.
                    if (state == TimerState.ACTIVITY) {
                        scheduler.onTrackingStopped(timer);
                    }
                }
                return;
            case 3:
            case 4:
                // An idle state precedes its running state, a paused state follows it.
                TimerState running;
                if (action == 3 && (state == TimerState.IDLE_ACTIVITY || state == TimerState.IDLE_SHORT_BREAK
                        || state == TimerState.IDLE_LONG_BREAK)) {
                    running = TimerState.values()[state.ordinal() + 1];
                    // Starting from idle begins the phase at zero, while a resume below keeps the
                    // completed time so the phase goes on from where it was paused.
                    timer.setCurrentActionCompletedMillis(0L);
                } else if (action == 4 && (state == TimerState.PAUSED_ACTIVITY
                        || state == TimerState.PAUSED_SHORT_BREAK || state == TimerState.PAUSED_LONG_BREAK)) {
                    running = TimerState.values()[state.ordinal() - 1];
                } else if (action == 3 && state == TimerState.STOPPED) {
                    // Starting a stopped timer restarts the cycle with an activity in round 1.
                    running = TimerState.ACTIVITY;
                    timer.setCurrentRound(1);
                    timer.setCurrentActionCompletedMillis(0L);
                } else {
                    // Start on a running or paused timer, or resume on an idle or stopped one,
                    // changes nothing.
                    return;
                }
                // startPhase is never handed a null round.
                if (timer.getCurrentRound() == null) {
                    timer.setCurrentRound(1);
                }
                scheduler.startPhase(timer, running);
                return;
            case 5:
                // Stop acts in every state, STOPPED included, and clears both time fields so the
                // next start begins fresh.
                scheduler.cancelTimerAlarms(timer);
                timer.setCurrentState(TimerState.STOPPED);
                timer.setCurrentActionStartMillis(null);
                timer.setCurrentActionCompletedMillis(null);
                scheduler.save(timer);
                if (state == TimerState.ACTIVITY) {
                    scheduler.onTrackingStopped(timer);
                }
                return;
            case 6:
                // Skip cancels the pending alarms and lets onTimerStateChanged move the timer on;
                // a stopped timer is left as it is.
                if (state != TimerState.STOPPED) {
                    scheduler.cancelTimerAlarms(timer);
                    scheduler.onTimerStateChanged(timer);
                }
                return;
            default:
                // Codes 1 and 2, and any other code not handled above, throw.
                throw new IllegalArgumentException("action " + action);
        }
    }
}
