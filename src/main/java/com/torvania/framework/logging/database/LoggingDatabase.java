/*
 * Room database for persisted log rows, built lazily once per process and exposing the log DAO.
 */
package com.torvania.framework.logging.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torvania.framework.logging.database.persistedlog.PersistedLogDao;

public abstract class LoggingDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "logging.db";

    private static volatile LoggingDatabase INSTANCE;

    public static LoggingDatabase getInstance(Context context) {
        // The volatile field publishes the built instance, and the second check inside the lock
        // stops two racing callers from both building it.
        if (INSTANCE == null) {
            synchronized (LoggingDatabase.class) {
                if (INSTANCE == null) {
                    RoomDatabase.Builder<LoggingDatabase> builder =
                            Room.databaseBuilder(context.getApplicationContext(), LoggingDatabase.class, DATABASE_NAME);
                    // Without a registered migration, Room rebuilds the schema and discards stored
                    // logs instead of failing to open.
                    builder.fallbackToDestructiveMigration(false);
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract PersistedLogDao getPersistedLogDao();

}
