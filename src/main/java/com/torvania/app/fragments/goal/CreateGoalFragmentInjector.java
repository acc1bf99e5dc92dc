/*
 * Declares the single hook that injects a CreateGoalFragment's dependencies.
 */
package com.torvania.app.fragments.goal;

public interface CreateGoalFragmentInjector {
    void injectCreateGoalFragment(CreateGoalFragment createGoalFragment);
}
