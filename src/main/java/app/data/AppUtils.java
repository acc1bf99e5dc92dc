package app.data;

/**
 * Static helpers for durations, dates, keyboard and window handling that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }
}
