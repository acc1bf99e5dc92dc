/*
 * Describes the navigation from the projects screen to one project's task list. The constructor
 * stores the project id and sets resultDestinationId to the timeline destination. It never stores
 * showProjects, so getArguments and getShowProjects both fall back to true. getArguments flattens
 * the map into a Bundle, and equals, hashCode and toString compare or print the three values
 * through the getters.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionProjectsToTasks implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionProjectsToTasks(long projectId) {
    // Every instance gets R.id.timelineFragment, because the constructor takes no parameter for
    // this value.
    this.arguments.put("resultDestinationId", R.id.timelineFragment);
    this.arguments.put("projectId", projectId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_projectsFragment_to_tasksFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("resultDestinationId")) {
      int resultDestinationId = (int) arguments.get("resultDestinationId");
      __outArguments.putInt("resultDestinationId", resultDestinationId);
    }
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outArguments.putLong("projectId", projectId);
    }
    // showProjects is present only if a caller writes it into the public arguments map. Otherwise
    // the Bundle still gets showProjects=true, so the receiving screen sees the default.
    if (arguments.containsKey("showProjects")) {
      boolean showProjects = (boolean) arguments.get("showProjects");
      __outArguments.putBoolean("showProjects", showProjects);
    } else {
      __outArguments.putBoolean("showProjects", true);
    }
    return __outArguments;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ActionProjectsToTasks that = (ActionProjectsToTasks) object;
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
      return getShowProjects() == that.getShowProjects();
    } else {
        return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getResultDestinationId();
    // Folds the 64-bit id into 32 bits. For projectId 7 the high half is 0, so the term is 7.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (getShowProjects() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionProjectsFragmentToTasksFragment(actionId=" + getActionId() + "){"
        + "resultDestinationId=" + getResultDestinationId()
        + ", projectId=" + getProjectId()
        + ", showProjects=" + getShowProjects()
        + "}";
  }

  public int getResultDestinationId() {
    return (int) arguments.get("resultDestinationId");
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  public boolean getShowProjects() {
    // A missing key short-circuits to true, so the stored value is unboxed only when the key
    // exists.
    return !arguments.containsKey("showProjects") || (boolean) arguments.get("showProjects");
  }

}
