/*
 * Implements log-entry storage on Room's SQLite connection API. Each public method hands a lambda
 * to DBUtil.performBlocking, which supplies a connection and calls one of the static run* entry
 * points. Those forward to private workers that prepare SQL, bind parameters, step the statement
 * and close it in a finally block. Inserts and deletes run as writable transactions, while listing
 * runs read-only outside a transaction. The insert adapter built in the constructor maps each
 * PersistedLog field to one positional parameter.
 */
package com.torvania.framework.logging.database.persistedlog;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersistedLogDao_Impl extends PersistedLogDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<PersistedLog> __insertAdapterOfPersistedLog;

    public PersistedLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Parameters follow the column order in the INSERT text: id=1, createdMillis=2, level=3,
        // tag=4, message=5, throwableStacktrace=6. Boxed and String fields bind SQL NULL when
        // null, while level, a primitive, is always bound as a number. OR ABORT makes a constraint
        // conflict fail the statement with an error.
        this.__insertAdapterOfPersistedLog = new EntityInsertAdapter<PersistedLog>() {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `PersistedLog` (`id`,`createdMillis`,`level`,`tag`,`message`,`throwableStacktrace`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, PersistedLog entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getCreatedMillis() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getCreatedMillis());
                }
                statement.bindLong(3, entity.getLevel());
                if (entity.getTag() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getTag());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getMessage());
                }
                if (entity.getThrowableStacktrace() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getThrowableStacktrace());
                }
            }
        };
    }

    // Entry points used by the operation classes passed to the database runner
    public static Object runInsert(PersistedLogDao_Impl impl, PersistedLog persistedLog, SQLiteConnection connection) {
        return impl.insertLog(persistedLog, connection);
    }

    public static Object runDeleteOld(int numberOfLogs, SQLiteConnection connection) {
        return deleteOldLogs(numberOfLogs, connection);
    }

    public static List runList(int numberOfLogs, SQLiteConnection connection) {
        return listLogs(numberOfLogs, connection);
    }

    private static Object deleteOldLogs(int numberOfLogs, SQLiteConnection connection) {
        // Keeps only the numberOfLogs rows with the latest createdMillis. With 5 rows and
        // numberOfLogs 3, the subquery returns the 3 newest ids and the 2 older rows are removed;
        // with numberOfLogs 0 the subquery is empty and every row is deleted.
        SQLiteStatement statement = connection.prepare("DELETE FROM PersistedLog WHERE id NOT IN(SELECT id FROM PersistedLog ORDER BY createdMillis DESC LIMIT ?)");
        try {
            statement.bindLong(1, numberOfLogs);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    private Object insertLog(PersistedLog persistedLog, SQLiteConnection connection) {
        __insertAdapterOfPersistedLog.insert(connection, persistedLog);
        return null;
    }

    private static List<PersistedLog> listLogs(int numberOfLogs, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM PersistedLog ORDER BY createdMillis DESC LIMIT ?");
        List<PersistedLog> result;
        try {
            statement.bindLong(1, numberOfLogs);
            // Column positions are resolved once before iterating; getColumnIndexOrThrow raises an
            // error if a column is missing from the result instead of reading a wrong index.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int createdMillisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdMillis");
            int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
            int tagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tag");
            int messageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
            int throwableStacktraceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "throwableStacktrace");
            result = new ArrayList<>();
            // Each step advances one row, newest first, until step returns false; an empty table
            // yields an empty list, not null.
            while (statement.step()) {
                PersistedLog persistedLog = new PersistedLog();
                persistedLog.setId(statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex)));
                persistedLog.setCreatedMillis(statement.isNull(createdMillisIndex) ? null : Long.valueOf(statement.getLong(createdMillisIndex)));
                // level comes back as a 64-bit integer and is narrowed to int, matching the type
                // it was bound from.
                persistedLog.setLevel((int) statement.getLong(levelIndex));
                persistedLog.setTag(statement.isNull(tagIndex) ? null : statement.getText(tagIndex));
                persistedLog.setMessage(statement.isNull(messageIndex) ? null : statement.getText(messageIndex));
                persistedLog.setThrowableStacktrace(statement.isNull(throwableStacktraceIndex) ? null : statement.getText(throwableStacktraceIndex));
                result.add(persistedLog);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    @Override
    public void insert(final PersistedLog persistedLog) {
        // The boolean arguments ask for a writable connection inside a transaction, so an insert
        // that throws is rolled back.
        DBUtil.performBlocking(__db, false, true, connection -> runInsert(this, persistedLog, connection));
    }

    @Override
    public List<PersistedLog> list(final int numberOfLogs) {
        // Runs read-only and outside a transaction; the lambda's raw List result is cast to the
        // element type that listLogs builds.
        return (List<PersistedLog>) DBUtil.performBlocking(__db, true, false, connection -> runList(numberOfLogs, connection));
    }

    @Override
    public void deleteOld(final int numberOfLogs) {
        DBUtil.performBlocking(__db, false, true, connection -> runDeleteOld(numberOfLogs, connection));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
