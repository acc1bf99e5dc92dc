/*
 * Connects the app database to an insert adapter built for one entity table.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.EntityInsertAdapter;

import com.torvania.app.domain.BoostedDatabase;

/**
 * Holds the database and the TaskTemplate insert adapter.
 */
public final class TaskTemplateDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public TaskTemplateDao(BoostedDatabase database) {
        this.database = database;
        // Kind 10 selects TASK_TEMPLATE, so the adapter writes projectId, name and the three audit
        // columns.
        this.insertAdapter = new EntityInsertAdapter(10);
    }
}
