/*
 * Holds the numbered schema migration steps and the static converters between stored column values
 * (Integer, Long, String) and Boolean, Joda time and TimerState values. Every converter returns
 * null for null input.
 */
package app.converters;

import com.torvania.app.domain.entity.TimerState;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

public abstract class TypeConverters {

    /**
     * The third argument is the variant: it matches the end version up to migration8To9, while
     * migration9To10's variant 10 has no case and runs the default branch.
     */
    public static final SchemaMigration migration1To2 = new SchemaMigration(1, 2, 2);
    public static final SchemaMigration migration2To3 = new SchemaMigration(2, 3, 3);
    public static final SchemaMigration migration3To4 = new SchemaMigration(3, 4, 4);
    public static final SchemaMigration migration4To5 = new SchemaMigration(4, 5, 5);
    public static final SchemaMigration migration5To6 = new SchemaMigration(5, 6, 6);
    public static final SchemaMigration migration6To7 = new SchemaMigration(6, 7, 7);
    public static final SchemaMigration migration7To8 = new SchemaMigration(7, 8, 8);
    public static final SchemaMigration migration8To9 = new SchemaMigration(8, 9, 9);
    public static final SchemaMigration migration9To10 = new SchemaMigration(9, 10, 10);
    /**
     * Variants 0 and 1 run the Goal startDate steps: 0 adds the column and 1 recreates the table.
     */
    public static final SchemaMigration migration10To11 = new SchemaMigration(10, 11, 0);
    public static final SchemaMigration migration11To12 = new SchemaMigration(11, 12, 1);

    public static Boolean intToBoolean(Integer value) {
        // Only exactly 1 maps to true, so 2 or -1 give false.
        return value != null ? Integer.valueOf(1).equals(value) : null;
    }

    public static Integer booleanToInt(Boolean value) {
        return value != null ? (Boolean.TRUE.equals(value) ? 1 : 0) : null;
    }

    public static DateTime millisToDateTime(Long value) {
        return value != null ? new DateTime(value) : null;
    }

    public static Long dateTimeToMillis(DateTime value) {
        // Zeroing the millisecond-of-second field stores 12:00:00.750 as 12:00:00.000, so a round
        // trip loses sub-second precision.
        return value != null ?
                value
                .withMillisOfSecond(0)
                .getMillis()
                : null;
    }

    public static Duration millisToDuration(Long value) {
        return value != null ? Duration.millis(value) : null;
    }

    public static Long durationToMillis(Duration value) {
        return value != null ?
                value
                .getMillis()
                : null;
    }

    public static LocalDate millisToLocalDate(Long value) {
        // The millis are read in UTC, which inverts localDateToMillis: both sides use UTC midnight
        // as the start of a date.
        return value != null ? new LocalDate(value, DateTimeZone.UTC) : null;
    }

    public static Long localDateToMillis(LocalDate value) {
        return value != null ?
                value.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis()
                : null;
    }

    public static TimerState stringToTimerState(String value) {
        // Enum valueOf throws IllegalArgumentException for any string that is not a TimerState
        // constant name.
        return value != null ? TimerState.valueOf(value) : null;
    }

}
