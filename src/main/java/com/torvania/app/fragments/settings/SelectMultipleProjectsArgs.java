/*
 * Holds the project picker's arguments in a raw HashMap under allSelected, archivedShown and
 * selectedProjects, and reads each one back with a cast. equals, hashCode and toString all go
 * through these getters, so value equality rests on the three keys.
 */
package com.torvania.app.fragments.settings;

import java.util.Arrays;
import java.util.HashMap;

public final class SelectMultipleProjectsArgs {
    public final HashMap arguments = new HashMap();

    public boolean isAllSelected() {
        // Requires a Boolean under the key, since the result is unboxed.
        return (Boolean) arguments.get("allSelected");
    }

    public boolean isArchivedShown() {
        return (Boolean) arguments.get("archivedShown");
    }

    public long[] getSelectedProjects() {
        return (long[]) arguments.get("selectedProjects");
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectMultipleProjectsArgs that = (SelectMultipleProjectsArgs) object;
        // Each key is first checked for presence on both sides and then for an equal value.
        if (arguments.containsKey("allSelected") != that.arguments.containsKey("allSelected")) {
            return false;
        }
        if (isAllSelected() != that.isAllSelected()) {
            return false;
        }
        if (arguments.containsKey("archivedShown") != that.arguments.containsKey("archivedShown")) {
            return false;
        }
        if (isArchivedShown() != that.isArchivedShown()) {
            return false;
        }
        if (arguments.containsKey("selectedProjects") != that.arguments.containsKey("selectedProjects")) {
            return false;
        }
        // Arrays.equals compares ids element by element and in order, so [1, 2] and [2, 1] are
        // unequal.
        if (!Arrays.equals(getSelectedProjects(), that.getSelectedProjects())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the same three values that equals compares, using the usual 31 multiplier, so
        // equal objects hash alike.
        result = 31 * result + (isAllSelected() ? 1 : 0);
        result = 31 * result + (isArchivedShown() ? 1 : 0);
        result = 31 * result + (Arrays.hashCode(getSelectedProjects()));
        return result;
    }

    @Override
    public String toString() {
        return "SelectMultipleProjectsFragmentArgs{"
                + "allSelected=" + isAllSelected()
                + ", archivedShown=" + isArchivedShown()
                + ", selectedProjects=" + getSelectedProjects()
                + "}";
    }
}
