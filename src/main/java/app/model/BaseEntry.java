/*
 * Base holder for a dated duration; ScheduledItem extends it and its accessors supply Trackable's
 * duration methods.
 */
package app.model;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public class BaseEntry {
    public Duration duration;

    public LocalDate date;

    public final Duration getDuration() {
        return duration;
    }

    public final void setDuration(Duration duration) {
        this.duration = duration;
    }

}
