/*
 * Declares a single hook, injectTimerDetailFragment, that is handed a TimerDetailFragment.
 */
package com.torvania.app.fragments.timers;

public interface TimerDetailFragmentInjector {
    void injectTimerDetailFragment(TimerDetailFragment fragment);
}
