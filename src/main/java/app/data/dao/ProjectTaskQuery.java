/*
 * Runs one of two fixed queries on a SQLite connection, chosen by kind, each filtered by a project
 * id and an optional task id. Kind 0 returns the list of matching Goal ids. Any other kind returns
 * the first Record whose tracking is 1, or null when no row matches. Both branches bind projectId
 * at parameter 1 and taskId at parameters 2 and 3, and both close the statement in a finally
 * block, including on the return path.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

import com.torvania.app.domain.entity.Record;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class ProjectTaskQuery implements Function1 {
    public final int kind;
    public final Long projectId;
    public final Long taskId;

    public ProjectTaskQuery(Long projectId, Long taskId, int kind) {
        this.projectId = projectId;
        this.taskId = taskId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 0: {
                // projectId IS ? treats NULL as equal to NULL, so a null projectId selects goals
                // with no project. With projectId 5 and taskId null the parameters become 5, NULL,
                // NULL, and because ? IS NULL is true, every goal of project 5 is returned.
                SQLiteStatement statement = ((SQLiteConnection) connection)
                        .prepare(" SELECT id FROM Goal WHERE projectId IS ? AND (? IS NULL OR taskId = ?)");
                try {
                    Long projectId = this.projectId;
                    if (projectId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, projectId);
                    }

                    // taskId is bound twice because the SQL tests it once for NULL and once
                    // against the column; taking both from the same value keeps the two checks
                    // consistent.
                    Long taskId = this.taskId;
                    if (taskId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, taskId);
                    }

                    if (taskId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, taskId);
                    }

                    ArrayList goalIds = new ArrayList();
                    Long goalId;
                    while (statement.step()) {
                        // A NULL id column is kept as a null element, so the list length always
                        // equals the number of rows.
                        if (statement.isNull(0)) {
                            goalId = null;
                        } else {
                            goalId = statement.getLong(0);
                        }

                        goalIds.add(goalId);
                    }

                    return goalIds;
                } finally {
                    statement.close();
                }
            }
            // Unlike the Goal query, this SQL uses projectId = ?, so a null projectId never
            // compares equal and the method returns null. A taskId of 7 limits the search to that
            // task, while a null taskId accepts any task.
            default: {
                SQLiteStatement statement = ((SQLiteConnection) connection)
                        .prepare("SELECT * FROM Record WHERE tracking = 1 AND projectId = ? AND (? IS NULL OR taskId = ?) LIMIT 1");
                try {
                    Long projectId = this.projectId;
                    if (projectId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, projectId);
                    }

                    Long taskId = this.taskId;
                    if (taskId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, taskId);
                    }

                    if (taskId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, taskId);
                    }

                    // All eleven columns are resolved by name before stepping; a missing column
                    // throws, and the finally block still closes the statement.
                    int projectIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "projectId");
                    int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "taskId");
                    int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                    int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                    int trackingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tracking");
                    int startDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startDateTime");
                    int timeZoneOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeZoneOffset");
                    int timerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timerId");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int dateCreatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateCreated");
                    int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                    Record result;
                    // LIMIT 1 yields at most one row, so a single step decides the result: a row
                    // builds a Record and no row returns null.
                    if (statement.step()) {
                        Long lastUpdated = null;
                        Record record = new Record();
                        // value is reused for each nullable Long column in turn: projectId,
                        // taskId, timerId and id.
                        Long value;
                        if (statement.isNull(projectIdIndex)) {
                            value = null;
                        } else {
                            value = statement.getLong(projectIdIndex);
                        }

                        record.setProjectId(value);
                        if (statement.isNull(taskIdIndex)) {
                            value = null;
                        } else {
                            value = statement.getLong(taskIdIndex);
                        }

                        record.setTaskId(value);
                        record.setDate(TypeConverters.millisToLocalDate(statement.isNull(dateIndex) ? null : Long.valueOf(statement.getLong(dateIndex))));
                        record.setDuration(TypeConverters.millisToDuration(statement.isNull(durationIndex) ? null : Long.valueOf(statement.getLong(durationIndex))));
                        boolean tracking;
                        // tracking is stored as an integer; zero maps to false and any other value
                        // to true.
                        if ((int) statement.getLong(trackingIndex) == 0) {
                            tracking = false;
                        } else {
                            tracking = true;
                        }

                        record.setTracking(tracking);
                        record.setStartDateTime(TypeConverters.millisToDateTime(statement.isNull(startDateTimeIndex) ? null : Long.valueOf(statement.getLong(startDateTimeIndex))));
                        // timeZoneOffset is read as a long and narrowed to int.
                        record.setTimeZoneOffset((int) statement.getLong(timeZoneOffsetIndex));
                        if (statement.isNull(timerIdIndex)) {
                            value = null;
                        } else {
                            value = statement.getLong(timerIdIndex);
                        }

                        record.setTimerId(value);
                        if (statement.isNull(idIndex)) {
                            value = null;
                        } else {
                            value = statement.getLong(idIndex);
                        }

                        record.setId(value);
                        record.setDateCreated(TypeConverters.millisToDateTime(statement.isNull(dateCreatedIndex) ? null : Long.valueOf(statement.getLong(dateCreatedIndex))));
                        // lastUpdated starts as null and is set only when the column holds a
                        // value, the same null handling the inline checks above use.
                        if (!statement.isNull(lastUpdatedIndex)) {
                            lastUpdated = statement.getLong(lastUpdatedIndex);
                        }

                        record.setLastUpdated(TypeConverters.millisToDateTime(lastUpdated));
                        result = record;
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    // finally runs after the return value is computed, so the statement is
                    // released on both outcomes and on any thrown error.
                    statement.close();
                }
            }
        }
    }
}
