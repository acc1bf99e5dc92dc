/*
 * Lets the injector fill in a NotStartedGoalsListFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface NotStartedGoalsListFragmentInjector {
    void injectNotStartedGoalsListFragment(NotStartedGoalsListFragment notStartedGoalsListFragment);
}
