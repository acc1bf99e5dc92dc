/*
 * Dated Trackable report item that sorts by date ascending, then by longest duration first.
 */
package app.model;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class ReportEntry implements Comparable, Trackable {
    public Duration duration;

    public String title;

    public int order;

    public LocalDate date;

    @Override
    public Duration getDuration() {
        return duration;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Within one date, negating the duration comparison puts longer entries first, so 2 h sorts
     * before 30 min; date and duration must be non-null.
     */
    @Override
    public final int compareTo(Object o) {
        ReportEntry other = (ReportEntry) o;
        if (!date.equals(other.date)) {
            return date.compareTo(other.date);
        } else {
            return -duration.compareTo(other.duration);
        }
    }

    /**
     * Lets Trackable callers replace the duration in place.
     */
    @Override
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    @Override
    public LocalDate getDate() {
        return date;
    }
}
