/*
 * Navigation action from project detail to project editing, carrying a non-null project name and
 * an int color. The constructor stores both in a raw map, and getArguments copies the keys it
 * finds into a Bundle for the navigation component. equals compares the name and color, and
 * hashCode also mixes in the action id.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ProjectDetailToEditProjectDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ProjectDetailToEditProjectDirections(@NonNull String projectName, int projectColor) {
    // Enforces the @NonNull contract at runtime, which the annotation alone does not do.
    if (projectName == null) {
      throw new IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectName", projectName);
    this.arguments.put("projectColor", projectColor);
  }

  @Override
  @SuppressWarnings("unchecked")
  public @NonNull Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The constructor always sets both keys, so these checks fail only if the public map is edited
    // afterwards.
    if (arguments.containsKey("projectName")) {
      String projectName = (String) arguments.get("projectName");
      __outBundle.putString("projectName", projectName);
    }
    if (arguments.containsKey("projectColor")) {
      // Casting an Object with (int) casts to Integer and unboxes it, so the stored value must be
      // an Integer.
      int projectColor = (int) arguments.get("projectColor");
      __outBundle.putInt("projectColor", projectColor);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_projectDetailFragment_to_editProjectFragment;
  }

  @SuppressWarnings("unchecked")
  public @NonNull String getProjectName() {
    return (String) arguments.get("projectName");
  }

  @SuppressWarnings("unchecked")
  public int getProjectColor() {
    return (int) arguments.get("projectColor");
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

    ProjectDetailToEditProjectDirections that = (ProjectDetailToEditProjectDirections) object;
    if (arguments.containsKey("projectName") != that.arguments.containsKey("projectName")) {
      return false;
    }
    // Null-aware name comparison; two null names count as equal.
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) {
      return false;
    }
    if (arguments.containsKey("projectColor") != that.arguments.containsKey("projectColor")) {
      return false;
    }
    return getProjectColor() == that.getProjectColor();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    result = 31 * result + getProjectColor();
    // Adding getActionId mixes the destination into the hash, while equals leaves it out because
    // the class alone fixes it.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionProjectDetailFragmentToEditProjectFragment(actionId=" + getActionId() + "){"
        + "projectName=" + getProjectName()
        + ", projectColor=" + getProjectColor()
        + "}";
  }
}
