package app.converters;

import androidx.room.f0;

import app.database.DatabaseConnection;

import com.torvania.app.BoostedApplication;

public final class AppDatabaseCallback extends f0 {

    public final BoostedApplication application;

    public AppDatabaseCallback(BoostedApplication application) {
        this.application = application;
    }

    /**
     * Sets the flag on the application object each time b runs; nothing here resets it.
     */
    @Override
    public final void b(DatabaseConnection db) {
        application.databaseReady = true;
    }
}
