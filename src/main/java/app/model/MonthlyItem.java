/*
 * Monthly Trackable total keyed by year and month, sorted by how recent the month is within a
 * rolling year and then by longest duration.
 */
package app.model;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class MonthlyItem implements Comparable, Trackable {
    public Duration duration;

    public String title;

    public int year;

    public int month;

    public int order;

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

    @Override
    public final int compareTo(Object o) {
        MonthlyItem other = (MonthlyItem) o;
        if (month != other.month) {
            // Months after the current one are treated as belonging to the previous year
            LocalDate now = LocalDate.now();
            // For example in March, month 11 becomes -1 and month 2 stays 2, so November sorts
            // before February; the year field is not consulted.
            int ourMonth = now.getMonthOfYear() < month ? month - 12 : month;
            int otherMonth = now.getMonthOfYear() < other.month ? other.month - 12 : other.month;
            return Integer.compare(ourMonth, otherMonth);
        } else {
            // In the same month we sort by longest duration
            return -duration.compareTo(other.duration);
        }
    }

    @Override
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * Builds the first day of the stored year and month; LocalDate rejects a month outside 1 to
     * 12.
     */
    @Override
    public LocalDate getDate() {
        return new LocalDate(year, month, 1);
    }
}
