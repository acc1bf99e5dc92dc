package app.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;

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
}
