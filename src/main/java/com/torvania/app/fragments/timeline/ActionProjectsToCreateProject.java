/*
 * Describes the navigation from the projects screen to the create-project screen. The constructor
 * seeds the only argument, showProjectAfterSave, as false. getArguments copies it into a Bundle
 * for the navigator, and equals, hashCode and toString read it back through
 * getShowProjectAfterSave.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionProjectsToCreateProject implements NavDirections {
  /**
   * Keyed by argument name. The constructor always stores showProjectAfterSave, so the getter's
   * unboxing finds a value unless a caller removes the key from this public map.
   */
  public final HashMap arguments = new HashMap();

  public ActionProjectsToCreateProject() {
    this.arguments.put("showProjectAfterSave", false);
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_projectsFragment_to_createProjectFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    // The key is copied only if present, so with the constructor's default the Bundle gets
    // showProjectAfterSave=false.
    if (arguments.containsKey("showProjectAfterSave")) {
      boolean showProjectAfterSave = (boolean) arguments.get("showProjectAfterSave");
      __outArguments.putBoolean("showProjectAfterSave", showProjectAfterSave);
    }
    return __outArguments;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ActionProjectsToCreateProject that = (ActionProjectsToCreateProject) object;
      if (arguments.containsKey("showProjectAfterSave") != that.arguments.containsKey("showProjectAfterSave")) {
        return false;
      }
      return getShowProjectAfterSave() == that.getShowProjectAfterSave();
    } else {
        return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With the default false this gives 31*1+0 = 31, and the next line turns that into 961 plus
    // the action id.
    result = 31 * result + (getShowProjectAfterSave() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionProjectsFragmentToCreateProjectFragment(actionId=" + getActionId() + "){"
        + "showProjectAfterSave=" + getShowProjectAfterSave()
        + "}";
  }

  public boolean getShowProjectAfterSave() {
    return (boolean) arguments.get("showProjectAfterSave");
  }
}
