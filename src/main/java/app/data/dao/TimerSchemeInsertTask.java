/*
 * Runs one batch write of TimerScheme entities on a SQLite connection, using the adapters held by
 * a TimerSchemeDatabase. The action fixed at construction chooses which adapter handles the whole
 * array.
 */
package app.data.dao;

import kotlin.jvm.functions.Function1;

import com.torvania.app.domain.entity.TimerScheme;

import androidx.sqlite.SQLiteConnection;

public final class TimerSchemeInsertTask implements Function1 {
    public final int action;
    public final TimerSchemeDatabase database;
    public final TimerScheme[] schemes;

    public TimerSchemeInsertTask(TimerSchemeDatabase database, TimerScheme[] schemes, int action) {
        this.action = action;
        this.database = database;
        this.schemes = schemes;
    }

    @Override
    public final Object invoke(Object connection) {
        int action = this.action;
        SQLiteConnection connectionDatabase = (SQLiteConnection) connection;
        // The action selects the adapter that handles the schemes
        switch (action) {
            // Here action 0 runs deleteStatement and action 1 runs insertStatement, the reverse of
            // GoalInsertTask, so action codes cannot be carried over between the two tasks.
            case 0:
                this.database.deleteStatement.handleMultiple(connectionDatabase, this.schemes);
                return null;
            case 1:
                // Only the insert path returns a value, the ids list; the delete path and every
                // other action value, which runs updateStatement, return null.
                return this.database.insertStatement.insertAndReturnIdsList(connectionDatabase, this.schemes);
            default:
                this.database.updateStatement.handleMultiple(connectionDatabase, this.schemes);
                return null;
        }
    }
}
