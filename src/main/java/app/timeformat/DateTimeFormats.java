/*
 * Shared Joda-Time formatters and helpers that turn dates, times and durations into display
 * strings. The static block builds each formatter once, and all but the ISO date one are pinned to
 * Locale.ENGLISH, so month and weekday names stay English whatever the device locale. The helpers
 * pick among the formatters by year, day, period type, clock style or length of duration. Only
 * formatDayLabel and formatDurationLabel read Android string resources, so only they need a
 * Context.
 */
package app.timeformat;

import android.content.Context;

import com.torvania.app.R;
import com.torvania.framework.logging.AppLogger;

import app.model.DisplayHelpers;

import app.report.Period2;

import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public abstract class DateTimeFormats {
    public static final DateTimeFormatter dayOfMonth;
    public static final DateTimeFormatter monthShort;
    public static final DateTimeFormatter monthYear;
    public static final DateTimeFormatter monthName;
    public static final DateTimeFormatter yearOnly;
    public static final DateTimeFormatter weekdayDate;
    public static final DateTimeFormatter mediumDate;
    public static final DateTimeFormatter shortDayMonth;
    public static final DateTimeFormatter weekdayMonthDay;
    public static final DateTimeFormatter weekdayShortDate;
    public static final DateTimeFormatter isoDate;
    public static final DateTimeFormatter time24;
    public static final DateTimeFormatter time12;
    public static final DateTimeFormatter time24WithSeconds;
    public static final DateTimeFormatter time12WithSeconds;
    public static final DateTimeFormatter dateTime24;
    public static final DateTimeFormatter dateTime12;
    public static final PeriodFormatter durationHms;
    public static final PeriodFormatter durationMinSec;
    public static final PeriodFormatter durationHrMin;
    public static final PeriodFormatter durationHours;

    static {
        dayOfMonth = DateTimeFormat.forPattern("d").withLocale(Locale.ENGLISH);
        monthShort = DateTimeFormat.forPattern("MMM").withLocale(Locale.ENGLISH);
        monthYear = DateTimeFormat.forPattern("MMMM, yyyy").withLocale(Locale.ENGLISH);
        monthName = DateTimeFormat.forPattern("MMMM").withLocale(Locale.ENGLISH);
        yearOnly = DateTimeFormat.forPattern("yyyy").withLocale(Locale.ENGLISH);
        weekdayDate = DateTimeFormat.forPattern("EEE, MMM d, yyyy").withLocale(Locale.ENGLISH);
        mediumDate = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH);
        shortDayMonth = DateTimeFormat.forPattern("d MMM").withLocale(Locale.ENGLISH);
        weekdayMonthDay = DateTimeFormat.forPattern("EEE, MMM d").withLocale(Locale.ENGLISH);
        // Prints yyyy-MM-dd and is the one formatter left without an English locale.
        isoDate = ISODateTimeFormat.date();
        time24 = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.ENGLISH);
        time12 = DateTimeFormat.forPattern("h:mm a").withLocale(Locale.ENGLISH);
        time24WithSeconds = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.ENGLISH);
        time12WithSeconds = DateTimeFormat.forPattern("h:mm:ss a").withLocale(Locale.ENGLISH);
        dateTime24 = DateTimeFormat.forPattern("MMM d, yyyy  HH:mm:ss").withLocale(Locale.ENGLISH);
        dateTime12 = DateTimeFormat.forPattern("MMM d, yyyy  h:mm:ss a").withLocale(Locale.ENGLISH);
        // Period(long) fills only the hour, minute, second and millisecond fields, so hours are
        // never folded into days. With two-digit padding, 3,725,000 ms prints 01:02:05 and
        // 90,000,000 ms prints 25:00:00.
        durationHms = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(2).appendHours().appendSeparator(":").appendMinutes()
                .appendSeparator(":").appendSeconds().toFormatter().withLocale(Locale.ENGLISH);
        // Minute-second form; hours in the period are not printed, so it suits only lengths under
        // a minute, the band formatDuration gives it.
        durationMinSec = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(0).appendMinutes().appendSeparator("min ")
                .appendSeconds().appendSeparatorIfFieldsBefore("sec").toFormatter()
                .withLocale(Locale.ENGLISH);
        // Prints hours and minutes and drops the seconds and milliseconds of the period; 5,430,000
        // ms gives 1hrs 30min.
        durationHrMin = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(0).appendHours().appendSeparator("hrs ").appendMinutes()
                .appendSeparatorIfFieldsBefore("min").toFormatter()
                .withLocale(Locale.ENGLISH);
        // Hours only, suffixed with hrs; minutes and seconds are dropped.
        durationHours = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(0).appendHours().appendSeparatorIfFieldsBefore("hrs")
                .toFormatter().withLocale(Locale.ENGLISH);
        DateTimeFormat.forPattern("E").withLocale(Locale.ENGLISH);
        weekdayShortDate = DateTimeFormat.forPattern("EEE M/dd").withLocale(Locale.ENGLISH);
        new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(0).appendHours().appendSeparator(" hrs ").appendMinutes()
                .appendSeparatorIfFieldsBefore(" min").toFormatter()
                .withLocale(Locale.ENGLISH);
    }

    /**
     * Joda may not recognise a zone id the platform reports; in that case the failure is logged
     * and Joda's own default zone is used.
     */
    public static DateTimeZone deviceTimeZone() {
        try {
            return DateTimeZone.forTimeZone(TimeZone.getDefault());
        } catch (IllegalArgumentException e) {
            AppLogger.error(v4.LogCategory.GENERAL, "TimeZone " + TimeZone.getDefault() + " not recognized by JodaTime", e);
            return DateTimeZone.getDefault();
        }
    }

    public static String formatDate(LocalDate date) {
        // The year is printed only when the date's year differs from the current year in the
        // default zone; otherwise the output shows weekday, month and day only.
        return date.getYear() != new DateTime().getYear()
                ? date.toString(weekdayDate) : date.toString(weekdayMonthDay);
    }

    public static String formatDuration(Duration duration) {
        // Three bands by length: under 60,000 ms uses minutes and seconds, under 3,600,000,000 ms
        // uses hours and minutes, and anything longer prints hours alone; e.g. 45,000 ms lands in
        // the first band and 7,200,000 ms in the second.
        if (duration.isShorterThan(new Duration(60/* one minute */ * 1000))) {
            return durationMinSec.print(new Period(duration.getMillis()));
        }

        if (duration.isShorterThan(new Duration(3600000000L))) {

            return durationHrMin.print(new Period(duration.getMillis()));
        }

        return durationHours.print(new Period(duration.getMillis()));

    }

    public static String formatHms(Duration time) {
        // Both overloads print through durationHms, so a Duration and the same raw millisecond
        // count give the same text.
        return formatHoursMinutesSeconds(time.getMillis());
    }

    public static String formatHoursMinutesSeconds(long millis) {
        return durationHms.print(new Period(millis));
    }

    public static String formatDayLabel(Context context, LocalDate day) {
        // LocalDate.now() is read once per check in the default zone. A day equal to today gives
        // the today string and the day before today gives the yesterday string; anything else,
        // future days included, goes to formatDate.
        if (day.isEqual(LocalDate.now())) {
            return context.getResources().getString(R.string.today);
        }

        if (day.plusDays(1).isEqual(LocalDate.now())) {
            return context.getResources().getString(R.string.yesterday);
        }

        return formatDate(day);
    }

    /**
     * Formats a duration as hours and minutes, or as minutes and seconds when under an hour.
     */
    public static String formatDurationLabel(final Context context, final long durationInMillis) {
        // Splits the length by integer division: 3,725,000 ms gives hr 1, min 2, sec 5, and
        // leftover milliseconds are dropped. With hours present the result is 1, the hrs string, 2
        // and the min string, and seconds are omitted; under an hour, minutes are followed by
        // seconds.
        long durationMillis = durationInMillis;
        int hr = (int) (durationMillis / 3600000L);
        durationMillis = durationMillis - (hr * 3600000L);
        int min = (int) (durationMillis / 60000L);
        durationMillis = durationMillis - (min * 60000L);
        int sec = (int) (durationMillis / 1000L);

        StringBuilder builder;
        if (hr > 0) {
            builder = new StringBuilder();
            builder.append(hr).append(" ").append(context.getString(R.string.hrs));

            if (min > 0) {
                builder.append(" ").append(min).append(" ")
                        .append(context.getString(R.string.min));
            }

            return builder.toString();
        } else if (min > 0) {
            builder = new StringBuilder();
            builder.append(min).append(" ").append(context.getString(R.string.min));
            if (sec > 0) {
                builder.append(" ").append(sec).append(" ")
                        .append(context.getString(R.string.sec));
            }

            return builder.toString();
        } else if (sec > 0) {
            return new StringBuilder().append(sec).append(" ").append(context.getString(R.string.sec)).toString();
        } else {
            return new StringBuilder().append("0").append(" ").append(context.getString(R.string.min)).toString();
        }
    }

    /**
     * Formats a date range as a string in the format of "start - end".
     *
     * @param start the start date
     * @param end   the end date
     * @return a string representing the date range in the format of "start - end"
     */
    public static String formatDateRange(LocalDate start, LocalDate end) {
        String formatedStartDate = "";
        String formatedEndDate = "";

        // LocalDate(0) is the day of the epoch instant in the default zone; a bound on that day,
        // compared by start-of-day millis, prints as ... instead of a date.
        if (start != null && end != null) {
            if (start.toDateTimeAtStartOfDay().getMillis()
                    == new LocalDate(0).toDateTimeAtStartOfDay().getMillis()) {
                formatedStartDate = "...";
            } else {
                formatedStartDate = start.toString(mediumDate);
            }

            if (end.toDateTimeAtStartOfDay().getMillis()
                    == new LocalDate(0).toDateTimeAtStartOfDay().getMillis()) {
                formatedEndDate = "...";
            } else {
                formatedEndDate = end.toString(mediumDate);
            }

            // If the start and end dates are the same, only display the start date.
            if (start.equals(end)) {
                return formatedStartDate;
            } else {
                return DisplayHelpers.joinThree(formatedStartDate, " - ",
                        formatedEndDate);
            }
        } else if (start != null) {
            if (start.toDateTimeAtStartOfDay().getMillis()
                    == new LocalDate(0).toDateTimeAtStartOfDay().getMillis()) {
                return "...";
            } else {
                return start.toString(mediumDate);
            }
        }

        return "";
    }

    public static String formatDateRangeForYear(int year, LocalDate start, LocalDate end) {
        String formattedStartDate = "";
        String formattedEndDate = "";
        // A null or epoch-day bound prints ...; a bound in the given year drops its year (d MMM),
        // and others keep it (d MMM yyyy).
        if (start != null && start.toDateTimeAtStartOfDay().getMillis() != new LocalDate(0).toDateTimeAtStartOfDay().getMillis()) {
            formattedStartDate = start.getYear() == year ? start.toString(shortDayMonth) : start.toString(mediumDate);
        } else {
            formattedStartDate = "...";
        }
        if (end != null && end.toDateTimeAtStartOfDay().getMillis() != new LocalDate(0).toDateTimeAtStartOfDay().getMillis()) {
            formattedEndDate = end.getYear() == year ? end.toString(shortDayMonth) : end.toString(mediumDate);
        } else {
            formattedEndDate = "...";
        }

        // Checked after formatting, so both-null yields an empty string while a single null bound
        // still yields a range that starts or ends with ...
        if (start == null && end == null) {
            return "";
        }
        return DisplayHelpers.joinThree(formattedStartDate, " - ", formattedEndDate);
    }

    /**
     * Formats a date for the given period type: the week range for weekly periods,
     * month and year for monthly periods, and the date itself otherwise.
     *
     * @param day        the date to format
     * @param periodType the period type
     * @param firstDay   first day of the week
     * @return the formatted date
     */
    public static String formatForPeriod(LocalDate day, Period2 periodType, int firstDay) {
        switch (periodType) {
            case WEEKLY:
                // The range runs from moveToPreviousWeekday to moveToNextWeekday for firstDay and
                // goes through formatDateRange, so its epoch-day and equal-date rules apply.
                return formatDateRange(
                        DisplayHelpers.moveToPreviousWeekday(day, firstDay),
                        DisplayHelpers.moveToNextWeekday(day, firstDay));
            case MONTHLY:
                return monthYear.print(day);
            default:
                return formatDate(day);
        }
    }

    public static String formatTime(LocalTime time, boolean is24hrFormat) {
        // The 12-hour text is lowercased with the default locale, so 13:05 prints 1:05 pm; the
        // 24-hour form stays 13:05.
        return is24hrFormat ? time.toString(DateTimeFormats.time24)
                : time.toString(DateTimeFormats.time12).toLowerCase();
    }

    public static String formatTimeWithSeconds(LocalTime time, boolean is24hrFormat) {
        return is24hrFormat ? DateTimeFormats.time24WithSeconds
                .print(time) : DateTimeFormats.time12WithSeconds.print(time).toLowerCase();
    }

    /**
     * A length in milliseconds as hours and minutes, e.g. 1hrs 30min.
     */
    public static String durationHrMin(long millis) {
        // Uses the same formatter as formatDuration's middle band, so hours may exceed 24 and
        // seconds are dropped.
        return durationHrMin.print(new Period(millis));
    }
}
