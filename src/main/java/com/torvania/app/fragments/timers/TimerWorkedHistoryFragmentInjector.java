/*
 * Declares the single injection call for a TimerWorkedHistoryFragment.
 */
package com.torvania.app.fragments.timers;

public interface TimerWorkedHistoryFragmentInjector {
    void injectTimerWorkedHistoryFragment(TimerWorkedHistoryFragment fragment);
}
