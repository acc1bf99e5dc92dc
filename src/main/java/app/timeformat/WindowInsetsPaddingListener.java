/*
 * On each insets dispatch, sets the stored view's top padding to the ViewFinder status bar height
 * plus a fixed extra, keeping the other sides. Recomputing the value instead of adding to it stops
 * repeated dispatches from stacking, and the insets are returned unchanged.
 */
package app.timeformat;

import android.view.View;
import android.view.WindowInsets;

import app.data.ViewFinder;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    public final View view;

    public final int extraTopPadding;

    public WindowInsetsPaddingListener(int i, View view) {
        this.view = view;
        this.extraTopPadding = i;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        View target = this.view;
        target.setPadding(target.getPaddingLeft(), ViewFinder.getStatusBarHeight(target.getContext()) + this.extraTopPadding,
                target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }
}
