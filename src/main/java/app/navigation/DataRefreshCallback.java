/*
 * Runs one fixed statement on the given connection, picked by the kind set at construction, and
 * returns its result in Room's Function1 callback shape. invoke sends each kind down one of three
 * private paths: a single-step delete, a single-value query, or a row reader that maps each row of
 * SELECT * to a fresh entity by column name. Every path prepares its own statement and closes it
 * in a finally block, so nothing stays open between calls, and the object keeps no state besides
 * kind.
 */
package app.navigation;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.TaskTemplate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

/**
 * Whole-table statements on a connection, chosen by kind: 17 deletes every Project, 18 reads them,
 * 22 deletes every Record, 23 reads them, 25 deletes every Task, 26 reads them, 27 reads every
 * TaskTemplate, 28 deletes them, 29 deletes every Timer. Reads return a list of entities, deletes
 * null. 19 gives the id of the record being tracked (or null), 20 the first record's day (or null),
 * 21 the records being tracked.
 */
public final class DataRefreshCallback implements Function1<SQLiteConnection, Object> {

    /**
     * Fixed at construction; only the codes handled in invoke are accepted.
     */
    public final int kind;

    public DataRefreshCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 17: return delete(connection, "Project");
            case 18: return read(connection, "Project");
            case 19: return trackedRecordId(connection);
            case 20: return firstRecordDate(connection);
            case 21: return read(connection, "Record", " WHERE tracking = 1");
            case 22: return delete(connection, "Record");
            case 23: return read(connection, "Record");
            case 25: return delete(connection, "Task");
            case 26: return read(connection, "Task");
            case 27: return read(connection, "TaskTemplate");
            case 28: return delete(connection, "TaskTemplate");
            case 29: return delete(connection, "Timer");
            // Any other code, 24 among them, throws here before the connection is used.
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static Object delete(SQLiteConnection connection, String table) {
        // The table name is spliced into the SQL text, so it must be one of the fixed names passed
        // from invoke.
        SQLiteStatement statement = connection.prepare("DELETE FROM `" + table + "`");
        try {
            // A DELETE yields no rows, so a single step runs it to the end; null is returned only
            // to satisfy the Object result type.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static Long trackedRecordId(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT id FROM Record WHERE tracking = 1 LIMIT 1");
        try {
            // No match makes step() return false, giving null; if several records are tracked,
            // LIMIT 1 returns just one of them, in no set order.
            return statement.step() ? statement.getLong(0) : null;
        } finally {
            statement.close();
        }
    }

    private static LocalDate firstRecordDate(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT MIN(date) FROM Record");
        try {
            // MIN over an empty table still returns one row whose value is NULL, so it is the
            // isNull check, not the result of step(), that yields null there.
            return statement.step() && !statement.isNull(0) ? TypeConverters.millisToLocalDate(statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }

    private static List<AuditedEntity> read(SQLiteConnection connection, String table) {
        return read(connection, table, "");
    }

    private static List<AuditedEntity> read(SQLiteConnection connection, String table, String where) {
        // where is appended as it is, so it must start with a space, as " WHERE tracking = 1"
        // does; the empty string reads the whole table.
        SQLiteStatement s = connection.prepare("SELECT * FROM `" + table + "`" + where);
        try {
            List<AuditedEntity> rows = new ArrayList<>();
            while (s.step()) {
                AuditedEntity entity;
                // Any table name other than the three listed cases is read as a TaskTemplate.
                switch (table) {
                    case "Project": {
                        Project p = new Project();
                        p.setName(text(s, "name"));
                        // A NULL color stays null, and any other stored long is narrowed to int;
                        // completed goes the same way before TypeConverters turns it into a
                        // Boolean.
                        p.setColor(s.isNull(col(s, "color")) ? null : (int) s.getLong(col(s, "color")));
                        p.setCompleted(TypeConverters.intToBoolean(s.isNull(col(s, "completed")) ? null
                                : (int) s.getLong(col(s, "completed"))));
                        entity = p;
                        break;
                    }
                    case "Record": {
                        Record r = new Record();
                        r.setProjectId(number(s, "projectId"));
                        r.setTaskId(number(s, "taskId"));
                        r.setDate(TypeConverters.millisToLocalDate(number(s, "date")));
                        r.setDuration(TypeConverters.millisToDuration(number(s, "duration")));
                        // tracking and timeZoneOffset are read directly with getLong, without the
                        // null mapping that number() gives the other columns.
                        r.setTracking(s.getLong(col(s, "tracking")) != 0);
                        r.setStartDateTime(TypeConverters.millisToDateTime(number(s, "startDateTime")));
                        r.setTimeZoneOffset((int) s.getLong(col(s, "timeZoneOffset")));
                        r.setTimerId(number(s, "timerId"));
                        entity = r;
                        break;
                    }
                    case "Task": {
                        Task t = new Task();
                        t.setProjectId(number(s, "projectId"));
                        t.setName(text(s, "name"));
                        t.setCompleted(s.getLong(col(s, "completed")) != 0);
                        t.setTemplateId(number(s, "templateId"));
                        entity = t;
                        break;
                    }
                    default: {
                        TaskTemplate t = new TaskTemplate();
                        t.setProjectId(number(s, "projectId"));
                        t.setName(text(s, "name"));
                        entity = t;
                    }
                }
                // The id and audit fields are set after the switch, in the same way for each
                // entity type.
                entity.setId(number(s, "id"));
                entity.setDateCreated(TypeConverters.millisToDateTime(number(s, "dateCreated")));
                entity.setLastUpdated(TypeConverters.millisToDateTime(number(s, "lastUpdated")));
                rows.add(entity);
            }
            // A table with no matching rows gives an empty list, not null.
            return rows;
        } finally {
            s.close();
        }
    }

    private static int col(SQLiteStatement statement, String name) {
        // The index is looked up by name on every read rather than cached, and a column that is
        // absent throws.
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    private static Long number(SQLiteStatement statement, String name) {
        int index = col(statement, name);
        // SQL NULL comes back as a null Long instead of a number, so nullable columns keep their
        // null.
        return statement.isNull(index) ? null : statement.getLong(index);
    }

    private static String text(SQLiteStatement statement, String name) {
        int index = col(statement, name);
        return statement.isNull(index) ? null : statement.getText(index);
    }
}
