/*
 * Navigation direction from goal setup to a radial time picker dialog, carrying a request id and
 * an hours/minutes/seconds starting time. The constructor stores all five values as boxed entries
 * in the public map, with is24HourMode always true. getArguments copies each present entry into
 * the Bundle under the same key. The getters unbox directly, so every key must stay in the map for
 * them, and for equals and hashCode, which read every getter and the action id.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ActionSetUpGoalToRadialTimePicker implements NavDirections {
    public final HashMap arguments;

    /**
     * No range check is made, so hours, minutes and seconds reach the dialog exactly as passed.
     */
    public ActionSetUpGoalToRadialTimePicker(int requestId, int hours, int minutes, int seconds) {
        this.arguments = new HashMap();
        this.arguments.put("requestId", Integer.valueOf(requestId));
        this.arguments.put("hours", Integer.valueOf(hours));
        this.arguments.put("minutes", Integer.valueOf(minutes));
        this.arguments.put("seconds", Integer.valueOf(seconds));
        // The mode is not a constructor parameter, so every instance built here asks for 24-hour
        // display.
        this.arguments.put("is24HourMode", true);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Each key is copied only if present; maps built by the constructor always hold all five.
        if (this.arguments.containsKey("requestId")) {
            result.putInt("requestId", ((Integer) this.arguments.get("requestId")).intValue());
        }
        if (this.arguments.containsKey("hours")) {
            result.putInt("hours", ((Integer) this.arguments.get("hours")).intValue());
        }
        if (this.arguments.containsKey("minutes")) {
            result.putInt("minutes", ((Integer) this.arguments.get("minutes")).intValue());
        }
        if (this.arguments.containsKey("seconds")) {
            result.putInt("seconds", ((Integer) this.arguments.get("seconds")).intValue());
        }
        if (this.arguments.containsKey("is24HourMode")) {
            result.putBoolean("is24HourMode", ((Boolean) this.arguments.get("is24HourMode")).booleanValue());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_setUpGoalFragment_to_radialTimePickerDialog;
    }

    public int getRequestId() {
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public int getHours() {
        return ((Integer) this.arguments.get("hours")).intValue();
    }

    public int getMinutes() {
        return ((Integer) this.arguments.get("minutes")).intValue();
    }

    public int getSeconds() {
        return ((Integer) this.arguments.get("seconds")).intValue();
    }

    public boolean getIs24HourMode() {
        return ((Boolean) this.arguments.get("is24HourMode")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionSetUpGoalToRadialTimePicker that = (ActionSetUpGoalToRadialTimePicker) object;
        // Because the constructor puts all five keys, the containsKey checks can only differ when
        // a caller edits the public map; otherwise the value checks decide.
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
    public int hashCode() {
        // A chain that multiplies by 31 over the five fields and then the action id, with the
        // boolean counted as 1 or 0. For requestId 1, hours 2, minutes 0, seconds 0 and 24-hour
        // mode, it reaches 29612255 before the last multiply by 31 and the addition of the action
        // id.
        return ((((((((((31 * 1) + getRequestId()) * 31) + getHours()) * 31) + getMinutes()) * 31) + getSeconds()) * 31) + (getIs24HourMode() ? 1 : 0)) * 31 + R.id.action_setUpGoalFragment_to_radialTimePickerDialog;
    }

    @Override
    public String toString() {
        return "ActionSetUpGoalFragmentToRadialTimePickerDialog(actionId=2131361916){requestId=" + getRequestId() + ", hours=" + getHours() + ", minutes=" + getMinutes() + ", seconds=" + getSeconds() + ", is24HourMode=" + getIs24HourMode() + "}";
    }
}
