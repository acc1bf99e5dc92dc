package repository;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Task;

import java.util.Collections;

import app.data.queries.ConnectionQuery;
import app.tasks.TaskListCallback;

/**
 * A background write of one flag on one row; the kind picks the write. Kind 0 archives
 * (true) or unarchives (false) a project through its repository.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object repository;
    public final Long id;
    public final boolean flag;

    public BackgroundTask(Object repository, Long id, boolean flag, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ProjectRepository) repository).setArchived(id, flag);
                break;
            case 1:
                // Kind 1 completes (true) or reopens (false) a task through its repository.
                TaskListCallback tasks = (TaskListCallback) repository;
                Task task = (Task) DBUtil.performBlocking(tasks.repository.database, true, false,
                        new ConnectionQuery(id, 10));
                if (task != null) {
                    task.setCompleted(flag);
                    tasks.updateRows(Collections.singletonList(task));
                }
                break;
        }
    }
}
