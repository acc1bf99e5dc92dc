/*
 * Runs read-only SQLite queries over goals, records, projects, tasks, timers and timer schemes,
 * and maps the rows onto model objects. The constructor fixes an integer query code and one Long
 * argument. invoke() switches on the code, then prepares the SQL, binds the argument, steps the
 * statement, copies columns into a model object and closes the statement in a finally block. Codes
 * 4 and 7–11 hand off to private load methods; the other codes are handled inline. No branch
 * changes the database. Any failure, including enum parsing errors, leaves invoke unwrapped
 * through rethrow.
 */
package app.data.dao;

import app.converters.TypeConverters;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import app.model.ActiveTimer;
import app.model.GoalData;
import app.model.ProjectRef;
import app.model.ProjectSettings;
import app.model.ProjectTimerInterval;
import app.model.Ratio;
import app.model.RunningTimer;
import com.torvania.app.domain.entity.Task;
import app.model.TagData;
import app.model.TimeSlot;
import app.model.TimerActiveFields;
import app.model.TimerInterval;
import app.model.TimerProgress;
import app.model.TimerSchemeModel;
import app.model.TrackedState;

import com.torvania.app.domain.entity.GoalState;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implementing Kotlin's Function1 lets an instance be passed wherever a function from
 * SQLiteConnection to a result is expected. The Object return type lets one class return GoalData,
 * TagData, a List of Ratio, ProjectTimerInterval, TrackedState, a converted duration, TimeSlot,
 * TimerProgress, RunningTimer, ProjectRef, ActiveTimer or TimerSchemeModel, depending on
 * queryType. Both fields are final and nothing else is stored, so the same instance can be invoked
 * again and runs the same query with the same argument.
 */
public final class QueryFactory implements Function1<SQLiteConnection, Object> {

    /**
     * Picks the branch in invoke. 0 reads a goal, 1 reads a goal summary as TagData, 2 builds the
     * weekday productivity list, 3 reads the tracked or given record, 4 reads tracked state, 5
     * sums completed durations, and 6 reads one record as a TimeSlot. Codes 7 to 11 call the timer
     * and scheme loaders. Any other value, including a negative one, reaches the default branch,
     * which reads a TimerScheme row the same way code 11 does.
     */
    public final int queryType;
    /**
     * The single query argument, bound to whatever id the chosen query filters on, whatever its
     * name says. It is a goal id for 0 and 1, a project id for 2, 4 and 5, a record id for 3 and
     * 6, a timer id for 7 to 10, and a TimerScheme id for 11 and the default branch. Codes 0, 2, 4
     * and 5 unbox it through bindLong, so it must be non-null for them. The other codes bind SQL
     * NULL instead, and an equality test against NULL is never true.
     */
    public final Long timerId;

    /**
     * Only stores the two values; neither is checked here, so a bad code or a null id shows up
     * only when invoke runs.
     */
    public QueryFactory(int queryType, Long timerId) {
        this.queryType = queryType;
        this.timerId = timerId;
    }

