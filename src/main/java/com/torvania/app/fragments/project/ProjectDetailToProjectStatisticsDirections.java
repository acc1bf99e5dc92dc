/*
 * Navigation action from project detail to project statistics, carrying a required long projectId.
 * The id is stored in a raw map at construction, copied into the Bundle by getArguments, and
 * compared in equals and hashCode.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;


public final class ProjectDetailToProjectStatisticsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ProjectDetailToProjectStatisticsDirections(long projectId) {
    // Always stored, so getArguments() always writes projectId and the getter finds a value unless the entry
    // is later removed from the public map.
    this.arguments.put("projectId", projectId);
  }

  @Override
  @SuppressWarnings("unchecked")
  public @NonNull Bundle getArguments() {
    // A fresh Bundle is built on each call, so later changes to it do not reach this object's map.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outBundle.putLong("projectId", projectId);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    // Ties this object to one navigation-graph action; NavController resolves the destination from
    // this id.
    return R.id.action_projectDetailFragment_to_projectStatisticsFragment;
  }

  @SuppressWarnings("unchecked")
  public long getProjectId() {
    // The stored value is cast to long, so only a Long entry in the map works here.
    return (long) arguments.get("projectId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Identity returns early; otherwise equality rests on the projectId entry alone, as the action
    // id is fixed by the class.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    ProjectDetailToProjectStatisticsDirections that = (ProjectDetailToProjectStatisticsDirections) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    return getProjectId() == that.getProjectId();
  }

  @Override
  public int hashCode() {
    // The id is folded to an int before being combined with getActionId(), e.g. 2^32+5 becomes 4.
    return (31 + (int)(getProjectId() ^ (getProjectId() >>> 32))) * 31 + getActionId();
  }

  @Override
  public String toString() {
    return "ActionProjectDetailFragmentToProjectStatisticsFragment(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + "}";
  }
}
