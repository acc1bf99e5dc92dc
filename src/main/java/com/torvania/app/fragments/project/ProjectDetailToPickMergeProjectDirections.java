/*
 * Navigation action from project detail to the merge project picker. It carries one optional long
 * argument, ignoredProjectId, which callers put into the public map after construction. When the
 * key is absent, both the Bundle and the getter use -1L.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;


public final class ProjectDetailToPickMergeProjectDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ProjectDetailToPickMergeProjectDirections() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public @NonNull Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("ignoredProjectId")) {
      long ignoredProjectId = (long) arguments.get("ignoredProjectId");
      __outBundle.putLong("ignoredProjectId", ignoredProjectId);
    } else {
      // The default keeps the Bundle key always present, so the destination reads -1L when no id
      // was set.
      __outBundle.putLong("ignoredProjectId", -1L);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_projectDetailFragment_to_pickMergeProjectFragment;
  }

  @SuppressWarnings("unchecked")
  public long getIgnoredProjectId() {
    // A missing key reads as -1L, as in getArguments.
    return arguments.containsKey("ignoredProjectId") ? (long) arguments.get("ignoredProjectId") : -1L;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    ProjectDetailToPickMergeProjectDirections that = (ProjectDetailToPickMergeProjectDirections) object;
    // Key presence is compared first, so an explicit -1L and a missing key are unequal even though
    // both getters return -1L.
    if (arguments.containsKey("ignoredProjectId") != that.arguments.containsKey("ignoredProjectId")) {
      return false;
    }
    return getIgnoredProjectId() == that.getIgnoredProjectId();
  }

  @Override
  public int hashCode() {
    // With no id set, -1L folds to 0, so the hash is (31+0)*31 + getActionId() = 961 +
    // getActionId().
    return (31 + (int)(getIgnoredProjectId() ^ (getIgnoredProjectId() >>> 32))) * 31 + getActionId();
  }

  @Override
  public String toString() {
    return "ActionProjectDetailFragmentToPickMergeProjectFragment(actionId=" + getActionId() + "){"
        + "ignoredProjectId=" + getIgnoredProjectId()
        + "}";
  }
}
