/*
 * Applies a batch insert, delete or update of Task entities through the adapters held by a
 * TaskDao, picked by kind when Room hands over a connection. Only the insert returns a result, the
 * list of new row ids. Delete and update return null.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import com.torvania.app.domain.entity.Task;

public final class TaskWriteAction implements Function1<SQLiteConnection, Object> {

    public final int kind;
    public final TaskDao dao;
    public final Task[] tasks;

    public TaskWriteAction(TaskDao taskDao, Task[] tasks, int kind) {
        this.kind = kind;
        this.dao = taskDao;
        this.tasks = tasks;
    }

    @Override
    public final Object invoke(SQLiteConnection _connection) {
        switch (kind) {
            case 0:
                return dao.insertTask.insertAndReturnIdsList((SQLiteConnection) _connection,
                        tasks);

            case 1:
                dao.deleteTask.handleMultiple((SQLiteConnection) _connection, tasks);

                return null;

            // Every kind other than 0 and 1 lands here and updates.
            default:
                dao.updateTask.handleMultiple((SQLiteConnection) _connection, tasks);

                return null;
        }
    }
}
