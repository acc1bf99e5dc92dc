/*
 * Project subclass adding rate, record count and a TimerInterval, with equality extended over
 * those three fields.
 */
package app.model;

import androidx.annotation.Nullable;

import com.torvania.app.domain.entity.Project;

public final class ProjectSettings extends Project {
    @Nullable
    public Integer rate;

    @Nullable
    public Integer recordCount;

    public TimerInterval interval;

    /**
     * Requires the exact same class, so a ProjectSettings never equals a plain Project even when
     * Project's own fields match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Starts from Project's equality, then adds rate, recordCount and interval.
        if (!super.equals(o)) {
            return false;
        }
        ProjectSettings that = (ProjectSettings) o;
        if (rate != null ? !rate.equals(that.rate) : that.rate != null) {
            return false;
        }
        if (recordCount != null ? !recordCount.equals(that.recordCount) : that.recordCount != null) {
            return false;
        }
        // Uses TimerInterval.equals, so only the interval's elapsed and startedAt matter here.
        return interval != null ? interval.equals(that.interval) : that.interval == null;
    }

    @Override
    public final int hashCode() {
        // Seeds the chain with Project's hash so the hash stays consistent with the super.equals
        // call in equals.
        int result = super.hashCode();
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (recordCount != null ? recordCount.hashCode() : 0);
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        return result;
    }
}
