package app.data;

import android.app.Activity;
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
     * Puts the activity in the night or day variant of its theme, as the theme setting asks.
     */
    public static void applyWindowMode(AppCompatActivity activity, boolean darkMode) {
        activity.getDelegate().setLocalNightMode(darkMode
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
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
}
