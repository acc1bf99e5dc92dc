/*
 * Carries the five arguments for navigating from the record screen to the radial time picker
 * dialog, and turns them into a Bundle of four ints and one boolean. The constructor puts every
 * key, so for instances built this way each containsKey check in getArguments and equals passes.
 * The getters unbox map values directly. hashCode folds all five values plus the action id, in
 * step with the fields equals compares.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionToRadialTimePicker implements NavDirections {
    /**
     * Keyed by argument name. Values are autoboxed Integer and Boolean and must keep those types,
     * because every getter casts and unboxes them.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionToRadialTimePicker(int requestId, int hours, int minutes, int seconds, boolean is24HourMode) {
        // Values are stored exactly as given, with no range checks, so an hours value of 25 or a
        // minutes value of -1 goes into the Bundle unchanged.
        this.arguments.put("requestId", requestId);
        this.arguments.put("hours", hours);
        this.arguments.put("minutes", minutes);
        this.arguments.put("seconds", seconds);
        this.arguments.put("is24HourMode", is24HourMode);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public final Bundle getArguments() {
        // Each key is copied only when present and there are no defaults, so a key removed from
        // the public map is simply missing from the Bundle.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("requestId")) {
            __result.putInt("requestId", (Integer) this.arguments.get("requestId"));
        }
        if (this.arguments.containsKey("hours")) {
            __result.putInt("hours", (Integer) this.arguments.get("hours"));
        }
        if (this.arguments.containsKey("minutes")) {
            __result.putInt("minutes", (Integer) this.arguments.get("minutes"));
        }
        if (this.arguments.containsKey("seconds")) {
            __result.putInt("seconds", (Integer) this.arguments.get("seconds"));
        }
        if (this.arguments.containsKey("is24HourMode")) {
            __result.putBoolean("is24HourMode", (Boolean) this.arguments.get("is24HourMode"));
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_recordFragment_to_radialTimePickerDialog;
    }

    public final int getRequestId() {
        return (Integer) this.arguments.get("requestId");
    }

    public final int getHours() {
        return (Integer) this.arguments.get("hours");
    }

    public final int getMinutes() {
        return (Integer) this.arguments.get("minutes");
    }

    public final int getSeconds() {
        return (Integer) this.arguments.get("seconds");
    }

    public final boolean getIs24HourMode() {
        return (Boolean) this.arguments.get("is24HourMode");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToRadialTimePicker that = (ActionToRadialTimePicker) object;
        // Each value is compared right after its presence check, whether or not the key exists.
        // This relies on all five keys being present, as the constructor leaves them.
        if (this.arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
            return false;
        }
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (this.arguments.containsKey("hours") != that.arguments.containsKey("hours")) {
            return false;
        }
        if (getHours() != that.getHours()) {
            return false;
        }
        if (this.arguments.containsKey("minutes") != that.arguments.containsKey("minutes")) {
            return false;
        }
        if (getMinutes() != that.getMinutes()) {
            return false;
        }
        if (this.arguments.containsKey("seconds") != that.arguments.containsKey("seconds")) {
            return false;
        }
        if (getSeconds() != that.getSeconds()) {
            return false;
        }
        if (this.arguments.containsKey("is24HourMode") != that.arguments.containsKey("is24HourMode")) {
            return false;
        }
        return getIs24HourMode() == that.getIs24HourMode();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the usual 31-multiplier fold, with int arithmetic that wraps on overflow. Example:
        // for requestId 1, hours 2, and zero or false for the rest, the value before the action id
        // is added is 917979874.
        result = 31 * result + getRequestId();
        result = 31 * result + getHours();
        result = 31 * result + getMinutes();
        result = 31 * result + getSeconds();
        result = 31 * result + (getIs24HourMode() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // Built from the getters, so every key must be present or toString throws while unboxing.
        return "ActionRecordFragmentToRadialTimePickerDialog(actionId=" + getActionId() + "){"
            + "requestId=" + getRequestId()
            + ", hours=" + getHours()
            + ", minutes=" + getMinutes()
            + ", seconds=" + getSeconds()
            + ", is24HourMode=" + getIs24HourMode()
            + "}";
    }
}
