/*
 * Holds the five Integer arguments of the number-selection bottom sheet in a map keyed by name and
 * gives them typed getters, value equality, a hash and a text form. Each getter unboxes directly,
 * so an absent key throws NullPointerException. Because equals, hashCode and toString read every
 * key, all five must be present.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public class SelectNumberBottomSheetFragmentArgs {
    /**
     * Expected keys are requestId, titleId, selectedNumber, min and max, each stored as Integer.
     */
    public final HashMap arguments = new HashMap();

    public int getRequestId() {
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public int getTitleId() {
        return ((Integer) this.arguments.get("titleId")).intValue();
    }

    public int getSelectedNumber() {
        return ((Integer) this.arguments.get("selectedNumber")).intValue();
    }

    public int getMin() {
        return ((Integer) this.arguments.get("min")).intValue();
    }

    public int getMax() {
        return ((Integer) this.arguments.get("max")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectNumberBottomSheetFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SelectNumberBottomSheetFragmentArgs selectNumberBottomSheetFragmentArgs = (SelectNumberBottomSheetFragmentArgs) obj;
        // Each key must be present in both objects or in neither and must hold the same value. The
        // getters run after each presence check, so both objects need every key.
        if (this.arguments.containsKey("requestId") != selectNumberBottomSheetFragmentArgs.arguments.containsKey("requestId") || getRequestId() != selectNumberBottomSheetFragmentArgs.getRequestId() || this.arguments.containsKey("titleId") != selectNumberBottomSheetFragmentArgs.arguments.containsKey("titleId") || getTitleId() != selectNumberBottomSheetFragmentArgs.getTitleId() || this.arguments.containsKey("selectedNumber") != selectNumberBottomSheetFragmentArgs.arguments.containsKey("selectedNumber") || getSelectedNumber() != selectNumberBottomSheetFragmentArgs.getSelectedNumber() || this.arguments.containsKey("min") != selectNumberBottomSheetFragmentArgs.arguments.containsKey("min") || getMin() != selectNumberBottomSheetFragmentArgs.getMin() || this.arguments.containsKey("max") != selectNumberBottomSheetFragmentArgs.arguments.containsKey("max") || getMax() != selectNumberBottomSheetFragmentArgs.getMax()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are combined in declaration order with factor 31, and int overflow wraps
        // silently. For example, requestId 1, titleId 0, selectedNumber 5, min 0 and max 10 gives
        // 992, 30752, 953467, 29557477, and finally 29557487.
        return ((((((((getRequestId() + 31) * 31) + getTitleId()) * 31) + getSelectedNumber()) * 31) + getMin()) * 31) + getMax();
    }

    public String toString() {
        return "SelectNumberBottomSheetFragmentArgs{requestId=" + getRequestId() + ", titleId=" + getTitleId() + ", selectedNumber=" + getSelectedNumber() + ", min=" + getMin() + ", max=" + getMax() + "}";
    }
}
