/*
 * Carries the navigation from the project detail screen to the record screen: callers put up to
 * three long ids into the arguments map, and getArguments turns them into a Bundle for the action.
 * Each id that was never put is written as -1, and the getters, hashCode and toString read through
 * the same -1 default, so an unset id and an id set to -1 look alike everywhere except in equals.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ProjectDetailToRecordFragmentArgs implements NavDirections
{
  /**
   * Keys are projectId, taskId and recordId; values must be boxed Long, because the getters cast
   * them straight to long.
   */
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments()
  {
    Bundle __result = new Bundle();
    if (arguments.containsKey("projectId"))
    {
      long projectId = (long) arguments.get("projectId");
      __result.putLong("projectId", projectId);
    }
    else
    {
      // An absent key still gets an entry of -1, so the Bundle holds all three keys whatever the
      // map contains.
      __result.putLong("projectId", -1L);
    }
    if (arguments.containsKey("taskId"))
    {
      long taskId = (long) arguments.get("taskId");
      __result.putLong("taskId", taskId);
    }
    else
    {
      __result.putLong("taskId", -1L);
    }
    if (arguments.containsKey("recordId"))
    {
      long recordId = (long) arguments.get("recordId");
      __result.putLong("recordId", recordId);
    }
    else
    {
      __result.putLong("recordId", -1L);
    }
    return __result;
  }

  @Override
  public int getActionId()
  {
    return R.id.action_projectDetailFragment_to_recordFragment;
  }

  /**
   * The getters return -1 when a key was never put, as getArguments does.
   */
  @SuppressWarnings("unchecked")
  public long getProjectId()
  {
    return arguments.containsKey("projectId") ? (long) arguments.get("projectId") : -1L;
  }

  @SuppressWarnings("unchecked")
  public long getTaskId()
  {
    return arguments.containsKey("taskId") ? (long) arguments.get("taskId") : -1L;
  }

  @SuppressWarnings("unchecked")
  public long getRecordId()
  {
    return arguments.containsKey("recordId") ? (long) arguments.get("recordId") : -1L;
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
    ProjectDetailToRecordFragmentArgs that = (ProjectDetailToRecordFragmentArgs) object;
    // A key put explicitly with -1 is unequal to an absent key, even though both getters return
    // -1.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId"))
    {
      return false;
    }
    if (getProjectId() != that.getProjectId())
    {
      return false;
    }
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId"))
    {
      return false;
    }
    if (getTaskId() != that.getTaskId())
    {
      return false;
    }
    if (arguments.containsKey("recordId") != that.arguments.containsKey("recordId"))
    {
      return false;
    }
    if (getRecordId() != that.getRecordId())
    {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode()
  {
    int result = 1;
    // Folds each 64-bit id into an int by XORing its high and low halves; an absent id, -1, folds
    // to 0 because both halves are all ones.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (int)(getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (int)(getRecordId() ^ (getRecordId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionProjectDetailFragmentToRecordFragment(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + ", taskId=" + getTaskId()
        + ", recordId=" + getRecordId()
        + "}";
  }
}
