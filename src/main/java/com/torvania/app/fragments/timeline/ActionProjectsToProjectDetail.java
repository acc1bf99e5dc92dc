/*
 * Describes the navigation from the projects screen to a project's detail screen, carrying the
 * chosen project's id. The constructor stores the id under "projectId" and getArguments writes it
 * into a Bundle as a long. equals, hashCode and toString read it through getProjectId.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionProjectsToProjectDetail implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionProjectsToProjectDetail(long projectId) {
    this.arguments.put("projectId", projectId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_projectsFragment_to_projectDetailFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    // The constructor always stores the key, so the Bundle carries projectId unless a caller
    // removes it from the public map.
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outArguments.putLong("projectId", projectId);
    }
    return __outArguments;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ActionProjectsToProjectDetail that = (ActionProjectsToProjectDetail) object;
      if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
        return false;
      }
      return getProjectId() == that.getProjectId();
    } else {
        return false;
    }
  }

  @Override
  public int hashCode() {
    // The long id is folded to an int by XORing its high and low halves: 5 gives 5, and 1L<<32
    // gives 1. That value, the 31 multipliers and the action id are passed to
    // DisplayHelpers.computeLinearIndex.
    return DisplayHelpers.computeLinearIndex(31, (int) (getProjectId() ^ (getProjectId() >>> 32)), 31,
        R.id.action_projectsFragment_to_projectDetailFragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionProjectsFragmentToProjectDetailFragment(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + "}";
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

}
