/*
 * Holds the create-task screen's projectId and taskId in a raw map that starts empty. The getters
 * unbox the stored Long values, so both keys must be present as Long before any getter, equals,
 * hashCode or toString runs; an absent key unboxes null and throws NullPointerException.
 */
package com.torvania.app.fragments;

import java.util.HashMap;

public final class CreateTaskFragmentArgs {
    public final HashMap arguments = new HashMap();

    public long getProjectId() {
        return (Long) this.arguments.get("projectId");
    }

    public long getTaskId() {
        return (Long) this.arguments.get("taskId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            CreateTaskFragmentArgs that = (CreateTaskFragmentArgs) object;
            if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
                return false;
            } else if (getProjectId() != that.getProjectId()) {
                return false;
            } else if (this.arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
                return false;
            } else {
                return getTaskId() == that.getTaskId();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        long value = this.getProjectId();
        // 31 + x is the same as 31 * 1 + x. For projectId 2 and taskId 3 this gives 31 + 2 = 33,
        // then 31 * 33 + 3 = 1026.
        int result = 31 + (int) (value ^ value >>> 32);
        value = this.getTaskId();
        result = 31 * result + (int) (value ^ value >>> 32);
        return result;
    }

    public String toString() {
        return "CreateTaskFragmentArgs{projectId=" + this.getProjectId() + ", taskId=" + this.getTaskId() + "}";
    }

}
