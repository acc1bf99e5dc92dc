package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.InsertAdapter;
import app.data.queries.UpdateAdapter;

import com.torvania.app.domain.BoostedDatabase;

/**
 * Holds the database and the three Task adapters that TaskWriteAction chooses between by kind.
 */
public final class TaskDao {

    public final RoomDatabase database;

    public final InsertAdapter insertTask;
    public final UpdateAdapter updateTask;
    public final UpdateAdapter deleteTask;

    public TaskDao(BoostedDatabase __db) {
        this.database = __db;
        this.insertTask = new InsertAdapter(9);
        this.updateTask = new UpdateAdapter(7);
        this.deleteTask = new UpdateAdapter(8);
    }
}
