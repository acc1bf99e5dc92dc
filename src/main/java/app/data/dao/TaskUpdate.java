/*
 * Changes a task and the rows that point to it, with kind choosing among three actions run on a
 * Room connection. Kind 0 writes projectId, lastUpdated and name into one Task row. Kind 1 moves
 * Record rows and then Timer rows from one task through two TaskReassignment blocks. Kind 2 takes
 * one DateTime and runs a kind 0 TaskUpdate followed by ProjectReassignment kinds 1 and 0, so the
 * Task, Record and Timer rows all receive the same timestamp.
 */
package app.data.dao;

import app.converters.TypeConverters;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import org.joda.time.DateTime;

public final class TaskUpdate implements Function1<SQLiteConnection, Object> {

    public final int kind;
    public final long projectId;
    /**
     * Holds a DateTime for kind 0 and the TaskDao for kinds 1 and 2.
     */
    public final Object lastUpdated;
    /**
     * Holds a String name for kinds 0 and 2, and the new task id as a Long for kind 1.
     */
    public final Object name;
    public final long taskId;

    public TaskUpdate(long projectId, DateTime lastUpdated, String name, long taskId) {

        this.kind = 0;
        this.projectId = projectId;
        this.lastUpdated = lastUpdated;
        this.name = name;
        this.taskId = taskId;
    }

    /**
     * Takes kind from the caller. Kind 0 only works through the other constructor, because that
     * branch casts lastUpdated to DateTime.
     */
    public TaskUpdate(TaskDao taskDao, long projectId, long taskId, Object name, int kind) {
        this.kind = kind;
        this.lastUpdated = taskDao;
        this.projectId = projectId;
        this.taskId = taskId;
        this.name = name;
    }

    @Override
    public final Object invoke(SQLiteConnection _connection) {
        switch (this.kind) {
            case 0:
                // SQLite matches table names case-insensitively, so TASK names the Task table.
                final String _sql = "UPDATE TASK SET projectId = ?, lastUpdated = ?, name = ? WHERE id = ?";
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, this.projectId);
                    _argIndex = 2;
                    final Long _tmp = TypeConverters.dateTimeToMillis((DateTime) this.lastUpdated);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 3;
                    final String _tmp_1 = (String) this.name;
                    // A null name binds NULL and clears the column.
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _tmp_1);
                    }
                    _argIndex = 4;
                    _stmt.bindLong(_argIndex, this.taskId);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return null;

            case 1:
                TaskDao taskDao = (TaskDao) lastUpdated;
                // The argument order puts this.taskId in TaskReassignment's projectId slot and
                // this.projectId in its oldTaskId slot. Here taskId holds the target project and
                // projectId the task whose rows move.
                final Long newTaskId = (Long) this.name;

                Function1<SQLiteConnection, Object> function1 = new TaskReassignment(this.taskId, newTaskId, this.projectId, 1);
                // Record rows move first and Timer rows second, each in its own performBlocking
                // call.
                DBUtil.performBlocking(taskDao.database, false, true, function1);
                Function1<SQLiteConnection, Object> function2 = new TaskReassignment(this.taskId, newTaskId, this.projectId, 0);
                DBUtil.performBlocking(taskDao.database, false, true, function2);

                return Unit.INSTANCE;

            default:
                String name = (String) this.name;

                TaskDao taskDao2 = (TaskDao) lastUpdated;
                // getClass() throws NullPointerException before any write if no DAO was stored.
                taskDao2.getClass();
                // The timestamp is taken once and reused, so all three writes record the same
                // lastUpdated.
                DateTime lastUpdated = DateTime.now();

                // As in kind 1, this.taskId fills the project id slot and this.projectId the task
                // id slot, for both TaskUpdate and ProjectReassignment.
                Function1<SQLiteConnection, Object> function3 = new TaskUpdate(this.taskId, lastUpdated, name, this.projectId);
                DBUtil.performBlocking(taskDao2.database, false, true, function3);

                // The Task row is written first, then Record rows and then Timer rows are pointed
                // at the project.
                Function1<SQLiteConnection, Object> function4 = new ProjectReassignment(this.taskId, lastUpdated, this.projectId, 1);
                DBUtil.performBlocking(taskDao2.database, false, true, function4);

                Function1<SQLiteConnection, Object> function5 = new ProjectReassignment(this.taskId, lastUpdated, this.projectId, 0);
                DBUtil.performBlocking(taskDao2.database, false, true, function5);

                return Unit.INSTANCE;
        }
    }
}
