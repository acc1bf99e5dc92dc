/*
 * Opens the main Room database once with its migration chain and two callbacks, and separately the
 * logging database. Each DAO provider is unscoped and asks the singleton database for its DAO on
 * every injection, while RecordDaoHolder is kept as one instance over the same database.
 */
package com.torvania.app.di.modules;

import android.content.Context;

import androidx.room.Room;

import app.converters.AppDatabaseCallback;
import app.converters.TimerSchemeSeeder;
import app.converters.TypeConverters;
import app.data.dao.GoalDao;
import app.data.dao.GoalStatsDao;
import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoHolder;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TimerDao;
import app.data.dao.TimerSchemeDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.framework.logging.database.LoggingDatabase;
import com.torvania.framework.logging.database.persistedlog.PersistedLogDao;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Builds the program's databases once and hands out their DAOs.
 */
@Module
public class DataModule {

    /**
     * The database file name on the device; changing it makes Room open a new, empty database and
     * leaves the old file behind.
     */
    public static final String DATABASE_NAME = "torvania-app.db";

    @Provides
    @Singleton
    public static BoostedDatabase provideBoostedDatabase(BoostedApplication application) {
        // The migrations form one chain from version 1 through 12, one step each; Room applies the
        // steps from the installed version in turn, for example 9 to 10, 10 to 11 and 11 to 12 for
        // a version 9 file, and, with no destructive fallback set, fails to open a file it finds
        // no path for.
        return Room.databaseBuilder(application, BoostedDatabase.class, DATABASE_NAME)
                .addMigrations(TypeConverters.migration1To2, TypeConverters.migration2To3,
                        TypeConverters.migration3To4, TypeConverters.migration4To5,
                        TypeConverters.migration5To6, TypeConverters.migration6To7,
                        TypeConverters.migration7To8, TypeConverters.migration8To9,
                        TypeConverters.migration9To10, TypeConverters.migration10To11,
                        TypeConverters.migration11To12)
                .addCallback(new AppDatabaseCallback(application))
                .addCallback(new TimerSchemeSeeder())
                .build();
    }

    @Provides
    public static TaskDao provideTaskDao(BoostedDatabase database) {
        return database.getTaskDao();
    }

    @Provides
    public static RecordDao provideRecordDao(BoostedDatabase database) {
        return database.getRecordDao();
    }

    @Provides
    @Singleton
    public static RecordDaoHolder provideRecordDaoHolder(BoostedDatabase database) {
        // Singleton, so every user shares one holder over the singleton database.
        return new RecordDaoHolder(database);
    }

    @Provides
    public static ProjectDao provideProjectDao(BoostedDatabase database) {
        return database.getProjectDao();
    }

    @Provides
    public static TimerDao provideTimerDao(BoostedDatabase database) {
        return database.getTimerDao();
    }

    @Provides
    public static GoalDao provideGoalDao(BoostedDatabase database) {
        return database.getGoalDao();
    }

    @Provides
    public static GoalStatsDao provideGoalStatsDao(BoostedDatabase database) {
        // GoalStatsDao is served by getGoalEventDao; both names refer to the same DAO object here.
        return database.getGoalEventDao();
    }

    @Provides
    public static TimerSchemeDatabase provideTimerSchemeDao(BoostedDatabase database) {
        return database.getTimerSchemeDao();
    }

    @Provides
    public static TaskTemplateDao provideTaskTemplateDao(BoostedDatabase database) {
        return database.getTaskTemplateDao();
    }

    @Provides
    @Singleton
    public static LoggingDatabase provideLoggingDatabase(Context context) {
        // The logging database is a separate store opened through its own getInstance, with the
        // Context that AppModule binds.
        return LoggingDatabase.getInstance(context);
    }

    @Provides
    public static PersistedLogDao providePersistedLogDao(LoggingDatabase database) {
        return database.getPersistedLogDao();
    }
}
