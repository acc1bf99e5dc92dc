/*
 * Represents a time of day as hour, minute and second, with arithmetic that wraps around midnight.
 * Ordering, equality and hashing all use the total seconds since midnight, so instances sort
 * correctly in TreeSets. A Parcel stores it as three ints in the order hour, minute, second.
 */
package app.picker;

import android.os.Parcel;
import android.os.Parcelable;

import app.anchor.AnchorType;
import app.model.ParcelableCreator;
import app.view.ViewUtils;

import org.joda.time.DateTimeConstants;

public final class TimeOfDay implements Parcelable, Comparable {
    public static final Parcelable.Creator<TimeOfDay> CREATOR = new ParcelableCreator(24);
    public int hour;
    public int minute;
    public int second;

    public TimeOfDay(TimeOfDay timeOfDay) {
        this(timeOfDay.hour, timeOfDay.minute, timeOfDay.second);
    }

    // unit: 1 = hour, 2 = minute, 3 = second
    public final void addUnit(int unit, int amount) {
        if (unit == 2) {
            amount *= 60;
        }
        if (unit == 1) {
            amount *= 3600;
        }
        // Wraps the new total into one day. Adding 86400 before the second modulo keeps negative
        // totals in range: 00:00:00 minus one hour gives -3600, then 82800, which is 23:00:00.
        int seconds = ((toSeconds() + amount) % DateTimeConstants.SECONDS_PER_DAY + DateTimeConstants.SECONDS_PER_DAY) % DateTimeConstants.SECONDS_PER_DAY;
        int d = AnchorType.ordinalOf(unit);
        // The branches fall through. When d is 2, second, minute and hour are set; when d is 1,
        // minute and hour; when d is 0, only hour; any other d changes nothing.
        if (d != 0) {
            if (d != 1) {
                if (d != 2) {
                    return;
                }
                this.second = (seconds % 3600) % 60;
            }
            this.minute = (seconds % 3600) / 60;
        }
        this.hour = (seconds / DateTimeConstants.SECONDS_PER_HOUR) % 24;
    }

    public final boolean equalsUpTo(TimeOfDay timeOfDay, int unit) {
        if (timeOfDay == null) {
            return false;
        }
        // Uses the same fall-through. Hour is always compared, minute when d is 1 or 2, and second
        // when d is 2; any other d returns true.
        int d = AnchorType.ordinalOf(unit);
        if (d != 0) {
            if (d != 1) {
                if (d != 2) {
                    return true;
                }
                if (timeOfDay.second != this.second) {
                    return false;
                }
            }
            if (timeOfDay.minute != this.minute) {
                return false;
            }
        }
        return timeOfDay.hour == this.hour;
    }

    public final int getField(int unit) {
        int d = AnchorType.ordinalOf(unit);
        if (d != 1) {
            if (d != 2) {
                return this.hour;
            }
            return this.second;
        }
        return this.minute;
    }

    @Override
    public final int compareTo(Object obj) {
        // A negative result means this time is earlier in the day than the other.
        return toSeconds() - ((TimeOfDay) obj).toSeconds();
    }

    public final int toSeconds() {
        return (this.hour * DateTimeConstants.SECONDS_PER_HOUR) + (this.minute * 60) + this.second;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeOfDay.class != obj.getClass()) {
            return false;
        }
        if (toSeconds() != ((TimeOfDay) obj).toSeconds()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return toSeconds();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append(this.hour);
        sb.append("h ");
        sb.append(this.minute);
        sb.append("m ");
        return ViewUtils.appendAndToString(this.second, "s", sb);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.second);
    }

    public TimeOfDay(int hour, int minute, int second) {
        // Each value is reduced by its own modulus with no carry, so (25, 61, 0) becomes 01:01:00.
        this.hour = hour % 24;
        this.minute = minute % 60;
        this.second = second % 60;
    }

    public TimeOfDay() {
    }
}
