/*
 * Describes one navigation action from the record screen to the task-picking bottom sheet. Its
 * arguments live in a string-keyed map and are copied into a Bundle on request. The constructor
 * puts only resultDestinationId and projectId. When the optional showProjects and excludedTaskId
 * keys are missing from the map, getArguments writes the defaults true and -1. equals, hashCode
 * and toString all read that same map, so their results follow whatever keys a caller has added.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import java.util.HashMap;
import java.util.Objects;

import app.navigation.NavDirections;

public final class ActionToPickTaskBottomSheet implements NavDirections {
    /**
     * Raw map keyed by argument name. It is public and mutable, so callers can add the optional
     * keys before navigating. Each value must have the boxed type its getter casts to (Integer,
     * Long or Boolean), or the getter throws ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public ActionToPickTaskBottomSheet(long projectId) {
        // The result destination is fixed to the record fragment's id and is not a constructor
        // parameter.
        this.arguments.put("resultDestinationId", Integer.valueOf(R.id.recordFragment));
        this.arguments.put("projectId", Long.valueOf(projectId));
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public final Bundle getArguments() {
        // Required keys are copied only when present, while optional keys fall back to defaults,
        // so the Bundle always carries showProjects and excludedTaskId.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            __result.putInt("resultDestinationId", (Integer) this.arguments.get("resultDestinationId"));
        }
        if (this.arguments.containsKey("projectId")) {
            __result.putLong("projectId", (Long) this.arguments.get("projectId"));
        }
        if (this.arguments.containsKey("showProjects")) {
            __result.putBoolean("showProjects", (Boolean) this.arguments.get("showProjects"));
        } else {
            __result.putBoolean("showProjects", true);
        }
        if (this.arguments.containsKey("excludedTaskId")) {
            __result.putLong("excludedTaskId", (Long) this.arguments.get("excludedTaskId"));
        } else {
            __result.putLong("excludedTaskId", -1L);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_recordFragment_to_pickTaskBottomSheetFragment;
    }

    public final int getResultDestinationId() {
        return (Integer) this.arguments.get("resultDestinationId");
    }

    public final long getProjectId() {
        return (Long) this.arguments.get("projectId");
    }

    /**
     * The defaults exist only in getArguments. If showProjects or excludedTaskId was never put,
     * get returns null and unboxing it here throws NullPointerException.
     */
    public final boolean getShowProjects() {
        return (Boolean) this.arguments.get("showProjects");
    }

    public final long getExcludedTaskId() {
        return (Long) this.arguments.get("excludedTaskId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToPickTaskBottomSheet that = (ActionToPickTaskBottomSheet) object;
        if (this.arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
            return false;
        }
        if (getResultDestinationId() != that.getResultDestinationId()) {
            return false;
        }
        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != that.getProjectId()) {
            return false;
        }
        if (this.arguments.containsKey("showProjects") != that.arguments.containsKey("showProjects")) {
            return false;
        }
        // The presence of the key already matched on both sides. The value is compared only when
        // the key exists, so two instances that both lack it compare equal without unboxing null.
        if (this.arguments.containsKey("showProjects") && getShowProjects() != that.getShowProjects()) {
            return false;
        }
        if (this.arguments.containsKey("excludedTaskId") != that.arguments.containsKey("excludedTaskId")) {
            return false;
        }
        return !this.arguments.containsKey("excludedTaskId") || getExcludedTaskId() == that.getExcludedTaskId();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // projectId is folded the way Long.hashCode does it, high 32 bits XOR low 32 bits, so a
        // projectId of 5 contributes 5. An absent showProjects counts like false (0), and
        // Objects.hashCode gives 0 for an absent excludedTaskId.
        result = 31 * result + getResultDestinationId();
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        result = 31 * result + (Boolean.TRUE.equals(this.arguments.get("showProjects")) ? 1 : 0);
        result = 31 * result + Objects.hashCode(this.arguments.get("excludedTaskId"));
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // The optional values are printed straight from the map, so absent ones show as "null"
        // rather than their Bundle defaults.
        return "ActionRecordFragmentToPickTaskBottomSheetFragment(actionId=" + getActionId() + "){"
            + "resultDestinationId=" + getResultDestinationId()
            + ", projectId=" + getProjectId()
            + ", showProjects=" + this.arguments.get("showProjects")
            + ", excludedTaskId=" + this.arguments.get("excludedTaskId")
            + "}";
    }
}
