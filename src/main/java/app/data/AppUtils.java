package app.data;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Static helpers for durations, dates, keyboard and window handling that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Puts the activity in the night or day variant of its theme, as the theme setting asks.
     */
    public static void applyWindowMode(AppCompatActivity activity, boolean darkMode) {
        activity.getDelegate().setLocalNightMode(darkMode
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
