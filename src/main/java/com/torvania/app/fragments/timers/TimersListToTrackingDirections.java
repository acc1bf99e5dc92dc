/*
 * Describes navigation from the timer list to the tracking screen with two long arguments,
 * timerSchemeId and timerId. The shown callers each set only one: an item click sets
 * timerSchemeId, and an id from TimersListObserver sets timerId. getArguments always writes both
 * keys, putting -1 for an unset one, and the getters, equals, hashCode and toString follow the
 * same -1 rule.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class TimersListToTrackingDirections implements NavDirections {
    /**
     * Values must be boxed Long, because getArguments and the getters cast to Long before
     * unboxing.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("timerSchemeId")) {
            bundle.putLong("timerSchemeId", ((Long) hashMap.get("timerSchemeId")).longValue());
        } else {
            bundle.putLong("timerSchemeId", -1L);
        }
        if (hashMap.containsKey("timerId")) {
            bundle.putLong("timerId", ((Long) hashMap.get("timerId")).longValue());
        } else {
            bundle.putLong("timerId", -1L);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_timersListFragment_to_timerTrackingFragment;
    }

    /**
     * Returns -1 when "timerId" is not set, as getArguments does.
     */
    public final long getTimerId() {
        return this.arguments.containsKey("timerId") ? ((Long) this.arguments.get("timerId")).longValue() : -1L;
    }

    /**
     * Returns -1 when "timerSchemeId" is not set, as getArguments does. equals, hashCode and
     * toString read both getters.
     */
    public final long getTimerSchemeId() {
        return this.arguments.containsKey("timerSchemeId") ? ((Long) this.arguments.get("timerSchemeId")).longValue() : -1L;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimersListToTrackingDirections timersListToTrackingDirections = (TimersListToTrackingDirections) obj;
            // Equal only when each key's presence matches in both objects and both resolved
            // values, including any -1 defaults, match.
            return this.arguments.containsKey("timerSchemeId") == timersListToTrackingDirections.arguments.containsKey("timerSchemeId") && getTimerSchemeId() == timersListToTrackingDirections.getTimerSchemeId() && this.arguments.containsKey("timerId") == timersListToTrackingDirections.arguments.containsKey("timerId") && getTimerId() == timersListToTrackingDirections.getTimerId();
        }
        return false;
    }

    public final int hashCode() {
        // The first term is 31 plus the folded scheme id, times 31; for example, scheme id 2 gives
        // 33 * 31 = 1023. That term goes to computeLinearIndex with the folded timerId, 31 and the
        // action id.
        return DisplayHelpers.computeLinearIndex((((int) (getTimerSchemeId() ^ (getTimerSchemeId() >>> 32))) + 31) * 31, (int) (getTimerId() ^ (getTimerId() >>> 32)), 31, R.id.action_timersListFragment_to_timerTrackingFragment);
    }

    public final String toString() {
        return "ActionTimersListFragmentToTimerTrackingFragment(actionId=" + R.id.action_timersListFragment_to_timerTrackingFragment + "){timerSchemeId=" + getTimerSchemeId() + ", timerId=" + getTimerId() + "}";
    }
}
