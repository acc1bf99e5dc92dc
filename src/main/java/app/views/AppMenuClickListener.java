/*
 * Debounced click handler that opens the app menu on the hosting MainActivity.
 */
package app.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.data.Preconditions;

import com.torvania.app.activities.MainActivity;

import app.ui.navigation.DebouncedClickListener;

public final class AppMenuClickListener implements DebouncedClickListener {
    public final Context context;
    public final int mode;

    public AppMenuClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onSingleClick(View publicInvisibleButton) {
        Activity activity;
        // Both modes take the same path: resolve the Activity from the context and call
        // showAppMenu only when it is a MainActivity, else do nothing. FloatingBottomBar passes
        // mode 0 and SimpleButtonBar passes mode 1.
        switch (mode) {
            case 0:
                activity = Preconditions.findActivity(context);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showAppMenu();
                }
                break;
            default:
                activity = Preconditions.findActivity(context);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showAppMenu();
                }
                break;
        }
    }
}
