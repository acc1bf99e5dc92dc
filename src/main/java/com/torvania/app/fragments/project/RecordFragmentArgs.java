/*
 * Holds the record screen's three long arguments, projectId, taskId and recordId, in a raw map and
 * derives equals, hashCode and toString from their getters.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class RecordFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public long getProjectId() {
    // Each getter unboxes without a key check, so all three keys must be present before equals,
    // hashCode or toString runs.
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  public long getTaskId() {
    return (long) arguments.get("taskId");
  }

  @SuppressWarnings("unchecked")
  public long getRecordId() {
    return (long) arguments.get("recordId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecordFragmentArgs that = (RecordFragmentArgs) object;
    // Arguments are compared by presence, then by value, in declaration order, stopping at the
    // first difference.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
      return false;
    }
    if (getTaskId() != that.getTaskId()) {
      return false;
    }
    if (arguments.containsKey("recordId") != that.arguments.containsKey("recordId")) {
      return false;
    }
    if (getRecordId() != that.getRecordId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each long is folded by XORing its high and low halves; ids 2, -1 and 4 give 31+2 = 33, then
    // 33*31+0 = 1023, then 1023*31+4 = 31717.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (int) (getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (int) (getRecordId() ^ (getRecordId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "RecordFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", taskId=" + getTaskId()
        + ", recordId=" + getRecordId()
        + "}";
  }
}
