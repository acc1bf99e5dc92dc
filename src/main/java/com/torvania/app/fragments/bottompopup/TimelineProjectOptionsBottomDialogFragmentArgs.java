/*
 * Reads a project's id, colour and name from a Bundle into a shared map for a timeline project
 * options dialog, then serves them through typed getters. fromBundle checks each key in order. It
 * throws IllegalArgumentException at the first missing key, or when the name is null, so a
 * returned instance holds all three. The getters, equals, hashCode and toString read that map and
 * expect those keys to be present.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import bundles.BundleUtils;

public final class TimelineProjectOptionsBottomDialogFragmentArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static TimelineProjectOptionsBottomDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TimelineProjectOptionsBottomDialogFragmentArgs __result = new TimelineProjectOptionsBottomDialogFragmentArgs();
    // projectId is checked through BundleUtils.hasKey, while the colour and the name use plain
    // containsKey.
    if (BundleUtils.hasKey(bundle, TimelineProjectOptionsBottomDialogFragmentArgs.class, "projectId")) {
      long projectId;
      projectId = bundle.getLong("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectColor")) {
      int projectColor;
      // getInt returns 0 for a key of another type rather than failing, so only the key's presence
      // is checked.
      projectColor = bundle.getInt("projectColor");
      __result.arguments.put("projectColor", projectColor);
    } else {
      throw new IllegalArgumentException("Required argument \"projectColor\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectName")) {
      String projectName;
      projectName = bundle.getString("projectName");
      // getString also returns null when the key holds a non-String value, so that case is
      // rejected here too.
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectName", projectName);
    } else {
      throw new IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
public int getProjectColor() {
    return (int) arguments.get("projectColor");
  }

  @SuppressWarnings("unchecked")
public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
@NonNull
  public String getProjectName() {
    return (String) arguments.get("projectName");
  }

  @SuppressWarnings("unused")
@Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TimelineProjectOptionsBottomDialogFragmentArgs that = (TimelineProjectOptionsBottomDialogFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("projectColor") != that.arguments.containsKey("projectColor")) {
      return false;
    }
    if (getProjectColor() != that.getProjectColor()) {
      return false;
    }
    if (arguments.containsKey("projectName") != that.arguments.containsKey("projectName")) {
      return false;
    }
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by xoring its high and low halves. For id 2^32 + 3 that is
    // 1 xor 3, which gives 2.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (getProjectColor());
    // Example: id 5, colour 7 and name "a" give 31+5 = 36, then 31*36+7 = 1123, then 31*1123+97 =
    // 34910.
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimelineProjectOptionsBottomDialogFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", projectColor=" + getProjectColor()
        + ", projectName=" + getProjectName()
        + "}";
  }
}
