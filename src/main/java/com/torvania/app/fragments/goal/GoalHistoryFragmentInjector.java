/*
 * Declares the call that injects a GoalHistoryFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface GoalHistoryFragmentInjector {
    void injectGoalHistoryFragment(GoalHistoryFragment goalHistoryFragment);
}
