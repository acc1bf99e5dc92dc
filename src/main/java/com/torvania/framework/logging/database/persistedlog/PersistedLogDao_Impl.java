package com.torvania.framework.logging.database.persistedlog;

import androidx.room.c_2;
import androidx.room.m0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torvania.billing.domain.database.dao.DaoOperation;

import app.data.i;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersistedLogDao_Impl extends PersistedLogDao {
    private final m0_2 __db;
    private final c_2<PersistedLog> __insertAdapterOfPersistedLog;

    public PersistedLogDao_Impl(m0_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfPersistedLog = new c_2<PersistedLog>() {
            @Override
            public String createQuery() {
                // This column order fixes bind positions 1 to 6 below, so the two must stay in
                // step. OR ABORT makes the insert fail on a constraint conflict.
                return "INSERT OR ABORT INTO `PersistedLog` (`id`,`createdMillis`,`level`,`tag`,`message`,`throwableStacktrace`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(n2.c_2 statement, PersistedLog entity) {
                if (entity.getId() == null) {
                    statement.d(1);
                } else {
                    statement.b(1, entity.getId());
                }
                if (entity.getCreatedMillis() == null) {
                    statement.d(2);
                } else {
                    statement.b(2, entity.getCreatedMillis());
                }
                // Level is a primitive int, so it has no null branch like the other columns.
                statement.b(3, entity.getLevel());
                if (entity.getTag() == null) {
                    statement.d(4);
                } else {
                    statement.v(4, entity.getTag());
                }
                if (entity.getMessage() == null) {
                    statement.d(5);
                } else {
                    statement.v(5, entity.getMessage());
                }
                if (entity.getThrowableStacktrace() == null) {
                    statement.d(6);
                } else {
                    statement.v(6, entity.getThrowableStacktrace());
                }
            }
        };
    }

    // Entry points used by the operation classes passed to the database runner
    public static Object runInsert(PersistedLogDao_Impl impl, PersistedLog persistedLog, n2.a_2 connection) {
        return impl.insertLog(persistedLog, connection);
    }

    public static Object runDeleteOld(int numberOfLogs, n2.a_2 connection) throws Exception {
        return deleteOldLogs(numberOfLogs, connection);
    }

    public static List runList(int numberOfLogs, n2.a_2 connection) throws Exception {
        return listLogs(numberOfLogs, connection);
    }

    private static Object deleteOldLogs(int numberOfLogs, n2.a_2 connection) throws Exception {
        // Keeps the numberOfLogs newest rows by createdMillis and deletes the rest. A limit of 0
        // deletes every row. In SQLite a negative limit means no limit, so nothing is deleted.
        // Rows tied on createdMillis at the cut-off are kept or dropped in no fixed order.
        n2.c_2 statement = connection.U("DELETE FROM PersistedLog WHERE id NOT IN(SELECT id FROM PersistedLog ORDER BY createdMillis DESC LIMIT ?)");
        try {
            statement.b(1, numberOfLogs);
            statement.O();
        } finally {
            // Closing in finally releases the statement even when the step throws.
            statement.close();
        }
        return null;
    }

    private Object insertLog(PersistedLog persistedLog, n2.a_2 connection) {
        __insertAdapterOfPersistedLog.insert(connection, persistedLog);
        return null;
    }

    private static List<PersistedLog> listLogs(int numberOfLogs, n2.a_2 connection) throws Exception {
        n2.c_2 statement = connection.U("SELECT * FROM PersistedLog ORDER BY createdMillis DESC LIMIT ?");
        List<PersistedLog> result;
        try {
            statement.b(1, numberOfLogs);
            // Column indices are looked up by name once, before the row loop, so the column order
            // of SELECT * does not matter.
            int idIndex = i.s(statement, "id");
            int createdMillisIndex = i.s(statement, "createdMillis");
            int levelIndex = i.s(statement, "level");
            int tagIndex = i.s(statement, "tag");
            int messageIndex = i.s(statement, "message");
            int throwableStacktraceIndex = i.s(statement, "throwableStacktrace");
            result = new ArrayList<>();
            while (statement.O()) {
                PersistedLog persistedLog = new PersistedLog();
                persistedLog.setId(statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex)));
                persistedLog.setCreatedMillis(statement.isNull(createdMillisIndex) ? null : Long.valueOf(statement.getLong(createdMillisIndex)));
                // Level is read as a long and narrowed to int.
                persistedLog.setLevel((int) statement.getLong(levelIndex));
                persistedLog.setTag(statement.isNull(tagIndex) ? null : statement.I(tagIndex));
                persistedLog.setMessage(statement.isNull(messageIndex) ? null : statement.I(messageIndex));
                persistedLog.setThrowableStacktrace(statement.isNull(throwableStacktraceIndex) ? null : statement.I(throwableStacktraceIndex));
                result.add(persistedLog);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    @Override
    public void insert(final PersistedLog persistedLog) {
        z1.a_2.d(__db, false, true, new DaoOperation(3, this, persistedLog));
    }

    @Override
    public List<PersistedLog> list(final int numberOfLogs) {
        return (List<PersistedLog>) z1.a_2.d(__db, true, false, new PersistedLogQueryFunction(numberOfLogs, 1));
    }

    @Override
    public void deleteOld(final int numberOfLogs) {
        z1.a_2.d(__db, false, true, new PersistedLogQueryFunction(numberOfLogs, 0));
    }

    // No type converters are needed, because every column is a Long, an int or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
