/*
 * Rebuilds six arguments of a timeline task options dialog from a Bundle: the task's id, name and
 * completed flag, plus its project's id, colour and name. fromBundle reads the keys in a fixed
 * order and throws IllegalArgumentException at the first missing key or null string. A returned
 * instance therefore holds all six, and the getters, equals, hashCode and toString read back what
 * it stored.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import bundles.BundleUtils;

public final class TimelineTaskOptionsBottomDialogFragmentArgs {
  /**
   * Maps each Bundle key to its boxed value: Long for the ids, Integer for the colour, Boolean for
   * completed and String for the names.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static TimelineTaskOptionsBottomDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TimelineTaskOptionsBottomDialogFragmentArgs __result = new TimelineTaskOptionsBottomDialogFragmentArgs();
    // Only taskId is checked through BundleUtils.hasKey; the five later keys use plain
    // containsKey.
    if (BundleUtils.hasKey(bundle, TimelineTaskOptionsBottomDialogFragmentArgs.class, "taskId")) {
      long taskId;
      taskId = bundle.getLong("taskId");
      __result.arguments.put("taskId", taskId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("taskName")) {
      String taskName;
      taskName = bundle.getString("taskName");
      // A key stored as null and a key holding a non-String value both arrive here as null, since
      // getString returns null in either case.
      if (taskName == null) {
        throw new IllegalArgumentException("Argument \"taskName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskName", taskName);
    } else {
      throw new IllegalArgumentException("Required argument \"taskName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectId")) {
      long projectId;
      // getLong returns 0 instead of failing when the key holds another type, so a mistyped
      // projectId passes through as 0.
      projectId = bundle.getLong("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectColor")) {
      int projectColor;
      projectColor = bundle.getInt("projectColor");
      __result.arguments.put("projectColor", projectColor);
    } else {
      throw new IllegalArgumentException("Required argument \"projectColor\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectName")) {
      String projectName;
      projectName = bundle.getString("projectName");
      if (projectName == null) {
        throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectName", projectName);
    } else {
      throw new IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("completed")) {
      boolean completed;
      // completed is required like the other arguments even though it is a flag; there is no false
      // default.
      completed = bundle.getBoolean("completed");
      __result.arguments.put("completed", completed);
    } else {
      throw new IllegalArgumentException("Required argument \"completed\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
public boolean getCompleted() {
    // Unboxing throws NullPointerException if the key was never stored, which fromBundle rules
    // out.
    return (boolean) arguments.get("completed");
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

  @SuppressWarnings("unchecked")
public long getTaskId() {
    return (long) arguments.get("taskId");
  }

  @SuppressWarnings("unchecked")
@NonNull
  public String getTaskName() {
    return (String) arguments.get("taskName");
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
    TimelineTaskOptionsBottomDialogFragmentArgs that = (TimelineTaskOptionsBottomDialogFragmentArgs) object;
    // Each field is compared only after both instances agree on whether its key is present, so a
    // missing key never matches a stored value.
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
      return false;
    }
    if (getTaskId() != that.getTaskId()) {
      return false;
    }
    if (arguments.containsKey("taskName") != that.arguments.containsKey("taskName")) {
      return false;
    }
    if (getTaskName() != null ? !getTaskName().equals(that.getTaskName()) : that.getTaskName() != null) {
      return false;
    }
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
    if (arguments.containsKey("completed") != that.arguments.containsKey("completed")) {
      return false;
    }
    if (getCompleted() != that.getCompleted()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The high and low 32 bits of the id are xored, so id 7 hashes as 7 while 2^32 + 7 hashes as
    // 6.
    result = 31 * result + (int)(getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (getTaskName() != null ? getTaskName().hashCode() : 0);
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (getProjectColor());
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    // Example: with result 100 before this line, completed true gives 31*100+1 = 3101 and false
    // gives 3100.
    result = 31 * result + (getCompleted() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the six values in the order in which fromBundle reads them.
    return "TimelineTaskOptionsBottomDialogFragmentArgs{"
        + "taskId=" + getTaskId()
        + ", taskName=" + getTaskName()
        + ", projectId=" + getProjectId()
        + ", projectColor=" + getProjectColor()
        + ", projectName=" + getProjectName()
        + ", completed=" + getCompleted()
        + "}";
  }
}
