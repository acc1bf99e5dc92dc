/*
 * Holds one timer configuration: the lengths of the activity, short break and long break as
 * Joda-Time Durations, a round count, two auto-start flags and a display name. Getters and setters
 * expose each field, and value equality covers the timing fields but not the name.
 */
package com.torvania.app.domain.entity;

import java.util.Objects;

import org.joda.time.Duration;

public class TimerScheme extends AuditedEntity {

    private Duration activityDuration;
    private Duration shortBreakDuration;
    private Duration longBreakDuration;
    /**
     * Boxed, so it may be null; equals and hashCode treat two nulls as equal through
     * Objects.equals and Objects.hash.
     */
    private Integer totalRounds;
    private boolean autoStartActivities;
    private boolean autoStartBreaks;
    private String name;

    /**
     * Compares only the three durations, the round count and the two auto-start flags, so two
     * schemes that differ only in name are equal. Fields inherited from AuditedEntity are not
     * compared, and the exact class check means an instance of a subclass never equals a plain
     * TimerScheme.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerScheme that = (TimerScheme) o;
        return autoStartActivities == that.autoStartActivities &&
                autoStartBreaks == that.autoStartBreaks &&
                Objects.equals(totalRounds, that.totalRounds) &&
                Objects.equals(activityDuration, that.activityDuration) &&
                Objects.equals(shortBreakDuration, that.shortBreakDuration) &&
                Objects.equals(longBreakDuration, that.longBreakDuration);
    }

    public Duration getActivityDuration() {
        return activityDuration;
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

    /**
     * Hashes the same six fields that equals compares, so equal schemes get equal hashes. Changing
     * one of them after the scheme is used as a HashSet element or HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(activityDuration, shortBreakDuration, longBreakDuration, totalRounds, autoStartActivities, autoStartBreaks);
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
}
