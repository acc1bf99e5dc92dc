/*
 * Holds the calendar screen's firstVisibleDayMs argument in a public map, with equality and
 * hashing based on that one entry.
 */
package com.torvania.app.fragments.calendar;

import java.util.HashMap;

public final class CalendarFragmentArgs {
    /**
     * Starts empty; getFirstVisibleDayMs unboxes the Long stored under firstVisibleDayMs, so the
     * entry must be a Long.
     */
    public final HashMap arguments = new HashMap<>();

    public long getFirstVisibleDayMs() {
        return (Long)this.arguments.get("firstVisibleDayMs");
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block3: {
                if (this == object) break block2;
                if (object == null) return false;
                if (this.getClass() != object.getClass()) return false;
                CalendarFragmentArgs calendarFragmentArgs = (CalendarFragmentArgs)object;
                if (this.arguments.containsKey("firstVisibleDayMs") != calendarFragmentArgs.arguments.containsKey("firstVisibleDayMs")) break block3;
                if (this.getFirstVisibleDayMs() != calendarFragmentArgs.getFirstVisibleDayMs()) return false;
                break block2;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 plus the long folded to an int (high half XOR low half), as Long.hashCode folds it; a
        // value of 0 ms hashes to 31.
        return 31 + (int) (this.getFirstVisibleDayMs() ^ this.getFirstVisibleDayMs() >>> 32);
    }

    @Override
    public String toString() {
        return "CalendarFragmentArgs{firstVisibleDayMs=" + this.getFirstVisibleDayMs() + "}";
    }
}
