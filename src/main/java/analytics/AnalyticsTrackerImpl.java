package analytics;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.storage.PreferenceKeys;

/**
 * Keeps the user's consent to usage and crash reports in the settings store.
 */
@Singleton
public class AnalyticsTrackerImpl implements AnalyticsTracker {

    public final LocalStorage store;

    @Inject
    public AnalyticsTrackerImpl(LocalStorage store) {
        this.store = store;
    }

    public void setEnabled(boolean enabled) {
        store.set(PreferenceKeys.analyticsEnabled, enabled);
    }
}
