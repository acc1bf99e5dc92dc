package app.timer.scheduling;

import app.data.AppUtils;
import app.model.RunningTimer;

import com.torvania.app.domain.entity.TimerState;

/**
 * Moves a timer whose phase has ended into the next phase, by code: 1 a running activity, 9 an
 * idle activity, 7 a running break, 8 an idle break. Long or short break follows from the round.
 */
public final class TimerTransitionTask implements Runnable {
    public final TimerController scheduler;
    public final Long timerId;
    public final int transition;

    public TimerTransitionTask(TimerController scheduler, Long timerId, int transition) {
        this.scheduler = scheduler;
        this.timerId = timerId;
        this.transition = transition;
    }

    @Override
    public void run() {
        RunningTimer timer = scheduler.findTimer(timerId);
        if (timer == null || timer.getCurrentState() == TimerState.STOPPED) {
            return;
        }
        TimerState previous = timer.getCurrentState();
        if (previous == TimerState.ACTIVITY) {
            scheduler.onTrackingStopped(timer);
        }
        Integer round = timer.getCurrentRound() == null ? 1 : timer.getCurrentRound();
        Integer rounds = timer.getTotalRounds();
        TimerState next;
        if (transition == 1 || transition == 9) {
            // A new activity starts the next round; after the last one the rounds begin again.
            timer.setCurrentRound(rounds != null && round >= rounds ? 1 : round + 1);
            next = transition == 1 ? TimerState.ACTIVITY : TimerState.IDLE_ACTIVITY;
        } else {
            boolean longBreak = AppUtils.isLongBreakRound(round, rounds, timer.getLongBreakDuration())
                    && AppUtils.isPositive(timer.getLongBreakDuration());
            if (transition == 7) {
                next = longBreak ? TimerState.LONG_BREAK : TimerState.SHORT_BREAK;
            } else {
                next = longBreak ? TimerState.IDLE_LONG_BREAK : TimerState.IDLE_SHORT_BREAK;
            }
        }
        timer.setCurrentActionCompletedMillis(0L);
        if (next.isRunningState()) {
            scheduler.startPhase(timer, next);
        } else {
            timer.setCurrentState(next);
            timer.setCurrentActionStartMillis(null);
            scheduler.save(timer);
        }
    }
}
