package android.support.v4.media.session;

import android.content.Context;
import android.os.Bundle;

import com.torvania.app.R;
import app.timeformat.DateTimeFormats;

import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.domain.model.GoalConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

/**
 * The project's base of the repositories that write entities (TrackingController,
 * TimerAlarmScheduler, TaskListCallback): it stamps the audit dates and hands the rows to the
 * subclass's insert hook insertRows and update hook updateRows.
 */
public abstract class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /**
     * Writes new rows and returns their ids, in order.
     */
    public abstract List insertRows(List entities);

    /**
     * Stamps lastUpdated; subclasses write the rows after calling this.
     */
    public void updateRows(Collection entities) {
        DateTime now = DateTime.now();
        for (Object entity : entities) {
            ((AuditedEntity) entity).setLastUpdated(now);
        }
    }

    /**
     * Inserts one entity and returns it with its new id.
     */
    public final Object insert(Object entity) {
        AuditedEntity audited = (AuditedEntity) entity;
        DateTime now = DateTime.now();
        audited.setDateCreated(now);
        audited.setLastUpdated(now);
        List ids = insertRows(Collections.singletonList(entity));
        if (ids != null && !ids.isEmpty()) {
            audited.setId((Long) ids.get(0));
        }
        return entity;
    }

    public final void save(Object entity) {
        updateRows(Collections.singletonList(entity));
    }

    /**
     * Ends a running record: its duration runs from its start to now.
     */
    public final void finishRecord(Record record) {
        record.setTracking(false);
        if (record.getStartDateTime() != null) {
            record.setDuration(new Duration(record.getStartDateTime(), DateTime.now().withMillisOfSecond(0)));
        }
        save(record);
    }

    /**
     * Goal rule: a TARGET goal is reached once the period's amount (days or records) or duration
     * comes up to the target.
     */
    public static boolean isTargetReached(GoalType type, TrackingTargetType targetType, Integer currentAmount,
                            Integer targetAmount, Duration currentDuration, Duration targetDuration) {
        return type == GoalType.TARGET
                && compareToTarget(targetType, currentAmount, targetAmount, currentDuration, targetDuration) >= 0;
    }

    /**
     * Goal rule: a LIMIT goal is over its limit once the period's amount or duration passes it.
     */
    public static boolean isOverLimit(GoalType type, TrackingTargetType targetType, Integer currentAmount,
                            Integer targetAmount, Duration currentDuration, Duration targetDuration) {
        return type == GoalType.LIMIT
                && compareToTarget(targetType, currentAmount, targetAmount, currentDuration, targetDuration) > 0;
    }

    /**
     * The share of the target the period has reached, from 0 to 1; a goal over its limit is full.
     */
    public static float progressFraction(GoalType type, TrackingTargetType targetType, Integer currentAmount,
                          Integer targetAmount, Duration currentDuration, Duration targetDuration,
                          boolean overLimit) {
        if (overLimit) {
            return 1f;
        }
        float current;
        float target;
        if (targetType == TrackingTargetType.DURATION) {
            current = currentDuration == null ? 0 : currentDuration.getMillis();
            target = targetDuration == null ? 0 : targetDuration.getMillis();
        } else {
            current = currentAmount == null ? 0 : currentAmount;
            target = targetAmount == null ? 0 : targetAmount;
        }
        if (target <= 0) {
            return current > 0 ? 1f : 0f;
        }
        return Math.min(1f, current / target);
    }

    /**
     * Where now lies in the period from the start of its first day to the end of its last: 0 at
     * the start, 1 at the end, outside 0..1 before or after it, and -1 for an open period.
     */
    public static float periodPosition(LocalDate start, LocalDate end, DateTime now) {
        if (start == null || end == null) {
            return -1f;
        }
        long from = start.toDateTimeAtStartOfDay(now.getZone()).getMillis();
        long to = end.plusDays(1).toDateTimeAtStartOfDay(now.getZone()).getMillis();
        if (to <= from) {
            return -1f;
        }
        return (now.getMillis() - from) / (float) (to - from);
    }

    /**
     * A DAY target that cannot fit in its repeat period (more days than the period has) is an
     * error in the rules.
     */
    public static boolean dayTargetExceedsPeriod(GoalConfig config) {
        if (config.getTargetType() != TrackingTargetType.DAY || config.getTargetAmount() == null
                || config.getPeriodType() == null) {
            return false;
        }
        int periods = config.getPeriodAmount() == null ? 1 : config.getPeriodAmount();
        int daysPerPeriod;
        if (config.getPeriodType() == PeriodType.WEEK) {
            daysPerPeriod = 7;
        } else if (config.getPeriodType() == PeriodType.MONTH) {
            daysPerPeriod = 31;
        } else {
            daysPerPeriod = 1;
        }
        return config.getTargetAmount() > periods * daysPerPeriod;
    }

    /**
     * The rules are complete once the goal type and what it counts are chosen and the amount or
     * duration is above zero.
     */
    public static boolean areRulesComplete(GoalType type, TrackingTargetType targetType, Integer targetAmount,
                            Duration targetDuration) {
        if (type == null || targetType == null) {
            return false;
        }
        if (targetType == TrackingTargetType.DURATION) {
            return targetDuration != null && targetDuration.getMillis() > 0;
        }
        return targetAmount != null && targetAmount > 0;
    }

    /**
     * The goal's rule fields as a GoalConfig.
     */
    public static GoalConfig toGoalConfig(Goal goal) {
        GoalConfig config = new GoalConfig();
        config.setType(goal.getType());
        config.setTargetType(goal.getTargetType());
        config.setTargetAmount(goal.getTargetAmount());
        config.setTargetDuration(goal.getTargetDuration());
        config.setPeriodType(goal.getPeriodType());
        config.setPeriodAmount(goal.getPeriodAmount());
        return config;
    }

    public static Bundle toBundle(GoalConfig config) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("goalConfig", config);
        return bundle;
    }

    public static GoalConfig fromBundle(Bundle bundle) {
        bundle.setClassLoader(GoalConfig.class.getClassLoader());
        return (GoalConfig) bundle.getParcelable("goalConfig");
    }

    private static int compareToTarget(TrackingTargetType targetType, Integer currentAmount,
                                       Integer targetAmount, Duration currentDuration,
                                       Duration targetDuration) {
        if (targetType == TrackingTargetType.DURATION) {
            long current = currentDuration == null ? 0 : currentDuration.getMillis();
            long target = targetDuration == null ? 0 : targetDuration.getMillis();
            return Long.compare(current, target);
        }
        int current = currentAmount == null ? 0 : currentAmount;
        int target = targetAmount == null ? 0 : targetAmount;
        return Integer.compare(current, target);
    }

    /**
     * A goal period's label: its one day, or its first and last day (the year shown only for
     * dates outside the given year).
     */
    public static String periodLabel(PeriodType periodType, LocalDate start, LocalDate end, int year) {
        if (start != null && start.equals(end)) {
            return start.getYear() == year ? start.toString(DateTimeFormats.shortDayMonth)
                    : start.toString(DateTimeFormats.mediumDate);
        }
        return DateTimeFormats.formatDateRangeForYear(year, start, end);
    }

    /**
     * The progress colour: reached in green, a broken limit in red, otherwise the progress colour.
     */
    public static int progressColor(Context context, boolean reached, boolean overLimit) {
        if (overLimit) {
            return context.getColor(R.color.goal_failed);
        }
        return context.getColor(reached ? R.color.goal_succeed : R.color.goal_progress_bar);
    }

    /** The tracked duration the goal asks for, at least or less than (SectionAdapter). */
    public static String targetDurationText(GoalType type, TrackingTargetType targetType, org.joda.time.Duration duration,
                           android.content.res.Resources res) {
        if (type == null || duration == null) {
            return "";
        }
        String time = String.format(java.util.Locale.getDefault(), "%d:%02d", duration.getStandardHours(),
                duration.getStandardMinutes() % 60);
        return res.getString(type == GoalType.TARGET ? com.torvania.app.R.string.goal_at_least
                : com.torvania.app.R.string.goal_less_than, time);
    }

    /**
     * The rules' kind: "Target" or "Limit"; empty with no type.
     */
    public static String goalTypeText(GoalConfig config, android.content.res.Resources res) {
        if (config.getType() == null) {
            return "";
        }
        return res.getString(config.getType() == GoalType.LIMIT ? R.string.goal_type_limit : R.string.goal_type_target);
    }

    /**
     * What the rules count: time tracked, days with records or records.
     */
    public static String targetTypeText(GoalConfig config, android.content.res.Resources res) {
        if (config.getTargetType() == TrackingTargetType.DAY) {
            return res.getString(R.string.goal_counts_days);
        }
        if (config.getTargetType() == TrackingTargetType.RECORD) {
            return res.getString(R.string.goal_counts_records);
        }
        return res.getString(R.string.goal_counts_duration);
    }

    /**
     * The rules' amount: a duration, or a number of days or records.
     */
    public static String targetAmountText(GoalConfig config, android.content.res.Resources res) {
        return amountText(config.getTargetType(), config.getTargetAmount(), config.getTargetDuration(), res);
    }

    /**
     * How the rules repeat ("Every week", "Every 2 days"); empty for a goal with no period.
     */
    public static String repeatText(GoalConfig config, android.content.res.Resources res) {
        if (config.getPeriodType() == null) {
            return "";
        }
        int n = config.getPeriodAmount() == null ? 1 : config.getPeriodAmount();
        int plurals = config.getPeriodType() == PeriodType.DAY ? R.plurals.goal_every_day
                : config.getPeriodType() == PeriodType.WEEK ? R.plurals.goal_every_week : R.plurals.goal_every_month;
        return res.getQuantityString(plurals, n, n);
    }

    /**
     * An amount of the target type: a duration, or a count of days or records.
     */
    public static String amountText(TrackingTargetType targetType, Integer amount, Duration duration,
                           android.content.res.Resources res) {
        if (targetType == TrackingTargetType.DURATION) {
            return DateTimeFormats.formatDuration(duration == null ? Duration.ZERO : duration);
        }
        int n = amount == null ? 0 : amount;
        return res.getQuantityString(targetType == TrackingTargetType.DAY ? R.plurals.goal_days : R.plurals.goal_records, n, n);
    }

    /**
     * What is left of the period from today to its last day: "n days left", "Ends today" or
     * "Ended".
     */
    public static String daysLeftText(android.content.res.Resources res, LocalDate today, LocalDate end) {
        if (end == null) {
            return "";
        }
        int days = org.joda.time.Days.daysBetween(today, end).getDays();
        if (days < 0) {
            return res.getString(R.string.goal_period_ended);
        }
        if (days == 0) {
            return res.getString(R.string.goal_period_ends_today);
        }
        return res.getQuantityString(R.plurals.goal_days_left, days, days);
    }

    /**
     * The hint beside the progress: a target is worked towards, a limit is kept under.
     */
    public static String goalTypeHint(android.content.res.Resources res, GoalType type) {
        return res.getString(type == GoalType.LIMIT ? R.string.goal_hint_limit : R.string.goal_hint_target);
    }

    /**
     * The period's tracked amount or duration.
     */
    public static String currentAmountText(android.content.res.Resources res, GoalType type, TrackingTargetType targetType,
                           Integer currentAmount, Integer targetAmount, Duration currentDuration,
                           boolean overLimit) {
        return amountText(targetType, currentAmount, currentDuration, res);
    }

    /**
     * What stands between the period and its target or limit: the remainder, or how far a limit
     * is passed; "Goal reached" once a target is met.
     */
    public static String remainingText(android.content.res.Resources res, GoalType type, TrackingTargetType targetType,
                           Integer currentAmount, Integer targetAmount, Duration currentDuration,
                           Duration targetDuration, boolean reached, boolean overLimit) {
        if (reached) {
            return res.getString(R.string.goal_reached);
        }
        if (targetType == TrackingTargetType.DURATION) {
            Duration current = currentDuration == null ? Duration.ZERO : currentDuration;
            Duration target = targetDuration == null ? Duration.ZERO : targetDuration;
            return amountText(targetType, null, overLimit ? current.minus(target) : target.minus(current), res);
        }
        int current = currentAmount == null ? 0 : currentAmount;
        int target = targetAmount == null ? 0 : targetAmount;
        return amountText(targetType, overLimit ? current - target : target - current, null, res);
    }

    /**
     * After tracking stops: asks for a rating while none was ever given or declined (the rating
     * dialog stores the rating, or -1 when closed without stars).
     */
    public static void askForRatingIfNeeded(com.torvania.app.viewmodel.UseCaseViewModel viewModel, android.app.Activity activity,
                          com.torvania.framework.navigation.controller.SafeNavController navController) {
        if (viewModel.useCase.localStorage.get(app.storage.PreferenceKeys.userRating) == 0) {
            navController.navigate(R.id.gpRatingDialogFragment);
        }
    }
}
