package com.torvania.app.di.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Vibrator;

import androidx.work.WorkManager;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Provider;
import javax.inject.Singleton;

import analytics.AnalyticsTracker;
import app.data.dao.GoalDao;
import app.data.dao.RecordDao;
import app.data.dao.TimerSchemeDatabase;
import app.timer.scheduling.TimerAlarmScheduler;
import app.timer.scheduling.TimerController;
import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;
import repository.GoalRepository;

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

    /**
     * The one TrackingController; the timer scheduler is handed in lazily, since it asks for the
     * records in turn.
     */
    @Provides
    @Singleton
    static RecordRepositoryProvider recordRepository(Context context, RecordDao recordDao,
            AnalyticsTracker analytics, LocalStorage preferences, GoalRepository goalRepository,
            Provider<TimerController> timerController) {
        return new TrackingController(context, recordDao, analytics, preferences, goalRepository, timerController);
    }

    @Provides
    @Singleton
    static TimerController timerController(Context context, GoalDao timerDao, RecordDao recordDao,
            TimerSchemeDatabase timerSchemeDao, AnalyticsTracker analytics, AlarmManager alarmManager,
            RecordRepositoryProvider records) {
        return new TimerAlarmScheduler(context, timerDao, recordDao, timerSchemeDao, analytics, alarmManager, records);
    }
}
