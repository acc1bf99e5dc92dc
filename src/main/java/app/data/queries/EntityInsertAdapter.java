/*
 * Turns one of seven entity types into a Room INSERT. The kind picks a column array whose first
 * element is the table name; createQuery builds the statement from that array, and bind fills its
 * placeholders. Each array's column order must match the order in which values lists that entity's
 * fields, and the id, dateCreated and lastUpdated columns always come last. values flattens dates
 * and durations to millis and enums to their names first, so bindValues sees only nulls, Booleans,
 * Numbers and text.
 */
package app.data.queries;

import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;

import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.TaskTemplate;
import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerScheme;

/**
 * Inserts one entity type, chosen by kind: 6 Goal, 7 Project, 8 Record, 9 Task, 10 TaskTemplate,
 * 11 Timer, 12 TimerScheme. The static helpers give each entity's table, columns and values, which
 * EntityStatementAdapter shares.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter<Object> {

    /**
     * Element 0 is the table name. Goal has 12 own columns, and with the 3 audit columns that
     * makes 15 placeholders.
     */
    static final String[] GOAL = {"Goal", "projectId", "taskId", "name", "description", "type", "targetDuration",
            "targetAmount", "targetType", "periodAmount", "periodType", "dueDate", "startDate"};
    static final String[] PROJECT = {"Project", "name", "color", "completed"};
    static final String[] RECORD = {"Record", "projectId", "taskId", "date", "duration", "tracking", "startDateTime",
            "timeZoneOffset", "timerId"};
    static final String[] TASK = {"Task", "projectId", "name", "completed", "templateId"};
    static final String[] TASK_TEMPLATE = {"TaskTemplate", "projectId", "name"};
    static final String[] TIMER = {"Timer", "name", "activityDuration", "shortBreakDuration", "longBreakDuration",
            "totalRounds", "autoStartActivities", "autoStartBreaks", "currentState", "currentRound", "currentProjectId",
            "currentTaskId", "currentActionStartMillis", "currentActionCompletedMillis"};
    static final String[] TIMER_SCHEME = {"TimerScheme", "name", "activityDuration", "shortBreakDuration",
            "longBreakDuration", "totalRounds", "autoStartActivities", "autoStartBreaks"};

    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind outside 6 to 11 falls through to TIMER_SCHEME, not only 12.
     */
    static String[] tableFor(int insertKind) {
        switch (insertKind) {
            case 6: return GOAL;
            case 7: return PROJECT;
            case 8: return RECORD;
            case 9: return TASK;
            case 10: return TASK_TEMPLATE;
            case 11: return TIMER;
            default: return TIMER_SCHEME;
        }
    }

    /** The table's own columns, then id, dateCreated and lastUpdated. */
    static String columnList(String[] table) {
        StringBuilder sb = new StringBuilder();
        // The loop starts at 1 to skip the table name. Each column is backquoted and followed by a
        // comma, so the audit triple closes the list without a trailing comma.
        for (int i = 1; i < table.length; i++) {
            sb.append('`').append(table[i]).append("`,");
        }
        return sb.append("`id`,`dateCreated`,`lastUpdated`").toString();
    }

    /** Values in the order of columnList. */
    static Object[] values(Object entity) {
        Object[] own;
        // This chain must cover the same types as tableFor. Anything unmatched is cast to
        // TimerScheme, so an unknown type throws ClassCastException.
        if (entity instanceof Goal) {
            Goal g = (Goal) entity;
            own = new Object[]{g.getProjectId(), g.getTaskId(), g.getName(), g.getDescription(), name(g.getType()),
                    TypeConverters.durationToMillis(g.getTargetDuration()), g.getTargetAmount(), name(g.getTargetType()),
                    g.getPeriodAmount(), name(g.getPeriodType()), TypeConverters.localDateToMillis(g.getDueDate()),
                    TypeConverters.localDateToMillis(g.getStartDate())};
        } else if (entity instanceof Project) {
            Project p = (Project) entity;
            own = new Object[]{p.getName(), p.getColor(), TypeConverters.booleanToInt(p.isCompleted())};
        } else if (entity instanceof Record) {
            Record r = (Record) entity;
            // bindValues binds tracking as 1 or 0, which is what the tracking = 0 filter in
            // ProjectDailyDurationQuery compares against.
            own = new Object[]{r.getProjectId(), r.getTaskId(), TypeConverters.localDateToMillis(r.getDate()),
                    TypeConverters.durationToMillis(r.getDuration()), r.isTracking(),
                    TypeConverters.dateTimeToMillis(r.getStartDateTime()), r.getTimeZoneOffset(), r.getTimerId()};
        } else if (entity instanceof Task) {
            Task t = (Task) entity;
            own = new Object[]{t.getProjectId(), t.getName(), t.isCompleted(), t.getTemplateId()};
        } else if (entity instanceof TaskTemplate) {
            TaskTemplate t = (TaskTemplate) entity;
            own = new Object[]{t.getProjectId(), t.getName()};
        } else if (entity instanceof Timer) {
            Timer t = (Timer) entity;
            own = new Object[]{t.getName(), TypeConverters.durationToMillis(t.getActivityDuration()),
                    TypeConverters.durationToMillis(t.getShortBreakDuration()),
                    TypeConverters.durationToMillis(t.getLongBreakDuration()), t.getTotalRounds(),
                    t.isAutoStartActivities(), t.isAutoStartBreaks(), name(t.getCurrentState()), t.getCurrentRound(),
                    t.getCurrentProjectId(), t.getCurrentTaskId(), t.getCurrentActionStartMillis(),
                    t.getCurrentActionCompletedMillis()};
        } else {
            TimerScheme t = (TimerScheme) entity;
            own = new Object[]{t.getName(), TypeConverters.durationToMillis(t.getActivityDuration()),
                    TypeConverters.durationToMillis(t.getShortBreakDuration()),
                    TypeConverters.durationToMillis(t.getLongBreakDuration()), t.getTotalRounds(),
                    t.isAutoStartActivities(), t.isAutoStartBreaks()};
        }
        // Every inserted type must extend AuditedEntity, or this cast fails.
        AuditedEntity audited = (AuditedEntity) entity;
        // For example, a TaskTemplate has 2 own values, so all holds 5: projectId, name, id,
        // dateCreated and lastUpdated.
        Object[] all = new Object[own.length + 3];
        System.arraycopy(own, 0, all, 0, own.length);
        all[own.length] = audited.getId();
        all[own.length + 1] = TypeConverters.dateTimeToMillis(audited.getDateCreated());
        all[own.length + 2] = TypeConverters.dateTimeToMillis(audited.getLastUpdated());
        return all;
    }

    static void bindValues(SQLiteStatement statement, Object[] values) {
        // SQLite parameters are 1-based, hence i + 1. Every Number is bound through longValue, and
        // any other object is bound as its toString text.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindText(i + 1, value.toString());
            }
        }
    }

    /**
     * Enums are stored by name, and a null enum binds as NULL.
     */
    private static String name(Enum<?> value) {
        return value != null ? value.name() : null;
    }

    @Override
    protected String createQuery() {
        String[] table = tableFor(kind);
        StringBuilder placeholders = new StringBuilder();
        // The loop runs from 1 to table.length + 2, giving one placeholder per own column plus 3.
        // For example, Project's 4-element array yields 6.
        for (int i = 1; i < table.length + 3; i++) {
            placeholders.append(i == 1 ? "?" : ",?");
        }
        // INSERT OR ABORT makes the statement fail on a constraint conflict, such as a duplicate
        // id, rather than replace the existing row.
        return "INSERT OR ABORT INTO `" + table[0] + "` (" + columnList(table) + ") VALUES (" + placeholders + ")";
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        // values dispatches on the entity's runtime type, not on kind, so the entity passed in
        // must match this adapter's kind for its values to line up with the columns.
        bindValues(statement, values(entity));
    }
}
