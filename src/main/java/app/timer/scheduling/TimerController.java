package app.timer.scheduling;

import app.model.RunningTimer;

import com.torvania.app.domain.entity.TimerState;

/**
 * What the graph hands out for the timers; TimerAlarmScheduler is the one implementation. The
 * timer actions and phase transitions run through these members.
 */
public interface TimerController {

    RunningTimer findTimer(Long timerId);

    void save(Object timer);

    void startPhase(RunningTimer timer, TimerState state);

    void cancelTimerAlarms(RunningTimer timer);

    void onTrackingStopped(RunningTimer timer);

    void onTimerStateChanged(RunningTimer timer);
}
