/*
 * Holds the database handle plus one insert adapter and two statement adapters, each built with a
 * fixed integer code. ProjectWriteAction reads these fields directly to update, insert or delete
 * projects.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import com.torvania.app.domain.BoostedDatabase;

import app.data.queries.EntityStatementAdapter;
import app.data.queries.EntityInsertAdapter;

public final class ProjectDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityStatementAdapter deleteAdapter;
    public final EntityStatementAdapter updateAdapter;

    public ProjectDao(BoostedDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(7);
        deleteAdapter = new EntityStatementAdapter(3);
        updateAdapter = new EntityStatementAdapter(4);
    }
}
