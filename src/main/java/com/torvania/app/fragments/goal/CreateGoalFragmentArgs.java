/*
 * Holds the arguments of the goal-creation screen in a public map that starts empty; only goalId
 * is read, as a long. equals, hashCode and toString all go through getGoalId. An absent key and a
 * stored -1 therefore give the same value, and only the presence check in equals tells them apart.
 */
package com.torvania.app.fragments.goal;

import java.util.HashMap;

public final class CreateGoalFragmentArgs {
    public final HashMap arguments = new HashMap();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CreateGoalFragmentArgs that = (CreateGoalFragmentArgs) object;
        if (this.arguments.containsKey("goalId") != that.arguments.containsKey("goalId")) {
            return false;
        }
        return getGoalId() == that.getGoalId();
    }

    public long getGoalId() {
        // A missing goalId reads as -1, the value that marks a new goal.
        return this.arguments.containsKey("goalId") ? ((Long) this.arguments.get("goalId")).longValue() : -1L;
    }

    @Override
    public int hashCode() {
        long goalId = getGoalId();
        // For the default -1 the XOR of the two 32-bit halves is 0, giving 31; a goalId of 5 gives
        // 36.
        return 31 + ((int) (goalId ^ (goalId >>> 32)));
    }

    @Override
    public String toString() {
        return "CreateGoalFragmentArgs{goalId=" + getGoalId() + "}";
    }
}
