/*
 * Describes the navigation from the project detail screen to timer tracking, carrying an optional
 * timer scheme id and timer id as longs. getArguments writes -1 for either id that was never put,
 * while equals and hashCode check containsKey before reading an id, so an absent id is compared by
 * its absence and hashes as 0.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ProjectDetailToTimerTrackingArgs implements NavDirections
{
  /**
   * Callers fill timerSchemeId and timerId themselves; both values must be boxed Long for the
   * casts in the getters.
   */
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments()
  {
    Bundle __result = new Bundle();
    if (arguments.containsKey("timerSchemeId"))
    {
      long timerSchemeId = (long) arguments.get("timerSchemeId");
      __result.putLong("timerSchemeId", timerSchemeId);
    }
    else
    {
      __result.putLong("timerSchemeId", -1L);
    }
    if (arguments.containsKey("timerId"))
    {
      long timerId = (long) arguments.get("timerId");
      __result.putLong("timerId", timerId);
    }
    else
    {
      __result.putLong("timerId", -1L);
    }
    return __result;
  }

  @Override
  public int getActionId()
  {
    return R.id.action_projectDetailFragment_to_timerTrackingFragment;
  }

  @SuppressWarnings("unchecked")
  public long getTimerSchemeId()
  {
    // Unlike getArguments, this applies no -1 default; it unboxes whatever the map holds for the
    // key.
    return (long) arguments.get("timerSchemeId");
  }

  @SuppressWarnings("unchecked")
  public long getTimerId()
  {
    return (long) arguments.get("timerId");
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
        return true;
    }
    if (object == null || getClass() != object.getClass())
    {
        return false;
    }
    ProjectDetailToTimerTrackingArgs that = (ProjectDetailToTimerTrackingArgs) object;
    if (arguments.containsKey("timerSchemeId") != that.arguments.containsKey("timerSchemeId"))
    {
      return false;
    }
    // The getter is reached only when this map holds the key, and by the check above the other map
    // holds it too.
    if (arguments.containsKey("timerSchemeId") && getTimerSchemeId() != that.getTimerSchemeId())
    {
      return false;
    }
    if (arguments.containsKey("timerId") != that.arguments.containsKey("timerId"))
    {
      return false;
    }
    if (arguments.containsKey("timerId") && getTimerId() != that.getTimerId())
    {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode()
  {
    int result = 1;
    result = 31 * result + (arguments.containsKey("timerSchemeId") ? (int)(getTimerSchemeId() ^ (getTimerSchemeId() >>> 32)) : 0);
    result = 31 * result + (arguments.containsKey("timerId") ? (int)(getTimerId() ^ (getTimerId() >>> 32)) : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Reads the map directly rather than through the getters, so an absent id prints as null.
    return "ActionProjectDetailFragmentToTimerTrackingFragment(actionId=" + getActionId() + "){"
        + "timerSchemeId=" + arguments.get("timerSchemeId")
        + ", timerId=" + arguments.get("timerId")
        + "}";
  }
}
