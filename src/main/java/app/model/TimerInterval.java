/*
 * One timed interval: ids, elapsed time, break time and an optional start instant.
 */
package app.model;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TimerInterval {
    public Long id;

    @Nullable
    public Long projectId;

    @Nullable
    public Long goalId;

    public Duration elapsed;

    public Duration breakTime;

    @Nullable
    public DateTime startedAt;

    /**
     * A null startedAt means the interval has not started.
     */
    public final boolean isStarted() {
        return startedAt != null;
    }

    /**
     * Equality looks only at elapsed and startedAt, ignoring id, projectId, goalId and breakTime;
     * being final, it also governs ProjectTimerInterval.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerInterval interval = (TimerInterval) o;
        if (elapsed != null ? !elapsed.equals(interval.elapsed) : interval.elapsed != null)
            return false;
        return startedAt != null ? startedAt.equals(interval.startedAt) : interval.startedAt == null;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares.
        int result = elapsed != null ? elapsed.hashCode() : 0;
        result = 31 * result + (startedAt != null ? startedAt.hashCode() : 0);
        return result;
    }
}
