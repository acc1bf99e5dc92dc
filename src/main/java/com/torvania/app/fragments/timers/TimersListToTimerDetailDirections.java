/*
 * Describes navigation from the timer list to the timer detail screen with one long argument,
 * timerId, which TimersListCallback fills from the clicked item. A missing timerId is both sent
 * and reported as -1. equals compares whether the key is present as well as its value.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class TimersListToTimerDetailDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // The Bundle always gets a timerId key, with -1 when the map has none.
        if (hashMap.containsKey("timerId")) {
            bundle.putLong("timerId", ((Long) hashMap.get("timerId")).longValue());
        } else {
            bundle.putLong("timerId", -1L);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_timersListFragment_to_timerDetailFragment;
    }

    /**
     * Returns the -1 that getArguments sends when "timerId" is not set. equals, hashCode and
     * toString all call it.
     */
    public final long getTimerId() {
        return this.arguments.containsKey("timerId") ? ((Long) this.arguments.get("timerId")).longValue() : -1L;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimersListToTimerDetailDirections timersListToTimerDetailDirections = (TimersListToTimerDetailDirections) obj;
            return this.arguments.containsKey("timerId") == timersListToTimerDetailDirections.arguments.containsKey("timerId") && getTimerId() == timersListToTimerDetailDirections.getTimerId();
        }
        return false;
    }

    public final int hashCode() {
        // Passes 31, the id folded by XOR of its high and low 32 bits, 31 and the action id to
        // DisplayHelpers.computeLinearIndex. An unset id of -1 folds to 0.
        return DisplayHelpers.computeLinearIndex(31, (int) (getTimerId() ^ (getTimerId() >>> 32)), 31, R.id.action_timersListFragment_to_timerDetailFragment);
    }

    public final String toString() {
        return "ActionTimersListFragmentToTimerDetailFragment(actionId=" + R.id.action_timersListFragment_to_timerDetailFragment + "){timerId=" + getTimerId() + "}";
    }
}
