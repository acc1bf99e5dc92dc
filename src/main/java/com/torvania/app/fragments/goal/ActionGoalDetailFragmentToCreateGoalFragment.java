/*
 * Describes the navigation from the goal detail screen to goal creation, with an optional goal id.
 * No constructor fills args, so a caller either puts "goalId" into the map first or leaves it out.
 * getArguments writes that value, or -1 when the key is absent, into the Bundle. equals, hashCode
 * and toString use the same -1 fallback through goalIdOrDefault.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionGoalDetailFragmentToCreateGoalFragment implements NavDirections {
    public final HashMap args = new HashMap();

    @Override // app.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.args.containsKey("goalId")) {
            __outBundle.putLong("goalId", ((Long) this.args.get("goalId")).longValue());
        } else {
            // When goalId is absent it is sent as -1, so the destination always finds the key.
            __outBundle.putLong("goalId", -1L);
        }
        return __outBundle;
    }

    @Override // app.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_goalDetailFragment_to_createGoalFragment;
    }

    public final long getGoalId() {
        // Needs goalId in args; otherwise get returns null and unboxing throws
        // NullPointerException.
        return ((Long) this.args.get("goalId")).longValue();
    }

    private long goalIdOrDefault() {
        return this.args.containsKey("goalId") ? getGoalId() : -1L;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionGoalDetailFragmentToCreateGoalFragment that = (ActionGoalDetailFragmentToCreateGoalFragment) object;
        if (this.args.containsKey("goalId") != that.args.containsKey("goalId")) {
            return false;
        }
        // Both sides hold the key here or both lack it, so the fallback only matters when both are
        // absent, where it compares -1 with -1.
        return goalIdOrDefault() == that.goalIdOrDefault();
    }

    @Override
    public final int hashCode() {
        // The long is folded to an int by xoring its two halves: for the default -1 that gives
        // 0xFFFFFFFF00000000, which truncates to 0.
        return DisplayHelpers.computeLinearIndex(31, (int) (goalIdOrDefault() ^ (goalIdOrDefault() >>> 32)), 31, getActionId());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionGoalDetailFragmentToCreateGoalFragment(actionId=2131361874){goalId=" + goalIdOrDefault() + "}";
    }
}
