/*
 * Carries the five arguments of the radial time-picker dialog in a string-keyed map. fromBundle
 * copies requestId, hours, minutes, seconds and is24HourMode from a Bundle, and the getters unbox
 * them. equals, hashCode and toString all read the same five values, so two instances compare by
 * content.
 */
package timepicker;

import android.os.Bundle;

import java.util.HashMap;

public final class RadialTimePickerDialogArgs {
    /**
     * Keys are the argument names, and values are boxed Integer or Boolean. Each getter casts and
     * unboxes, so reading a key that was never put throws NullPointerException.
     */
    public final HashMap values = new HashMap();

    /**
     * Keys are checked in a fixed order, and an IllegalArgumentException names the first missing
     * one. A bundle lacking both hours and seconds therefore reports hours.
     */
    public static RadialTimePickerDialogArgs fromBundle(Bundle bundle) {
        RadialTimePickerDialogArgs radialTimePickerDialogArgs = new RadialTimePickerDialogArgs();
        // Setting this class's loader first lets the Bundle unparcel its contents with the app's
        // classes.
        bundle.setClassLoader(RadialTimePickerDialogArgs.class.getClassLoader());
        if (bundle.containsKey("requestId")) {
            radialTimePickerDialogArgs.values.put("requestId", Integer.valueOf(bundle.getInt("requestId")));
            if (bundle.containsKey("hours")) {
                radialTimePickerDialogArgs.values.put("hours", Integer.valueOf(bundle.getInt("hours")));
                if (bundle.containsKey("minutes")) {
                    radialTimePickerDialogArgs.values.put("minutes", Integer.valueOf(bundle.getInt("minutes")));
                    if (bundle.containsKey("seconds")) {
                        radialTimePickerDialogArgs.values.put("seconds", Integer.valueOf(bundle.getInt("seconds")));
                        if (bundle.containsKey("is24HourMode")) {
                            radialTimePickerDialogArgs.values.put("is24HourMode", Boolean.valueOf(bundle.getBoolean("is24HourMode")));
                            return radialTimePickerDialogArgs;
                        }
                        throw new IllegalArgumentException("Required argument \"is24HourMode\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Required argument \"seconds\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"minutes\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"hours\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }

    public final int getHours() {
        return ((Integer) this.values.get("hours")).intValue();
    }

    public final boolean getIs24HourMode() {
        return ((Boolean) this.values.get("is24HourMode")).booleanValue();
    }

    public final int getMinutes() {
        return ((Integer) this.values.get("minutes")).intValue();
    }

    public final int getRequestId() {
        return ((Integer) this.values.get("requestId")).intValue();
    }

    public final int getSeconds() {
        return ((Integer) this.values.get("seconds")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RadialTimePickerDialogArgs.class != obj.getClass()) {
            return false;
        }
        RadialTimePickerDialogArgs radialTimePickerDialogArgs = (RadialTimePickerDialogArgs) obj;
        // For each key, presence in both maps is compared before the values, in the same order
        // fromBundle reads them.
        if (this.values.containsKey("requestId") != radialTimePickerDialogArgs.values.containsKey("requestId") || getRequestId() != radialTimePickerDialogArgs.getRequestId()) {
            return false;
        }
        if (this.values.containsKey("hours") != radialTimePickerDialogArgs.values.containsKey("hours") || getHours() != radialTimePickerDialogArgs.getHours()) {
            return false;
        }
        if (this.values.containsKey("minutes") != radialTimePickerDialogArgs.values.containsKey("minutes") || getMinutes() != radialTimePickerDialogArgs.getMinutes()) {
            return false;
        }
        if (this.values.containsKey("seconds") != radialTimePickerDialogArgs.values.containsKey("seconds") || getSeconds() != radialTimePickerDialogArgs.getSeconds()) {
            return false;
        }
        if (this.values.containsKey("is24HourMode") != radialTimePickerDialogArgs.values.containsKey("is24HourMode") || getIs24HourMode() != radialTimePickerDialogArgs.getIs24HourMode()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier polynomial over the fields in equals order, with the boolean as 1 or 0.
        // All zeros and false give 31^5 = 28629151, and large values wrap silently on int
        // overflow.
        return ((((((((getRequestId() + 31) * 31) + getHours()) * 31) + getMinutes()) * 31) + getSeconds()) * 31) + (getIs24HourMode() ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints every field through its getter in a fixed order.
        StringBuilder sb = new StringBuilder();
        sb.append("RadialTimePickerDialogArgs{requestId=");
        sb.append(getRequestId());
        sb.append(", hours=");
        sb.append(getHours());
        sb.append(", minutes=");
        sb.append(getMinutes());
        sb.append(", seconds=");
        sb.append(getSeconds());
        sb.append(", is24HourMode=");
        sb.append(getIs24HourMode());
        sb.append("}");
        return sb.toString();
    }
}
