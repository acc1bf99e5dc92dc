package com.torvania.app.fragments.timers;

import swipe.TickListener;

/**
 * The timer screen's countdown tick listener: its target is the screen's ProjectHeaderBinder,
 * whose progress bar the countdown view moves on each tick.
 */
public final class TimerHistoryTickListener implements TickListener {
    public final Object target;
    public final int kind;

    public TimerHistoryTickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
