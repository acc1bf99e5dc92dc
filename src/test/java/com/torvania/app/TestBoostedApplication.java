package com.torvania.app;

import androidx.work.impl.WorkManagerImpl;

import com.torvania.billing.domain.database.BillingDatabase;

import java.lang.reflect.Field;

/**
 * The application Robolectric starts for every test: the real BoostedApplication. Each test gets a
 * new Application in the same process, so the WorkManager the previous one initialized and the
 * billing database it opened are dropped first (the new one starts empty); a real process
 * initializes them once. The click debounce times shared by every DebouncedClickListener start at
 * zero too, as in a new process. The app counts as installed just now, as on a first launch
 * (Robolectric's default install time is 1970).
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
            Field billing = BillingDatabase.class.getDeclaredField("INSTANCE");
            billing.setAccessible(true);
            billing.set(null, null);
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
