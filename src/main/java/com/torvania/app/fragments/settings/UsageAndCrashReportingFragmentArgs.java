/*
 * Holds the usage and crash reporting screen's analyticsEnabled argument in a HashMap, with value
 * equality and a readable toString. Entries go straight into the public values map.
 * getAnalyticsEnabled needs the key to be present, because unboxing a missing value throws
 * NullPointerException.
 */
package com.torvania.app.fragments.settings;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class UsageAndCrashReportingFragmentArgs {
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public boolean getAnalyticsEnabled() {
    return (boolean) values.get("analyticsEnabled");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UsageAndCrashReportingFragmentArgs that = (UsageAndCrashReportingFragmentArgs) object;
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
    // Only the flag goes into the hash, since this class has no action id: true gives 32 and false
    // gives 31.
    result = 31 * result + (getAnalyticsEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UsageAndCrashReportingFragmentArgs{"
        + "analyticsEnabled=" + getAnalyticsEnabled()
        + "}";
  }
}
