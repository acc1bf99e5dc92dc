/*
 * Holds the picker's start and end times and its sets of selected, blocked and disabled times. It
 * also searches outward for the closest time that is not blocked.
 */
package app.picker;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelableCreator;

import java.util.TreeSet;

public final class TimeSlots implements Parcelable {
    public static final Parcelable.Creator<TimeSlots> CREATOR = new ParcelableCreator(23);
    public TreeSet selectedTimes;
    public TreeSet blockedTimes;
    public TreeSet disabledTimes;
    public TimeOfDay startTime;
    public TimeOfDay endTime;

    // Steps outwards from the given time in both directions until a time not in the blocked set is found.
    public final TimeOfDay findNearestAvailable(TimeOfDay time, int field, int resolution) {
        TreeSet blocked = this.blockedTimes;
        TimeOfDay later = new TimeOfDay(time);
        TimeOfDay earlier = new TimeOfDay(time);
        // The step count covers one full day at the chosen resolution: 24 steps for 1, 1440 for 2
        // and 86400 for 3.
        int stepsPerHour = resolution == 2 ? 60 : 1;
        if (resolution == 3) {
            stepsPerHour = 3600;
        }
        int maxSteps = stepsPerHour * 24;
        for (int step = 0; step < maxSteps; step++) {
            later.addUnit(resolution, 1);
            earlier.addUnit(resolution, -1);
            // With field 0, every step is a candidate; otherwise a candidate must keep the same
            // value in that field as time. A candidate is free when neither the nearest blocked
            // time above nor below matches it up to the resolution, and a missing neighbour is
            // null, which never matches. The later side is tried first, so ties go to the later
            // time.
            if (field == 0 || later.getField(field) == time.getField(field)) {
                TimeOfDay laterCeiling = (TimeOfDay) blocked.ceiling(later);
                TimeOfDay laterFloor = (TimeOfDay) blocked.floor(later);
                if (!later.equalsUpTo(laterCeiling, resolution) && !later.equalsUpTo(laterFloor, resolution)) {
                    return later;
                }
            }
            if (field == 0 || earlier.getField(field) == time.getField(field)) {
                TimeOfDay earlierCeiling = (TimeOfDay) blocked.ceiling(earlier);
                TimeOfDay earlierFloor = (TimeOfDay) blocked.floor(earlier);
                if (!earlier.equalsUpTo(earlierCeiling, resolution) && !earlier.equalsUpTo(earlierFloor, resolution)) {
                    return earlier;
                }
            }
            // Stops once both sides have left the field value of time, because no further step
            // could match it.
            if (field != 0 && earlier.getField(field) != time.getField(field) && later.getField(field) != time.getField(field)) {
                break;
            }
        }
        // Returns the input unchanged when no free time was found.
        return time;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes start, end, selected times and blocked times, in this order.
        parcel.writeParcelable(this.startTime, flags);
        parcel.writeParcelable(this.endTime, flags);
        TreeSet selected = this.selectedTimes;
        parcel.writeTypedArray(
            (Parcelable[]) selected.toArray(new TimeOfDay[selected.size()]), flags);
        TreeSet blocked = this.blockedTimes;
        parcel.writeTypedArray(
            (Parcelable[]) blocked.toArray(new TimeOfDay[blocked.size()]), flags);
    }
}
