/*
 * Describes the navigation from the timeline to a project options sheet, carrying a project's id,
 * color and name. The constructor rejects a null name, so a successful construction leaves all
 * three keys in the map. getArguments then copies each key into a Bundle with its matching type.
 * The getters, equals, hashCode and toString read back the same map.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToProjectOptionsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToProjectOptionsDirections(int projectColor, @NonNull String projectName,
      long projectId) {
    this.arguments.put("projectId", projectId);
    this.arguments.put("projectColor", projectColor);
    // The id and color are already in the map when this throws, but the exception means the
    // constructor never hands back the instance.
    if (projectName == null) {
      throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectName", projectName);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Each key is copied only if present, and the put types match the getters, so the receiving
    // side reads a long, an int and a String.
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outBundle.putLong("projectId", projectId);
    }
    if (arguments.containsKey("projectColor")) {
      int projectColor = (int) arguments.get("projectColor");
      __outBundle.putInt("projectColor", projectColor);
    }
    if (arguments.containsKey("projectName")) {
      String projectName = (String) arguments.get("projectName");
      __outBundle.putString("projectName", projectName);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_timelineProjectOptionsBottomDialogFragment;
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  public int getProjectColor() {
    return (int) arguments.get("projectColor");
  }

  @NonNull
  public String getProjectName() {
    return (String) arguments.get("projectName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToProjectOptionsDirections that = (TimelineToProjectOptionsDirections) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("projectColor") != that.arguments.containsKey("projectColor")) {
      return false;
    }
    if (getProjectColor() != that.getProjectColor()) {
      return false;
    }
    if (arguments.containsKey("projectName") != that.arguments.containsKey("projectName")) {
      return false;
    }
    // Names are compared by content with String.equals, with nulls handled on both sides, while
    // the id and color are compared with ==.
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines id, color, name and action id with multiplier 31, and a null name contributes 0;
    // for id 1 and color 2 the first two steps give 31 + 1 = 32, then 32 * 31 + 2 = 994.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + getProjectColor();
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToTimelineProjectOptionsBottomDialogFragment(actionId=2131361938){"
        + "projectId=" + getProjectId()
        + ", projectColor=" + getProjectColor()
        + ", projectName=" + getProjectName()
        + "}";
  }
}
