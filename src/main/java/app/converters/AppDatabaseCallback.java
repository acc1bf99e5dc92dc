package app.converters;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torvania.app.BoostedApplication;

public final class AppDatabaseCallback extends RoomDatabase.Callback {

    public final BoostedApplication application;

    public AppDatabaseCallback(BoostedApplication application) {
        this.application = application;
    }

    /**
     * Sets the flag on the application object each time the database is opened; nothing here resets it.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        application.databaseReady = true;
    }
}
