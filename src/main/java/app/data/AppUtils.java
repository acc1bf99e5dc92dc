package app.data;

/**
 * Static helpers for durations, dates, keyboard and window handling that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The length of the phase the state belongs to: the long or short break for a break state,
     * else the activity. The round counts are passed by callers in either order and not needed
     * here, as the state already names the phase.
     */
    public static org.joda.time.Duration selectDuration(com.torvania.app.domain.entity.TimerState state,
            Integer round, Integer rounds, org.joda.time.Duration activityDuration,
            org.joda.time.Duration longBreakDuration, org.joda.time.Duration shortBreakDuration) {
        if (state != null && state.isLongBreakState()) {
            return longBreakDuration;
        }
        if (state != null && state.isShortBreakState()) {
            return shortBreakDuration;
        }
        return activityDuration;
    }

    /**
     * First day of the goal period that holds date, grouped as the goal statistics query groups
     * records: n-day blocks counted from the start date, weeks beginning on firstDayOfWeek (Joda
     * numbering, 1 = Monday), calendar months, or the whole goal when there is no period type. Never
     * before the start date.
     */
    public static org.joda.time.LocalDate getPeriodStart(int firstDayOfWeek, org.joda.time.LocalDate dueDate,
            org.joda.time.LocalDate startDate, com.torvania.app.domain.entity.PeriodType periodType,
            Integer periodAmount, org.joda.time.LocalDate date) {
        org.joda.time.LocalDate start;
        if (periodType == com.torvania.app.domain.entity.PeriodType.DAY && periodAmount != null && startDate != null) {
            int days = org.joda.time.Days.daysBetween(startDate, date).getDays();
            start = startDate.plusDays(Math.floorDiv(days, periodAmount) * periodAmount);
        } else if (periodType == com.torvania.app.domain.entity.PeriodType.WEEK) {
            start = date.minusDays((date.getDayOfWeek() - firstDayOfWeek + 7) % 7);
        } else if (periodType == com.torvania.app.domain.entity.PeriodType.MONTH) {
            start = date.withDayOfMonth(1);
        } else {
            return startDate;
        }
        return startDate != null && start.isBefore(startDate) ? startDate : start;
    }

    /**
     * Last day of the goal period that holds date (see getPeriodStart), never after the due date.
     */
    public static org.joda.time.LocalDate getPeriodEnd(int firstDayOfWeek, org.joda.time.LocalDate dueDate,
            org.joda.time.LocalDate startDate, com.torvania.app.domain.entity.PeriodType periodType,
            Integer periodAmount, org.joda.time.LocalDate date) {
        org.joda.time.LocalDate end;
        if (periodType == com.torvania.app.domain.entity.PeriodType.DAY && periodAmount != null && startDate != null) {
            int days = org.joda.time.Days.daysBetween(startDate, date).getDays();
            end = startDate.plusDays((Math.floorDiv(days, periodAmount) + 1) * periodAmount - 1);
        } else if (periodType == com.torvania.app.domain.entity.PeriodType.WEEK) {
            end = date.minusDays((date.getDayOfWeek() - firstDayOfWeek + 7) % 7).plusDays(6);
        } else if (periodType == com.torvania.app.domain.entity.PeriodType.MONTH) {
            end = date.dayOfMonth().withMaximumValue();
        } else {
            return dueDate;
        }
        return dueDate != null && end.isAfter(dueDate) ? dueDate : end;
    }
}
