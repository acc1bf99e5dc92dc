/*
 * Dated Trackable built on BaseEntry, ordered by date and then by longest duration.
 */
package app.model;

import org.joda.time.LocalDate;

public final class ScheduledItem extends BaseEntry implements Comparable, Trackable {
    public String title;

    public int order;

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Same ordering as ReportEntry: earlier dates come first, and within a date the negated
     * duration comparison puts longer items first.
     */
    @Override
    public final int compareTo(Object o) {
        ScheduledItem other = (ScheduledItem) o;
        if (!date.equals(other.date)) {
            return date.compareTo(other.date);
        } else {
            return -duration.compareTo(other.duration);
        }
    }

    @Override
    public LocalDate getDate() {
        return date;
    }
}
