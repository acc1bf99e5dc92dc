/*
 * Progress snapshot of a timer run with Long start and end values and a pause flag.
 */
package app.model;

import androidx.annotation.Nullable;

import com.torvania.app.domain.entity.TimerState;

import org.joda.time.Duration;

import app.data.AppUtils;

public final class TimerProgress {
    public Long id;

    public Duration totalDuration;

    public Duration breakDuration;

    @Nullable
    public Duration activityDuration;

    public Integer rounds;

    public Integer round;

    public TimerState state;

    public Long startedAt;

    public Long endedAt;

    public boolean paused;

    /**
     * Passes state, round, rounds and then the activity, break and total durations to
     * AppUtils.selectDuration in that order.
     */
    public final Duration getElapsedDuration() {
        return AppUtils.selectDuration(state, round, rounds,
            activityDuration, breakDuration, totalDuration);
    }
}
