/*
 * Sets up the process-wide dependency graph and background work at app start. Dagger builds the
 * graph in applicationInjector, and DaggerApplication's own onCreate injects the @Inject fields
 * from it. Only after that does onCreate create notification channels and hand the injected worker
 * factory to WorkManager. The stored component is also exposed through generatedComponent.
 */
package com.torvania.app;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvania.app.core.work.AppWorkerFactory;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.di.components.DaggerAppComponent;
import com.torvania.app.notifications.NotificationChannels;
import com.torvania.framework.logging.database.persistedlog.PersistedLogRepository;

import components.GeneratedComponentOwner;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import javax.inject.Inject;

public class BoostedApplication extends DaggerApplication implements GeneratedComponentOwner {

    public static int state;

    @Inject
    public AppWorkerFactory appComponent;

    public boolean databaseReady;

    /** The persisted log store, made with the graph so the log holds the run from its start. */
    @Inject
    public PersistedLogRepository persistedLogRepository;

    private AppComponent component;

    public boolean enabled;

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached; MultiDex needs it to load the
        // secondary dex files before other classes are used.
        MultiDex.install(this);
    }

    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createChannels(getSystemService(NotificationManager.class));
        }
        // Must follow super.onCreate, which performs the injection; called earlier, appComponent
        // would still be null when set as the worker factory.
        initComponent();
    }

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Kept in a field so generatedComponent returns this same graph; generatedComponent
        // returns null until this method has run.
        component = DaggerAppComponent.factory().create(this);
        return component;
    }

    @Override
    public Object generatedComponent() {
        return component;
    }

    /**
     * WorkManager.initialize may run only once per process and throws on a second call, so this
     * must not be called again after onCreate.
     */
    public final void initComponent() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(appComponent);
        WorkManager.initialize(this, builder.build());
    }

}
