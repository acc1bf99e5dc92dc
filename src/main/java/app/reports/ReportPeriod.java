package app.reports;

/**
 * The reports' periods. The screens hold one as its ordinal + 1 (0 for none), store it under its
 * key (the preference's default is "7_days") and pass that key as the "reportPeriod" argument.
 */
public enum ReportPeriod {
    TODAY("today"), LAST_7_DAYS("7_days"), LAST_30_DAYS("30_days"), LAST_180_DAYS("180_days"),
    LAST_365_DAYS("365_days"), LIFETIME("lifetime"), CUSTOM("custom");

    public final String key;

    ReportPeriod(String key) {
        this.key = key;
    }

    /** The period stored under key, as ordinal + 1; 0 for a null or unknown key. */
    public static int of(String key) {
        for (ReportPeriod period : values()) {
            if (period.key.equals(key)) {
                return period.ordinal() + 1;
            }
        }
        return 0;
    }

    public static String key(int period) {
        return period == 0 ? null : values()[period - 1].key;
    }

    /** Keeps a screen's period and its first and last day in outState. */
    public static void saveState(android.os.Bundle outState, int period, org.joda.time.LocalDate start, org.joda.time.LocalDate end) {
        outState.putString("KEY_REPORT_PERIOD", key(period));
        outState.putLong("KEY_START_DATE", start.toDateTimeAtStartOfDay().getMillis());
        outState.putLong("KEY_END_DATE", end.toDateTimeAtStartOfDay().getMillis());
    }
}
