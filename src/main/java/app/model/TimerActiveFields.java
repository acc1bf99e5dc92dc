package app.model;

import com.torvania.app.domain.entity.TimerState;

import org.joda.time.Duration;

/**
 * The running timer's columns, read with the tracked state of a project.
 */
public final class TimerActiveFields {
    public Long id;

    public String name;

    public Integer currentRound;

    public TimerState currentState;

    public Long currentActionStartMillis;

    public Long currentActionCompletedMillis;

    public int totalRounds;

    public Duration activityDuration;

    public Duration shortBreakDuration;

    public Duration longBreakDuration;
}
