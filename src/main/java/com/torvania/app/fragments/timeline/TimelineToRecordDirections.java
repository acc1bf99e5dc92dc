/*
 * Describes the navigation from the timeline to the record screen, with optional projectId, taskId
 * and recordId. The constructor leaves the map empty, so a caller that wants ids must put them
 * into the public map first. getArguments and the getters both treat any id that is still absent
 * as -1, so the Bundle and the typed view agree.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToRecordDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToRecordDirections() {
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outBundle.putLong("projectId", projectId);
    } else {
      // An absent id is written as -1 instead of being left out, so the receiver always finds all
      // three keys in the Bundle.
      long defaultProjectId = -1L;
      __outBundle.putLong("projectId", defaultProjectId);
    }
    if (arguments.containsKey("taskId")) {
      long taskId = (long) arguments.get("taskId");
      __outBundle.putLong("taskId", taskId);
    } else {
      long defaultTaskId = -1L;
      __outBundle.putLong("taskId", defaultTaskId);
    }
    if (arguments.containsKey("recordId")) {
      long recordId = (long) arguments.get("recordId");
      __outBundle.putLong("recordId", recordId);
    } else {
      long defaultRecordId = -1L;
      __outBundle.putLong("recordId", defaultRecordId);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_recordFragment;
  }

  /**
   * Like getArguments, the getters return -1 for an id that is not in arguments.
   */
  public long getProjectId() {
    return arguments.containsKey("projectId") ? (long) arguments.get("projectId") : -1L;
  }

  public long getTaskId() {
    return arguments.containsKey("taskId") ? (long) arguments.get("taskId") : -1L;
  }

  public long getRecordId() {
    return arguments.containsKey("recordId") ? (long) arguments.get("recordId") : -1L;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToRecordDirections that = (TimelineToRecordDirections) object;
    // Presence is checked before value, so an instance with projectId set to -1 is not equal to
    // one without the key, even though both produce the same Bundle.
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
    // Hashing goes through the defaulting getters, so an absent id hashes like -1, and -1 XOR its
    // own upper half leaves 0 in the low 32 bits.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (int) (getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (int) (getRecordId() ^ (getRecordId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToRecordFragment(actionId=2131361937){"
        + "projectId=" + getProjectId()
        + ", taskId=" + getTaskId()
        + ", recordId=" + getRecordId()
        + "}";
  }
}
