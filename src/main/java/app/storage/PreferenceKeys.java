/*
 * Catalogue of typed preference keys, each pairing a persisted string name with a default value of
 * its type. The names are the on-device contract: renaming a key leaves existing values under the
 * old name, which in effect resets that setting to its default for current users. Most keys are
 * initialized at their declaration; the rest are assigned in the static block.
 */
package app.storage;

import com.torvania.framework.localstorage.BooleanStorageKey;
import com.torvania.framework.localstorage.IntStorageKey;
import com.torvania.framework.localstorage.LongStorageKey;
import com.torvania.framework.localstorage.StringArrayStorageKey;
import com.torvania.framework.localstorage.StringStorageKey;

import app.report.Period2;

/**
 * Abstract and purely static, so it serves only as a holder of shared constants and is never
 * instantiated.
 */
public abstract class PreferenceKeys {

    public static final IntStorageKey calendarNumberOfDays =
            new IntStorageKey("CALENDAR_NUMBER_OF_DAYS", 5);

    public static final BooleanStorageKey analyticsEnabled =
            new BooleanStorageKey("ANALYTICS_ENABLED", false);

    public static final BooleanStorageKey projectListShowArchived =
            new BooleanStorageKey("PROJECT_LIST_SHOW_ARCHIVED", true);

    public static final BooleanStorageKey startupFinished =
            new BooleanStorageKey("STARTUP_FINISHED", false);

    /**
     * Stores a free-form token ("7_days") rather than an enum name, unlike
     * projectsCalendarLastTimeFrequency, so readers must parse it themselves.
     */
    public static final StringStorageKey reportsDatePeriod =
            new StringStorageKey("REPORTS_DATE_PERIOD", "7_days");

    /**
     * Holds a Period2 constant name, so reading it back needs Period2.valueOf, and renaming a
     * Period2 constant would break values already stored.
     */
    public static final StringStorageKey projectsCalendarLastTimeFrequency =
            new StringStorageKey("PROJECTS_CALENDAR_LAST_TIME_FREQUENCY", Period2.DAILY.name());

    /**
     * Both rating keys default to 0, which readers cannot tell apart from an explicitly stored 0.
     */
    public static final IntStorageKey userRating =
            new IntStorageKey("USER_RATING", 0);

    public static final LongStorageKey userRatingTimestamp =
            new LongStorageKey("USER_RATING_TIMESTAMP", 0L);

    public static final BooleanStorageKey use24HourFormat =
            new BooleanStorageKey("USE_24_HOUR_FORMAT", true);

    public static final BooleanStorageKey darkMode =
            new BooleanStorageKey("DARK_MODE", false);

    public static final StringStorageKey theme =
            new StringStorageKey("THEME", "AUTO");

    /**
     * These finals have no initializer and get their value in the static block below; Java
     * requires each to be assigned there exactly once, or the class does not compile.
     */
    public static final BooleanStorageKey premiumPromo;
    public static final IntStorageKey termsOfUseVersion;
    public static final IntStorageKey autoBackupFrequency;
    public static final BooleanStorageKey timerSoundsEnabled;
    public static final BooleanStorageKey timerVibrationsEnabled;
    public static final LongStorageKey batteryOptimizationRequestTimestamp;
    public static final IntStorageKey batteryOptimizationRequestCount;
    public static final StringStorageKey firstDayOfWeek;
    public static final BooleanStorageKey timerKeepScreenOn;
    public static final StringStorageKey crashReportingId;
    public static final StringStorageKey billingId;
    public static final StringArrayStorageKey offersVisitedHash;
    public static final StringStorageKey projectDurationPerPeriodMode;
    public static final IntStorageKey projectDurationPerPeriodDefaultDays;
    public static final IntStorageKey projectDurationPerPeriodDefaultWeeks;
    public static final BooleanStorageKey notificationRationaleDisplayed;

    static {
        new BooleanStorageKey("DARK_MODE_PROMO", false);
        premiumPromo = new BooleanStorageKey("PREMIUM_PROMO", false);
        termsOfUseVersion = new IntStorageKey("TERMS_OF_USE_VERSION", 0);
        autoBackupFrequency = new IntStorageKey("AUTO_BACKUP_FREQUENCY", 0);
        timerSoundsEnabled = new BooleanStorageKey("TIMER_SOUNDS_ENABLED", true);
        timerVibrationsEnabled = new BooleanStorageKey("TIMER_VIBRATIONS_ENABLED", true);
        batteryOptimizationRequestTimestamp =
                new LongStorageKey("BATTERY_OPTIMIZATION_REQUEST_TIMESTAMP", 0L);
        batteryOptimizationRequestCount =
                new IntStorageKey("BATTERY_OPTIMIZATION_REQUEST_COUNT", 0);
        firstDayOfWeek = new StringStorageKey("FIRST_DAY_OF_WEEK", "MONDAY");
        timerKeepScreenOn = new BooleanStorageKey("TIMER_KEEP_SCREEN_ON", false);
        crashReportingId = new StringStorageKey("CRASH_REPORTING_ID", "");
        billingId = new StringStorageKey("BILLING_ID", "");
        // The default is an empty array, not null, so a missing entry reads as zero elements.
        offersVisitedHash = new StringArrayStorageKey("OFFERS_VISITED_HASH", new String[0]);
        projectDurationPerPeriodMode =
                new StringStorageKey("PROJECT_DURATION_PER_PERIOD_MODE", "DAILY");
        projectDurationPerPeriodDefaultDays =
                new IntStorageKey("PROJECT_DURATION_PER_PERIOD_DEFAULT_DAYS", 31);
        projectDurationPerPeriodDefaultWeeks =
                new IntStorageKey("PROJECT_DURATION_PER_PERIOD_DEFAULT_WEEKS", 27);
        notificationRationaleDisplayed =
                new BooleanStorageKey("NOTIFICATION_RATIONALE_DISPLAYED", false);
    }
}
