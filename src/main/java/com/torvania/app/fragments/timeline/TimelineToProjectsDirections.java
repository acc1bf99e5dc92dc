/*
 * Describes the navigation from the timeline to the projects list, and TimelineClickListener
 * builds it for its projects action. It carries one argument, resultDestinationId, which the
 * constructor sets to the timeline fragment's own id, so callers pass nothing.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToProjectsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToProjectsDirections() {
    this.arguments.put("resultDestinationId", R.id.timelineFragment);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The constructor sets this key, so this branch puts it into the Bundle unless someone has
    // changed the public map.
    if (arguments.containsKey("resultDestinationId")) {
      int resultDestinationId = (int) arguments.get("resultDestinationId");
      __outBundle.putInt("resultDestinationId", resultDestinationId);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_projectsFragment;
  }

  public int getResultDestinationId() {
    return (int) arguments.get("resultDestinationId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToProjectsDirections that = (TimelineToProjectsDirections) object;
    if (arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
      return false;
    }
    if (getResultDestinationId() != that.getResultDestinationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getResultDestinationId();
    // Adds the action as a fixed constant here instead of calling getActionId.
    result = 31 * result + 2131361936;
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToProjectsFragment(actionId=2131361936){"
        + "resultDestinationId=" + getResultDestinationId()
        + "}";
  }
}
