/*
 * Holds the activity-per-day screen's only argument, a project id, in a raw map, and gives
 * value-based equals, hashCode and toString over it. No constructor or Bundle reader is declared,
 * so callers put entries into the public map directly.
 */
package com.torvania.app.fragments.project.stats;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ProjectActivityPerDayFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  public long getProjectId() {
    // Throws NullPointerException if "projectId" was never put, because null cannot be unboxed to
    // long.
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProjectActivityPerDayFragmentArgs that = (ProjectActivityPerDayFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Mixes the high 32 bits into the low 32. For example, id 5 gives 31*1+5 = 36.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ProjectActivityPerDayFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }

}
