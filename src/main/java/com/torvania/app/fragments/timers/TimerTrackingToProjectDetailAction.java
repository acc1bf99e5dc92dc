/*
 * Describes navigation from timer tracking to project detail with a projectId that is required and
 * set at construction. getArguments copies the id into a Bundle, and equality and the hash are
 * based on that id.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;

public class TimerTrackingToProjectDetailAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TimerTrackingToProjectDetailAction(long projectId) {
        // Stored as Long so that getProjectId and getArguments can cast it back.
        this.arguments.put("projectId", Long.valueOf(projectId));
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The id is copied only if the key is still in the map.
        if (this.arguments.containsKey("projectId")) {
            bundle.putLong("projectId", ((Long) this.arguments.get("projectId")).longValue());
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_timerTrackingFragment_to_projectDetailFragment;
    }

    public long getProjectId() {
        return ((Long) this.arguments.get("projectId")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimerTrackingToProjectDetailAction.class != obj.getClass()) {
            return false;
        }
        TimerTrackingToProjectDetailAction timerTrackingToProjectDetailAction = (TimerTrackingToProjectDetailAction) obj;
        return this.arguments.containsKey("projectId") == timerTrackingToProjectDetailAction.arguments.containsKey("projectId") && getProjectId() == timerTrackingToProjectDetailAction.getProjectId();
    }

    public int hashCode() {
        // The long id is folded to an int by XORing its halves before it is combined with 31 and
        // the action id.
        return DisplayHelpers.computeLinearIndex(31, (int) (getProjectId() ^ (getProjectId() >>> 32)), 31, R.id.action_timerTrackingFragment_to_projectDetailFragment);
    }

    public String toString() {
        return "ActionTimerTrackingFragmentToProjectDetailFragment(actionId=2131361946){projectId=" + getProjectId() + "}";
    }
}
