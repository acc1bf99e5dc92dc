/*
 * Per-project totals for activity, breaks, overall time and count, compared by value.
 */
package app.model;

import java.util.Objects;

import org.joda.time.Duration;

public final class ProjectSummary {
    public Long projectId;

    public String name;

    public Duration activity;

    public Duration breaks;

    public Duration total;

    public Integer count;

    /**
     * All six fields are compared with Objects.equals, so two nulls in the same field count as
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProjectSummary that = (ProjectSummary) o;
        return Objects.equals(projectId, that.projectId) &&
            Objects.equals(name, that.name) &&
            Objects.equals(activity, that.activity) &&
            Objects.equals(breaks, that.breaks) &&
            Objects.equals(total, that.total) &&
            Objects.equals(count, that.count);
    }

    /**
     * Objects.hash over the same six fields keeps the hash consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(projectId, name, activity, breaks, total, count);
    }
}
