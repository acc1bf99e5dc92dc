/*
 * Keeps the statistics fragment's arguments in a map keyed by name and reads the project id back
 * from it; equality, hashing and the text form all depend on that one key.
 */
package com.torvania.app.fragments.project.stats;

import java.util.HashMap;

/**
 * Provides type safe access to
 * {@link ProjectStatisticsFragment} arguments.
 */
public final class ProjectStatisticsFragmentArgs {
    public final HashMap arguments = new HashMap();

    public long getProjectId() {
        // The stored value is unboxed to long, so a missing key throws NullPointerException and a
        // value of another boxed type throws ClassCastException.
        return (long) this.arguments.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        com.torvania.app.fragments.project.stats.ProjectStatisticsFragmentArgs that = (com.torvania.app.fragments.project.stats.ProjectStatisticsFragmentArgs) object;
        // If only one side holds the id, the two are unequal without reading the id from either.
        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        
        if (getProjectId() != that.getProjectId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XORing its high and low halves; for id 5 the result
        // is 31 * 1 + 5 = 36.
        result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ProjectStatisticsFragmentArgs{"
            + "projectId=" + getProjectId()
            + "}";
    }
}
