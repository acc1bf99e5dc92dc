/*
 * Plain row of report data: name, label, duration, date, start time, flags and count, with no
 * behaviour.
 */
package app.model;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class ReportRow {
    public String name;

    public String label;

    public Duration duration;

    public LocalDate date;

    public DateTime startedAt;

    public Boolean flagged;

    public int count;

    public Boolean archived;
}
