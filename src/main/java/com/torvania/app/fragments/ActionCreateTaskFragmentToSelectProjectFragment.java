/*
 * Builds the navigation request from the create-task screen to the project selector, carrying one
 * optional argument. The map starts empty and no constructor fills it, so preselectedProjectId
 * stays unset unless a caller puts a Long into the public map; getArguments then writes -1 for it.
 */
package com.torvania.app.fragments;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionCreateTaskFragmentToSelectProjectFragment implements NavDirections {
    /**
     * Any value stored under "preselectedProjectId" must be a Long, or the getter's cast throws
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Returns -1 when "preselectedProjectId" has not been put, as getArguments does.
     */
    public long getPreselectedProjectId() {
        return this.arguments.containsKey("preselectedProjectId") ? (Long) this.arguments.get("preselectedProjectId") : -1L;
    }

    @Override
    public int getActionId() {
        return R.id.action_createTaskFragment_to_selectProjectFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("preselectedProjectId")) {
            result.putLong("preselectedProjectId", (Long) this.arguments.get("preselectedProjectId"));
        } else {
            result.putLong("preselectedProjectId", -1L);
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionCreateTaskFragmentToSelectProjectFragment that =
                    (ActionCreateTaskFragmentToSelectProjectFragment) object;
            // An unset id and one set explicitly to -1 are unequal here, yet they hash alike.
            if (this.arguments.containsKey("preselectedProjectId") != that.arguments.containsKey("preselectedProjectId")) {
                return false;
            } else {
                return this.getPreselectedProjectId() == that.getPreselectedProjectId();
            }
        } else {
            return false;
        }
    }

    /**
     * Goes through the getter, so an absent argument hashes as -1.
     */
    @Override
    public int hashCode() {
        int result = 1;
        long value = this.getPreselectedProjectId();
        // When unset, the id reads as -1, whose halves cancel to 0, so result is 31 here and the
        // final hash is 31 * 31 plus the action id.
        result = 31 * result + (int) (value ^ value >>> 32);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionCreateTaskFragmentToSelectProjectFragment(actionId=2131361867){" + "preselectedProjectId=" + this.getPreselectedProjectId() + "}";
    }
}
