/*
 * Injection interface whose single method supplies a TimersListFragment with its dependencies.
 */
package com.torvania.app.fragments.timers;

public interface TimersListComponent {
    void injectTimersListFragment(TimersListFragment timersListFragment);
}
