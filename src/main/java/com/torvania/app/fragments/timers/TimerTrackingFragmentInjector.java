/*
 * Declares the single injection call for a TimerTrackingFragment.
 */
package com.torvania.app.fragments.timers;

public interface TimerTrackingFragmentInjector {
    void injectTimerTrackingFragment(TimerTrackingFragment fragment);
}
