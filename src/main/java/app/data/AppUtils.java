package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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
     * Puts the activity in the night or day variant of its theme, as the theme setting asks.
     */
    public static void applyWindowMode(AppCompatActivity activity, boolean darkMode) {
        activity.getDelegate().setLocalNightMode(darkMode
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Converts density-independent pixels to pixels for the context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Gives view the drawable as its background when drawableRes is set, then tints the
     * background with color.
     */
    public static void setBackgroundOrTint(View view, Integer drawableRes, int color) {
        if (drawableRes != null) {
            view.setBackgroundResource(drawableRes);
        }
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Dark bars get light icons and light bars dark ones.
     */
    public static void configureEdgeToEdge(Activity activity, boolean darkStatusBar, boolean darkNavigationBar) {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(!darkStatusBar);
        controller.setAppearanceLightNavigationBars(!darkNavigationBar);
    }

    /**
     * Insets listener of an activity's root: keeps its content above the navigation bar.
     */
    public static WindowInsetsCompat padToNavigationBar(View view, WindowInsetsCompat insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        return insets;
    }

    /**
     * Insets listener of a screen's root or action bar: keeps its content below the status bar.
     */
    public static WindowInsetsCompat padToStatusBar(View view, WindowInsetsCompat insets) {
        view.setPadding(view.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /**
     * Times of the last accepted and the last click, shared by every DebouncedClickListener.
     */
    public static long startMillis;
    public static long endMillis;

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

    /**
     * Whether a timer has any break: a positive short break or a positive long break.
     */
    public static boolean hasBreaks(org.joda.time.Duration shortBreakDuration,
            org.joda.time.Duration longBreakDuration, Integer rounds) {
        return isPositive(shortBreakDuration) || isPositive(longBreakDuration);
    }

    /**
     * The long break follows the last round.
     */
    public static boolean isLongBreakRound(Integer round, Integer rounds, org.joda.time.Duration longBreakDuration) {
        return round != null && rounds != null && round >= rounds;
    }

    public static boolean isPositive(org.joda.time.Duration duration) {
        return duration != null && duration.getMillis() > 0;
    }

    public static org.joda.time.Duration millisToDuration(Long millis) {
        return millis == null ? null : new org.joda.time.Duration(millis.longValue());
    }

    public static org.joda.time.DateTime millisToDateTime(Long millis) {
        return millis == null ? null : new org.joda.time.DateTime(millis.longValue());
    }

    /**
     * Whether a timer goes on after its activity: a positive duration in either of the first two,
     * or more than one round.
     */
    public static boolean hasDurationOrRepeat(org.joda.time.Duration first, org.joda.time.Duration second,
            Integer rounds) {
        return isPositive(first) || isPositive(second) || (rounds != null && rounds > 1);
    }

    /**
     * Hides the soft keyboard from the window that holds view.
     */
    public static void hideKeyboard(View view) {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and asks for the soft keyboard on it.
     * Focuses view and opens the soft keyboard for it.
     */
    public static void showKeyboardFor(View view) {
        view.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The colour seen when overlay (usually translucent) is drawn over color.
     */
    public static int blendColors(int color, int overlay) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlay, color);
    }

    /** A stored millisecond count as a Duration (null stays null). */
    public static org.joda.time.Duration toDuration(Long millis) {
        return millis == null ? null : new org.joda.time.Duration(millis);
    }

    /** A stored epoch-millisecond time as a DateTime (null stays null). */
    public static org.joda.time.DateTime toDateTime(Long millis) {
        return millis == null ? null : new org.joda.time.DateTime(millis);
    }

    /**
     * Sets the text colour from a colour resource.
     */
    public static void setTextColorRes(android.widget.TextView view, int colorRes) {
        view.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), colorRes));
    }

    /**
     * Pie slices of report rows, one per row with its tracked time in millis, from the last row to
     * the first (the order the report charts give their colours).
     */
    public static java.util.ArrayList<com.github.mikephil.charting.data.PieEntry> pieEntries(java.util.List<app.model.ProgressInfo> rows) {
        java.util.ArrayList<com.github.mikephil.charting.data.PieEntry> entries = new java.util.ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            entries.add(new com.github.mikephil.charting.data.PieEntry((float) rows.get(i).spent.getMillis(), rows.get(i)));
        }
        return entries;
    }

    /** True when the count is set and above one (SectionAdapter, TimerTrackingObserver). */
    public static boolean isGreaterThanOne(Integer count) {
        return count != null && count > 1;
    }

    /** True when the duration is set and longer than zero (SectionAdapter). */
    public static boolean hasPositiveDuration(org.joda.time.Duration duration) {
        return duration != null && duration.getMillis() > 0;
    }

    /**
     * The rows of a history list of count entries: the given periods first, then empty (null)
     * placeholder rows.
     */
    public static java.util.ArrayList<Object> buildHistoryItems(int count, java.util.List<?> items) {
        java.util.ArrayList<Object> rows = new java.util.ArrayList<>(items);
        while (rows.size() < count) {
            rows.add(null);
        }
        return rows;
    }

    /**
     * One chart point per week for the count weeks ending with the week of today, weeks starting
     * on firstDayOfWeek; a week with no row plots zero (ProjectDurationPerPeriodFragment). The
     * value is the week's whole minutes as hours, the data its start and exact milliseconds.
     */
    public static java.util.ArrayList<com.github.mikephil.charting.data.Entry> weeklyChartEntries(
            java.util.List<app.model.ReportEntry> rows, org.joda.time.LocalDate today, int count,
            Long projectId, int firstDayOfWeek) {
        java.util.ArrayList<com.github.mikephil.charting.data.Entry> entries = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            org.joda.time.LocalDate weekStart = app.model.DisplayHelpers.moveToPreviousWeekday(
                    today.minusWeeks(count - 1 - i), firstDayOfWeek);
            long millis = 0;
            for (app.model.ReportEntry row : rows) {
                if (weekStart.equals(row.date)) {
                    millis += row.duration.getMillis();
                }
            }
            entries.add(new com.github.mikephil.charting.data.Entry(i, (millis / 60000) / 60f,
                    new chartdata.ChartEntryData(projectId,
                            java.math.BigDecimal.valueOf(weekStart.toDateTimeAtStartOfDay().getMillis()),
                            java.math.BigDecimal.valueOf(millis))));
        }
        return entries;
    }

    /** How many x labels a chart spanning xMin..xMax shows: one per point, two to five. */
    public static int chartLabelCount(float xMin, float xMax) {
        return Math.max(2, Math.min(5, (int) (xMax - xMin) + 1));
    }

    /** The top of a duration chart's value axis: the largest value up to a whole hour, at least 1. */
    public static float chartMaxY(java.util.List<com.github.mikephil.charting.data.Entry> entries) {
        float max = 0f;
        for (com.github.mikephil.charting.data.Entry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return Math.max(1f, (float) Math.ceil(max));
    }

    /**
     * Bars of tracked hours, one per step from first while the bucket starts by last; a row
     * counts in the bucket that holds its date (ProjectsCalendarComponent: days, weeks, months).
     */
    public static com.github.mikephil.charting.data.BarDataSet durationBars(
            java.util.List<? extends app.model.Trackable> rows, org.joda.time.LocalDate first,
            org.joda.time.LocalDate last, org.joda.time.Period step) {
        java.util.ArrayList<com.github.mikephil.charting.data.BarEntry> bars = new java.util.ArrayList<>();
        int x = 0;
        for (org.joda.time.LocalDate bucket = first; !bucket.isAfter(last); bucket = bucket.plus(step)) {
            org.joda.time.LocalDate next = bucket.plus(step);
            long millis = 0;
            for (app.model.Trackable row : rows) {
                if (!row.getDate().isBefore(bucket) && row.getDate().isBefore(next)) {
                    millis += row.getDuration().getMillis();
                }
            }
            bars.add(new com.github.mikephil.charting.data.BarEntry(x++, millis / 3600000f));
        }
        return new com.github.mikephil.charting.data.BarDataSet(bars, null);
    }
}
