/*
 * Binds the application as both Application and Context, opens one shared preferences file and
 * wraps it in the settings store, and maps AnalyticsTracker to its implementation.
 */
package com.torvania.app.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torvania.app.BoostedApplication;
import com.torvania.framework.localstorage.LocalStorage;
import com.torvania.framework.localstorage.StringStorageKey;

import java.util.UUID;

import javax.inject.Singleton;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The framework objects and the settings store.
 */
@Module
public abstract class AppModule {

    @Provides
    static Application application(BoostedApplication application) {
        return application;
    }

    @Provides
    static Context context(BoostedApplication application) {
        return application;
    }

    @Provides
    @Singleton
    static SharedPreferences sharedPreferences(Context context) {
        // The same file name that PreferenceManager's default preferences use, so both read one
        // store.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    static LocalStorage localStorage(SharedPreferences preferences) {
        LocalStorage storage = new AppPreferenceStorage(preferences);
        // The graph makes the store at start: an install gets its billing and crash-reporting ids
        // on its first start and keeps them.
        for (StringStorageKey id : new StringStorageKey[] {PreferenceKeys.billingId, PreferenceKeys.crashReportingId}) {
            // The isSet check keeps an id once written; only a missing key gets a new random UUID
            // string.
            if (!storage.isSet(id)) {
                storage.set(id, UUID.randomUUID().toString());
            }
        }
        return storage;
    }

    @Binds
    abstract AnalyticsTracker analyticsTracker(AnalyticsTrackerImpl tracker);
}