    /**
     * Runs the one query picked by queryType on the given connection and returns its mapped
     * result, typed as Object. Single-row branches step once and return null when the statement
     * yields no row. Branch 2 loops and returns a possibly empty list. Aggregate queries without
     * GROUP BY (5, the runtime loader and the tracked-state loader) always yield exactly one row,
     * so they return an object even when nothing matches.
     */
    @Override
    public Object invoke(SQLiteConnection _connection) {
        // The try covers every branch, so exceptions from prepare, bind, column lookup or enum
        // parsing all reach the single catch below.
        try {
            // Each case ends in a return, either directly or inside its try/finally, so control
            // never falls through from one case into the next.
            switch (this.queryType) {
                // In GoalCTE the state is worked out in SQL against UTC midnight of today in
                // milliseconds. A goal is INACTIVE when it has no startDate or starts after today.
                // Otherwise it is ACTIVE when it has no dueDate or its dueDate is today or later,
                // and COMPLETE in every other case. For example, with midnight at T, startDate T
                // minus one day and dueDate T minus two days, the first test fails and the second
                // fails, so the goal is COMPLETE.
                case 0: {
                    // periodDuration is a number of milliseconds. DAY needs a periodAmount, so
                    // amount 3 gives 3 × 86,400,000 = 259,200,000. WEEK and MONTH treat a missing
                    // amount as 1, so a WEEK goal without one gives 604,800,000. For MONTH, the
                    // day number of the last second of the current month gives the month's length;
                    // in a 28-day February that is 28 × 86,400,000 = 2,419,200,000 per unit.
                    // Neither periodDuration nor currentDate appears in the outer SELECT, so this
                    // branch reads neither.
                    final String _sql = "WITH GoalCTE AS (SELECT goal.*,  project.id AS projectId,  project.name AS projectName,         project.color AS projectColor,         task.id AS taskId,         task.name AS taskName,         (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE'               WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE'               ELSE 'COMPLETE' END) AS state,         (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000               ELSE NULL END) AS periodDuration,         STRFTIME('%s', 'now', 'start of day') * 1000 currentDate  FROM Goal goal  LEFT JOIN Project project ON goal.projectId = project.id  LEFT JOIN Task task ON goal.taskId = task.id ) SELECT goal.id AS id, goal.name AS name, goal.description AS description, goal.type AS type, goal.projectId AS projectId, goal.taskId AS taskId, goal.targetType AS targetType, goal.dueDate AS dueDate, goal.startDate AS startDate, goal.periodType AS periodType, goal.periodAmount AS periodAmount, goal.targetAmount AS targetAmount, goal.targetDuration AS targetDuration, goal.projectName AS projectName, goal.projectColor AS projectColor, goal.taskName AS taskName, goal.state AS state FROM GoalCTE goal LEFT JOIN Record record ON record.projectId IS goal.projectId   AND (goal.taskId IS NULL OR goal.taskId IS record.taskId) WHERE goal.id = ? ";
                    // The statement is closed in the finally block whether mapping succeeds or
                    // throws, so the returned object never depends on an open statement.
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // bindLong takes a primitive long, so a null timerId throws
                        // NullPointerException at unboxing, before the query runs.
                        _stmt.bindLong(_argIndex, timerId);
                        // The column positions are looked up by alias instead of being fixed
                        // numbers. getColumnIndexOrThrow fails at once if an alias in the SQL is
                        // renamed without updating the matching lookup here.
                        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                        final int _cursorIndexOfProjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectId");
                        final int _cursorIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
                        final int _cursorIndexOfTargetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetType");
                        final int _cursorIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dueDate");
                        final int _cursorIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
                        final int _cursorIndexOfPeriodType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodType");
                        final int _cursorIndexOfPeriodAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "periodAmount");
                        final int _cursorIndexOfTargetAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetAmount");
                        final int _cursorIndexOfTargetDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetDuration");
                        final int _cursorIndexOfProjectName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectName");
                        final int _cursorIndexOfProjectColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectColor");
                        final int _cursorIndexOfTaskName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskName");
                        final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
                        final GoalData _result;
                        // Only the first row is read. The LEFT JOIN on Record can repeat the goal
                        // once per matching record, but every selected column comes from the goal
                        // side, so the repeated rows carry the same values.
                        if (_stmt.step()) {
                            final GoalData _tmpGoalData = new GoalData();
                            // the id column is read but not mapped
                            if (!_stmt.isNull(_cursorIndexOfId)) {
                                _stmt.getLong(_cursorIndexOfId);
                            }
                            final String _tmpName;
                            if (_stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_cursorIndexOfName);
                            }
                            _tmpGoalData.name = _tmpName;
                            final String _tmpDescription;
                            if (_stmt.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
                            }
                            _tmpGoalData.description = _tmpDescription;
                            final GoalType _tmpType;
                            final String _tmp;
                            if (_stmt.isNull(_cursorIndexOfType)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getText(_cursorIndexOfType);
                            }
                            if (_tmp != null) {
                                // valueOf needs the stored text to match an enum constant name
                                // exactly, case included. Any other text throws
                                // IllegalArgumentException, which leaves invoke unchanged.
                                _tmpType = GoalType.valueOf(_tmp);
                            } else {
                                _tmpType = null;
                            }
                            _tmpGoalData.goalType = _tmpType;
                            final Long _tmpProjectId;
                            if (_stmt.isNull(_cursorIndexOfProjectId)) {
                                _tmpProjectId = null;
                            } else {
                                _tmpProjectId = _stmt.getLong(_cursorIndexOfProjectId);
                            }
                            _tmpGoalData.projectId = _tmpProjectId;
                            final Long _tmpTaskId;
                            if (_stmt.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = null;
                            } else {
                                _tmpTaskId = _stmt.getLong(_cursorIndexOfTaskId);
                            }
                            // The joined task id is stored in tagId; GoalData gets no separate
                            // task field from this query.
                            _tmpGoalData.tagId = _tmpTaskId;
                            final TrackingTargetType _tmpTargetType;
                            final String _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfTargetType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_cursorIndexOfTargetType);
                            }
                            if (_tmp_1 != null) {
                                _tmpTargetType = TrackingTargetType.valueOf(_tmp_1);
                            } else {
                                _tmpTargetType = null;
                            }
                            _tmpGoalData.trackingTargetType = _tmpTargetType;
                            final Long _tmp_2;
                            if (_stmt.isNull(_cursorIndexOfDueDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfDueDate);
                            }
                            // dueDate and startDate are stored as epoch milliseconds and turned
                            // into dates by the converter. A NULL column passes null to the
                            // converter.
                            _tmpGoalData.dueDate = TypeConverters.millisToLocalDate(_tmp_2);
                            final Long _tmp_3;
                            if (_stmt.isNull(_cursorIndexOfStartDate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _stmt.getLong(_cursorIndexOfStartDate);
                            }
                            _tmpGoalData.startDate = TypeConverters.millisToLocalDate(_tmp_3);
                            final PeriodType _tmpPeriodType;
                            final String _tmp_4;
                            if (_stmt.isNull(_cursorIndexOfPeriodType)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getText(_cursorIndexOfPeriodType);
                            }
                            if (_tmp_4 != null) {
                                _tmpPeriodType = PeriodType.valueOf(_tmp_4);
                            } else {
                                _tmpPeriodType = null;
                            }
                            _tmpGoalData.periodType = _tmpPeriodType;
                            final Integer _tmpPeriodAmount;
                            if (_stmt.isNull(_cursorIndexOfPeriodAmount)) {
                                _tmpPeriodAmount = null;
                            } else {
                                // The 64-bit column value is narrowed to int, so a value outside
                                // the int range would wrap instead of failing.
                                _tmpPeriodAmount = (int) (_stmt.getLong(_cursorIndexOfPeriodAmount));
                            }
                            _tmpGoalData.periodAmount = _tmpPeriodAmount;
                            final Integer _tmpTargetAmount;
                            if (_stmt.isNull(_cursorIndexOfTargetAmount)) {
                                _tmpTargetAmount = null;
                            } else {
                                _tmpTargetAmount = (int) (_stmt.getLong(_cursorIndexOfTargetAmount));
                            }
                            _tmpGoalData.targetAmount = _tmpTargetAmount;
                            final Long _tmp_5;
                            if (_stmt.isNull(_cursorIndexOfTargetDuration)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _stmt.getLong(_cursorIndexOfTargetDuration);
                            }
                            _tmpGoalData.targetDuration = TypeConverters.millisToDuration(_tmp_5);
                            final String _tmpProjectName;
                            if (_stmt.isNull(_cursorIndexOfProjectName)) {
                                _tmpProjectName = null;
                            } else {
                                _tmpProjectName = _stmt.getText(_cursorIndexOfProjectName);
                            }
                            // The project name is stored in colour, the project color integer in
                            // sortOrder, and the task name in icon. Callers reading GoalData must
                            // use these fields for those values.
                            _tmpGoalData.colour = _tmpProjectName;
                            final Integer _tmpProjectColor;
                            if (_stmt.isNull(_cursorIndexOfProjectColor)) {
                                _tmpProjectColor = null;
                            } else {
                                _tmpProjectColor = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                            }
                            _tmpGoalData.sortOrder = _tmpProjectColor;
                            final String _tmpTaskName;
                            if (_stmt.isNull(_cursorIndexOfTaskName)) {
                                _tmpTaskName = null;
                            } else {
                                _tmpTaskName = _stmt.getText(_cursorIndexOfTaskName);
                            }
                            _tmpGoalData.icon = _tmpTaskName;
                            final String _tmp_6;
                            if (_stmt.isNull(_cursorIndexOfState)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _stmt.getText(_cursorIndexOfState);
                            }
                            // the state is only validated, not stored
                            if (_tmp_6 != null) {
                                // The SQL CASE can produce only INACTIVE, ACTIVE or COMPLETE.
                                // valueOf throws if GoalState has no constant with that name,
                                // which fails the whole call.
                                GoalState.valueOf(_tmp_6);
                            }
                            _result = _tmpGoalData;
                        } else {
                            _result = null;
                        }
                        // A goal id with no Goal row yields no row at all, so the result is null
                        // rather than an empty GoalData.
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 1: {
                    // Reuses the GoalCTE definition but selects only the goal's id, name and
                    // joined project and task labels. The state and period columns are computed
                    // and then ignored.
                    final String _sql = "WITH GoalCTE AS (SELECT goal.*,  project.id AS projectId,  project.name AS projectName,         project.color AS projectColor,         task.id AS taskId,         task.name AS taskName,         (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE'               WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE'               ELSE 'COMPLETE' END) AS state,         (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000               ELSE NULL END) AS periodDuration,         STRFTIME('%s', 'now', 'start of day') * 1000 currentDate  FROM Goal goal  LEFT JOIN Project project ON goal.projectId = project.id  LEFT JOIN Task task ON goal.taskId = task.id ) SELECT goal.id AS id, goal.name AS goalName, goal.projectName AS projectName, goal.projectColor AS projectColor, goal.taskName AS taskName FROM GoalCTE goal WHERE goal.id = ?";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // A null id is bound as SQL NULL. Since goal.id = NULL is never true, the
                        // query returns no row and this branch returns null instead of throwing.
                        if (timerId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindLong(_argIndex, timerId);
                        }
                        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _cursorIndexOfGoalName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goalName");
                        final int _cursorIndexOfProjectName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectName");
                        final int _cursorIndexOfProjectColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectColor");
                        final int _cursorIndexOfTaskName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskName");
                        final TagData _result;
                        if (_stmt.step()) {
                            final TagData _tmpTagData = new TagData();
                            final Long _tmpId;
                            if (_stmt.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _stmt.getLong(_cursorIndexOfId);
                            }
                            _tmpTagData.id = _tmpId;
                            final String _tmpName;
                            if (_stmt.isNull(_cursorIndexOfGoalName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_cursorIndexOfGoalName);
                            }
                            _tmpTagData.name = _tmpName;
                            final String _tmpProjectName;
                            if (_stmt.isNull(_cursorIndexOfProjectName)) {
                                _tmpProjectName = null;
                            } else {
                                _tmpProjectName = _stmt.getText(_cursorIndexOfProjectName);
                            }
                            // As in branch 0, the project name goes into colour, the project color
                            // into sortOrder and the task name into icon.
                            _tmpTagData.colour = _tmpProjectName;
                            final Integer _tmpProjectColor;
                            if (_stmt.isNull(_cursorIndexOfProjectColor)) {
                                _tmpProjectColor = null;
                            } else {
                                _tmpProjectColor = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                            }
                            _tmpTagData.sortOrder = _tmpProjectColor;
                            final String _tmpTaskName;
                            if (_stmt.isNull(_cursorIndexOfTaskName)) {
                                _tmpTaskName = null;
                            } else {
                                _tmpTaskName = _stmt.getText(_cursorIndexOfTaskName);
                            }
                            _tmpTagData.icon = _tmpTaskName;
                            _result = _tmpTagData;
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 2: {
                    // Computes, for each weekday, the share of completed time. The allRecords
                    // subquery totals the duration of non-tracking records for the bound project.
                    // Each weekday's non-tracking total is divided by the larger of that total and
                    // 1. TOTAL returns a float, so the division is not truncated: with a project
                    // total of 10,000 ms and 2,500 ms recorded on Mondays, Monday gets 0.25.
                    // MAX(…, 1) turns a zero total into 0/1 = 0.0 instead of a NULL from dividing
                    // by zero.
                    final String _sql = " SELECT TOTAL(   CASE WHEN dailyRecord.tracking = 0 THEN dailyRecord.duration    ELSE 0 END) / MAX(allRecords.totalDuration, 1) AS productivity, CAST(STRFTIME('%w', dailyRecord.date / 1000, 'unixepoch') AS int) AS dayOfWeek FROM Record dailyRecord, (   SELECT TOTAL(       CASE WHEN r.tracking = 0 THEN r.duration        ELSE 0 END   ) AS totalDuration    FROM Record r    WHERE ? IS NULL OR r.projectId = ?    LIMIT 1) allRecords WHERE ? = null OR dailyRecord.projectId = ? GROUP BY dayOfWeek ORDER BY dayOfWeek ASC";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // All four placeholders receive the same id; the first pair filters the
                        // allRecords subquery and the second pair filters dailyRecord. Each
                        // bindLong unboxes timerId, so it must be non-null.
                        _stmt.bindLong(_argIndex, timerId);
                        _argIndex = 2;
                        _stmt.bindLong(_argIndex, timerId);
                        _argIndex = 3;
                        _stmt.bindLong(_argIndex, timerId);
                        _argIndex = 4;
                        _stmt.bindLong(_argIndex, timerId);
                        // The SELECT list is explicit, so its columns are at fixed positions:
                        // productivity at 0 and dayOfWeek at 1. These numbers must move if the
                        // SELECT order changes.
                        final int _cursorIndexOfProductivity = 0;
                        final int _cursorIndexOfDayOfWeek = 1;
                        final List<Ratio> _result = new ArrayList<Ratio>();
                        // Rows come sorted by dayOfWeek ascending. %w on the UTC date numbers
                        // Sunday 0 to Saturday 6, and only weekdays that have records produce a
                        // row. With no records the loop adds nothing and an empty list is
                        // returned.
                        while (_stmt.step()) {
                            final Ratio _item = new Ratio();
                            final BigDecimal _tmpProductivity;
                            final Double _tmp;
                            if (_stmt.isNull(_cursorIndexOfProductivity)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getDouble(_cursorIndexOfProductivity);
                            }
                            if (_tmp == null) {
                                _tmpProductivity = null;
                            } else {
                                // BigDecimal.valueOf goes through Double.toString, so 0.25 becomes
                                // exactly 0.25 rather than the binary expansion that the
                                // BigDecimal(double) constructor would keep.
                                _tmpProductivity = BigDecimal.valueOf(_tmp);
                            }
                            _item.value = _tmpProductivity;
                            final int _tmpDayOfWeek;
                            // dayOfWeek is read without a null check and stored in scale.
                            _tmpDayOfWeek = (int) (_stmt.getLong(_cursorIndexOfDayOfWeek));
                            _item.scale = _tmpDayOfWeek;
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 3: {
                    // Returns the record being tracked if there is one, and otherwise the record
                    // with the bound id. The filter admits rows with tracking = 1 or the matching
                    // id. Sorting on the boolean tracking = 1 in descending order puts tracked
                    // rows first, and LIMIT 1 keeps one. completedTodayDuration sums the
                    // non-tracking durations of records with the same project, the same task (two
                    // NULL tasks count as equal) and the same date as the chosen record.
                    final String _sql = "SELECT record.id AS recordId, record.projectId AS trackedProjectId, record.taskId AS trackedTaskId, record.timerId AS trackedTimerId, (CASE WHEN record.tracking = 1 THEN (record.startDateTime) ELSE NULL END) AS trackedRecordStart, 0 AS completedTotalDuration, (SELECT TOTAL(r.duration) FROM Record r    WHERE r.projectId = record.projectId AND    (r.taskId = record.taskId OR (r.taskId IS NULL AND record.taskId IS NULL)) AND   r.date = record.date AND    r.tracking = 0 AND    r.date = record.date) AS completedTodayDuration, task.id AS task_id,task.name AS task_name,project.id AS project_id,project.name AS project_name,project.color AS project_color FROM Record record LEFT JOIN Task task ON record.taskId = task.id LEFT JOIN Project project ON record.projectId = project.id WHERE record.tracking = 1 OR record.id = ? ORDER BY record.tracking = 1 DESC LIMIT 1";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        // With a null id only a tracked record can match, since record.id = NULL
                        // is never true. The result is then that tracked record, or null.
                        int _argIndex = 1;
                        if (timerId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindLong(_argIndex, timerId);
                        }
                        final int _cursorIndexOfRecordId = 0;
                        final int _cursorIndexOfTrackedProjectId = 1;
                        final int _cursorIndexOfTrackedTaskId = 2;
                        final int _cursorIndexOfTrackedTimerId = 3;
                        final int _cursorIndexOfTrackedRecordStart = 4;
                        // Position 5, the constant completedTotalDuration, is skipped, so the
                        // positions jump from 4 to 6 and must stay in step with the SELECT order.
                        final int _cursorIndexOfCompletedTodayDuration = 6;
                        final int _cursorIndexOfId = 7;
                        final int _cursorIndexOfName = 8;
                        final int _cursorIndexOfId_1 = 9;
                        final int _cursorIndexOfName_1 = 10;
                        final int _cursorIndexOfColor = 11;
                        final ProjectTimerInterval _result;
                        if (_stmt.step()) {
                            final ProjectTimerInterval _tmpProjectTimerInterval = new ProjectTimerInterval();
                            final Long _tmpRecordId;
                            if (_stmt.isNull(_cursorIndexOfRecordId)) {
                                _tmpRecordId = null;
                            } else {
                                _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
                            }
                            _tmpProjectTimerInterval.id = _tmpRecordId;
                            final Long _tmpProjectId;
                            if (_stmt.isNull(_cursorIndexOfTrackedProjectId)) {
                                _tmpProjectId = null;
                            } else {
                                _tmpProjectId = _stmt.getLong(_cursorIndexOfTrackedProjectId);
                            }
                            _tmpProjectTimerInterval.projectId = _tmpProjectId;
                            final Long _tmpTaskId;
                            if (_stmt.isNull(_cursorIndexOfTrackedTaskId)) {
                                _tmpTaskId = null;
                            } else {
                                _tmpTaskId = _stmt.getLong(_cursorIndexOfTrackedTaskId);
                            }
                            // The record's task id is stored in goalId and its timer id in
                            // goalId2; the names of the target fields do not match the columns.
                            _tmpProjectTimerInterval.goalId = _tmpTaskId;
                            final Long _tmpTimerId;
                            if (_stmt.isNull(_cursorIndexOfTrackedTimerId)) {
                                _tmpTimerId = null;
                            } else {
                                _tmpTimerId = _stmt.getLong(_cursorIndexOfTrackedTimerId);
                            }
                            _tmpProjectTimerInterval.goalId2 = _tmpTimerId;
                            final Long _tmp;
                            if (_stmt.isNull(_cursorIndexOfTrackedRecordStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfTrackedRecordStart);
                            }
                            // trackedRecordStart is non-null only for a record with tracking = 1.
                            // A completed record gives startedAt from a null input.
                            _tmpProjectTimerInterval.startedAt = TypeConverters.millisToDateTime(_tmp);
                            final Long _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfCompletedTodayDuration)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfCompletedTodayDuration);
                            }
                            // The same-day completed total becomes breakTime. TOTAL returns a
                            // float, and getLong reads it as whole milliseconds.
                            _tmpProjectTimerInterval.breakTime = TypeConverters.millisToDuration(_tmp_1);
                            final ProjectSettings _tmpProject;
                            // The project object is built unless all three project columns are
                            // NULL. That happens when the LEFT JOIN found no project, so a record
                            // without a project gives a null timer field instead of an empty
                            // ProjectSettings.
                            if (_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfColor)) {
                                _tmpProject = null;
                            } else {
                                _tmpProject = new ProjectSettings();
                                final Long _tmpId;
                                if (_stmt.isNull(_cursorIndexOfId_1)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _stmt.getLong(_cursorIndexOfId_1);
                                }
                                _tmpProject.setId(_tmpId);
                                final String _tmpName;
                                if (_stmt.isNull(_cursorIndexOfName_1)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _stmt.getText(_cursorIndexOfName_1);
                                }
                                _tmpProject.setName(_tmpName);
                                final Integer _tmpColor;
                                if (_stmt.isNull(_cursorIndexOfColor)) {
                                    _tmpColor = null;
                                } else {
                                    _tmpColor = (int) (_stmt.getLong(_cursorIndexOfColor));
                                }
                                _tmpProject.setColor(_tmpColor);
                            }
                            _tmpProjectTimerInterval.timer = _tmpProject;
                            final Task _tmpTask;
                            // The task columns at positions 7 and 8 fill a Task stored in the
                            // field named project. It is null only when both the task id and name
                            // are NULL.
                            if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfName)) {
                                _tmpTask = null;
                            } else {
                                _tmpTask = new Task();
                                final Long _tmpId_1;
                                if (_stmt.isNull(_cursorIndexOfId)) {
                                    _tmpId_1 = null;
                                } else {
                                    _tmpId_1 = _stmt.getLong(_cursorIndexOfId);
                                }
                                _tmpTask.setId(_tmpId_1);
                                final String _tmpName_1;
                                if (_stmt.isNull(_cursorIndexOfName)) {
                                    _tmpName_1 = null;
                                } else {
                                    _tmpName_1 = _stmt.getText(_cursorIndexOfName);
                                }
                                _tmpTask.setName(_tmpName_1);
                            }
                            _tmpProjectTimerInterval.project = _tmpTask;
                            _result = _tmpProjectTimerInterval;
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 4: {
                    // Delegates to loadTrackedState, where the id is used as a project id.
                    return this.loadTrackedState(_connection);
                }
                case 5: {
                    // Sums the durations of non-tracking records. Each filter is written as (? IS
                    // NULL OR column = ?), so binding NULL to a pair turns that filter off. For
                    // example, completed records of 1,000 ms and 2,500 ms plus a tracking record
                    // of 9,999 ms sum to 3,500 ms.
                    final String _sql = " SELECT TOTAL(   CASE WHEN record.tracking = 0 THEN record.duration    ELSE 0 END) AS totalDuration FROM Record record WHERE (? IS NULL OR record.projectId = ?) AND (? IS NULL OR record.date = ?)";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // The project pair is bound from timerId by unboxing, so the id must be
                        // non-null and the total is limited to that project.
                        _stmt.bindLong(_argIndex, timerId);
                        _argIndex = 2;
                        _stmt.bindLong(_argIndex, timerId);
                        _argIndex = 3;
                        // The date pair is always bound to NULL, so ? IS NULL is true and records
                        // from every date are counted.
                        _stmt.bindNull(_argIndex);
                        _argIndex = 4;
                        _stmt.bindNull(_argIndex);
                        final Object _result;
                        // An aggregate without GROUP BY always returns one row. TOTAL over no rows
                        // is 0.0, so a project with no completed records gives 0 milliseconds
                        // rather than null.
                        if (_stmt.step()) {
                            final Long _tmp;
                            if (_stmt.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(0);
                            }
                            _result = TypeConverters.millisToDuration(_tmp);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 6: {
                    // Loads one record with its task and project labels. For a completed record
                    // recordDuration is the stored duration. For a tracking record it is the
                    // current time in milliseconds minus startDateTime. The current time comes
                    // from whole seconds, so with a start of 1,000,500 ms and the clock at second
                    // 1,300 the result is 1,300,000 − 1,000,500 = 299,500 ms.
                    final String _sql = " SELECT task.id AS taskId, task.name AS taskName, project.id AS projectId, project.name AS projectName, project.color AS projectColor, record.id AS recordId, record.date AS recordDate, (CASE WHEN record.tracking = 0 THEN record.duration  ELSE (strftime('%s', datetime('now')) * 1000 - (record.startDateTime)) END) AS recordDuration, record.startDateTime AS recordStartDateTime, record.timeZoneOffset AS recordTimeZoneOffset FROM Record record LEFT JOIN Task task ON record.taskId = task.id LEFT JOIN Project project ON record.projectId = project.id WHERE record.id = ?";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // A null id is bound as NULL, which matches no record, so the branch
                        // returns null.
                        if (timerId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindLong(_argIndex, timerId);
                        }
                        final int _cursorIndexOfTaskId = 0;
                        final int _cursorIndexOfTaskName = 1;
                        final int _cursorIndexOfProjectId = 2;
                        final int _cursorIndexOfProjectName = 3;
                        final int _cursorIndexOfProjectColor = 4;
                        final int _cursorIndexOfRecordId = 5;
                        final int _cursorIndexOfRecordDate = 6;
                        final int _cursorIndexOfRecordDuration = 7;
                        final int _cursorIndexOfRecordStartDateTime = 8;
                        final int _cursorIndexOfRecordTimeZoneOffset = 9;
                        final TimeSlot _result;
                        if (_stmt.step()) {
                            final TimeSlot _tmpTimeSlot = new TimeSlot();
                            final Long _tmpTaskId;
                            if (_stmt.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = null;
                            } else {
                                _tmpTaskId = _stmt.getLong(_cursorIndexOfTaskId);
                            }
                            // The task id goes into id and the task name into note. The project id
                            // goes into parentId, the project name into title and the project
                            // color into order.
                            _tmpTimeSlot.id = _tmpTaskId;
                            final String _tmpTaskName;
                            if (_stmt.isNull(_cursorIndexOfTaskName)) {
                                _tmpTaskName = null;
                            } else {
                                _tmpTaskName = _stmt.getText(_cursorIndexOfTaskName);
                            }
                            _tmpTimeSlot.note = _tmpTaskName;
                            final Long _tmpProjectId;
                            if (_stmt.isNull(_cursorIndexOfProjectId)) {
                                _tmpProjectId = null;
                            } else {
                                _tmpProjectId = _stmt.getLong(_cursorIndexOfProjectId);
                            }
                            _tmpTimeSlot.parentId = _tmpProjectId;
                            final String _tmpProjectName;
                            if (_stmt.isNull(_cursorIndexOfProjectName)) {
                                _tmpProjectName = null;
                            } else {
                                _tmpProjectName = _stmt.getText(_cursorIndexOfProjectName);
                            }
                            _tmpTimeSlot.title = _tmpProjectName;
                            final Integer _tmpProjectColor;
                            if (_stmt.isNull(_cursorIndexOfProjectColor)) {
                                _tmpProjectColor = null;
                            } else {
                                _tmpProjectColor = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                            }
                            _tmpTimeSlot.order = _tmpProjectColor;
                            // the record id is read but not mapped
                            if (!_stmt.isNull(_cursorIndexOfRecordId)) {
                                _stmt.getLong(_cursorIndexOfRecordId);
                            }
                            final Long _tmp;
                            if (_stmt.isNull(_cursorIndexOfRecordDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfRecordDate);
                            }
                            _tmpTimeSlot.day = TypeConverters.millisToLocalDate(_tmp);
                            final Long _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfRecordDuration)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfRecordDuration);
                            }
                            // The live duration computed in SQL for a tracking record is stored
                            // here, so elapsed is only as current as the moment the query ran.
                            _tmpTimeSlot.elapsed = TypeConverters.millisToDuration(_tmp_1);
                            final Long _tmp_2;
                            if (_stmt.isNull(_cursorIndexOfRecordStartDateTime)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfRecordStartDateTime);
                            }
                            _tmpTimeSlot.startedAt = TypeConverters.millisToDateTime(_tmp_2);
                            final int _tmpTimeZoneOffsetInMinute;
                            // The time zone offset is read without a null check and stored
                            // directly into offsetMillis.
                            _tmpTimeZoneOffsetInMinute = (int) (_stmt.getLong(_cursorIndexOfRecordTimeZoneOffset));
                            _tmpTimeSlot.offsetMillis = _tmpTimeZoneOffsetInMinute;
                            _result = _tmpTimeSlot;
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 7: {
                    // Timer row plus a started flag, mapped to TimerProgress.
                    return this.loadTimerRuntime(_connection);
                }
                case 8: {
                    // Full Timer row mapped by column name to RunningTimer.
                    return this.loadTimer(_connection);
                }
                case 9: {
                    // Timer with its current project and task, mapped to ProjectRef.
                    return this.loadTimerWithProjectAndTask(_connection);
                }
                case 10: {
                    // Timer with project, task and accumulated record time, mapped to ActiveTimer.
                    return this.loadTimerSummary(_connection);
                }
                case 11: {
                    // TimerScheme row mapped to TimerSchemeModel.
                    return this.loadTimerScheme(_connection);
                }
                // Runs the same SQL and the same column-by-column mapping as loadTimerScheme. Any
                // queryType outside 0 to 11 therefore returns a TimerSchemeModel for the bound id,
                // or null if none exists.
                default: {
                    final String _sql = "SELECT * FROM TimerScheme WHERE id = ?";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        if (timerId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindLong(_argIndex, timerId);
                        }
                        // SELECT * gives no fixed column order, so every column is located by name
                        // and a missing one throws.
                        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                        final int _cursorIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
                        final int _cursorIndexOfShortBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortBreakDuration");
                        final int _cursorIndexOfLongBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longBreakDuration");
                        final int _cursorIndexOfTotalRounds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalRounds");
                        final int _cursorIndexOfAutoStartActivities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartActivities");
                        final int _cursorIndexOfAutoStartBreaks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartBreaks");
                        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                        final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
                        final TimerSchemeModel _result;
                        if (_stmt.step()) {
                            final TimerSchemeModel _tmpTimerSchemeModel = new TimerSchemeModel();
                            final String _tmpName;
                            if (_stmt.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_cursorIndexOfName);
                            }
                            _tmpTimerSchemeModel.setName(_tmpName);
                            final Long _tmp;
                            if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfActivityDuration);
                            }
                            _tmpTimerSchemeModel.setActivityDuration(TypeConverters.millisToDuration(_tmp));
                            final Long _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                            }
                            _tmpTimerSchemeModel.setShortBreakDuration(TypeConverters.millisToDuration(_tmp_1));
                            final Long _tmp_2;
                            if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                            }
                            _tmpTimerSchemeModel.setLongBreakDuration(TypeConverters.millisToDuration(_tmp_2));
                            final Integer _tmpTotalRounds;
                            if (_stmt.isNull(_cursorIndexOfTotalRounds)) {
                                _tmpTotalRounds = null;
                            } else {
                                _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                            }
                            _tmpTimerSchemeModel.setTotalRounds(_tmpTotalRounds);
                            final boolean _tmpAutoStartActivities;
                            final int _tmp_3;
                            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfAutoStartActivities));
                            // Flags are stored as integers, and any nonzero value reads as true.
                            // These two columns are read without a null check.
                            _tmpAutoStartActivities = _tmp_3 != 0;
                            _tmpTimerSchemeModel.setAutoStartActivities(_tmpAutoStartActivities);
                            final boolean _tmpAutoStartBreaks;
                            final int _tmp_4;
                            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfAutoStartBreaks));
                            _tmpAutoStartBreaks = _tmp_4 != 0;
                            _tmpTimerSchemeModel.setAutoStartBreaks(_tmpAutoStartBreaks);
                            final Long _tmpId;
                            if (_stmt.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _stmt.getLong(_cursorIndexOfId);
                            }
                            _tmpTimerSchemeModel.setId(_tmpId);
                            final Long _tmp_5;
                            if (_stmt.isNull(_cursorIndexOfDateCreated)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _stmt.getLong(_cursorIndexOfDateCreated);
                            }
                            _tmpTimerSchemeModel.setDateCreated(TypeConverters.millisToDateTime(_tmp_5));
                            final Long _tmp_6;
                            if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _stmt.getLong(_cursorIndexOfLastUpdated);
                            }
                            _tmpTimerSchemeModel.setLastUpdated(TypeConverters.millisToDateTime(_tmp_6));
                            _result = _tmpTimerSchemeModel;
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Passes the caught Throwable on unchanged, checked or not, instead of wrapping it.
            // The throw keyword here only tells the compiler that the path ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Loads one TimerScheme by id and maps every column through the setters. Because SELECT * is
     * used, column positions come from names. Durations and timestamps go through the millisecond
     * converters. A null id binds NULL and yields null.
     */
    private Object loadTimerScheme(SQLiteConnection _connection) throws Exception {
        final String _sql = "SELECT * FROM TimerScheme WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (timerId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, timerId);
            }
            final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _cursorIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
            final int _cursorIndexOfShortBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortBreakDuration");
            final int _cursorIndexOfLongBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longBreakDuration");
            final int _cursorIndexOfTotalRounds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalRounds");
            final int _cursorIndexOfAutoStartActivities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartActivities");
            final int _cursorIndexOfAutoStartBreaks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartBreaks");
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
            final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
            final TimerSchemeModel _result;
            if (_stmt.step()) {
                final TimerSchemeModel _tmpTimerSchemeModel = new TimerSchemeModel();
                final String _tmpName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                }
                _tmpTimerSchemeModel.setName(_tmpName);
                final Long _tmp;
                if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfActivityDuration);
                }
                _tmpTimerSchemeModel.setActivityDuration(TypeConverters.millisToDuration(_tmp));
                final Long _tmp_1;
                if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                }
                _tmpTimerSchemeModel.setShortBreakDuration(TypeConverters.millisToDuration(_tmp_1));
                final Long _tmp_2;
                if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                }
                _tmpTimerSchemeModel.setLongBreakDuration(TypeConverters.millisToDuration(_tmp_2));
                final Integer _tmpTotalRounds;
                if (_stmt.isNull(_cursorIndexOfTotalRounds)) {
                    _tmpTotalRounds = null;
                } else {
                    _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                }
                _tmpTimerSchemeModel.setTotalRounds(_tmpTotalRounds);
                final boolean _tmpAutoStartActivities;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfAutoStartActivities));
                _tmpAutoStartActivities = _tmp_3 != 0;
                _tmpTimerSchemeModel.setAutoStartActivities(_tmpAutoStartActivities);
                final boolean _tmpAutoStartBreaks;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfAutoStartBreaks));
                _tmpAutoStartBreaks = _tmp_4 != 0;
                _tmpTimerSchemeModel.setAutoStartBreaks(_tmpAutoStartBreaks);
                final Long _tmpId;
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_cursorIndexOfId);
                }
                _tmpTimerSchemeModel.setId(_tmpId);
                final Long _tmp_5;
                if (_stmt.isNull(_cursorIndexOfDateCreated)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_cursorIndexOfDateCreated);
                }
                _tmpTimerSchemeModel.setDateCreated(TypeConverters.millisToDateTime(_tmp_5));
                final Long _tmp_6;
                if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _stmt.getLong(_cursorIndexOfLastUpdated);
                }
                _tmpTimerSchemeModel.setLastUpdated(TypeConverters.millisToDateTime(_tmp_6));
                _result = _tmpTimerSchemeModel;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Builds a timer summary. It joins the timer's current project and task, and adds the record
     * time for that project and task starting from the earliest date on which this timer has any
     * record. GROUP BY timer.id collapses the many joined record rows into one. The task test is
     * (equal ids) OR (both NULL), because AND binds more tightly than OR. If the timer has no
     * records, MIN gives NULL, the date test never holds, and the total is 0.
     */
    private Object loadTimerSummary(SQLiteConnection _connection) throws Exception {
        final String _sql = " SELECT timer.id AS id, timer.name AS name, timer.currentRound AS currentRound, timer.currentState AS currentState, timer.currentActionStartMillis AS currentActionStartMillis, timer.currentActionCompletedMillis AS currentActionCompletedMillis, timer.totalRounds AS totalRounds, timer.activityDuration AS activityDuration, timer.shortBreakDuration AS shortBreakDuration, timer.longBreakDuration AS longBreakDuration, project.id AS projectId, project.name AS projectName, project.color AS projectColor, task.id AS taskId, task.name AS taskName,"
                + "TOTAL(record.duration) AS totalDuration FROM Timer timer LEFT JOIN Project project ON timer.currentProjectId = project.id LEFT JOIN Task task ON timer.currentTaskId = task.id LEFT JOIN Record record ON (   record.projectId = timer.currentProjectId AND    (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) AND    record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)) WHERE timer.id = ? GROUP BY timer.id";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // A null id binds NULL, which matches no timer, so the result is null.
            int _argIndex = 1;
            if (timerId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, timerId);
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfCurrentRound = 2;
            final int _cursorIndexOfCurrentState = 3;
            final int _cursorIndexOfCurrentActionStartMillis = 4;
            final int _cursorIndexOfCurrentActionCompletedMillis = 5;
            final int _cursorIndexOfTotalRounds = 6;
            final int _cursorIndexOfActivityDuration = 7;
            final int _cursorIndexOfShortBreakDuration = 8;
            final int _cursorIndexOfLongBreakDuration = 9;
            final int _cursorIndexOfId_1 = 10;
            final int _cursorIndexOfName_1 = 11;
            final int _cursorIndexOfColor = 12;
            final int _cursorIndexOfId_2 = 13;
            final int _cursorIndexOfName_2 = 14;
            // totalDuration sits at the last position, 15. It sums tracking and completed records
            // alike, since the join has no tracking test.
            final int _cursorIndexOfTotalDuration = 15;
            final ActiveTimer _result;
            if (_stmt.step()) {
                final ActiveTimer _tmpActiveTimer = new ActiveTimer();
                final Long _tmpId;
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_cursorIndexOfId);
                }
                // The timer id goes into id2 and currentRound into rounds. The project id, name
                // and color go into projectId2, name2 and rounds2, and the task id and name go
                // into id and tag.
                _tmpActiveTimer.id2 = _tmpId;
                final String _tmpName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                }
                _tmpActiveTimer.name = _tmpName;
                final Integer _tmpCurrentRound;
                if (_stmt.isNull(_cursorIndexOfCurrentRound)) {
                    _tmpCurrentRound = null;
                } else {
                    _tmpCurrentRound = (int) (_stmt.getLong(_cursorIndexOfCurrentRound));
                }
                _tmpActiveTimer.rounds = _tmpCurrentRound;
                final String _tmp;
                if (_stmt.isNull(_cursorIndexOfCurrentState)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfCurrentState);
                }
                // The state text goes through TypeConverters.stringToTimerState; a NULL column
                // passes null to it.
                _tmpActiveTimer.state = TypeConverters.stringToTimerState(_tmp);
                final Long _tmpCurrentActionStartMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionStartMillis)) {
                    _tmpCurrentActionStartMillis = null;
                } else {
                    _tmpCurrentActionStartMillis = _stmt.getLong(_cursorIndexOfCurrentActionStartMillis);
                }
                _tmpActiveTimer.startMillis = _tmpCurrentActionStartMillis;
                final Long _tmpCurrentActionCompletedMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
                    _tmpCurrentActionCompletedMillis = null;
                } else {
                    _tmpCurrentActionCompletedMillis = _stmt.getLong(_cursorIndexOfCurrentActionCompletedMillis);
                }
                _tmpActiveTimer.elapsedMillis = _tmpCurrentActionCompletedMillis;
                final int _tmpTotalRounds;
                // totalRounds is read without a null check into round. The null-checked
                // currentRound is the one stored in rounds.
                _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                _tmpActiveTimer.round = _tmpTotalRounds;
                final Long _tmp_1;
                if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfActivityDuration);
                }
                _tmpActiveTimer.activityDuration = TypeConverters.millisToDuration(_tmp_1);
                final Long _tmp_2;
                if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                }
                // The short break duration fills breakDuration, and the long break duration fills
                // longBreakDuration below.
                _tmpActiveTimer.breakDuration = TypeConverters.millisToDuration(_tmp_2);
                final Long _tmp_3;
                if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                }
                _tmpActiveTimer.longBreakDuration = TypeConverters.millisToDuration(_tmp_3);
                final Long _tmpProjectId;
                if (_stmt.isNull(_cursorIndexOfId_1)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _stmt.getLong(_cursorIndexOfId_1);
                }
                _tmpActiveTimer.projectId2 = _tmpProjectId;
                final String _tmpProjectName;
                if (_stmt.isNull(_cursorIndexOfName_1)) {
                    _tmpProjectName = null;
                } else {
                    _tmpProjectName = _stmt.getText(_cursorIndexOfName_1);
                }
                _tmpActiveTimer.name2 = _tmpProjectName;
                final Integer _tmpProjectColor;
                if (_stmt.isNull(_cursorIndexOfColor)) {
                    _tmpProjectColor = null;
                } else {
                    _tmpProjectColor = (int) (_stmt.getLong(_cursorIndexOfColor));
                }
                _tmpActiveTimer.rounds2 = _tmpProjectColor;
                final Long _tmpTaskId;
                if (_stmt.isNull(_cursorIndexOfId_2)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _stmt.getLong(_cursorIndexOfId_2);
                }
                _tmpActiveTimer.id = _tmpTaskId;
                final String _tmpTaskName;
                if (_stmt.isNull(_cursorIndexOfName_2)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _stmt.getText(_cursorIndexOfName_2);
                }
                _tmpActiveTimer.tag = _tmpTaskName;
                final Long _tmp_4;
                if (_stmt.isNull(_cursorIndexOfTotalDuration)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_cursorIndexOfTotalDuration);
                }
                // The summed record time is stored in remaining. The converter receives whole
                // milliseconds read from the float TOTAL.
                _tmpActiveTimer.remaining = TypeConverters.millisToDuration(_tmp_4);
                _result = _tmpActiveTimer;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Loads one Timer row with SELECT timer.* and maps every column through RunningTimer setters.
     * Because the column order is not fixed by the SQL, every position is found by name. A null id
     * binds NULL and yields null.
     */
    private Object loadTimer(SQLiteConnection _connection) throws Exception {
        final String _sql = " SELECT timer.* FROM Timer timer WHERE timer.id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (timerId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, timerId);
            }
            // getColumnIndexOrThrow makes a renamed or dropped Timer column fail at lookup time
            // instead of reading the wrong position.
            final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _cursorIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
            final int _cursorIndexOfShortBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortBreakDuration");
            final int _cursorIndexOfLongBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longBreakDuration");
            final int _cursorIndexOfTotalRounds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalRounds");
            final int _cursorIndexOfAutoStartActivities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartActivities");
            final int _cursorIndexOfAutoStartBreaks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartBreaks");
            final int _cursorIndexOfCurrentState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentState");
            final int _cursorIndexOfCurrentRound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentRound");
            final int _cursorIndexOfCurrentProjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentProjectId");
            final int _cursorIndexOfCurrentTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentTaskId");
            final int _cursorIndexOfCurrentActionStartMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentActionStartMillis");
            final int _cursorIndexOfCurrentActionCompletedMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentActionCompletedMillis");
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _cursorIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
            final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
            final RunningTimer _result;
            if (_stmt.step()) {
                final RunningTimer _tmpRunningTimer = new RunningTimer();
                final String _tmpName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                }
                _tmpRunningTimer.setName(_tmpName);
                final Long _tmp;
                if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfActivityDuration);
                }
                _tmpRunningTimer.setActivityDuration(TypeConverters.millisToDuration(_tmp));
                final Long _tmp_1;
                if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                }
                _tmpRunningTimer.setShortBreakDuration(TypeConverters.millisToDuration(_tmp_1));
                final Long _tmp_2;
                if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                }
                _tmpRunningTimer.setLongBreakDuration(TypeConverters.millisToDuration(_tmp_2));
                final Integer _tmpTotalRounds;
                if (_stmt.isNull(_cursorIndexOfTotalRounds)) {
                    _tmpTotalRounds = null;
                } else {
                    _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                }
                _tmpRunningTimer.setTotalRounds(_tmpTotalRounds);
                final boolean _tmpAutoStartActivities;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfAutoStartActivities));
                // Nonzero means true, and these integer flags are read without a null check.
                _tmpAutoStartActivities = _tmp_3 != 0;
                _tmpRunningTimer.setAutoStartActivities(_tmpAutoStartActivities);
                final boolean _tmpAutoStartBreaks;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfAutoStartBreaks));
                _tmpAutoStartBreaks = _tmp_4 != 0;
                _tmpRunningTimer.setAutoStartBreaks(_tmpAutoStartBreaks);
                final String _tmp_5;
                if (_stmt.isNull(_cursorIndexOfCurrentState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getText(_cursorIndexOfCurrentState);
                }
                // currentState text is turned into a state value by stringToTimerState, with null
                // passed through for a NULL column.
                _tmpRunningTimer.setCurrentState(TypeConverters.stringToTimerState(_tmp_5));
                final Integer _tmpCurrentRound;
                if (_stmt.isNull(_cursorIndexOfCurrentRound)) {
                    _tmpCurrentRound = null;
                } else {
                    _tmpCurrentRound = (int) (_stmt.getLong(_cursorIndexOfCurrentRound));
                }
                _tmpRunningTimer.setCurrentRound(_tmpCurrentRound);
                final Long _tmpCurrentProjectId;
                if (_stmt.isNull(_cursorIndexOfCurrentProjectId)) {
                    _tmpCurrentProjectId = null;
                } else {
                    _tmpCurrentProjectId = _stmt.getLong(_cursorIndexOfCurrentProjectId);
                }
                _tmpRunningTimer.setCurrentProjectId(_tmpCurrentProjectId);
                final Long _tmpCurrentTaskId;
                if (_stmt.isNull(_cursorIndexOfCurrentTaskId)) {
                    _tmpCurrentTaskId = null;
                } else {
                    _tmpCurrentTaskId = _stmt.getLong(_cursorIndexOfCurrentTaskId);
                }
                _tmpRunningTimer.setCurrentTaskId(_tmpCurrentTaskId);
                final Long _tmpCurrentActionStartMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionStartMillis)) {
                    _tmpCurrentActionStartMillis = null;
                } else {
                    _tmpCurrentActionStartMillis = _stmt.getLong(_cursorIndexOfCurrentActionStartMillis);
                }
                _tmpRunningTimer.setCurrentActionStartMillis(_tmpCurrentActionStartMillis);
                final Long _tmpCurrentActionCompletedMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
                    _tmpCurrentActionCompletedMillis = null;
                } else {
                    _tmpCurrentActionCompletedMillis = _stmt.getLong(_cursorIndexOfCurrentActionCompletedMillis);
                }
                _tmpRunningTimer.setCurrentActionCompletedMillis(_tmpCurrentActionCompletedMillis);
                final Long _tmpId;
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getLong(_cursorIndexOfId);
                }
                _tmpRunningTimer.setId(_tmpId);
                final Long _tmp_6;
                if (_stmt.isNull(_cursorIndexOfDateCreated)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _stmt.getLong(_cursorIndexOfDateCreated);
                }
                _tmpRunningTimer.setDateCreated(TypeConverters.millisToDateTime(_tmp_6));
                final Long _tmp_7;
                if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _stmt.getLong(_cursorIndexOfLastUpdated);
                }
                _tmpRunningTimer.setLastUpdated(TypeConverters.millisToDateTime(_tmp_7));
                _result = _tmpRunningTimer;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private Object loadTimerWithProjectAndTask(SQLiteConnection _connection) throws Exception {
        // Reads a timer's name together with its current project and task, each through a LEFT
        // JOIN. A timer with no current project or task still yields a row, with NULL columns on
        // the missing side.
        final String _sql = " SELECT timer.id AS id,timer.name AS name,project.id AS project_id,project.name AS project_name,project.color AS project_color,project.completed AS project_completed,task.id AS task_id,task.name AS task_name,task.completed AS task_completed FROM Timer timer LEFT JOIN Project project ON timer.currentProjectId = project.id LEFT JOIN Task task ON timer.currentTaskId = task.id WHERE timer.id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (timerId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, timerId);
            }
            // The nine columns come in three groups at fixed positions: timer at 0–1, project at
            // 2–5 and task at 6–8.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfId_1 = 2;
            final int _cursorIndexOfName_1 = 3;
            final int _cursorIndexOfColor = 4;
            final int _cursorIndexOfCompleted = 5;
            final int _cursorIndexOfId_2 = 6;
            final int _cursorIndexOfName_2 = 7;
            final int _cursorIndexOfCompleted_1 = 8;
            final ProjectRef _result;
            if (_stmt.step()) {
                final ProjectSettings _tmpProject;
                // A ProjectSettings is built unless all four project columns are NULL, which means
                // the join found no project. project_completed is converted with intToBoolean,
                // which receives null when the column is NULL.
                if (_stmt.isNull(_cursorIndexOfId_1) && _stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfColor) && _stmt.isNull(_cursorIndexOfCompleted)) {
                    _tmpProject = null;
                } else {
                    _tmpProject = new ProjectSettings();
                    final Long _tmpId;
                    if (_stmt.isNull(_cursorIndexOfId_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_cursorIndexOfId_1);
                    }
                    _tmpProject.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName_1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName_1);
                    }
                    _tmpProject.setName(_tmpName);
                    final Integer _tmpColor;
                    if (_stmt.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = (int) (_stmt.getLong(_cursorIndexOfColor));
                    }
                    _tmpProject.setColor(_tmpColor);
                    final Integer _tmp;
                    if (_stmt.isNull(_cursorIndexOfCompleted)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_cursorIndexOfCompleted));
                    }
                    _tmpProject.setCompleted(TypeConverters.intToBoolean(_tmp));
                }
                final Task _tmpTask;
                // The Task is null when the task join found nothing. Otherwise its completed flag
                // is read without a null check, and nonzero means true.
                if (_stmt.isNull(_cursorIndexOfId_2) && _stmt.isNull(_cursorIndexOfName_2) && _stmt.isNull(_cursorIndexOfCompleted_1)) {
                    _tmpTask = null;
                } else {
                    _tmpTask = new Task();
                    final Long _tmpId_1;
                    if (_stmt.isNull(_cursorIndexOfId_2)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _stmt.getLong(_cursorIndexOfId_2);
                    }
                    _tmpTask.setId(_tmpId_1);
                    final String _tmpName_1;
                    if (_stmt.isNull(_cursorIndexOfName_2)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _stmt.getText(_cursorIndexOfName_2);
                    }
                    _tmpTask.setName(_tmpName_1);
                    final boolean _tmpCompleted_1;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfCompleted_1));
                    _tmpCompleted_1 = _tmp_1 != 0;
                    _tmpTask.setCompleted(_tmpCompleted_1);
                }
                // The timer name goes into name, the project into project, and the Task into the
                // field named timer.
                final ProjectRef _tmpProjectRef = new ProjectRef();
                // the timer id is read but not mapped
                if (!_stmt.isNull(_cursorIndexOfId)) {
                    _stmt.getLong(_cursorIndexOfId);
                }
                final String _tmpName_2;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName_2 = null;
                } else {
                    _tmpName_2 = _stmt.getText(_cursorIndexOfName);
                }
                _tmpProjectRef.name = _tmpName_2;
                _tmpProjectRef.project = _tmpProject;
                _tmpProjectRef.timer = _tmpTask;
                _result = _tmpProjectRef;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Loads a timer's round, state, action timestamps and durations, plus a started flag that is
     * true when at least one Record references the timer. COUNT makes this an aggregate without
     * GROUP BY, so it always returns one row. An unknown or null id therefore gives a
     * TimerProgress whose timer columns are null and whose flag is false, not a null result.
     */
    private Object loadTimerRuntime(SQLiteConnection _connection) throws Exception {
        final String _sql = " SELECT timer.id AS id, timer.currentRound AS currentRound, timer.currentState AS currentState, timer.currentActionStartMillis AS currentActionStartMillis, timer.currentActionCompletedMillis AS currentActionCompletedMillis, timer.name AS name, timer.activityDuration AS activityDuration, timer.shortBreakDuration AS shortBreakDuration, timer.longBreakDuration AS longBreakDuration, timer.totalRounds AS totalRounds, timer.autoStartActivities AS autoStartActivities, timer.autoStartBreaks AS autoStartBreaks, (COUNT(record.id) > 0) AS started FROM Timer timer LEFT JOIN Record record ON record.timerId = timer.id WHERE timer.id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (timerId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, timerId);
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCurrentRound = 1;
            final int _cursorIndexOfCurrentState = 2;
            final int _cursorIndexOfCurrentActionStartMillis = 3;
            final int _cursorIndexOfCurrentActionCompletedMillis = 4;
            final int _cursorIndexOfName = 5;
            final int _cursorIndexOfActivityDuration = 6;
            final int _cursorIndexOfShortBreakDuration = 7;
            final int _cursorIndexOfLongBreakDuration = 8;
            final int _cursorIndexOfTotalRounds = 9;
            // The started flag is at position 12. autoStartActivities and autoStartBreaks at 10
            // and 11 are selected but not read here.
            final int _cursorIndexOfIsStarted = 12;
            final TimerProgress _result;
            if (_stmt.step()) {
                final TimerProgress _tmpTimerProgress = new TimerProgress();
                final Long _tmpTimerId;
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpTimerId = null;
                } else {
                    _tmpTimerId = _stmt.getLong(_cursorIndexOfId);
                }
                _tmpTimerProgress.id = _tmpTimerId;
                // endedAt is set again from currentActionCompletedMillis a few steps later, so a
                // NULL in that column leaves it null, not 0.
                _tmpTimerProgress.endedAt = 0L;
                final Integer _tmpCurrentRound;
                if (_stmt.isNull(_cursorIndexOfCurrentRound)) {
                    _tmpCurrentRound = null;
                } else {
                    _tmpCurrentRound = (int) (_stmt.getLong(_cursorIndexOfCurrentRound));
                }
                _tmpTimerProgress.round = _tmpCurrentRound;
                final String _tmp;
                if (_stmt.isNull(_cursorIndexOfCurrentState)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfCurrentState);
                }
                _tmpTimerProgress.state = TypeConverters.stringToTimerState(_tmp);
                final Long _tmpCurrentActionStartMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionStartMillis)) {
                    _tmpCurrentActionStartMillis = null;
                } else {
                    _tmpCurrentActionStartMillis = _stmt.getLong(_cursorIndexOfCurrentActionStartMillis);
                }
                _tmpTimerProgress.startedAt = _tmpCurrentActionStartMillis;
                final Long _tmpCurrentActionCompletedMillis;
                if (_stmt.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
                    _tmpCurrentActionCompletedMillis = null;
                } else {
                    _tmpCurrentActionCompletedMillis = _stmt.getLong(_cursorIndexOfCurrentActionCompletedMillis);
                }
                _tmpTimerProgress.endedAt = _tmpCurrentActionCompletedMillis;
                // the timer name is read but not mapped
                if (!_stmt.isNull(_cursorIndexOfName)) {
                    _stmt.getText(_cursorIndexOfName);
                }
                final Long _tmp_1;
                if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfActivityDuration);
                }
                _tmpTimerProgress.activityDuration = TypeConverters.millisToDuration(_tmp_1);
                final Long _tmp_2;
                if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                }
                // The short break duration fills totalDuration and the long break duration fills
                // breakDuration.
                _tmpTimerProgress.totalDuration = TypeConverters.millisToDuration(_tmp_2);
                final Long _tmp_3;
                if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                }
                _tmpTimerProgress.breakDuration = TypeConverters.millisToDuration(_tmp_3);
                final Integer _tmpTotalRounds;
                if (_stmt.isNull(_cursorIndexOfTotalRounds)) {
                    _tmpTotalRounds = null;
                } else {
                    _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                }
                _tmpTimerProgress.rounds = _tmpTotalRounds;
                final boolean _tmpIsStarted;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsStarted));
                _tmpIsStarted = _tmp_5 != 0;
                // The started flag, true when COUNT(record.id) > 0, is stored in paused.
                _tmpTimerProgress.paused = _tmpIsStarted;
                _result = _tmpTimerProgress;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Collects, for one project id, the current tracking record, the completed time totals, the
     * tracked task's name and state, and an active timer on that project. All three placeholders
     * receive the id, and each bindLong unboxes it, so a null id throws NullPointerException. The
     * TOTAL aggregates without GROUP BY make the query return exactly one row.
     */
    private Object loadTrackedState(SQLiteConnection _connection) throws Exception {
        // The record rows of the project are joined to its tracking record and to any timer whose
        // currentProjectId matches and whose currentState is not STOPPED. A NULL currentState
        // makes != give NULL, so such a timer does not join. The CASE expressions have no ELSE, so
        // non-matching rows add NULL, which TOTAL skips. With one tracking record and at most one
        // matching timer, each record is counted once.
        final String _sql = " SELECT trackedTask.name AS taskName, trackedTask.completed AS taskCompleted, trackedProject.name AS projectName, trackedProject.color AS projectColor, trackedRecord.tracking as tracking, trackedRecord.taskId AS info_trackedTaskId, trackedRecord.projectId AS info_trackedProjectId, trackedRecord.timerId AS info_trackedTimerId, trackedRecord.startDateTime AS info_trackedRecordStart, TOTAL(CASE WHEN record.tracking = 0 THEN record.duration END) AS info_completedRecordsDuration, TOTAL(CASE WHEN    record.tracking = 0 AND    record.date = trackedRecord.date AND    ((record.taskId IS NULL AND trackedRecord.taskId IS NULL) OR record.taskId = trackedRecord.taskId) THEN record.duration END) as info_completedTodayDuration,timer.id AS timer_id, timer.name AS timer_name, timer.currentRound AS timer_currentRound, timer.currentState AS timer_currentState, timer.currentActionStartMillis AS timer_currentActionStartMillis, timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, timer.totalRounds AS timer_totalRounds, timer.activityDuration AS timer_activityDuration, timer.shortBreakDuration AS timer_shortBreakDuration, timer.longBreakDuration AS timer_longBreakDuration FROM Record record LEFT JOIN Record trackedRecord ON    trackedRecord.projectId = ? AND    trackedRecord.tracking = 1 LEFT JOIN Task trackedTask ON trackedRecord.taskId = trackedTask.id LEFT JOIN Project trackedProject ON record.projectId = trackedProject.id LEFT JOIN Timer timer ON timer.currentProjectId = ? AND timer.currentState != 'STOPPED' WHERE record.projectId = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The three bindings feed trackedRecord.projectId, timer.currentProjectId and
            // record.projectId, in that order.
            _stmt.bindLong(_argIndex, timerId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, timerId);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, timerId);
            final int _cursorIndexOfName = 0;
            final int _cursorIndexOfCompleted = 1;
            final int _cursorIndexOfName_1 = 2;
            final int _cursorIndexOfColor = 3;
            final int _cursorIndexOfTracking = 4;
            final int _cursorIndexOfTrackedTaskId = 5;
            final int _cursorIndexOfTrackedProjectId = 6;
            final int _cursorIndexOfTrackedTimerId = 7;
            final int _cursorIndexOfTrackedRecordStart = 8;
            final int _cursorIndexOfCompletedRecordsDuration = 9;
            final int _cursorIndexOfCompletedTodayDuration = 10;
            final int _cursorIndexOfId = 11;
            final int _cursorIndexOfName_2 = 12;
            final int _cursorIndexOfCurrentRound = 13;
            final int _cursorIndexOfCurrentState = 14;
            final int _cursorIndexOfCurrentActionStartMillis = 15;
            final int _cursorIndexOfCurrentActionCompletedMillis = 16;
            final int _cursorIndexOfTotalRounds = 17;
            final int _cursorIndexOfActivityDuration = 18;
            final int _cursorIndexOfShortBreakDuration = 19;
            final int _cursorIndexOfLongBreakDuration = 20;
            final TrackedState _result;
            // Non-aggregate columns in an aggregate query take their values from one of the
            // grouped rows. When the project has no records they are NULL and both totals are 0.0.
            if (_stmt.step()) {
                final TimerInterval _tmpInfo;
                // The interval object is built unless all six interval columns are NULL. The two
                // totals come from TOTAL, which returns 0.0 rather than NULL over no matching
                // rows.
                if (_stmt.isNull(_cursorIndexOfTrackedTaskId) && _stmt.isNull(_cursorIndexOfTrackedProjectId) && _stmt.isNull(_cursorIndexOfTrackedTimerId) && _stmt.isNull(_cursorIndexOfTrackedRecordStart) && _stmt.isNull(_cursorIndexOfCompletedRecordsDuration) && _stmt.isNull(_cursorIndexOfCompletedTodayDuration)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = new TimerInterval();
                    final Long _tmpTaskId;
                    if (_stmt.isNull(_cursorIndexOfTrackedTaskId)) {
                        _tmpTaskId = null;
                    } else {
                        _tmpTaskId = _stmt.getLong(_cursorIndexOfTrackedTaskId);
                    }
                    // The tracked task id goes into projectId, the tracked project id into id and
                    // the timer id into goalId. The all-time completed total goes into elapsed and
                    // today's same-task total into breakTime.
                    _tmpInfo.projectId = _tmpTaskId;
                    final Long _tmpProjectId;
                    if (_stmt.isNull(_cursorIndexOfTrackedProjectId)) {
                        _tmpProjectId = null;
                    } else {
                        _tmpProjectId = _stmt.getLong(_cursorIndexOfTrackedProjectId);
                    }
                    _tmpInfo.id = _tmpProjectId;
                    final Long _tmpTimerId;
                    if (_stmt.isNull(_cursorIndexOfTrackedTimerId)) {
                        _tmpTimerId = null;
                    } else {
                        _tmpTimerId = _stmt.getLong(_cursorIndexOfTrackedTimerId);
                    }
                    _tmpInfo.goalId = _tmpTimerId;
                    final Long _tmp;
                    if (_stmt.isNull(_cursorIndexOfTrackedRecordStart)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfTrackedRecordStart);
                    }
                    _tmpInfo.startedAt = TypeConverters.millisToDateTime(_tmp);
                    final Long _tmp_1;
                    if (_stmt.isNull(_cursorIndexOfCompletedRecordsDuration)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfCompletedRecordsDuration);
                    }
                    _tmpInfo.elapsed = TypeConverters.millisToDuration(_tmp_1);
                    final Long _tmp_2;
                    if (_stmt.isNull(_cursorIndexOfCompletedTodayDuration)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfCompletedTodayDuration);
                    }
                    // Today's total counts only completed records dated the same day as the
                    // tracking record. Without a tracking record the date is NULL and this total
                    // is 0.
                    _tmpInfo.breakTime = TypeConverters.millisToDuration(_tmp_2);
                }
                final TimerActiveFields _tmpTimer;
                // The timer object is null only when all ten timer columns are NULL, which is the
                // case when no non-stopped timer is current on the project.
                if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfName_2) && _stmt.isNull(_cursorIndexOfCurrentRound) && _stmt.isNull(_cursorIndexOfCurrentState) && _stmt.isNull(_cursorIndexOfCurrentActionStartMillis) && _stmt.isNull(_cursorIndexOfCurrentActionCompletedMillis) && _stmt.isNull(_cursorIndexOfTotalRounds) && _stmt.isNull(_cursorIndexOfActivityDuration) && _stmt.isNull(_cursorIndexOfShortBreakDuration) && _stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                    _tmpTimer = null;
                } else {
                    _tmpTimer = new TimerActiveFields();
                    final Long _tmpId;
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_cursorIndexOfId);
                    }
                    _tmpTimer.id = _tmpId;
                    final String _tmpName_1;
                    if (_stmt.isNull(_cursorIndexOfName_2)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _stmt.getText(_cursorIndexOfName_2);
                    }
                    _tmpTimer.name = _tmpName_1;
                    final Integer _tmpCurrentRound;
                    if (_stmt.isNull(_cursorIndexOfCurrentRound)) {
                        _tmpCurrentRound = null;
                    } else {
                        _tmpCurrentRound = (int) (_stmt.getLong(_cursorIndexOfCurrentRound));
                    }
                    _tmpTimer.currentRound = _tmpCurrentRound;
                    final String _tmp_3;
                    if (_stmt.isNull(_cursorIndexOfCurrentState)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _stmt.getText(_cursorIndexOfCurrentState);
                    }
                    _tmpTimer.currentState = TypeConverters.stringToTimerState(_tmp_3);
                    final Long _tmpCurrentActionStartMillis;
                    if (_stmt.isNull(_cursorIndexOfCurrentActionStartMillis)) {
                        _tmpCurrentActionStartMillis = null;
                    } else {
                        _tmpCurrentActionStartMillis = _stmt.getLong(_cursorIndexOfCurrentActionStartMillis);
                    }
                    _tmpTimer.currentActionStartMillis = _tmpCurrentActionStartMillis;
                    final Long _tmpCurrentActionCompletedMillis;
                    if (_stmt.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
                        _tmpCurrentActionCompletedMillis = null;
                    } else {
                        _tmpCurrentActionCompletedMillis = _stmt.getLong(_cursorIndexOfCurrentActionCompletedMillis);
                    }
                    _tmpTimer.currentActionCompletedMillis = _tmpCurrentActionCompletedMillis;
                    final int _tmpTotalRounds;
                    // totalRounds is read without a null check.
                    _tmpTotalRounds = (int) (_stmt.getLong(_cursorIndexOfTotalRounds));
                    _tmpTimer.totalRounds = _tmpTotalRounds;
                    final Long _tmp_4;
                    if (_stmt.isNull(_cursorIndexOfActivityDuration)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getLong(_cursorIndexOfActivityDuration);
                    }
                    _tmpTimer.activityDuration = TypeConverters.millisToDuration(_tmp_4);
                    final Long _tmp_5;
                    if (_stmt.isNull(_cursorIndexOfShortBreakDuration)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                    }
                    _tmpTimer.shortBreakDuration = TypeConverters.millisToDuration(_tmp_5);
                    final Long _tmp_6;
                    if (_stmt.isNull(_cursorIndexOfLongBreakDuration)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                    }
                    _tmpTimer.longBreakDuration = TypeConverters.millisToDuration(_tmp_6);
                }
                // TrackedState gets the tracked task's name and its completed flag through
                // intToBoolean. The tracking flag is then added, with the interval and timer
                // objects built above.
                final TrackedState _tmpTrackedState = new TrackedState();
                final String _tmpTaskName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _stmt.getText(_cursorIndexOfName);
                }
                _tmpTrackedState.taskName = _tmpTaskName;
                final Integer _tmp_8;
                if (_stmt.isNull(_cursorIndexOfCompleted)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfCompleted));
                }
                _tmpTrackedState.taskCompleted = TypeConverters.intToBoolean(_tmp_8);
                // project name and color are read but not mapped
                if (!_stmt.isNull(_cursorIndexOfName_1)) {
                    _stmt.getText(_cursorIndexOfName_1);
                }
                if (!_stmt.isNull(_cursorIndexOfColor)) {
                    _stmt.getLong(_cursorIndexOfColor);
                }
                final boolean _tmpIsTracking;
                final int _tmp_10;
                // tracking comes from the joined tracking record and is read without a null check.
                // Nonzero means true.
                _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfTracking));
                _tmpIsTracking = _tmp_10 != 0;
                _tmpTrackedState.tracking = _tmpIsTracking;
                _tmpTrackedState.info = _tmpInfo;
                _tmpTrackedState.timer = _tmpTimer;
                _result = _tmpTrackedState;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Throws any Throwable without wrapping it. The cast to T is unchecked and erased, so it is
     * never tested at runtime, and T is inferred as RuntimeException at the call site. That lets
     * invoke, which declares no checked exceptions, rethrow a checked exception from a load method
     * unchanged. The method never returns normally; the RuntimeException return type only lets a
     * caller write throw rethrow(…) as a statement that ends the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
