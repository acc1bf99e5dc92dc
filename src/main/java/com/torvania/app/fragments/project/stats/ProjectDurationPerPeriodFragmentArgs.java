/*
 * Holds the duration-per-period screen's arguments, a project id and a ProjectStatsMode, in a raw
 * map, with value-based equals, hashCode and toString. Its keys match those that
 * ActionProjectDurationPerPeriodFragmentSelf.getArguments and ProjectStatisticsFragment write, so
 * either route gives the destination the same pair of values.
 */
package com.torvania.app.fragments.project.stats;

import androidx.annotation.NonNull;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ProjectDurationPerPeriodFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public ProjectStatsMode getMode() {
    return (ProjectStatsMode) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProjectDurationPerPeriodFragmentArgs that = (ProjectDurationPerPeriodFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    // Enum equals compares identity, so two modes match only when they are the same constant. A
    // null mode on both sides counts as equal.
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    // Uses the usual 31-multiplier chain. For example, id 5 with a null mode gives 36*31+0 = 1116.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ProjectDurationPerPeriodFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", mode=" + getMode()
        + "}";
  }

}
