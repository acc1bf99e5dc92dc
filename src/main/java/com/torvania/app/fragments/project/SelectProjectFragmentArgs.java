/*
 * Holds the preselectedProjectId argument of the project selection screen in a raw map, with
 * equality and hashing based on that one id.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class SelectProjectFragmentArgs {
  public final HashMap arguments = new HashMap();

  public long getPreselectedProjectId() {
    // The value is cast to long, so the entry must be a boxed Long.
    return (long)arguments.get("preselectedProjectId");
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

    SelectProjectFragmentArgs that = (SelectProjectFragmentArgs) object;
    if (arguments.containsKey("preselectedProjectId") != that.arguments.containsKey("preselectedProjectId")) {
      return false;
    }
    return getPreselectedProjectId() == that.getPreselectedProjectId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Id 1 hashes to 31+1 = 32, while id -1 folds to 0 and hashes to 31.
    result = 31 * result + (int)(getPreselectedProjectId() ^ (getPreselectedProjectId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "SelectProjectFragmentArgs{"
        + "preselectedProjectId=" + getPreselectedProjectId()
        + "}";
  }
}
