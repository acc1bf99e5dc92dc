/*
 * Describes the navigation from the timeline to a project's detail screen, carrying one projectId.
 * The constructor stores the id in the map, and getArguments copies it into a Bundle under the
 * same key. getActionId names the action the navigator should follow.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToProjectDetailDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToProjectDetailDirections(long projectId) {
    this.arguments.put("projectId", projectId);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outBundle.putLong("projectId", projectId);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_projectDetailFragment;
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToProjectDetailDirections that = (TimelineToProjectDetailDirections) object;
    // Only projectId is compared, since every instance of this class shares the same action id and
    // that id cannot tell two instances apart.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Turns the long id into an int by XORing its high and low 32 bits; for 2^32 + 3 that gives 3
    // ^ 1 = 2.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToProjectDetailFragment(actionId=2131361935){"
        + "projectId=" + getProjectId()
        + "}";
  }
}
