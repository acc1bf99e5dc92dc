package usecase;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;

import analytics.AnalyticsTracker;

/**
 * What the rating prompt needs: the settings store, where the rating and the time it was asked
 * are kept, and the analytics tracker. The rating screens read the store under both names.
 */
public class UseCase {

    public final LocalStorage localStorage;
    public final LocalStorage preferences;
    public final AnalyticsTracker analyticsTracker;

    @Inject
    public UseCase(LocalStorage localStorage, AnalyticsTracker analyticsTracker) {
        this.localStorage = localStorage;
        this.preferences = localStorage;
        this.analyticsTracker = analyticsTracker;
    }
}
