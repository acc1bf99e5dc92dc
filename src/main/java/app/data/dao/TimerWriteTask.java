/*
 * Writes the held Timer array on the connection given to invoke, through one of three adapters of
 * the stored GoalDao, chosen by action.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import com.torvania.app.domain.entity.Timer;
import kotlin.jvm.functions.Function1;

public final class TimerWriteTask implements Function1 {
    public final GoalDao dao;
    public final int action;
    public final Timer[] workLogs2;

    public TimerWriteTask(GoalDao projectDao, Timer[] workLogs, int i) {
        this.action = i;
        this.dao = projectDao;
        this.workLogs2 = workLogs;
    }

    @Override
    public final Object invoke(Object _connection) {
        // action picks which of the DAO's adapters handles the timers
        switch (this.action) {
            case 0:
                this.dao.projectStatements.handleMultiple((SQLiteConnection) _connection, this.workLogs2);
                return null;
            case 1:
                // Only this branch returns a value: the id list from insertAndReturnIdsList.
                // Branch 0 and the default both return null.
                return this.dao.goalInserter.insertAndReturnIdsList((SQLiteConnection) _connection, this.workLogs2);
            // Any action other than 0 or 1 uses recordStatements.
            default:
                this.dao.recordStatements.handleMultiple((SQLiteConnection) _connection, this.workLogs2);
                return null;
        }
    }
}
