/*
 * Navigation directions from the record screen to a project-picker bottom sheet, with one optional
 * long argument, excludedTaskId, kept in a raw map. Only outside code can put a value in the map.
 * RecordResultListener navigates with a fresh instance, so along that path the sheet receives -1.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.torvania.app.R;

import java.util.HashMap;

/**
 * Directions for the record to project-picker action. No constructor sets excludedTaskId.
 * getArguments and the getter treat a missing key as -1, so equals, hashCode and toString
 * also cope when it is absent.
 */
public final class ActionRecordFragmentToPickProjectBottomSheet implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("excludedTaskId")) {
      long excludedTaskId = (Long) arguments.get("excludedTaskId");
      __result.putLong("excludedTaskId", excludedTaskId);
    } else {
      // The key is written even when absent, so the receiving screen can always read it.
      __result.putLong("excludedTaskId", -1L);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_recordFragment_to_pickProjectBottomSheetFragment;
  }

  @SuppressWarnings("unchecked")
  public long getExcludedTaskId() {
    return arguments.containsKey("excludedTaskId") ? (long) arguments.get("excludedTaskId") : -1L;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionRecordFragmentToPickProjectBottomSheet that = (ActionRecordFragmentToPickProjectBottomSheet) object;
    // Presence is compared before value, so an instance with no key and one holding -1L are
    // unequal, even though both getters return -1 and their hash codes match.
    if (arguments.containsKey("excludedTaskId") != that.arguments.containsKey("excludedTaskId")) {
      return false;
    }
    if (getExcludedTaskId() != that.getExcludedTaskId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With the default -1L, the high and low halves are all ones, so the XOR folds to 0; the
    // result is then 31*31+actionId = 961+actionId.
    result = 31 * result + (int) (getExcludedTaskId() ^ (getExcludedTaskId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionRecordFragmentToPickProjectBottomSheetFragment(actionId=" + getActionId() + "){"
        + "excludedTaskId=" + getExcludedTaskId()
        + "}";
  }
}
