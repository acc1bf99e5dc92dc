/*
 * Holds the excludedTaskId navigation argument in a raw map and gives it value equality, a hash
 * and a readable form.
 */
package com.torvania.app.fragments.timers;

import java.util.HashMap;

public final class PickProjectFragmentArgs {
  public final HashMap values = new HashMap();

  public long getExcludedTaskId() {
    // Unboxes the stored Long, so the key must be present; a missing key yields null and a
    // NullPointerException.
    return (long) values.get("excludedTaskId");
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
    PickProjectFragmentArgs that = (PickProjectFragmentArgs) object;
    if (values.containsKey("excludedTaskId") != that.values.containsKey("excludedTaskId")) {
      return false;
    }
    if (getExcludedTaskId() != that.getExcludedTaskId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int; for excludedTaskId 5 the result is 31 + 5 = 36.
    result = 31 * result + (int) (getExcludedTaskId() ^ (getExcludedTaskId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "PickProjectBottomSheetFragmentArgs{"
        + "excludedTaskId=" + getExcludedTaskId()
        + "}";
  }
}
