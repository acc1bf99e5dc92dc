/*
 * Describes the navigation from the timeline to a task options sheet, carrying six values: a
 * task's id, name and completed flag, plus its project's id, color and name. The constructor
 * stores each value and rejects a null task name or project name, so a finished instance holds all
 * six keys. getArguments copies them into a Bundle with typed put calls. The getters, equals,
 * hashCode and toString read the same map with matching casts.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToTaskOptionsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToTaskOptionsDirections(long taskId, @NonNull String taskName, long projectId,
      int projectColor, @NonNull String projectName, boolean completed) {
    this.arguments.put("taskId", taskId);
    // This check runs after taskId is stored; a null taskName throws IllegalArgumentException and
    // the caller gets no instance.
    if (taskName == null) {
      throw new IllegalArgumentException("Argument \"taskName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("taskName", taskName);
    this.arguments.put("projectId", projectId);
    this.arguments.put("projectColor", projectColor);
    // The same rule applies to projectName, so both String values that the getters mark @NonNull
    // come from non-null arguments.
    if (projectName == null) {
      throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectName", projectName);
    this.arguments.put("completed", completed);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Each value is copied only when its key exists; after normal construction all six keys exist,
    // so the Bundle has six entries.
    if (arguments.containsKey("taskId")) {
      long taskId = (long) arguments.get("taskId");
      __outBundle.putLong("taskId", taskId);
    }
    if (arguments.containsKey("taskName")) {
      String taskName = (String) arguments.get("taskName");
      __outBundle.putString("taskName", taskName);
    }
    if (arguments.containsKey("projectId")) {
      long projectId = (long) arguments.get("projectId");
      __outBundle.putLong("projectId", projectId);
    }
    if (arguments.containsKey("projectColor")) {
      int projectColor = (int) arguments.get("projectColor");
      __outBundle.putInt("projectColor", projectColor);
    }
    if (arguments.containsKey("projectName")) {
      String projectName = (String) arguments.get("projectName");
      __outBundle.putString("projectName", projectName);
    }
    if (arguments.containsKey("completed")) {
      boolean completed = (boolean) arguments.get("completed");
      __outBundle.putBoolean("completed", completed);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_timelineTaskOptionsBottomDialogFragment;
  }

  /**
   * These casts unbox without a fallback, so if a key is removed from the public map, its getter
   * throws NullPointerException.
   */
  public long getTaskId() {
    return (long) arguments.get("taskId");
  }

  @NonNull
  public String getTaskName() {
    return (String) arguments.get("taskName");
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  public int getProjectColor() {
    return (int) arguments.get("projectColor");
  }

  @NonNull
  public String getProjectName() {
    return (String) arguments.get("projectName");
  }

  public boolean getCompleted() {
    return (boolean) arguments.get("completed");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToTaskOptionsDirections that = (TimelineToTaskOptionsDirections) object;
    // For each field, the presence of its key is compared first and then its value, so two
    // instances match only when they agree on every key and value; strings are compared with
    // equals and the rest with ==.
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
    // Each step multiplies by 31 and adds one field; taskId 10 with an empty taskName gives 31 +
    // 10 = 41, then 41 * 31 + 0 = 1271, before projectId and the remaining fields are added.
    result = 31 * result + (int) (getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (getTaskName() != null ? getTaskName().hashCode() : 0);
    result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + getProjectColor();
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    result = 31 * result + (getCompleted() ? 1 : 0);
    // The action is added last as a fixed constant instead of through getActionId.
    result = 31 * result + 2131361939;
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToTimelineTaskOptionsBottomDialogFragment(actionId=2131361939){"
        + "taskId=" + getTaskId()
        + ", taskName=" + getTaskName()
        + ", projectId=" + getProjectId()
        + ", projectColor=" + getProjectColor()
        + ", projectName=" + getProjectName()
        + ", completed=" + getCompleted()
        + "}";
  }
}
