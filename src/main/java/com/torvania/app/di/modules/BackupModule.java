/*
 * Registers three Gson type adapters, two made by the generic adapter helper for millisecond
 * values and one for LocalDate, and provides the backup manager with every DAO, that Gson, a Drive
 * helper and the analytics tracker. The Gson and the manager are @Singleton; the Drive helper is
 * made afresh for each request.
 */
package com.torvania.app.di.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import java.io.IOException;
import java.util.function.Function;

import javax.inject.Singleton;

import analytics.AnalyticsTracker;
import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TimerDao;
import app.data.dao.TimerSchemeDatabase;
import app.drive.DriveHelper;
import dagger.Module;
import dagger.Provides;

/**
 * The backup part of the object graph: the backup manager with its Drive helper and the Gson that
 * writes and reads the backup JSON. The entities hold Joda-Time values, which the JSON keeps as
 * epoch milliseconds (DateTime, Duration) and ISO dates (LocalDate).
 */
@Module
public abstract class BackupModule {

    @Provides
    @Singleton
    static Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, adapter(DateTime::getMillis, DateTime::new))
                .registerTypeAdapter(Duration.class, adapter(Duration::getMillis, Duration::new))
                .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                    @Override
                    public void write(JsonWriter out, LocalDate value) throws IOException {
                        // LocalDate.toString gives the ISO yyyy-MM-dd form that LocalDate.parse
                        // reads back; a null field is written as JSON null.
                        out.value(value == null ? null : value.toString());
                    }

                    @Override
                    public LocalDate read(JsonReader in) throws IOException {
                        // A JSON null must be consumed with nextNull before returning, or the
                        // reader would stay on that token.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return LocalDate.parse(in.nextString());
                    }
                })
                .create();
    }

    /**
     * Builds an adapter that writes a value as its millisecond count, for example a Duration of 90
     * seconds as 90000, and reads the number back through fromMillis. A non-numeric token makes
     * nextLong throw, which fails the whole read.
     */
    private static <T> TypeAdapter<T> adapter(Function<T, Long> toMillis, Function<Long, T> fromMillis) {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                out.value(value == null ? null : toMillis.apply(value));
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return fromMillis.apply(in.nextLong());
            }
        };
    }

    @Provides
    static DriveHelper driveHelper() {
        return new DriveHelper();
    }

    /**
     * Singleton, so AppWorkerFactory's provider hands every auto-backup worker this same manager.
     */
    @Provides
    @Singleton
    static DatabaseBackupManager databaseBackupManager(Context context, TaskDao taskDao, RecordDao recordDao,
            ProjectDao projectDao, TimerSchemeDatabase timerSchemeDao, TimerDao timerDao,
            TaskTemplateDao taskTemplateDao, Gson gson, DriveHelper driveHelper, AnalyticsTracker analyticsTracker) {
        return new DatabaseBackupManager(context, taskDao, recordDao, projectDao, timerSchemeDao, timerDao,
                taskTemplateDao, gson, driveHelper, analyticsTracker);
    }
}
