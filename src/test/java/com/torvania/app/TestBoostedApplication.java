package com.torvania.app;

import androidx.work.impl.WorkManagerImpl;

import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.logging.database.LoggingDatabase;
import com.torvania.framework.logging.database.persistedlog.PersistedLogRepositoryImpl;

import java.lang.reflect.Field;

/**
 * The application Robolectric starts for every test: the real BoostedApplication. Each test gets a
 * new Application in the same process, so the WorkManager, the persisted log store and the
 * billing database the previous one initialized are dropped first (the new ones start empty); a
 * real process initializes them once. The click debounce times shared by every
 * DebouncedClickListener start at zero too, as in a new process. The app counts as installed just
 * now, as on a first launch (Robolectric's default install time is 1970).
 */
public class TestBoostedApplication extends BoostedApplication {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            // The persisted log store, its database and the billing database are process-wide
            // too: the previous app's stop listening and go, so this app's graph makes its own.
            for (Class<?> single : new Class<?>[]{PersistedLogRepositoryImpl.class, LoggingDatabase.class,
                    BillingDatabase.class}) {
                Field field = single.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                if (field.get(null) instanceof AppLogger.LogObserver) {
                    AppLogger.removeObserver((AppLogger.LogObserver) field.get(null));
                }
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.data.AppUtils.startMillis = 0L;
        app.data.AppUtils.endMillis = 0L;
        org.robolectric.Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        super.onCreate();
    }
}
