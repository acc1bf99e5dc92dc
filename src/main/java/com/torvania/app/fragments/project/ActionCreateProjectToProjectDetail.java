/*
 * Navigation directions from project creation to the project detail screen, carrying one long
 * project id. The constructor stores the id in the arguments map under "projectId", and
 * getArguments copies it into a Bundle for the navigation library. getActionId names the
 * destination action. equals, hashCode and toString all read the id back through getProjectId, and
 * hashCode also mixes in the action id.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.torvania.app.R;

import java.util.HashMap;

public final class ActionCreateProjectToProjectDetail implements NavDirections {
  /**
   * Raw map keyed by argument name; the constructor always fills "projectId", so getProjectId
   * finds a Long there unless outside code removes it.
   */
  public final HashMap arguments = new HashMap();

  public ActionCreateProjectToProjectDetail(long projectId) {
    this.arguments.put("projectId", projectId);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The id is copied only when present; after the constructor it always is, so the Bundle holds
    // exactly one long.
    if (arguments.containsKey("projectId")) {
      long projectId = (Long) arguments.get("projectId");
      __result.putLong("projectId", projectId);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_createProjectFragment_to_projectDetailFragment;
  }

  @SuppressWarnings("unchecked")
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
    ActionCreateProjectToProjectDetail that = (ActionCreateProjectToProjectDetail) object;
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
    // Folds the 64-bit id into 32 bits by XORing its high and low halves; for id 5 the term is 5,
    // so the result is 31*(31+5)+actionId = 1116+actionId.
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCreateProjectFragmentToProjectDetailFragment(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + "}";
  }
}
