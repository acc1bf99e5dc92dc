/*
 * Lets the injector fill in a FinishedGoalsListFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface FinishedGoalsListFragmentInjector {
    void injectFinishedGoalsListFragment(FinishedGoalsListFragment finishedGoalsListFragment);
}
