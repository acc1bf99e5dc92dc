/*
 * Lists the states a timer can be in: idle, running and paused forms of the activity, the short
 * break and the long break, plus STOPPED. The helper methods group the constants by phase or by
 * whether they are running.
 */
package com.torvania.app.domain.entity;

public enum TimerState {

    IDLE_ACTIVITY,
    ACTIVITY,
    PAUSED_ACTIVITY,
    IDLE_SHORT_BREAK,
    SHORT_BREAK,
    PAUSED_SHORT_BREAK,
    IDLE_LONG_BREAK,
    LONG_BREAK,
    PAUSED_LONG_BREAK,
    STOPPED;

    public boolean isActivityState() {
        return this == IDLE_ACTIVITY || this == ACTIVITY || this == PAUSED_ACTIVITY;
    }

    public boolean isBreakState() {
        return isShortBreakState() || isLongBreakState();
    }

    public boolean isLongBreakState() {
        return this == IDLE_LONG_BREAK || this == LONG_BREAK || this == PAUSED_LONG_BREAK;
    }

    /**
     * True only for the three running forms; idle, paused and STOPPED return false, and STOPPED
     * also belongs to none of the phase groups.
     */
    public boolean isRunningState() {
        return this == ACTIVITY ||this == SHORT_BREAK || this == LONG_BREAK;
    }

    public boolean isShortBreakState() {
        return this == IDLE_SHORT_BREAK || this == SHORT_BREAK || this == PAUSED_SHORT_BREAK;
    }

}
