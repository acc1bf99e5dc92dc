/*
 * Concrete AnalyticsResultListener that only passes the given Context to its superclass.
 */
package app.navigation;

import android.content.Context;

public final class NavControllerImpl extends AnalyticsResultListener {

    public NavControllerImpl(Context context) {
        super(context);
    }
}
