/*
 * Produces paged data sources for one prepared RoomSQLiteQuery against the record DAO's database.
 * Each create() call returns a fresh RoomPositionalDataSource, as a DataSource.Factory must when
 * paging asks for a new source after invalidation. The variant only chooses which tables are
 * watched and which trailing integer is passed along.
 */
package app.data.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class TrackedQueryFactory extends DataSource.Factory<Integer, Object> {

    public final int variant;
    public final RecordDao dao;
    /**
     * Holds the prepared query that each data source runs. The database itself is taken from dao.
     */
    public final RoomSQLiteQuery database;

    public TrackedQueryFactory(RecordDao dao, RoomSQLiteQuery database, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.database = database;
    }

    @Override
    public final DataSource<Integer, Object> create() {
        switch (variant) {
            case 0:
                // Variant 0 watches Record, Timer, Task and Project, so a change to any of them
                // invalidates the source.
                return new RoomPositionalDataSource(this.dao.database
                        , this.database, new String[]{"Record", "Timer", "Task",
                        "Project"}, 2);
            // Variant 1 watches only Record and Task. Any other variant watches Record, Project
            // and Task.
            case 1:
                return new RoomPositionalDataSource(this.dao.database
                        , this.database, new String[]{"Record", "Task"},
                        3);
            default:
                return new RoomPositionalDataSource(this.dao.database
                        , this.database, new String[]{"Record", "Project",
                        "Task"}, 4);
        }
    }
}
