/*
 * Reads the arguments a tasks screen receives from a navigation Bundle into a map and returns them
 * as typed values. fromBundle must run first, because it is the only code here that fills the map.
 * It requires resultDestinationId and projectId, and it supplies showProjects when that key is
 * absent. The getters, equals, hashCode and toString all read that same map, so they see exactly
 * what fromBundle stored.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class TasksFragmentArgs {
  public final HashMap arguments = new HashMap();

  public TasksFragmentArgs() {
  }

  @NonNull
  public static TasksFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TasksFragmentArgs __result = new TasksFragmentArgs();
    bundle.setClassLoader(TasksFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultDestinationId")) {
      int resultDestinationId;
      resultDestinationId = bundle.getInt("resultDestinationId");
      __result.arguments.put("resultDestinationId", resultDestinationId);
    } else {
      // A missing required key stops parsing with IllegalArgumentException, so no half-filled
      // instance is ever returned.
      throw new IllegalArgumentException("Required argument \"resultDestinationId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectId")) {
      long projectId;
      projectId = bundle.getLong("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showProjects")) {
      boolean showProjects;
      showProjects = bundle.getBoolean("showProjects");
      __result.arguments.put("showProjects", showProjects);
    } else {
      // An absent showProjects is not an error; it is stored as true.
      __result.arguments.put("showProjects", true);
    }
    return __result;
  }

  /**
   * Each getter casts the boxed map value with no fallback, so on an instance made with the empty
   * constructor the value is null and unboxing it throws NullPointerException.
   */
  public int getResultDestinationId() {
    return (int) arguments.get("resultDestinationId");
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  public boolean getShowProjects() {
    return (boolean) arguments.get("showProjects");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TasksFragmentArgs that = (TasksFragmentArgs) object;
    if (arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
      return false;
    }
    if (getResultDestinationId() != that.getResultDestinationId()) {
      return false;
    }
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("showProjects") != that.arguments.containsKey("showProjects")) {
      return false;
    }
    if (getShowProjects() != that.getShowProjects()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields with multiplier 31, turning the long into an int by XORing its halves;
    // resultDestinationId 7, projectId 5 and showProjects true give 1, then 38, then 1183, then
    // 36674.
    int result = 1;
    result = 31 * result + getResultDestinationId();
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (getShowProjects() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TasksFragmentArgs{"
        + "resultDestinationId=" + getResultDestinationId()
        + ", projectId=" + getProjectId()
        + ", showProjects=" + getShowProjects()
        + "}";
  }
}
