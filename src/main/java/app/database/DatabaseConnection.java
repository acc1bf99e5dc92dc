/*
 * Declares the closeable connection contract for the database code: transaction control, queries
 * described by SqlQuery objects with or without a CancellationSignal, inserts, updates, raw and
 * bound SQL, compiled statements, and checks for open, read-only, transaction and upgrade state.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
    void beginTransaction();
    void setTransactionSuccessful();
    void endTransaction();
    int updateWithArgs(ContentValues cv, Object[] args);
    void reset();
    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);
    Cursor query(SqlQuery query);
    long insert(String table, ContentValues values);
    Cursor queryCursor();
    void execSQL(String sql);
    void execBindArgs(Object[] bindArgs);
    SqlStatement compileStatement(String sql);
    boolean isReadOnly();
    boolean isOpen();
    void beginTransactionNonExclusive();
    boolean isInTransaction();
    void yieldIfContended();
    boolean needUpgrade();
}
