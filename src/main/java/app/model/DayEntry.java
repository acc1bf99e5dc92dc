/*
 * Plain mutable record of one dated entry with start time, length, name, description, status and
 * count.
 */
package app.model;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class DayEntry {
    public long id;

    public LocalDate date;

    public DateTime startTime;

    public Duration length;

    public String name;

    public String description;

    public int status;

    public int count;
}
