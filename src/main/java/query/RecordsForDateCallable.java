/*
 * Binds the day as the millis value the converter produces and steps through each finished record
 * of that day that has a start time, building one RoundLog per row. The LEFT JOIN keeps records
 * whose project row is absent, and the statement is closed in finally whether the loop ends or
 * throws.
 */
package query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;
import app.model.RoundLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

/**
 * The finished records of one day for the daily calendar: when each started (with its zone
 * offset), how long it ran and its project's colour, in start order.
 */
public final class RecordsForDateCallable implements Function1<SQLiteConnection, Object> {
    public final LocalDate date;
    public final int kind;

    public RecordsForDateCallable(LocalDate date, int kind) {
        this.date = date;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT record.startDateTime, record.timeZoneOffset, project.color, record.duration FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE record.date = ? AND record.tracking = 0 AND record.startDateTime IS NOT NULL ORDER BY record.startDateTime ASC");
        try {
            statement.bindLong(1, TypeConverters.localDateToMillis(date));
            List<RoundLog> result = new ArrayList<>();
            while (statement.step()) {
                RoundLog log = new RoundLog();
                // startDateTime is read without a NULL check because the WHERE clause already
                // drops rows with no start.
                log.startedAt = TypeConverters.millisToDateTime(statement.getLong(0));
                // RoundLog's sequence field carries the zone offset and its round field the
                // project colour.
                log.sequence = (int) statement.getLong(1);
                log.round = (int) statement.getLong(2);
                // A NULL duration becomes a zero-length duration instead of null.
                log.duration = TypeConverters.millisToDuration(statement.isNull(3) ? 0L : statement.getLong(3));
                result.add(log);
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
