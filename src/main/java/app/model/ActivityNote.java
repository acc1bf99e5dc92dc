/*
 * Mutable note record tied to a project and a TimerInterval, with value equality over most of its
 * fields.
 */
package app.model;

import androidx.annotation.Nullable;

public final class ActivityNote {
    @Nullable
    public Long id;

    public Long projectId;

    public TimerInterval interval;

    public String text;

    public boolean pinned;

    public String title;

    public Integer order;

    /**
     * Compares pinned, id, text, projectId, order and interval null-safely; title is not compared,
     * so two notes that differ only in title are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActivityNote that = (ActivityNote) o;
        if (pinned != that.pinned) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (projectId != null ? !projectId.equals(that.projectId) : that.projectId != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null) return false;
        // Delegates to TimerInterval.equals, which looks only at elapsed and startedAt.
        return interval != null ? interval.equals(that.interval) : that.interval == null;
    }

    /**
     * Hashes the same fields that equals compares, in a 31-multiplier chain with 0 for nulls, so
     * equal notes share a hash.
     */
    @Override
    public final int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (pinned ? 1 : 0);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        return result;
    }
}
