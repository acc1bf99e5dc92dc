/*
 * Describes navigation from the export data screen to the export interval screen, carrying the
 * range's start and end dates as strings. Both values sit in a HashMap keyed by argument name.
 * getArguments copies them into the Bundle the navigation component hands to the destination, and
 * getActionId names the navigation action. equals compares by the two dates, so instances holding
 * the same dates count as equal.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import java.util.HashMap;

public final class ExportIntervalActionArgs implements androidx.navigation.NavDirections {
  /**
   * Keys are "fromDate" and "toDate", the same names used in the Bundle, and the constructor fills
   * both.
   */
  public final HashMap values = new HashMap();

  public ExportIntervalActionArgs(@NonNull String fromDate, @NonNull String toDate) {
    // Nulls are rejected here, so both getters return a non-null String for instances built
    // through this constructor.
    if (fromDate == null) {
      throw new IllegalArgumentException("Argument \"fromDate\" is marked as non-null but was passed a null value.");
    }
    values.put("fromDate", fromDate);
    if (toDate == null) {
      throw new IllegalArgumentException("Argument \"toDate\" is marked as non-null but was passed a null value.");
    }
    values.put("toDate", toDate);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFromDate() {
    return (String) values.get("fromDate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getToDate() {
    return (String) values.get("toDate");
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    Bundle __outArguments = new Bundle();
    // Each key is copied only when present. The constructor sets both, so both reach the Bundle.
    if (values.containsKey("fromDate")) {
      String fromDate = (String) values.get("fromDate");
      __outArguments.putString("fromDate", fromDate);
    }
    if (values.containsKey("toDate")) {
      String toDate = (String) values.get("toDate");
      __outArguments.putString("toDate", toDate);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_exportDataFragment_to_exportIntervalFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExportIntervalActionArgs that = (ExportIntervalActionArgs) object;
    if (values.containsKey("fromDate") != that.values.containsKey("fromDate")) {
      return false;
    }
    if (getFromDate() != null ? !getFromDate().equals(that.getFromDate()) : that.getFromDate() != null) {
      return false;
    }
    if (values.containsKey("toDate") != that.values.containsKey("toDate")) {
      return false;
    }
    if (getToDate() != null ? !getToDate().equals(that.getToDate()) : that.getToDate() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash starts at 1 and, with a multiplier of 31, folds in each date's hash and then the action
    // id.
    result = 31 * result + (getFromDate() != null ? getFromDate().hashCode() : 0);
    result = 31 * result + (getToDate() != null ? getToDate().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionExportDataFragmentToExportIntervalFragment(actionId=" + getActionId() + "){"
        + "fromDate=" + getFromDate()
        + ", toDate=" + getToDate()
        + "}";
  }
}
