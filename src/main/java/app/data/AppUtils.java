package app.data;

import android.content.Context;
import android.util.TypedValue;

/**
 * Static helpers for durations, dates, keyboard and window handling that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Converts density-independent pixels to pixels for the context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
