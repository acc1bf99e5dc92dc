/*
 * Builds the navigation request that opens the task picker from the create-task screen, with four
 * arguments held as boxed values in a raw map. Getters cast map entries back to int, long and
 * boolean. getArguments copies them into a Bundle, writing true and -1 for the two optional keys
 * when they are unset. equals compares each key's presence before its value, while hashCode and
 * toString read only the getters, so there an unset optional key behaves like its default.
 */
package com.torvania.app.fragments;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

/**
 * Directions from the create-task screen to the task picker. The constructor fixes the result
 * destination to createTaskFragment and sets the project id. The two optional arguments are
 * defaulted in getArguments and in their getters.
 */
public final class ActionCreateTaskFragmentToPickTaskBottomSheetFragment implements NavDirections {
    /**
     * Public and mutable, so callers may add "showProjects" as a Boolean or "excludedTaskId" as a
     * Long; any other type under a key makes that getter's cast throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public ActionCreateTaskFragmentToPickTaskBottomSheetFragment(long projectId) {
        // The int resource id is boxed to Integer and projectId to Long, which are exactly the
        // types the getters and getArguments cast to.
        this.arguments.put("resultDestinationId", R.id.createTaskFragment);
        this.arguments.put("projectId", projectId);
    }

    public int getResultDestinationId() {
        return (Integer) this.arguments.get("resultDestinationId");
    }

    public long getProjectId() {
        return (Long) this.arguments.get("projectId");
    }

    /**
     * Returns true when "showProjects" has not been put into the map, matching the default
     * used by getArguments.
     */
    public boolean getShowProjects() {
        return this.arguments.containsKey("showProjects") ? (Boolean) this.arguments.get("showProjects") : true;
    }

    /**
     * Same rule as getShowProjects: returns the -1 default used by the bundle when unset.
     */
    public long getExcludedTaskId() {
        return this.arguments.containsKey("excludedTaskId") ? (Long) this.arguments.get("excludedTaskId") : -1L;
    }

    @Override
    public int getActionId() {
        return R.id.action_createTaskFragment_to_pickTaskBottomSheetFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The two required keys are copied only when present; the constructor puts both, so they
        // can be missing only if removed from the public map.
        if (this.arguments.containsKey("resultDestinationId")) {
            result.putInt("resultDestinationId", (Integer) this.arguments.get("resultDestinationId"));
        }

        if (this.arguments.containsKey("projectId")) {
            result.putLong("projectId", (Long) this.arguments.get("projectId"));
        }

        if (this.arguments.containsKey("showProjects")) {
            result.putBoolean("showProjects", (Boolean) this.arguments.get("showProjects"));
        } else {
            result.putBoolean("showProjects", true);
        }

        if (this.arguments.containsKey("excludedTaskId")) {
            result.putLong("excludedTaskId", (Long) this.arguments.get("excludedTaskId"));
        } else {
            result.putLong("excludedTaskId", -1L);
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionCreateTaskFragmentToPickTaskBottomSheetFragment that =
                    (ActionCreateTaskFragmentToPickTaskBottomSheetFragment) object;
            // No action id check is needed, since two objects of this class always share one
            // action id.
            if (this.arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
                return false;
            } else if (this.getResultDestinationId() != that.getResultDestinationId()) {
                return false;
            } else if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
                return false;
            } else if (this.getProjectId() != that.getProjectId()) {
                return false;
            } else if (this.arguments.containsKey("showProjects") != that.arguments.containsKey("showProjects")) {
                return false;
            } else if (this.getShowProjects() != that.getShowProjects()) {
                return false;
            } else if (this.arguments.containsKey("excludedTaskId") != that.arguments.containsKey("excludedTaskId")) {
                return false;
            } else {
                return this.getExcludedTaskId() == that.getExcludedTaskId();
            }
        } else {
            return false;
        }
    }

    /**
     * Reads every argument through its getter, so unset optional keys use their defaults. The
     * action id is mixed in last.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.getResultDestinationId();
        long value = this.getProjectId();
        // XORs the high and low 32-bit halves and casts to int, so a projectId of 7 adds 7.
        result = 31 * result + (int) (value ^ value >>> 32);
        result = 31 * result + (this.getShowProjects() ? 1 : 0);
        value = this.getExcludedTaskId();
        // For the default -1 both halves are all ones and cancel, so an unset excludedTaskId adds
        // 0.
        result = 31 * result + (int) (value ^ value >>> 32);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Unset optional arguments print as showProjects=true and excludedTaskId=-1.
        return "ActionCreateTaskFragmentToPickTaskBottomSheetFragment(actionId=2131361866){" + "resultDestinationId=" + this.getResultDestinationId() + ", projectId=" + this.getProjectId() + ", showProjects=" + this.getShowProjects() + ", excludedTaskId=" + this.getExcludedTaskId() + "}";
    }

}
