/*
 * Holds the timer detail screen's arguments in a name-keyed map and reads timerId back as a long.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public final class TimerDetailArgs {
    /**
     * Nothing in this class fills the map, so a Long must be put under "timerId" before
     * getTimerId, equals, hashCode or toString runs.
     */
    public final HashMap arguments = new HashMap();

    public final long getTimerId() {
        return ((Long) this.arguments.get("timerId")).longValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimerDetailArgs timerDetailArgs = (TimerDetailArgs) obj;
            return this.arguments.containsKey("timerId") == timerDetailArgs.arguments.containsKey("timerId") && getTimerId() == timerDetailArgs.getTimerId();
        }
        return false;
    }

    public final int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id 5
        // gives 31 + 5 = 36.
        return 31 + ((int) (getTimerId() ^ (getTimerId() >>> 32)));
    }

    public final String toString() {
        return "TimerDetailFragmentArgs{timerId=" + getTimerId() + "}";
    }
}
