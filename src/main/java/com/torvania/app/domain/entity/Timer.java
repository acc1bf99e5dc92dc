/*
 * Holds a timer's configuration (name, round count, activity and break durations, auto-start
 * flags) and its current run: round, TimerState, project and task, when the current action began,
 * and a completed amount. Run timing is kept as raw Long milliseconds, and the getters without
 * Millis in their names wrap those values as a Joda DateTime and Duration. increaseCurrentRound is
 * the only method that computes a new value; all the others are plain accessors.
 */
package com.torvania.app.domain.entity;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class Timer extends AuditedEntity {

    private String name;

    private Integer totalRounds;

    private Duration activityDuration;

    private Duration shortBreakDuration;

    private Duration longBreakDuration;

    private boolean autoStartActivities;

    private boolean autoStartBreaks;

    /**
     * Boxed so it can be null before the first round, and increaseCurrentRound treats null as
     * zero.
     */
    private Integer currentRound;

    private TimerState currentState;

    private Long currentProjectId;

    private Long currentTaskId;

    /**
     * Epoch milliseconds for the moment the current action began.
     */
    private Long currentActionStartMillis;

    /**
     * A length of time in milliseconds, not an instant; getCurrentActionCompleted wraps it as a
     * Duration, so 90000 reads as 90 seconds.
     */
    private Long currentActionCompletedMillis;

    public Duration getActivityDuration() {
        return activityDuration;
    }

    public Duration getCurrentActionCompleted() {
        if (currentActionCompletedMillis != null) {
            // Null stays null, so callers can tell "nothing stored" apart from zero progress.
            return new Duration(currentActionCompletedMillis);
        } else {
            return null;
        }
    }

    public Long getCurrentActionCompletedMillis() {
        return currentActionCompletedMillis;
    }
    public DateTime getCurrentActionStart() {
        if (currentActionStartMillis != null) {
            // The resulting DateTime is in the default time zone of the running JVM.
            return new DateTime(currentActionStartMillis);
        } else {
            return null;
        }
    }

    public Long getCurrentActionStartMillis() {
        return currentActionStartMillis;
    }

    public Long getCurrentProjectId() {
        return currentProjectId;
    }

    public Integer getCurrentRound() {
        return currentRound;
    }

    public TimerState getCurrentState() {
        return currentState;
    }

    public Long getCurrentTaskId() {
        return currentTaskId;
    }

    public Duration getLongBreakDuration() {
        return longBreakDuration;
    }

    public String getName() {
        return name;
    }

    public Duration getShortBreakDuration() {
        return shortBreakDuration;
    }

    public Integer getTotalRounds() {
        return totalRounds;
    }

    public void increaseCurrentRound() {
        // Null becomes 1 and 3 becomes 4. totalRounds is not checked, so the round can go past it.
        this.currentRound = this.currentRound != null ? this.currentRound + 1 : 1;
    }

    public boolean isAutoStartActivities() {
        return autoStartActivities;
    }

    public boolean isAutoStartBreaks() {
        return autoStartBreaks;
    }

    public void setActivityDuration(Duration activityDuration) {
        this.activityDuration = activityDuration;
    }

    public void setAutoStartActivities(boolean autoStartActivities) {
        this.autoStartActivities = autoStartActivities;
    }

    public void setAutoStartBreaks(boolean autoStartBreaks) {
        this.autoStartBreaks = autoStartBreaks;
    }

    public void setCurrentActionCompletedMillis(Long currentActionCompletedMillis) {
        this.currentActionCompletedMillis = currentActionCompletedMillis;
    }

    public void setCurrentActionStartMillis(Long currentActionStartMillis) {
        this.currentActionStartMillis = currentActionStartMillis;
    }

    public void setCurrentProjectId(Long currentProjectId) {
        this.currentProjectId = currentProjectId;
    }

    public void setCurrentRound(Integer currentRound) {
        this.currentRound = currentRound;
    }

    public void setCurrentState(TimerState currentState) {
        this.currentState = currentState;
    }

    public void setCurrentTaskId(Long currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public void setLongBreakDuration(Duration longBreakDuration) {
        this.longBreakDuration = longBreakDuration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortBreakDuration(Duration shortBreakDuration) {
        this.shortBreakDuration = shortBreakDuration;
    }

    public void setTotalRounds(Integer totalRounds) {
        this.totalRounds = totalRounds;
    }

    @Override
    public String toString() {
        // Shows only the run state and leaves out the name, configuration and id.
        return "Timer{" +
                ", currentState=" + currentState +
                ", currentRound=" + currentRound +
                ", currentProjectId=" + currentProjectId +
                ", currentTaskId=" + currentTaskId +
                ", currentActionStartMillis=" + currentActionStartMillis +
                ", currentActionCompletedMillis=" + currentActionCompletedMillis +
                '}';
    }
}
