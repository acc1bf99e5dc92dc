/*
 * Does follow-up work for one task on whichever thread runs it, selected by kind. Any kind other
 * than 0 posts a copy of itself with kind 0 to a background thread and then writes the task with
 * TaskWriteAction code 2, the code updateRows uses. Kind 0 reads a timer through TimerQuery(2). If
 * a timer is found, its id goes to a TimerActionRunnable with code 5; otherwise, a record looked
 * up by the task's id may be stopped.
 */
package app.tasks;

import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.Timer;
import com.torvania.framework.utils.ThreadHelper;

import app.data.dao.TaskDao;
import app.data.dao.TaskWriteAction;
import app.data.dao.TimerQuery;

import androidx.room.util.DBUtil;

import app.data.queries.ConnectionQuery;

import app.timer.scheduling.TimerActionRunnable;
import app.timer.scheduling.TimerAlarmScheduler;

import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

public final class TaskEventRunnable implements Runnable {

    public final TaskListCallback owner;
    public final Task task;
    public final int kind;

    public TaskEventRunnable(TaskListCallback owner, Task task,
                             int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TimerAlarmScheduler scheduler =
                        (TimerAlarmScheduler) owner.scheduler;
                // Room's performBlocking takes (database, isReadOnly, inTransaction, block), so
                // this read runs read-only outside a transaction, while the write below runs
                // inside one.
                Timer timer = (Timer) DBUtil.performBlocking(
                        scheduler.timerRepository.database,
                        true, false,
                        new TimerQuery(2));
                if (timer != null) {
                    Long timerId = timer.getId();
                    ThreadHelper.runOnBackgroundThread(
                            new TimerActionRunnable(scheduler, timerId, 5));
                } else {
                    Record tracking = (Record) DBUtil.performBlocking(
                            owner.timerRepository.database,
                            true, false,
                            new ConnectionQuery(task.getId(), 8));
                    // Only a record that is tracking and has no timer id is stopped, with reason
                    // "task_completed"; a tracking record tied to a timer keeps running.
                    if (tracking != null && tracking.isTracking()
                            && tracking.getTimerId() == null) {
                        RecordRepositoryProvider stopper = owner.notifier;
                        Long projectId = task.getProjectId();
                        Long taskId = task.getId();
                        ((TrackingController) stopper).stopRecord(
                                "task_completed",
                                false, projectId, taskId);
                    }
                }
                break;
            default:
                // The kind-0 job is queued before the write, so it can run before the update is
                // stored.
                ThreadHelper.runOnBackgroundThread(
                        new TaskEventRunnable(owner, task, 0));
                TaskDao dao = owner.repository;
                Task[] tasks = {task};
                DBUtil.performBlocking(dao.database, false, true,
                        new TaskWriteAction(dao, tasks, 2));
        }
    }
}
