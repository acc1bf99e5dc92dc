/*
 * Base timer settings and state, with value equality over every field and a total Duration derived
 * through AppUtils.selectDuration. ActiveTimer extends it, while TimerFlags and TimerSnapshot hold
 * it as a component.
 */
package app.model;

import androidx.annotation.Nullable;

import com.torvania.app.domain.entity.TimerState;

import java.util.Objects;

import org.joda.time.Duration;

import app.data.AppUtils;

public class TimerBase {
    public Long id;

    public String name;

    @Nullable
    public Long projectId;

    /**
     * Starts at 0 rather than null for new instances, and it takes part in equals and hashCode.
     */
    @Nullable
    public Long version = 0L;

    public Duration activityDuration;

    @Nullable
    public Duration longBreakDuration;

    @Nullable
    public Duration breakDuration;

    public int round;

    @Nullable
    public Integer rounds;

    @Nullable
    public TimerState state;

    /**
     * Passes state, rounds, round and then the activity, long break and break lengths to
     * AppUtils.selectDuration in that order, and returns its result.
     */
    public final Duration computeTotal() {
        return AppUtils.selectDuration(state, rounds, round,
                activityDuration, longBreakDuration, breakDuration);
    }

    /**
     * The exact-class check means an ActiveTimer never equals a plain TimerBase, and because this
     * method is final, ActiveTimer's own fields are never compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerBase that = (TimerBase) o;
        return round == that.round &&
            Objects.equals(id, that.id) &&
            Objects.equals(name, that.name) &&
            Objects.equals(rounds, that.rounds) &&
            state == that.state &&
            Objects.equals(projectId, that.projectId) &&
            Objects.equals(version, that.version) &&
            Objects.equals(activityDuration, that.activityDuration) &&
            Objects.equals(breakDuration, that.breakDuration) &&
            Objects.equals(longBreakDuration, that.longBreakDuration);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, name, rounds, state, projectId, version, round,
            activityDuration, breakDuration, longBreakDuration);
    }
}
