package app.data.dao;

import androidx.appcompat.view.menu.d_2;
import androidx.room.v0_2;

import androidx.room.util.SQLiteStatementUtil;

/**
 * Creates a new data source on each call. variant selects one of three table lists and trailing
 * arguments, and any value other than 0 or 1 takes the last branch.
 */
public final class TrackedQueryFactory extends Preconditions {

    public final int variant;
    public final RecordDao dao;
    public final v0_2 database;

    public TrackedQueryFactory(RecordDao dao, v0_2 database, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.database = database;
    }

    @Override
    public final d_2 create() {
        switch (variant) {
            case 0:
                return new RoomPositionalDataSource(this.dao.database
                        , this.database, new String[]{"Record", "Timer", "Task",
                        "Project"}, 2);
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
