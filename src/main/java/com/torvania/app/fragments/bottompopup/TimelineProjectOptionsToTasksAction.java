/*
 * Describes the navigation from the timeline project options dialog to the tasks screen and packs
 * its arguments into a Bundle. The constructor fixes the return destination to the timeline
 * fragment and stores the project id. Unless a caller puts showProjects into the public map, it
 * defaults to true in both getArguments and getShowProjects.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class TimelineProjectOptionsToTasksAction implements NavDirections {
  /**
   * Public and mutable, so callers can add showProjects here before the action is navigated.
   */
  public final HashMap arguments = new HashMap();

  public TimelineProjectOptionsToTasksAction(long projectId) {
    this.arguments.put("resultDestinationId", R.id.timelineFragment);
    this.arguments.put("projectId", projectId);
  }

  @Override
  @SuppressWarnings("unchecked")
@NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("resultDestinationId")) {
      // Values must be stored boxed as Integer, Long and Boolean, because each key is unboxed with
      // a cast that matches its Bundle type.
      int resultDestinationId = (int) arguments.get("resultDestinationId");
      __result.putInt("resultDestinationId", resultDestinationId);
    }
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __result.putLong("projectId", projectId);
    }
    if (arguments.containsKey("showProjects")) {
      boolean showProjects = (boolean) arguments.get("showProjects");
      __result.putBoolean("showProjects", showProjects);
    } else {
      // Writes the default explicitly, so the receiving screen always finds showProjects in the
      // Bundle.
      __result.putBoolean("showProjects", true);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineProjectOptionsBottomDialogFragment_to_tasksFragment;
  }

  @SuppressWarnings("unchecked")
public int getResultDestinationId() {
    return (int) arguments.get("resultDestinationId");
  }

  @SuppressWarnings("unchecked")
public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
public boolean getShowProjects() {
    // An absent key means true; only a stored false yields false.
    return !arguments.containsKey("showProjects") || (boolean) arguments.get("showProjects");
  }

  @SuppressWarnings("unused")
@Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TimelineProjectOptionsToTasksAction that = (TimelineProjectOptionsToTasksAction) object;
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
    // An explicit true and an absent key give the same getter value but still compare unequal
    // here, because presence is checked first.
    if (arguments.containsKey("showProjects") != that.arguments.containsKey("showProjects")) {
      return false;
    }
    if (getShowProjects() != that.getShowProjects()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResultDestinationId());
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (getShowProjects() ? 1 : 0);
    // Adds the same constant for every instance. This shifts all hashes equally without changing
    // which instances collide.
    result = 31 * result + 2131361941;
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineProjectOptionsBottomDialogFragmentToTasksFragment(actionId=2131361941){"
        + "resultDestinationId=" + getResultDestinationId()
        + ", projectId=" + getProjectId()
        + ", showProjects=" + getShowProjects()
        + "}";
  }
}
