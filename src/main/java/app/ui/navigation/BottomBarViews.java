/*
 * Contract that supplies two views, labelled primary and secondary, through getters.
 */
package app.ui.navigation;

import android.view.View;

public interface BottomBarViews {

    View getPrimaryView();

    View getSecondaryView();
}
