package com.torvania.app.di.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Vibrator;

import androidx.work.WorkManager;

import dagger.Module;
import dagger.Provides;

/**
 * The framework services the tracking service, its receivers and the timer scheduler use.
 */
@Module
public abstract class TrackingModule {

    @Provides
    static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Provides
    static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Asked for only when a receiver is injected, after BoostedApplication has initialised
     * WorkManager with its factory.
     */
    @Provides
    static WorkManager workManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
