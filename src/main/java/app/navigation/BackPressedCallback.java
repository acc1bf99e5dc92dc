/*
 * Subclass of s_2 whose b() override calls onBackPressed on the navController given to its
 * constructor.
 */
package app.navigation;

import androidx.activity.s_2;

public final class BackPressedCallback extends s_2 {

    public final AnalyticsResultListener navController;

    public BackPressedCallback(AnalyticsResultListener navController) {
        this.navController = navController;
    }

    @Override
    public void b() {
        navController.onBackPressed();
    }
}
