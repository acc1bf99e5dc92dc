/*
 * Bundles the arguments for the navigation action that opens the number picker sheet from the
 * timer detail screen. The constructor fills one map with a fixed request id and title for the
 * rounds field, the bounds 1 and 99, and the caller's selected number. getArguments copies each
 * entry the map holds into a Bundle as an int. The typed getters, equals, hashCode and toString
 * all read back from that same map.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

/**
 * Navigation arguments for the action from the timer detail screen to the number picker sheet. getActionId()
 * gives the action id and getArguments() builds the bundle from the public map.
 */
public final class TimerDetailToSelectNumberArgs implements NavDirections {
    /**
     * Raw map from key name to boxed Integer. Its contents stay mutable through this public field.
     * The getters unbox without a null check, so a removed key makes them throw
     * NullPointerException, while getArguments just leaves that key out.
     */
    public final HashMap arguments;

    /**
     * The selected number is stored as given; nothing here clamps it into the 1 to 99 range stored
     * beside it.
     */
    public TimerDetailToSelectNumberArgs(int selectedNumber) {
        this.arguments = new HashMap();
        // Request id and title start fixed to the rounds view and string for each instance built
        // here.
        this.arguments.put("requestId", R.id.tv_rounds);
        this.arguments.put("titleId", R.string.rounds);
        this.arguments.put("selectedNumber", selectedNumber);
        this.arguments.put("min", 1);
        this.arguments.put("max", 99);
    }

    @Override
    public int getActionId() {
        return R.id.action_timerDetailFragment_to_selectNumberBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // A key is written only if the map holds it, and the Integer cast throws
        // ClassCastException if a value of another type was put under that key.
        if (arguments.containsKey("requestId")) {
            int requestId = (Integer) arguments.get("requestId");
            result.putInt("requestId", requestId);
        }

        if (arguments.containsKey("titleId")) {
            int titleId = (Integer) arguments.get("titleId");
            result.putInt("titleId", titleId);
        }

        if (arguments.containsKey("selectedNumber")) {
            int selectedNumber = (Integer) arguments.get("selectedNumber");
            result.putInt("selectedNumber", selectedNumber);
        }

        if (arguments.containsKey("min")) {
            int min = (Integer) arguments.get("min");
            result.putInt("min", min);
        }

        if (arguments.containsKey("max")) {
            int max = (Integer) arguments.get("max");
            result.putInt("max", max);
        }

        return result;
    }

    public int getRequestId() {
        return (int) arguments.get("requestId");
    }

    public int getTitleId() {
        return (int) arguments.get("titleId");
    }

    public int getSelectedNumber() {
        return (int) arguments.get("selectedNumber");
    }

    public int getMin() {
        return (int) arguments.get("min");
    }

    public int getMax() {
        return (int) arguments.get("max");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TimerDetailToSelectNumberArgs that = (TimerDetailToSelectNumberArgs) object;
        // Presence is compared before value, but the getters unbox, so comparing two instances
        // that both lack a key throws NullPointerException instead of returning true.
        if (arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
            return false;
        }
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (arguments.containsKey("titleId") != that.arguments.containsKey("titleId")) {
            return false;
        }
        if (getTitleId() != that.getTitleId()) {
            return false;
        }
        if (arguments.containsKey("selectedNumber") != that.arguments.containsKey("selectedNumber")) {
            return false;
        }
        if (getSelectedNumber() != that.getSelectedNumber()) {
            return false;
        }
        if (arguments.containsKey("min") != that.arguments.containsKey("min")) {
            return false;
        }
        if (getMin() != that.getMin()) {
            return false;
        }
        if (arguments.containsKey("max") != that.arguments.containsKey("max")) {
            return false;
        }
        if (getMax() != that.getMax()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-multiplier fold over the five values and the action id; with a requestId of
        // r after the start value 1, result becomes 31 + r.
        result = 31 * result + getRequestId();
        result = 31 * result + getTitleId();
        result = 31 * result + getSelectedNumber();
        result = 31 * result + getMin();
        result = 31 * result + getMax();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionTimerDetailFragmentToSelectNumberBottomSheetFragment(actionId=" + getActionId() + "){" +
                "requestId=" + getRequestId() +
                ", titleId=" + getTitleId() +
                ", selectedNumber=" + getSelectedNumber() +
                ", min=" + getMin() +
                ", max=" + getMax() +
                "}";
    }

}
