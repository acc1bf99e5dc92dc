/*
 * Argument holder for the goal rules screen that reads one GoalConfig from a public map that
 * starts empty. equals first checks that both hold the key or both lack it, then compares the
 * configs with null handled, and hashCode is 31 plus the config's hash, or 0 for null.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.domain.model.GoalConfig;

import java.util.HashMap;

public final class GoalRulesFragmentArgs {
    public final HashMap arguments = new HashMap();

    public GoalConfig getGoalConfig() {
        return (GoalConfig) this.arguments.get("goalConfig");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GoalRulesFragmentArgs that = (GoalRulesFragmentArgs) object;
        if (this.arguments.containsKey("goalConfig") != that.arguments.containsKey("goalConfig")) {
            return false;
        }
        if (getGoalConfig() != null) {
            if (!getGoalConfig().equals(that.getGoalConfig())) {
                return false;
            }
        } else if (that.getGoalConfig() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A missing key and a stored null both give 31, though equals still tells them apart
        // through the presence check.
        return (1 * 31) + (getGoalConfig() != null ? getGoalConfig().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GoalRulesFragmentArgs{goalConfig=" + getGoalConfig() + "}";
    }
}
