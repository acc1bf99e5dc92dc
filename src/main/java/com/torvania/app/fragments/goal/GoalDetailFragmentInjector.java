/*
 * Declares the call that injects a GoalDetailFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface GoalDetailFragmentInjector {
    void injectGoalDetailFragment(GoalDetailFragment goalDetailFragment);
}
