/*
 * Holds the four arguments of the pick-task bottom sheet in a map keyed by name and gives them
 * typed getters, value equality, a hash and a text form. Each getter unboxes the stored value
 * directly, so reading a key that was never put throws NullPointerException. Because equals,
 * hashCode and toString call every getter, all four keys must be present for them to work.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public class PickTaskBottomSheetFragmentArgs {
    /**
     * Expected keys are resultDestinationId (Integer), projectId (Long), showProjects (Boolean)
     * and excludedTaskId (Long); a value of another boxed type makes its getter throw
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public int getResultDestinationId() {
        return ((Integer) this.arguments.get("resultDestinationId")).intValue();
    }

    public long getProjectId() {
        return ((Long) this.arguments.get("projectId")).longValue();
    }

    public boolean getShowProjects() {
        return ((Boolean) this.arguments.get("showProjects")).booleanValue();
    }

    public long getExcludedTaskId() {
        return ((Long) this.arguments.get("excludedTaskId")).longValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PickTaskBottomSheetFragmentArgs.class != obj.getClass()) {
            return false;
        }
        PickTaskBottomSheetFragmentArgs pickTaskBottomSheetFragmentArgs = (PickTaskBottomSheetFragmentArgs) obj;
        // Each key must be present in both objects or in neither, and its value must match. The
        // getters run right after each presence check, so both objects need every key.
        if (this.arguments.containsKey("resultDestinationId") != pickTaskBottomSheetFragmentArgs.arguments.containsKey("resultDestinationId") || getResultDestinationId() != pickTaskBottomSheetFragmentArgs.getResultDestinationId() || this.arguments.containsKey("projectId") != pickTaskBottomSheetFragmentArgs.arguments.containsKey("projectId") || getProjectId() != pickTaskBottomSheetFragmentArgs.getProjectId() || this.arguments.containsKey("showProjects") != pickTaskBottomSheetFragmentArgs.arguments.containsKey("showProjects") || getShowProjects() != pickTaskBottomSheetFragmentArgs.getShowProjects() || this.arguments.containsKey("excludedTaskId") != pickTaskBottomSheetFragmentArgs.arguments.containsKey("excludedTaskId") || getExcludedTaskId() != pickTaskBottomSheetFragmentArgs.getExcludedTaskId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in a fixed order with factor 31, and each long is reduced to an int by
        // XORing its two 32-bit halves. With resultDestinationId 1 and all else zero: 32*31=992,
        // *31=30752, *31=953312.
        return (((getShowProjects() ? 1 : 0) + ((((getResultDestinationId() + 31) * 31) + ((int) (getProjectId() ^ (getProjectId() >>> 32)))) * 31)) * 31) + ((int) (getExcludedTaskId() ^ (getExcludedTaskId() >>> 32)));
    }

    public String toString() {
        return "PickTaskBottomSheetFragmentArgs{resultDestinationId=" + getResultDestinationId() + ", projectId=" + getProjectId() + ", showProjects=" + getShowProjects() + ", excludedTaskId=" + getExcludedTaskId() + "}";
    }
}
