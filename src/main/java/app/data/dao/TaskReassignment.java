/*
 * Moves Timer or Record rows from one task to a new project and task with a single UPDATE, chosen
 * by kind when the block is invoked on a connection. Kind 0 rewrites Timer's current project and
 * task, and every other kind rewrites Record's project and task. TaskUpdate runs kind 1 before
 * kind 0 for the same ids.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class TaskReassignment implements Function1<SQLiteConnection, Object> {

    public final int kind;
    public final long projectId;
    /**
     * May be null: a null new task id binds SQL NULL, so the matched rows keep only the project.
     * For example, oldTaskId 5, projectId 2 and taskId null turn every row with task 5 into
     * project 2 with no task.
     */
    public final Long taskId;
    public final long oldTaskId;

    public TaskReassignment(long projectId, Long taskId, long oldTaskId, int kind) {
        this.kind = kind;
        this.projectId = projectId;
        this.taskId = taskId;
        this.oldTaskId = oldTaskId;
    }

    @Override
    public final Object invoke(SQLiteConnection _connection) {
        switch (kind) {
            case 0:
                // Rows are matched by the old task id, so running the block again after the move
                // matches nothing unless the new id equals the old one.
                String sql = "UPDATE Timer SET currentProjectId = ?, currentTaskId = ? WHERE currentTaskId = ?";

                SQLiteStatement stmt = _connection.prepare(sql);
                try {
                    int index = 1;

                    stmt.bindLong(index, this.projectId);

                    Long taskId = this.taskId;
                    if (taskId == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindLong(2, taskId);
                    }

                    stmt.bindLong(3, this.oldTaskId);
                    stmt.step();

                    return null;
                } finally {
                    stmt.close();
                }

            default:
                // Uses the same three bindings as the Timer case, applied to Record's projectId
                // and taskId columns.
                String sql2 = "UPDATE Record SET projectId = ?, taskId = ? WHERE taskId = ?";
                SQLiteStatement stmt2 = _connection.prepare(sql2);
                try {
                    int index = 1;

                    stmt2.bindLong(index, this.projectId);

                    Long taskId = this.taskId;
                    if (taskId == null) {
                        stmt2.bindNull(2);
                    } else {
                        stmt2.bindLong(2, taskId);
                    }

                    stmt2.bindLong(3, this.oldTaskId);
                    stmt2.step();

                    return null;
                } finally {
                    stmt2.close();
                }
        }
    }
}
