/*
 * Holds a Room database together with one insert adapter and two statement adapters, each built
 * from a fixed code, and runs a blocking lookup of a timer by id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.EntityInsertAdapter;
import app.data.queries.EntityStatementAdapter;

import app.model.RunningTimer;

import com.torvania.app.domain.BoostedDatabase;

import androidx.room.util.DBUtil;

public final class GoalDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter goalInserter;
    public final EntityStatementAdapter projectStatements;
    public final EntityStatementAdapter recordStatements;

    public GoalDao(BoostedDatabase database) {
        this.database = database;
        this.goalInserter = new EntityInsertAdapter(11);
        this.projectStatements = new EntityStatementAdapter(9);
        this.recordStatements = new EntityStatementAdapter(10);
    }

    /**
     * Wraps code 8 and the id in a QueryFactory and runs it through DBUtil.performBlocking,
     * passing true and false for Room's read-only and in-transaction flags, then casts the result
     * to RunningTimer.
     */
    public final RunningTimer findTimerScheme(Long timerId) {
        QueryFactory query = new QueryFactory(8, timerId);
        return (RunningTimer) DBUtil.performBlocking(database, true, false, query);
    }
}
