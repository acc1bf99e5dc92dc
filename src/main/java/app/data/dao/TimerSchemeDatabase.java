/*
 * Groups a Room database with one insert adapter and two statement adapters, each built from a
 * fixed code. TimerSchemeInsertTask runs its batch writes of timer schemes through these adapters.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.queries.EntityInsertAdapter;
import app.data.queries.EntityStatementAdapter;

import com.torvania.app.domain.BoostedDatabase;

public final class TimerSchemeDatabase {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertStatement;
    public final EntityStatementAdapter updateStatement;
    public final EntityStatementAdapter deleteStatement;

    public TimerSchemeDatabase(BoostedDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertAdapter(12);
        this.updateStatement = new EntityStatementAdapter(11);
        this.deleteStatement = new EntityStatementAdapter(12);
    }

}
