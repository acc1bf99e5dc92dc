/*
 * Plain field holder that extends TimerBase with a second set of timer values plus start, elapsed
 * and remaining times.
 */
package app.model;

import org.joda.time.Duration;

public final class ActiveTimer extends TimerBase {
    public Duration activityDuration2;

    public Long projectId2;

    public Long goalId2;

    public String name2;

    public String tag;

    public Integer rounds2;

    public Long id2;

    public Long startMillis;

    public Long elapsedMillis;

    public Duration remaining;
}
