/*
 * Navigation action from the timer tracking screen to the project picker sheet, with one optional
 * long argument, excludedTaskId. No constructor stores anything, so the map starts empty and holds
 * excludedTaskId only if a caller puts it there. getArguments writes -1 when the value is missing.
 * equals and hashCode check presence before reading it, and toString prints the raw map entry.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import app.model.DisplayHelpers;

import java.util.HashMap;

public final class ActionTimerTrackingFragmentToPickProjectBottomSheetFragment
        implements NavDirections {
    /**
     * If set, excludedTaskId must be a Long, because the getter's cast rejects other boxed types.
     */
    public final HashMap arguments = new HashMap();

    @Override

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("excludedTaskId")) {
            long excludedTaskId;
            excludedTaskId = (long) ((long) this.arguments.get("excludedTaskId"));
            __outArguments.putLong("excludedTaskId", excludedTaskId);
        } else {
            __outArguments.putLong("excludedTaskId", -1L);
        }
        return __outArguments;
    }

    @Override

    public int getActionId() {
        return R.id.action_timerTrackingFragment_to_pickProjectBottomSheetFragment;
    }

    /**
     * This getter has no default, so on an empty map the unboxing throws NullPointerException.
     * That is why equals and hashCode check presence before calling it.
     */
    public long getExcludedTaskId() {
        return (long) ((long) this.arguments.get("excludedTaskId"));
    }

    @Override
    
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionTimerTrackingFragmentToPickProjectBottomSheetFragment that =
                    (ActionTimerTrackingFragmentToPickProjectBottomSheetFragment) object;
            if (this.arguments.containsKey("excludedTaskId")
                    != that.arguments.containsKey("excludedTaskId")) {
                return false;
            }
            // By this point both instances agree on presence, so values are compared only when
            // both hold the key. Two empty instances are therefore equal.
            if (this.arguments.containsKey("excludedTaskId")
                    && getExcludedTaskId() != that.getExcludedTaskId()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * An unset excludedTaskId hashes as the -1 that getArguments() writes.
     */
    @Override
    
    public int hashCode() {
        long excludedTaskId = this.arguments.containsKey("excludedTaskId") ? getExcludedTaskId() : -1L;
        // The folded value is passed to DisplayHelpers.computeLinearIndex with 31 twice and the
        // action id. An unset value and an explicit -1 both fold to 0 and hash alike, while equals
        // still keeps them apart.
        return DisplayHelpers.computeLinearIndex(31, (int) (excludedTaskId ^ (excludedTaskId >>> 32)), 31,
                R.id.action_timerTrackingFragment_to_pickProjectBottomSheetFragment);
    }

    @Override
    
    public String toString() {
        // Reads the map directly instead of the getter, so an unset excludedTaskId prints as null
        // rather than -1.
        return
                "ActionTimerTrackingFragmentToPickProjectBottomSheetFragment(actionId="
                        + getActionId() + ")"
                        +
                        "{"
                        +
                        "excludedTaskId="
                        + this.arguments.get("excludedTaskId")
                        +
                        "}";
    }
}
