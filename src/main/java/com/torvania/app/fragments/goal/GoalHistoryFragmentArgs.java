/*
 * Reads the goal id from a navigation Bundle into a map and hands it back unboxed.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * The goal history screen's argument: the id of the goal whose periods it lists.
 */
public final class GoalHistoryFragmentArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public static GoalHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        GoalHistoryFragmentArgs result = new GoalHistoryFragmentArgs();
        bundle.setClassLoader(GoalHistoryFragmentArgs.class.getClassLoader());
        // A missing key throws instead of letting getLong fall back to 0.
        if (!bundle.containsKey("goalId")) {
            throw new IllegalArgumentException("Required argument \"goalId\" is missing and does not have an android:defaultValue");
        }
        result.arguments.put("goalId", bundle.getLong("goalId"));
        return result;
    }

    public final long getGoalId() {
        // Only instances built by fromBundle hold the key; on a bare new instance the map returns
        // null and unboxing throws NullPointerException.
        return (Long) arguments.get("goalId");
    }
}
