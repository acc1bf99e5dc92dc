/*
 * Reads the edit-project screen's arguments from a Bundle: an optional project name and a required
 * int color. fromBundle fills a raw map, and the getters unbox its values. equals, hashCode and
 * toString are built from those getters, so they see exactly what fromBundle stored.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class EditProjectFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static EditProjectFragmentArgs fromBundle(android.os.Bundle bundle) {
    EditProjectFragmentArgs args = new EditProjectFragmentArgs();
    bundle.setClassLoader(EditProjectFragmentArgs.class.getClassLoader());
    // projectName is optional: a missing key stores null, which the getter, equals and hashCode
    // all accept.
    args.arguments.put("projectName", bundle.getString("projectName"));
    // projectColor has no default, so fromBundle fails fast with IllegalArgumentException here
    // instead of later, when getProjectColor would unbox null.
    if (!bundle.containsKey("projectColor")) {
      throw new IllegalArgumentException("Required argument \"projectColor\" is missing and does not have an android:defaultValue");
    }
    args.arguments.put("projectColor", bundle.getInt("projectColor"));
    return args;
  }

  @SuppressWarnings("unchecked")
  public String getProjectName() {
    return (String) arguments.get("projectName");
  }

  @SuppressWarnings("unchecked")
  public int getProjectColor() {
    return (int) arguments.get("projectColor");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditProjectFragmentArgs that = (EditProjectFragmentArgs) object;
    if (arguments.containsKey("projectName") != that.arguments.containsKey("projectName")) {
      return false;
    }
    // Null-aware string comparison: two null names are equal, and a null name never equals a
    // non-null one.
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) {
      return false;
    }
    if (arguments.containsKey("projectColor") != that.arguments.containsKey("projectColor")) {
      return false;
    }
    if (getProjectColor() != that.getProjectColor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    // The color int is used as is; for example, a null name and color 7 give 31*(31*1+0)+7 = 968.
    result = 31 * result + getProjectColor();
    return result;
  }

  @Override
  public String toString() {
    return "EditProjectFragmentArgs{"
        + "projectName=" + getProjectName()
        + ", projectColor=" + getProjectColor()
        + "}";
  }
}
