/*
 * Click listener that forwards to onSingleClick only when clicks are at least 400 ms apart; the
 * timestamps live statically in AppUtils, so every implementer shares them.
 */
package app.ui.navigation;

import android.view.View;

import app.data.AppUtils;

public interface DebouncedClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        long actualTime = System.currentTimeMillis();
        long minusTime = actualTime - 400L;
        // startMillis moves only on an accepted click, so clicks at 0, 300 and 500 ms pass, drop
        // and pass; the second test lets a click through when the clock has moved back by more
        // than 400 ms.
        if (AppUtils.startMillis < minusTime || AppUtils.endMillis - actualTime > 400L) {
            AppUtils.startMillis = actualTime;
            onSingleClick(v);
        }
        AppUtils.endMillis = actualTime;
    }
    
    void onSingleClick(View v);
}
