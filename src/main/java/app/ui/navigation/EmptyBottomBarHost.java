/*
 * BottomBarHost whose two methods ignore their arguments, for callers that need a host which does
 * nothing.
 */
package app.ui.navigation;

import android.view.View;

public final class EmptyBottomBarHost implements BottomBarHost {
    @Override
    public final void setBottomBar(View bottomBarView) {
        // implementation not needed
    }

    @Override
    public final void setBottomBarVisible(boolean visible) {
        // implementation not needed
    }
}
