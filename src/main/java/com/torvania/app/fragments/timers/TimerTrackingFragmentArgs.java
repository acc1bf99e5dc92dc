/*
 * Holds the timer tracking screen's two long arguments, timerSchemeId and timerId, in a public
 * map, with value-based equals, hashCode and toString. The class has no constructor arguments or
 * factory, so the map starts empty and values arrive only through put calls on it.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public final class TimerTrackingFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Casting the stored Object to long unboxes a Long, and an absent key throws
     * NullPointerException. Because equals, hashCode and toString all read both getters, both keys
     * must be present before any of them is called.
     */
    public long getTimerSchemeId() {
        return (long) arguments.get("timerSchemeId");
    }


    public long getTimerId() {
        return (long) arguments.get("timerId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            TimerTrackingFragmentArgs that =
                    (TimerTrackingFragmentArgs) object;
            if (arguments.containsKey("timerSchemeId")
                    != that.arguments.containsKey("timerSchemeId")) {
                return false;
            }
            if (getTimerSchemeId() != that.getTimerSchemeId()) {
                return false;
            }
            if (arguments.containsKey("timerId")
                    != that.arguments.containsKey("timerId")) {
                return false;
            }
            if (getTimerId() != that.getTimerId()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With timerSchemeId 2 and timerId 3, the running value is 31 * 1 + 2 = 33, and then 33 *
        // 31 + 3 = 1026.
        result = 31 * result + (int) (getTimerSchemeId() ^ (getTimerSchemeId() >>> 32));
        result = 31 * result + (int) (getTimerId() ^ (getTimerId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TimerTrackingFragmentArgs{"
                + "timerSchemeId="
                + getTimerSchemeId()
                + ", "
                +
                "timerId="
                + getTimerId()
                + "}";
    }
}
