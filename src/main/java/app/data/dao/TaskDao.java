/*
 * Holds the Room database and the three adapters that insert, update and delete Task entities.
 * TaskWriteAction picks one adapter per call, and TaskUpdate runs its blocks against the database
 * kept here.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.EntityInsertAdapter;
import app.data.queries.EntityStatementAdapter;

import com.torvania.app.domain.BoostedDatabase;

public final class TaskDao {

    public final RoomDatabase database;

    public final EntityInsertAdapter insertTask;
    public final EntityStatementAdapter updateTask;
    public final EntityStatementAdapter deleteTask;

    public TaskDao(BoostedDatabase __db) {
        this.database = __db;
        this.insertTask = new EntityInsertAdapter(9);
        this.updateTask = new EntityStatementAdapter(7);
        this.deleteTask = new EntityStatementAdapter(8);
    }
}
