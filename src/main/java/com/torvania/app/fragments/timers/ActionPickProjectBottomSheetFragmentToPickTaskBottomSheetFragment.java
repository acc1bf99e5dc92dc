/*
 * Navigation action from the project picker sheet to the task picker sheet. The constructor fixes
 * resultDestinationId to R.id.recordFragment and stores the given projectId. showProjects and
 * excludedTaskId are optional and have no setter, so they exist only if put into the public map.
 * getArguments turns the map into the destination's Bundle, and the getters read the same keys
 * with matching defaults. equals and hashCode compare the arguments key by key.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import app.model.DisplayHelpers;

import java.util.HashMap;

public final class ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment
        implements NavDirections {
    /**
     * Values are boxed: an Integer for resultDestinationId and a Long for projectId. The getters
     * cast each value back to its expected type, so putting excludedTaskId as an Integer, for
     * example, makes that cast throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Only the two required arguments are stored here, so the map starts with exactly two entries.
     * The result destination is not a constructor parameter; it is always R.id.recordFragment at
     * construction.
     */
    public ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment(long projectId) {
        this.arguments.put("resultDestinationId", R.id.recordFragment);
        this.arguments.put("projectId", projectId);
    }

    /**
     * Absent keys get defaults only in the Bundle: showProjects becomes true and excludedTaskId
     * becomes -1. The map holds no default; the getters return these same defaults.
     */
    @Override

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            int resultDestinationId;
            resultDestinationId = (int) ((int) this.arguments.get("resultDestinationId"));
            __outArguments.putInt("resultDestinationId", resultDestinationId);
        }
        if (this.arguments.containsKey("projectId")) {
            long projectId;
            projectId = (long) ((long) this.arguments.get("projectId"));
            __outArguments.putLong("projectId", projectId);
        }
        if (this.arguments.containsKey("showProjects")) {
            boolean showProjects;
            showProjects = ((Boolean) this.arguments.get("showProjects"))
                    .booleanValue();
            __outArguments.putBoolean("showProjects", showProjects);
        } else {
            __outArguments.putBoolean("showProjects", true);
        }
        if (this.arguments.containsKey("excludedTaskId")) {
            long excludedTaskId;
            excludedTaskId = (long) ((long) this.arguments.get("excludedTaskId"));
            __outArguments.putLong("excludedTaskId", excludedTaskId);
        } else {
            __outArguments.putLong("excludedTaskId", -1L);
        }
        return __outArguments;
    }

    @Override

    public int getActionId() {
        return R.id.action_pickProjectBottomSheetFragment_to_pickTaskBottomSheetFragment;
    }

    /**
     * Reads the value without a presence check. The entry stored by the constructor is what lets
     * this unboxing succeed.
     */
    public int getResultDestinationId() {
        return (int) ((int) this.arguments.get("resultDestinationId"));
    }

    public long getProjectId() {
        return (long) ((long) this.arguments.get("projectId"));
    }

    public boolean getShowProjects() {
        if (!this.arguments.containsKey("showProjects")) {
            return true;
        }
        return (boolean) ((Boolean) this.arguments.get("showProjects")).booleanValue();
    }

    public long getExcludedTaskId() {
        if (!this.arguments.containsKey("excludedTaskId")) {
            return -1L;
        }
        return (long) ((long) this.arguments.get("excludedTaskId"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment that =
                    (ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment) object;
            // Each key is compared first for presence and then by getter value. Because presence
            // is checked, an instance with excludedTaskId explicitly set to -1 does not equal one
            // without it, even though both produce the same Bundle and the same hash.
            if (this.arguments.containsKey("resultDestinationId")
                    != that.arguments.containsKey("resultDestinationId")) {
                return false;
            }
            if (getResultDestinationId() != that.getResultDestinationId()) {
                return false;
            }
            if (this.arguments.containsKey("projectId")
                    != that.arguments.containsKey("projectId")) {
                return false;
            }
            if (getProjectId() != that.getProjectId()) {
                return false;
            }
            if (this.arguments.containsKey("showProjects")
                    != that.arguments.containsKey("showProjects")) {
                return false;
            }
            if (getShowProjects() != that.getShowProjects()) {
                return false;
            }
            if (this.arguments.containsKey("excludedTaskId")
                    != that.arguments.containsKey("excludedTaskId")) {
                return false;
            }
            if (getExcludedTaskId() != that.getExcludedTaskId()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getResultDestinationId();
        // A long is folded into an int by XOR-ing its high and low halves. For example, projectId
        // 5 folds to 5, while -1 folds to 0 because both of its halves are all ones.
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        result =
                31 * result + (getShowProjects() ? 1 : 0);
        // The last step passes the running product, the folded excludedTaskId, 31 and the action
        // id to DisplayHelpers.computeLinearIndex and returns that result. Unset showProjects and
        // excludedTaskId enter the hash as their defaults, true and -1.
        return DisplayHelpers.computeLinearIndex(31 * result, (int) (getExcludedTaskId() ^ (getExcludedTaskId() >>> 32)), 31,
                R.id.action_pickProjectBottomSheetFragment_to_pickTaskBottomSheetFragment);
    }

    @Override
    public String toString() {
        // Built from the getters, so unset optional arguments print as their defaults rather than
        // as missing.
        return
                "ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment(actionId="
                        + getActionId() + ")"
                        +
                        "{"
                        + "resultDestinationId="
                        + getResultDestinationId()
                        +
                        ", "
                        +
                        "projectId="
                        + getProjectId()
                        +
                        ", "
                        +
                        "showProjects="
                        + getShowProjects()
                        +
                        ", "
                        +
                        "excludedTaskId="
                        + getExcludedTaskId()
                        + "}";
    }
}
