package app.timer.scheduling;

/**
 * What the graph hands out for the timers; TimerAlarmScheduler is the one implementation, and
 * callers cast to it.
 */
public interface TimerController {
}
