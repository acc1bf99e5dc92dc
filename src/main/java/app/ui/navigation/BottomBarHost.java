/*
 * Contract for a host that is handed a bottom bar view and can show or hide it.
 */
package app.ui.navigation;

import android.view.View;

public interface BottomBarHost {

    void setBottomBar(View bottomBarView);

    void setBottomBarVisible(boolean visible);
}
