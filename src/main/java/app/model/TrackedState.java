package app.model;

/**
 * What a project tracks now: the tracked task, the record totals and the running timer.
 */
public final class TrackedState {
    public String taskName;

    public Boolean taskCompleted;

    public boolean tracking;

    public TimerInterval info;

    public TimerActiveFields timer;
}
