/*
 * Navigation direction from the goal-creation screen to the project picker sheet, carrying one
 * optional long, excludedTaskId, in a public map. getArguments turns that map into a Bundle for
 * the navigation component. When the key is absent, both getArguments and getExcludedTaskId report
 * -1, so the destination always receives the key.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;

public final class ActionCreateGoalFragmentToPickProjectBottomSheet implements NavDirections {
    public final HashMap arguments;

    public ActionCreateGoalFragmentToPickProjectBottomSheet() {
        this.arguments = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The constructor never fills the map, so unless a caller puts excludedTaskId into the
        // public map the Bundle carries -1.
        if (this.arguments.containsKey("excludedTaskId")) {
            result.putLong("excludedTaskId", ((Long) this.arguments.get("excludedTaskId")).longValue());
        } else {
            result.putLong("excludedTaskId", -1L);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_createGoalFragment_to_pickProjectBottomSheetFragment;
    }

    public long getExcludedTaskId() {
        // Like getArguments, this returns -1 when no excludedTaskId was stored.
        if (!this.arguments.containsKey("excludedTaskId")) {
            return -1L;
        }
        return ((Long) this.arguments.get("excludedTaskId")).longValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateGoalFragmentToPickProjectBottomSheet that = (ActionCreateGoalFragmentToPickProjectBottomSheet) object;
        // Presence of the key is compared first because getExcludedTaskId turns absence into -1,
        // which would otherwise equal a stored -1.
        if (this.arguments.containsKey("excludedTaskId") != that.arguments.containsKey("excludedTaskId")) {
            return false;
        }
        return getExcludedTaskId() == that.getExcludedTaskId();
    }

    @Override
    public int hashCode() {
        long excludedTaskId = getExcludedTaskId();
        // The long is folded to an int by XOR of its high and low halves; for -1 both halves are
        // all ones, so the fold is 0 before it is combined with the action id.
        return DisplayHelpers.computeLinearIndex(31, (int) (excludedTaskId ^ (excludedTaskId >>> 32)), 31, R.id.action_createGoalFragment_to_pickProjectBottomSheetFragment);
    }

    @Override
    public String toString() {
        return "ActionCreateGoalFragmentToPickProjectBottomSheetFragment(actionId=2131361863){excludedTaskId=" + getExcludedTaskId() + "}";
    }
}
