/*
 * Runs as a callback on an open SQLite connection: it prepares one grouped query over Record,
 * binds the project and both date bounds, and turns each result row into a ReportEntry. Dates are
 * stored as epoch millis, so the bounds and the returned dates both pass through TypeConverters.
 */
package app.data.dao;

import app.converters.TypeConverters;
import app.model.ReportEntry;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

/**
 * Totals one project's finished record durations per day, from the day after start to end
 * inclusive, in ascending date order. Each ReportEntry is one day.
 */
public final class ProjectDailyDurationQuery implements Function1<SQLiteConnection, Object> {
    public final Long projectId;
    public final LocalDate start;
    public final LocalDate end;

    public ProjectDailyDurationQuery(Long projectId, LocalDate start, LocalDate end) {
        this.projectId = projectId;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // TOTAL returns 0 rather than NULL when no duration is set. Grouping on the stored millis
        // gives one row per distinct date value.
        SQLiteStatement stmt = connection.prepare(
                "SELECT record.date AS date, TOTAL(record.duration) AS totalDuration FROM Record record"
                        + " WHERE record.projectId = ? AND record.date > ? AND record.date <= ?"
                        + " AND record.tracking = 0 GROUP BY record.date ORDER BY record.date ASC");
        // The finally block closes the statement even when binding or stepping throws.
        try {
            // projectId is unboxed to a long here, so it must not be null.
            stmt.bindLong(1, projectId);
            stmt.bindLong(2, TypeConverters.localDateToMillis(start));
            stmt.bindLong(3, TypeConverters.localDateToMillis(end));
            ArrayList<ReportEntry> result = new ArrayList<>();
            while (stmt.step()) {
                ReportEntry item = new ReportEntry();
                item.date = TypeConverters.millisToLocalDate(stmt.getLong(0));
                item.duration = TypeConverters.millisToDuration(stmt.getLong(1));
                result.add(item);
            }
            return result;
        } finally {
            stmt.close();
        }
    }
}
