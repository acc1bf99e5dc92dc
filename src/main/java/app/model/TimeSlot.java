/*
 * Recorded time slot holding a start instant together with the offset, in milliseconds, used to
 * show its local start time.
 */
package app.model;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class TimeSlot {
    public Long id;

    public Long parentId;

    public DateTime startedAt;

    public int offsetMillis;

    public Duration elapsed;

    public LocalDate day;

    public String title;

    public String note;

    public Integer order;

    @Nullable
    public final LocalTime getStartLocalTime() {
        if (startedAt == null) {
            return null;
        }
        // Builds a fixed-offset zone from offsetMillis: with 3600000, a start of 10:00 UTC reads
        // as 11:00 local time.
        var timeZone = DateTimeZone.forOffsetMillis(offsetMillis);
        return startedAt.withZone(timeZone).toLocalTime();
    }
}
