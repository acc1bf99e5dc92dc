/*
 * Holds the projectId argument of the project detail screen in a raw map and gives it value
 * equality.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class ProjectDetailFragmentArgs {
  public final HashMap arguments = new HashMap();

  public long getProjectId() {
    // The stored value is cast and unboxed to long, so the entry must be a Long.
    return (long)arguments.get("projectId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    ProjectDetailFragmentArgs that = (ProjectDetailFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    return getProjectId() == that.getProjectId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the id to an int the way Long.hashCode does, so id 7 yields 31*1+7 = 38.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ProjectDetailFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }
}
