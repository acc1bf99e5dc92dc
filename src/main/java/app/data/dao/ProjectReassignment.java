/*
 * Moves the work tied to one task onto a project, as a Room block that is handed a connection.
 * Kinds 0 and 1 each run one parameterized UPDATE, on Timer and on Record rows, matched by task id
 * and stamped with a lastUpdated time. Kind 2 is set only by the ProjectDao constructor. It runs
 * three ProjectIdReassignment blocks in the order 2, 1, 0 through DBUtil.performBlocking. The
 * lastUpdated field is shared storage whose type depends on kind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.converters.TypeConverters;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import org.joda.time.DateTime;

public final class ProjectReassignment implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final long projectId;
    /**
     * Holds a DateTime for kinds 0 and 1 and the ProjectDao for kind 2. invoke casts it according
     * to kind, so a mismatch fails with ClassCastException.
     */
    public final Object lastUpdated;
    public final long taskId;

    /**
     * Pass only kind 0 or 1 here. Any other kind reaches the default branch, which casts the
     * stored DateTime to ProjectDao.
     */
    public ProjectReassignment(long projectId, DateTime lastUpdated, long taskId, int kind) {

        this.kind = kind;
        this.projectId = projectId;
        this.lastUpdated = lastUpdated;
        this.taskId = taskId;
    }

    /**
     * Fixes kind at 2 and stores the DAO in the slot that otherwise holds the timestamp, so this
     * kind keeps no timestamp.
     */
    public ProjectReassignment(ProjectDao dao, long projectId, long taskId) {
        this.kind = 2;
        this.lastUpdated = dao;
        this.projectId = projectId;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(SQLiteConnection _connection) {
        switch (this.kind) {
            case 0:
                // Only Timer rows whose currentTaskId equals taskId change. When no row matches,
                // nothing happens and no error is raised.
                final String _sql = "UPDATE Timer SET currentProjectId = ?, lastUpdated = ? WHERE currentTaskId = ?";
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, this.projectId);
                    _argIndex = 2;
                    final Long tmp = TypeConverters.dateTimeToMillis((DateTime) this.lastUpdated);
                    // When the converter yields null, SQL NULL is bound, so lastUpdated is cleared
                    // rather than left as it was.
                    if (tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, tmp);
                    }
                    _argIndex = 3;
                    _stmt.bindLong(_argIndex, this.taskId);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return null;

            case 1:
                // Uses the same binding order as kind 0 (project, timestamp, task), applied to
                // Record rows matched by their taskId.
                final String _sql2 = "UPDATE Record SET projectId = ?, lastUpdated = ? WHERE taskId = ?";
                final SQLiteStatement _stmt2 = _connection.prepare(_sql2);
                try {
                    int _argIndex = 1;
                    _stmt2.bindLong(_argIndex, this.projectId);
                    _argIndex = 2;
                    final Long tmp = TypeConverters.dateTimeToMillis((DateTime) this.lastUpdated);
                    if (tmp == null) {
                        _stmt2.bindNull(_argIndex);
                    } else {
                        _stmt2.bindLong(_argIndex, tmp);
                    }
                    _argIndex = 3;
                    _stmt2.bindLong(_argIndex, this.taskId);
                    _stmt2.step();
                } finally {
                    _stmt2.close();
                }
                return null;

            default:
                // Each of the three blocks gets its own performBlocking call, not read-only and
                // inside a transaction, in the order kinds 2, 1, 0. The constructor arguments are
                // (taskId, kind, projectId).
                ProjectDao projectDao = (ProjectDao) lastUpdated;
                RoomDatabase database = projectDao.database;

                Function1<SQLiteConnection, Object> function1 = new ProjectIdReassignment(taskId, 2, projectId);
                DBUtil.performBlocking(database, false, true, function1);
                Function1<SQLiteConnection, Object> function2 = new ProjectIdReassignment(taskId, 1, projectId);
                DBUtil.performBlocking(database, false, true, function2);
                Function1<SQLiteConnection, Object> function3 = new ProjectIdReassignment(taskId, 0, projectId);
                DBUtil.performBlocking(database, false, true, function3);

                // Returns Unit.INSTANCE here, while kinds 0 and 1 return null. No row count
                // reaches the caller in either case.
                return Unit.INSTANCE;
        }
    }
}
