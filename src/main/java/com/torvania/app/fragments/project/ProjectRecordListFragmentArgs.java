/*
 * Holds the record list fragment's project id argument in a map and gives it value equality and a
 * readable form.
 */
package com.torvania.app.fragments.project;

import java.util.HashMap;

public final class ProjectRecordListFragmentArgs
{
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public long getProjectId()
  {
    // projectId must be put, as a Long, before this or equals, hashCode and toString are called,
    // since the value is unboxed with no default.
    return (long) arguments.get("projectId");
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
        return true;
    }
    if (object == null || getClass() != object.getClass())
    {
        return false;
    }
    ProjectRecordListFragmentArgs that = (ProjectRecordListFragmentArgs) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId"))
    {
      return false;
    }
    if (getProjectId() != that.getProjectId())
    {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves.
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "ProjectRecordListFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }
}
