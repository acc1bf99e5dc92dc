package app.data;

import android.content.Context;
import android.content.Intent;

import com.torvania.framework.utils.ScreenUtils;

/**
 * Static helpers for views, navigation and start-up that the screens share.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Opens the main screen; tablets get its landscape variant.
     */
    public static Intent createMainIntent(Context context) {
        return new Intent().setClassName(context, ScreenUtils.isTablet(context)
                ? "com.torvania.app.activities.MainActivityLand"
                : "com.torvania.app.activities.MainActivity");
    }
}
