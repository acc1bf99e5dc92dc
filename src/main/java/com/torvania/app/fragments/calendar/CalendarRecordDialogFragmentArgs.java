/*
 * Holds the record dialog's recordId argument in a public map, with equality and hashing based on
 * that one entry.
 */
package com.torvania.app.fragments.calendar;

import java.util.HashMap;

public final class CalendarRecordDialogFragmentArgs {
    /**
     * Starts empty; every reader unboxes the Long stored under recordId.
     */
    public final HashMap arguments = new HashMap<>();

    public long getRecordId() {
        return (Long)this.arguments.get("recordId");
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block3: {
                if (this == object) break block2;
                if (object == null) return false;
                if (this.getClass() != object.getClass()) return false;
                CalendarRecordDialogFragmentArgs calendarRecordDialogFragmentArgs = (CalendarRecordDialogFragmentArgs)object;
                // Presence must match first; if it differs, the two are unequal without either
                // value being read.
                if (this.arguments.containsKey("recordId") != calendarRecordDialogFragmentArgs.arguments.containsKey("recordId")) break block3;
                if (this.getRecordId() != calendarRecordDialogFragmentArgs.getRecordId()) return false;
                break block2;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The same fold as Long.hashCode, plus 31; recordId 1 hashes to 32.
        return 31 + (int) (this.getRecordId() ^ this.getRecordId() >>> 32);
    }

    @Override
    public String toString() {
        return "CalendarRecordDialogFragmentArgs{recordId=" + this.getRecordId() + "}";
    }
}
