/*
 * Seeds two default rows into the TimerScheme table when the Room database is first created.
 * onCreate builds each row with buildTimerSchemeValues and inserts it through the Room connection.
 * buildTimerSchemeValues turns the Joda durations, the current time and the booleans into storable
 * values using the TypeConverters helpers.
 */
package app.converters;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Inserts the default timer schemes when the database is created. Each call adds both rows again.
 */
public final class TimerSchemeSeeder extends RoomDatabase.Callback {
    public static ContentValues buildTimerSchemeValues(String name, Duration activityDuration,
            Duration shortBreakDuration, Duration longBreakDuration,
            Integer totalRounds, boolean autoStartActivities, boolean autoStartBreaks) {
        ContentValues values = new ContentValues();
        // The two timestamps come from separate DateTime.now() calls, so dateCreated and
        // lastUpdated can differ by a few milliseconds.
        values.put("dateCreated", TypeConverters.dateTimeToMillis(DateTime.now()));
        values.put("lastUpdated", TypeConverters.dateTimeToMillis(DateTime.now()));
        values.put("name", name);
        values.put("activityDuration", TypeConverters.durationToMillis(activityDuration));
        values.put("shortBreakDuration", TypeConverters.durationToMillis(shortBreakDuration));
        values.put("longBreakDuration", TypeConverters.durationToMillis(longBreakDuration));
        values.put("totalRounds", totalRounds);
        values.put("autoStartActivities", TypeConverters.booleanToInt(autoStartActivities));
        values.put("autoStartBreaks", TypeConverters.booleanToInt(autoStartBreaks));
        return values;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase connection) {
        // CONFLICT_ABORT makes a constraint violation abort this insert with an exception. The
        // Pomodoro row is 25 minutes of activity, 5-minute short and 30-minute long breaks, 4
        // rounds, and auto-start on for both phases.
        connection.insert(
                "TimerScheme", SQLiteDatabase.CONFLICT_ABORT,
                buildTimerSchemeValues("Pomodoro", Duration.standardMinutes(25),
                Duration.standardMinutes(5), Duration.standardMinutes(30),
                4, true, true));
        // A single 30-minute round with zero-length breaks and no auto-start, so only the activity
        // phase matters for this scheme.
        connection.insert(
                "TimerScheme", SQLiteDatabase.CONFLICT_ABORT,
                buildTimerSchemeValues("Countdown timer", Duration.standardMinutes(30),
                Duration.standardMinutes(0), Duration.standardMinutes(0),
                1, false, false));
    }
}
