/*
 * Holds the create-project screen's single boolean argument, showProjectAfterSave, in a raw map
 * and gives it value semantics through equals, hashCode and toString.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class CreateProjectFragmentArgs {
  public final HashMap arguments = new HashMap();

  public boolean getShowProjectAfterSave() {
    // Unboxes without a key check, so the key must be put before this getter or equals, hashCode
    // or toString is called.
    return ((boolean) arguments.get("showProjectAfterSave"));
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateProjectFragmentArgs that = (CreateProjectFragmentArgs) object;
    if (arguments.containsKey("showProjectAfterSave") != that.arguments.containsKey("showProjectAfterSave")) {
      return false;
    }
    if (getShowProjectAfterSave() != that.getShowProjectAfterSave()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // true adds 1 and false adds 0, so the hash is always 32 or 31.
    result = 31 * result + (getShowProjectAfterSave() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateProjectFragmentArgs{"
        + "showProjectAfterSave=" + getShowProjectAfterSave()
        + "}";
  }
}
