/*
 * Describes navigation from the pick-task sheet to the pick-project sheet with one optional
 * argument, excludedTaskId. Unlike the args classes, an absent id reads as -1 both in the bundle
 * and from the getter. That default lets equals, hashCode and toString work on an empty map.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;

public class PickTaskToPickProjectAction implements NavDirections {
    /**
     * Callers put excludedTaskId as a Long, as PickTaskClickListener does, because the reads cast
     * to Long.
     */
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("excludedTaskId")) {
            bundle.putLong("excludedTaskId", ((Long) this.arguments.get("excludedTaskId")).longValue());
        } else {
            // The receiving side always gets a value; -1 stands in when no task is to be excluded.
            bundle.putLong("excludedTaskId", -1L);
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_pickTaskBottomSheetFragment_to_pickProjectBottomSheetFragment;
    }

    /**
     * Like getArguments, this getter returns -1 when excludedTaskId is not set.
     */
    public long getExcludedTaskId() {
        return this.arguments.containsKey("excludedTaskId") ? ((Long) this.arguments.get("excludedTaskId")).longValue() : -1L;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PickTaskToPickProjectAction.class != obj.getClass()) {
            return false;
        }
        PickTaskToPickProjectAction pickTaskToPickProjectAction = (PickTaskToPickProjectAction) obj;
        // Presence is compared as well as value, so an absent id and an explicitly stored -1 are
        // unequal even though both getters return -1.
        if (this.arguments.containsKey("excludedTaskId") != pickTaskToPickProjectAction.arguments.containsKey("excludedTaskId") || getExcludedTaskId() != pickTaskToPickProjectAction.getExcludedTaskId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The long id is folded to an int by XORing its halves before it is combined with 31 and
        // the action id.
        return DisplayHelpers.computeLinearIndex(31, (int) (getExcludedTaskId() ^ (getExcludedTaskId() >>> 32)), 31, R.id.action_pickTaskBottomSheetFragment_to_pickProjectBottomSheetFragment);
    }

    public String toString() {
        return "ActionPickTaskBottomSheetFragmentToPickProjectBottomSheetFragment(actionId=2131361893){excludedTaskId=" + getExcludedTaskId() + "}";
    }
}
