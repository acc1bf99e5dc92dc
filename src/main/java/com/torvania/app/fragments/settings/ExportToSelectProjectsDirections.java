/*
 * Describes navigation from the export data screen to the multi-project selection screen, carrying
 * whether all projects are selected, whether archived ones are shown, and the chosen project ids.
 * The values sit in a HashMap under their argument names. getArguments copies each value that is
 * present into a Bundle, and getActionId names the navigation action. equals compares the three
 * values. hashCode and toString use the same values and also add the action id.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ExportToSelectProjectsDirections implements androidx.navigation.NavDirections {
  /**
   * Holds boxed Booleans for the two flags and the long[] reference as passed. The constructor
   * sets all three keys.
   */
  public final HashMap values = new HashMap();

  public ExportToSelectProjectsDirections(boolean allSelected, boolean archivedShown,
      long[] selectedProjects) {
    values.put("allSelected", allSelected);
    values.put("archivedShown", archivedShown);
    // The array is stored by reference, so if the caller changes it later, getSelectedProjects
    // returns the changed contents.
    values.put("selectedProjects", selectedProjects);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public boolean getAllSelected() {
    // Unboxes the stored Boolean. The constructor always puts one under this key.
    return (boolean) values.get("allSelected");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public boolean getArchivedShown() {
    return (boolean) values.get("archivedShown");
  }

  @SuppressWarnings("unchecked")
  public long[] getSelectedProjects() {
    return (long[]) values.get("selectedProjects");
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    Bundle __outArguments = new Bundle();
    if (values.containsKey("allSelected")) {
      boolean allSelected = (boolean) values.get("allSelected");
      __outArguments.putBoolean("allSelected", allSelected);
    }
    if (values.containsKey("archivedShown")) {
      boolean archivedShown = (boolean) values.get("archivedShown");
      __outArguments.putBoolean("archivedShown", archivedShown);
    }
    if (values.containsKey("selectedProjects")) {
      long[] selectedProjects = (long[]) values.get("selectedProjects");
      // A null array is accepted and goes into the Bundle as null.
      __outArguments.putLongArray("selectedProjects", selectedProjects);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_exportDataFragment_to_selectMultipleProjectsFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExportToSelectProjectsDirections that = (ExportToSelectProjectsDirections) object;
    if (values.containsKey("allSelected") != that.values.containsKey("allSelected")) {
      return false;
    }
    if (getAllSelected() != that.getAllSelected()) {
      return false;
    }
    if (values.containsKey("archivedShown") != that.values.containsKey("archivedShown")) {
      return false;
    }
    if (getArchivedShown() != that.getArchivedShown()) {
      return false;
    }
    if (values.containsKey("selectedProjects") != that.values.containsKey("selectedProjects")) {
      return false;
    }
    if (getSelectedProjects() != null ? !getSelectedProjects().equals(that.getSelectedProjects()) : that.getSelectedProjects() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAllSelected() ? 1 : 0);
    result = 31 * result + (getArchivedShown() ? 1 : 0);
    // Arrays.hashCode hashes the ids' contents and gives 0 for a null array. For example, ids {5,
    // 7} hash to 31 * (31 * 1 + 5) + 7 = 1143.
    result = 31 * result + Arrays.hashCode(getSelectedProjects());
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionExportDataFragmentToSelectMultipleProjectsFragment(actionId=" + getActionId() + "){"
        + "allSelected=" + getAllSelected()
        + ", archivedShown=" + getArchivedShown()
        + ", selectedProjects=" + getSelectedProjects()
        + "}";
  }
}
