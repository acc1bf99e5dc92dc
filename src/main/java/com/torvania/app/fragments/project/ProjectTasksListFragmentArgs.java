/*
 * Wraps the project task list's one argument, projectId, kept as a Long in a raw map, with equals,
 * hashCode and toString derived from getProjectId.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class ProjectTasksListFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public long getProjectId() {
    // Unboxes without checking the key; an absent projectId throws NullPointerException here and
    // in every method that calls this getter.
    return (long) arguments.get("projectId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProjectTasksListFragmentArgs that = (ProjectTasksListFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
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
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ProjectTasksListFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }
}
