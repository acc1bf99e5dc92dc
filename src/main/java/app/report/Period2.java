/*
 * Lists report periods and maps each to a string resource by ordinal, with DAILY as the fallback.
 */
package app.report;

import com.torvania.app.R;

public enum Period2 {
    DAILY,
    WEEKLY,
    MONTHLY;

    public int toStringRes() {
        switch (ordinal()) {
            case 1:
                return R.string.weekly;
            case 2:
                return R.string.monthly;
            default:
                return R.string.daily;
        }
    }
}
