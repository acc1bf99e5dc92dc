/*
 * Holds the Room database and a single insert adapter built with a fixed selector. No queries are
 * run from here.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.EntityInsertAdapter;

import com.torvania.app.domain.BoostedDatabase;

public final class TimerDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertTimer;

    public TimerDao(BoostedDatabase __db) {
        this.database = __db;
        this.insertTimer = new EntityInsertAdapter(11);
    }
}
