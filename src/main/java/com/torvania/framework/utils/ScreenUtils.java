package com.torvania.framework.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen facts the start path chooses its layouts by.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
