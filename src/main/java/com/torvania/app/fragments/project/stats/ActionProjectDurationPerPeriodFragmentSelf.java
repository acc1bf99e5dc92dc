/*
 * Navigation action that reopens the duration-per-period screen on itself with a project id and a
 * ProjectStatsMode. The constructor fills the arguments map. getArguments copies that map into a
 * Bundle for the navigation controller, and getActionId supplies the action resource. equals,
 * hashCode and toString read the same map through the getters, so two actions built with the same
 * id and mode compare equal.
 */
package com.torvania.app.fragments.project.stats;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.model.DisplayHelpers;

import com.torvania.app.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionProjectDurationPerPeriodFragmentSelf implements NavDirections {
  /**
   * Raw map keyed by "projectId" and "mode". It is public and mutable, so entries can be removed
   * or replaced after construction, which is why the other methods test containsKey before
   * reading.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionProjectDurationPerPeriodFragmentSelf(long projectId,
      @NonNull ProjectStatsMode mode) {
    // The annotation does not block a null at runtime, so the constructor rejects it here.
    // getMode's @NonNull return depends on this check.
    if (mode == null) {
      throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectId", projectId);
    this.arguments.put("mode", mode);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("projectId")) {
      // Unboxes the Long that the constructor auto-boxed when it called put.
      long projectId = (long) arguments.get("projectId");
      __result.putLong("projectId", projectId);
    }
    if (arguments.containsKey("mode")) {
      ProjectStatsMode mode = (ProjectStatsMode) arguments.get("mode");
      // ProjectStatsMode is an enum. Every enum is Serializable but this one does not implement
      // Parcelable, so a non-null mode fails this test and is stored by putSerializable. A null
      // mode goes to putParcelable with a null value.
      if (Parcelable.class.isAssignableFrom(ProjectStatsMode.class) || mode == null) {
        __result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(ProjectStatsMode.class)) {
        __result.putSerializable("mode", (Serializable) Serializable.class.cast(mode));
      } else {
        // Not reachable for this type, because every enum is Serializable.
        throw new UnsupportedOperationException(ProjectStatsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_projectDurationPerPeriodFragment_self;
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  public long getProjectId() {
    // Casting a missing entry to long throws NullPointerException, because null cannot be unboxed.
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public ProjectStatsMode getMode() {
    return (ProjectStatsMode) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionProjectDurationPerPeriodFragmentSelf that = (ActionProjectDurationPerPeriodFragmentSelf) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by XORing its high half onto its low half. For example, id
    // 5 gives 31*1+5 = 36.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    // The Args classes add the mode hash directly, but this step passes 31*result, the mode hash
    // (0 for null), 31 and the action id to DisplayHelpers.computeLinearIndex, so the final value
    // depends on that helper.
    result = DisplayHelpers.computeLinearIndex(31 * result,
        getMode() != null ? getMode().hashCode() : 0, 31,
        R.id.action_projectDurationPerPeriodFragment_self);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    // The action id is written as a fixed number in the text, not read from R.id when the method
    // runs.
    return "ActionProjectDurationPerPeriodFragmentSelf(actionId=2131361902){"
        + "projectId=" + getProjectId()
        + ", mode=" + getMode()
        + "}";
  }

}
