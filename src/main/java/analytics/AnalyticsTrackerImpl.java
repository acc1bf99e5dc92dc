package analytics;

import android.content.Context;

import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.localstorage.LocalStorage;
import com.torvania.framework.logging.AppLogger;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;
import v4.LogCategory;

/**
 * Keeps whether usage and crash reports are on in a store of its own. The settings store's
 * analyticsEnabled is the consent given at onboarding, which lets the usage screen change it.
 */
@Singleton
public class AnalyticsTrackerImpl implements AnalyticsTracker {

    public final LocalStorage store;

    @Inject
    public AnalyticsTrackerImpl(Context context) {
        this.store = new AppPreferenceStorage(
                context.getSharedPreferences(context.getPackageName() + "_analytics", Context.MODE_PRIVATE));
    }

    public void setEnabled(boolean enabled) {
        store.set(PreferenceKeys.analyticsEnabled, enabled);
    }

    /**
     * The outcome of a backup upload. There is no analytics service, so the event only goes to the
     * app's log, and only with the user's consent.
     */
    public void onBackupCreated(ResourceDataWrapper result) {
        logEvent("backup_created", result);
    }

    /** The outcome of a restore, logged like onBackupCreated. */
    public void onBackupRestored(ResourceDataWrapper result) {
        logEvent("backup_restored", result);
    }

    private void logEvent(String name, ResourceDataWrapper result) {
        if (Boolean.TRUE.equals(store.get(PreferenceKeys.analyticsEnabled))) {
            AppLogger.info(LogCategory.GENERAL, "event " + name + (result.getException() == null ? " ok"
                    : " failed: " + result.getException().getClass().getSimpleName()));
        }
    }

    /**
     * An event with its parameters, logged like the backup outcomes: to the app's log, with the
     * user's consent.
     */
    public void logEvent(AnalyticsEvent event, android.os.Bundle params) {
        if (Boolean.TRUE.equals(store.get(PreferenceKeys.analyticsEnabled))) {
            AppLogger.info(LogCategory.GENERAL, "event " + event.eventName + " " + params);
        }
    }

    /** A failure the user did not cause, logged like the events. */
    public void logError(Throwable error) {
        if (Boolean.TRUE.equals(store.get(PreferenceKeys.analyticsEnabled))) {
            AppLogger.info(LogCategory.GENERAL, "error " + error);
        }
    }

    /** An action on an entity of the given type, such as moving a task. */
    public void logAction(String entityType) {
        if (Boolean.TRUE.equals(store.get(PreferenceKeys.analyticsEnabled))) {
            AppLogger.info(LogCategory.GENERAL, "action " + entityType);
        }
    }
}
