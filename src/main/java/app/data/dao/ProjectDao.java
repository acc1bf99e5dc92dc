package app.data.dao;

import androidx.room.RoomDatabase;

import com.torvania.app.domain.BoostedDatabase;

import app.data.queries.EntityWriter;
import app.data.queries.InsertionAdapter;

/**
 * The writers are built once here and shared by every ProjectWriteAction that uses this DAO.
 */
public final class ProjectDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final EntityWriter deleteAdapter;
    public final EntityWriter updateAdapter;

    public ProjectDao(BoostedDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(7);
        deleteAdapter = new EntityWriter(3);
        updateAdapter = new EntityWriter(4);
    }
}
