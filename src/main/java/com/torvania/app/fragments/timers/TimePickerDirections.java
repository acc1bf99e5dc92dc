/*
 * Describes navigation from the timer detail screen to the radial time picker dialog, carrying a
 * request id and a starting hours, minutes and seconds. The constructor fills all five arguments
 * and always turns 24-hour mode on. getArguments copies them into a Bundle under the same keys.
 * ResultListener compares KEY_REQUEST_ID against the duration view ids to pick the field it sets.
 * equals, hashCode and toString read the values through the typed getters.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

public final class TimePickerDirections implements NavDirections {
    /**
     * Maps each argument name to a boxed value. The getters cast and unbox without null checks, so
     * every key they read must be present; the constructor puts all five.
     */
    public final HashMap arguments = new HashMap();

    public TimePickerDirections(int i, int i2, int i3, int i4) {
        HashMap hashMap = this.arguments;
        hashMap.put("requestId", Integer.valueOf(i));
        hashMap.put("hours", Integer.valueOf(i2));
        hashMap.put("minutes", Integer.valueOf(i3));
        hashMap.put("seconds", Integer.valueOf(i4));
        hashMap.put("is24HourMode", Boolean.TRUE);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Each key is copied only if present. Because the constructor sets all five, every Bundle
        // built here holds all of them.
        if (hashMap.containsKey("requestId")) {
            bundle.putInt("requestId", ((Integer) hashMap.get("requestId")).intValue());
        }
        if (hashMap.containsKey("hours")) {
            bundle.putInt("hours", ((Integer) hashMap.get("hours")).intValue());
        }
        if (hashMap.containsKey("minutes")) {
            bundle.putInt("minutes", ((Integer) hashMap.get("minutes")).intValue());
        }
        if (hashMap.containsKey("seconds")) {
            bundle.putInt("seconds", ((Integer) hashMap.get("seconds")).intValue());
        }
        if (hashMap.containsKey("is24HourMode")) {
            bundle.putBoolean("is24HourMode", ((Boolean) hashMap.get("is24HourMode")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_timerDetailFragment_to_radialTimePickerDialog;
    }

    public final int getHours() {
        return ((Integer) this.arguments.get("hours")).intValue();
    }

    public final boolean is24HourMode() {
        return ((Boolean) this.arguments.get("is24HourMode")).booleanValue();
    }

    public final int getMinutes() {
        return ((Integer) this.arguments.get("minutes")).intValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimePickerDirections timePickerDirections = (TimePickerDirections) obj;
            // Equal only when each key is present in both or in neither and every value matches,
            // checked in constructor order.
            return this.arguments.containsKey("requestId") == timePickerDirections.arguments.containsKey("requestId") && getRequestId() == timePickerDirections.getRequestId() && this.arguments.containsKey("hours") == timePickerDirections.arguments.containsKey("hours") && getHours() == timePickerDirections.getHours() && this.arguments.containsKey("minutes") == timePickerDirections.arguments.containsKey("minutes") && getMinutes() == timePickerDirections.getMinutes() && this.arguments.containsKey("seconds") == timePickerDirections.arguments.containsKey("seconds") && getSeconds() == timePickerDirections.getSeconds() && this.arguments.containsKey("is24HourMode") == timePickerDirections.arguments.containsKey("is24HourMode") && is24HourMode() == timePickerDirections.is24HourMode();
        }
        return false;
    }

    public final int getRequestId() {
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public final int getSeconds() {
        return ((Integer) this.arguments.get("seconds")).intValue();
    }

    public final int hashCode() {
        // Builds a 31-multiplier hash over requestId, hours, minutes, seconds and the flag as 1 or
        // 0, then adds the action id. For example, requestId 0 gives 31 * 31 = 961 before hours
        // are added.
        int i = (getRequestId() + 31) * 31;
        int i2 = (getHours() + i) * 31;
        int i3 = (getMinutes() + i2) * 31;
        int i4 = (getSeconds() + i3) * 31;
        return ((is24HourMode() ? 1 : 0) + i4) * 31 + R.id.action_timerDetailFragment_to_radialTimePickerDialog;
    }

    public final String toString() {
        return "ActionTimerDetailFragmentToRadialTimePickerDialog(actionId=" + R.id.action_timerDetailFragment_to_radialTimePickerDialog + "){requestId=" + getRequestId() + ", hours=" + getHours() + ", minutes=" + getMinutes() + ", seconds=" + getSeconds() + ", is24HourMode=" + is24HourMode() + "}";
    }
}
