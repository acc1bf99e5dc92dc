/*
 * Lets the injector fill in a GoalRulesFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface GoalRulesFragmentInjector {
    void injectGoalRulesFragment(GoalRulesFragment goalRulesFragment);
}
