/*
 * Describes navigation from the startup usage-and-reports screen to the usage and crash reporting
 * screen, carrying one analyticsEnabled flag. There is no constructor argument. Callers put the
 * flag into the public values map before navigating, and getArguments turns it into the
 * destination's Bundle.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class StartupToUsageReportingDirections implements NavDirections {
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public boolean getAnalyticsEnabled() {
    // The flag must have been put first. With the key absent, unboxing the missing value throws
    // NullPointerException.
    return (boolean) values.get("analyticsEnabled");
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    Bundle __outArguments = new Bundle();
    if (values.containsKey("analyticsEnabled")) {
      boolean analyticsEnabled = (boolean) values.get("analyticsEnabled");
      __outArguments.putBoolean("analyticsEnabled", analyticsEnabled);
    } else {
      // With no stored flag, the destination receives true, so analytics starts out enabled there.
      __outArguments.putBoolean("analyticsEnabled", true);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_startupUsageAndReportsFragment_to_usageAndCrashReportingFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StartupToUsageReportingDirections that = (StartupToUsageReportingDirections) object;
    if (values.containsKey("analyticsEnabled") != that.values.containsKey("analyticsEnabled")) {
      return false;
    }
    if (getAnalyticsEnabled() != that.getAnalyticsEnabled()) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash starts at 1, adds 1 for true or 0 for false, then folds in the action id with a
    // multiplier of 31.
    result = 31 * result + (getAnalyticsEnabled() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionStartupUsageAndReportsFragmentToUsageAndCrashReportingFragment(actionId=" + getActionId() + "){"
        + "analyticsEnabled=" + getAnalyticsEnabled()
        + "}";
  }
}
