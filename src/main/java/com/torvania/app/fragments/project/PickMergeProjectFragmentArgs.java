/*
 * Wraps the merge-project picker's one argument, ignoredProjectId, a long kept in a raw map, with
 * equals, hashCode and toString derived from its getter.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class PickMergeProjectFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public long getIgnoredProjectId() {
    // Unboxes without a key check, so the map must hold a Long under this key before any method
    // here reads it.
    return (long) arguments.get("ignoredProjectId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PickMergeProjectFragmentArgs that = (PickMergeProjectFragmentArgs) object;
    if (arguments.containsKey("ignoredProjectId") != that.arguments.containsKey("ignoredProjectId")) {
      return false;
    }
    if (getIgnoredProjectId() != that.getIgnoredProjectId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // XORs the id's high and low 32 bits; id 3 gives 31*1+3 = 34.
    result = 31 * result + (int) (getIgnoredProjectId() ^ (getIgnoredProjectId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "PickMergeProjectFragmentArgs{"
        + "ignoredProjectId=" + getIgnoredProjectId()
        + "}";
  }
}
