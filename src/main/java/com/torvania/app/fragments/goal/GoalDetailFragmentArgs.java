/*
 * Reads the goal detail screen's single required argument, a goal id, from a navigation Bundle and
 * compares instances by that id.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import bundles.BundleUtils;

public final class GoalDetailFragmentArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public static GoalDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        GoalDetailFragmentArgs __result = new GoalDetailFragmentArgs();
        // A Bundle without goalId throws instead of defaulting, so objects built by fromBundle
        // always hold the key.
        if (BundleUtils.hasKey(bundle, GoalDetailFragmentArgs.class, "goalId")) {
            long goalId = bundle.getLong("goalId");
            __result.arguments.put("goalId", goalId);
        } else {
            throw new IllegalArgumentException("Required argument \"goalId\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public final long getGoalId() {
        // An object made with the plain constructor has no goalId, and unboxing then throws
        // NullPointerException.
        return ((Long) this.arguments.get("goalId")).longValue();
    }

    @Override
    @SuppressWarnings({"split", "unchecked"})
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            GoalDetailFragmentArgs that = (GoalDetailFragmentArgs) object;
            if (this.arguments.containsKey("goalId") != that.arguments.containsKey("goalId")) {
                return false;
            } else {
                return this.getGoalId() == that.getGoalId();
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by xoring its high and low halves; goalId 5 gives 31 + 5
        // = 36, while 4294967297 gives 4294967296, which truncates to 0, so the result is 31.
        result = 31 * result + (int) (this.getGoalId() ^ this.getGoalId() >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        return "GoalDetailFragmentArgs{" +
                "goalId=" + this.getGoalId() +
                "}";
    }
}
