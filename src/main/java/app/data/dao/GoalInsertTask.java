/*
 * Runs one batch write of goals on a SQLite connection, using the adapters held by a GoalStatsDao.
 * The action code fixed at construction chooses whether insertAdapter, deleteAdapter or
 * updateAdapter handles the whole array.
 */
package app.data.dao;

import kotlin.jvm.functions.Function1;

import com.torvania.app.domain.entity.Goal;

import androidx.sqlite.SQLiteConnection;

public final class GoalInsertTask implements Function1 {
    public final int action;
    public final GoalStatsDao dao;
    public final Goal[] goals;

    public GoalInsertTask(GoalStatsDao dao, Goal[] goals, int action) {
        this.action = action;
        this.dao = dao;
        this.goals = goals;
    }

    @Override
    public final Object invoke(Object connection) {
        int action = this.action;
        SQLiteConnection database = (SQLiteConnection) connection;
        // The action selects the adapter that handles the goals
        switch (action) {
            case 0:
                // Only this path returns a value, the ids list from insertAndReturnIdsList; the
                // other paths return null once the adapter has run.
                return this.dao.insertAdapter.insertAndReturnIdsList(database, this.goals);
            case 1:
                this.dao.deleteAdapter.handleMultiple(database, this.goals);
                return null;
            // Any action other than 0 or 1, including negative values, falls through to
            // updateAdapter.
            default:
                this.dao.updateAdapter.handleMultiple(database, this.goals);
                return null;
        }
    }
}
