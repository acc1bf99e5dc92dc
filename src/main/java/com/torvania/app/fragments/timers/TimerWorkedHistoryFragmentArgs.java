/*
 * Holds the single timerId argument (a Long) of the worked-history fragment, with a getter, value
 * equality, a hash and a text form. The getter unboxes directly, so an absent key throws
 * NullPointerException.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public class TimerWorkedHistoryFragmentArgs {
    public final HashMap arguments = new HashMap();

    public long getTimerId() {
        return ((Long) this.arguments.get("timerId")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimerWorkedHistoryFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TimerWorkedHistoryFragmentArgs timerWorkedHistoryFragmentArgs = (TimerWorkedHistoryFragmentArgs) obj;
        if (this.arguments.containsKey("timerId") != timerWorkedHistoryFragmentArgs.arguments.containsKey("timerId") || getTimerId() != timerWorkedHistoryFragmentArgs.getTimerId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The id's halves are XORed and 31 is added; for example, timerId 5 gives 36.
        return 31 + ((int) (getTimerId() ^ (getTimerId() >>> 32)));
    }

    public String toString() {
        return "TimerWorkedHistoryFragmentArgs{timerId=" + getTimerId() + "}";
    }
}
