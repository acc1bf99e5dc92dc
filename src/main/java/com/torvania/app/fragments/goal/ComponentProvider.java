/*
 * Creates a new goal list fragment on each provide call, picking one of three kinds by the index
 * given at construction.
 */
package com.torvania.app.fragments.goal;

import com.torvania.framework.interfaces.Provider;

public final class ComponentProvider implements Provider {

    // Selects which goal list fragment is created
    public final int which;

    public ComponentProvider(int i) {
        this.which = i;
    }

    @Override // com.torvania.framework.interfaces.Provider
    public final Object provide() {
        // 0 gives the active list and 1 the not started list; any other value, negative included,
        // gives the finished list.
        switch (this.which) {
            case 0:
                return new ActiveGoalsListFragment();
            case 1:
                return new NotStartedGoalsListFragment();
            default:
                return new FinishedGoalsListFragment();
        }
    }
}
