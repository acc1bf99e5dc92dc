/*
 * Runs one of seven branches of SQL against the connection given to invoke, chosen by the queryId
 * set at construction, and maps any rows read onto Timer or TimerScheme objects. Each branch
 * prepares its statement, resolves column positions by name, steps through the rows while copying
 * each column into a new entity, and closes the statement in a finally block whether the branch
 * returns or throws. Nullable columns are checked with isNull and become Java null, while
 * duration, state and timestamp values pass through TypeConverters before reaching the setters.
 * Depending on the branch the result is a list, one entity, an id, or null.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerScheme;
import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Function1 is used without type arguments, so invoke takes and returns Object; the caller must
 * pass a SQLiteConnection and cast the result to what the chosen branch returns: a list, a Timer,
 * a Long, or null.
 */
public final class TimerQuery implements Function1 {
    /**
     * Set once and never changed; 0 to 5 pick specific statements, and any other value, negatives
     * included, falls through to the default delete branch.
     */
    public final int queryId;

    /**
     * No range check happens here, so an out-of-range id shows up only when invoke runs, as a
     * delete and not as an error.
     */
    public TimerQuery(int i) {
        this.queryId = i;
    }

    @Override
    public final Object invoke(Object _connection) {
        // Assigned only in branch 2; every other branch returns its value directly from inside its
        // try block.
        Timer _result;
        // queryId selects which statement runs on the given connection
        switch (this.queryId) {
            case 0:
                // The cast throws ClassCastException if invoke gets anything other than a
                // SQLiteConnection, and it does so before any statement is prepared.
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                // The != test also leaves out rows whose currentState is NULL, because comparing
                // NULL in SQL gives NULL rather than true, so only rows with a non-null state
                // other than STOPPED come back.
                String _sql = "SELECT * FROM Timer WHERE currentState != 'STOPPED'";
                // Everything after prepare sits inside try, so the finally block closes the
                // statement even when a column lookup or a row mapping throws.
                SQLiteStatement _stmt = _connection2.prepare(_sql);
                try {
                    // Column positions are found by name once, before stepping, so the loop does
                    // not depend on the order in which SELECT * lists columns; a column missing
                    // from the table makes this lookup throw before any row is read.
                    int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int _columnIndexOfActivityDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityDuration");
                    int _columnIndexOfShortBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortBreakDuration");
                    int _columnIndexOfLongBreakDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longBreakDuration");
                    int _columnIndexOfTotalRounds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalRounds");
                    int _columnIndexOfAutoStartActivities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartActivities");
                    int _columnIndexOfAutoStartBreaks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoStartBreaks");
                    int _columnIndexOfCurrentState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentState");
                    int _columnIndexOfCurrentRound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentRound");
                    int _columnIndexOfCurrentProjectId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentProjectId");
                    int _columnIndexOfCurrentTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentTaskId");
                    int _columnIndexOfCurrentActionStartMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentActionStartMillis");
                    int _columnIndexOfCurrentActionCompletedMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentActionCompletedMillis");
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateCreated");
                    int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
                    // Collects one Timer per matching row; it is returned empty, not null, when
                    // nothing matches.
                    ArrayList arrayList = new ArrayList();
                    // step returns true while it can move onto the next row and false once the
                    // rows run out, which ends the loop.
                    while (_stmt.step()) {
                        Timer _entity = new Timer();
                        // timer and _entity are the same object, so every setter below fills the
                        // instance that is later added to the list.
                        Timer timer = _entity;
                        timer.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
                        // isNull is checked first because getLong on a NULL column gives 0, which
                        // could not be told apart from a stored 0; millisToDuration gets either
                        // the boxed Long or null.
                        timer.setActivityDuration(TypeConverters.millisToDuration(_stmt.isNull(_columnIndexOfActivityDuration) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfActivityDuration))));
                        timer.setShortBreakDuration(TypeConverters.millisToDuration(_stmt.isNull(_columnIndexOfShortBreakDuration) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfShortBreakDuration))));
                        timer.setLongBreakDuration(TypeConverters.millisToDuration(_stmt.isNull(_columnIndexOfLongBreakDuration) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLongBreakDuration))));
                        // The (int) cast keeps only the low 32 bits: a stored 4294967301, which is
                        // 2^32 + 5, becomes 5.
                        timer.setTotalRounds(_stmt.isNull(_columnIndexOfTotalRounds) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfTotalRounds)));
                        // This flag has no isNull check: a NULL reads as 0 through getLong and so
                        // becomes false, and any nonzero value such as 1 or 2 becomes true.
                        timer.setAutoStartActivities(((int) _stmt.getLong(_columnIndexOfAutoStartActivities)) != 0);
                        timer.setAutoStartBreaks(((int) _stmt.getLong(_columnIndexOfAutoStartBreaks)) != 0);
                        // The state text, or null when the column is NULL, is turned into the
                        // timer's state by TypeConverters.stringToTimerState.
                        timer.setCurrentState(TypeConverters.stringToTimerState(_stmt.isNull(_columnIndexOfCurrentState) ? null : _stmt.getText(_columnIndexOfCurrentState)));
                        // Same narrowing as totalRounds: the long read here is cut to an int
                        // before boxing.
                        timer.setCurrentRound(_stmt.isNull(_columnIndexOfCurrentRound) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCurrentRound)));
                        timer.setCurrentProjectId(_stmt.isNull(_columnIndexOfCurrentProjectId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCurrentProjectId)));
                        timer.setCurrentTaskId(_stmt.isNull(_columnIndexOfCurrentTaskId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCurrentTaskId)));
                        timer.setCurrentActionStartMillis(_stmt.isNull(_columnIndexOfCurrentActionStartMillis) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCurrentActionStartMillis)));
                        timer.setCurrentActionCompletedMillis(_stmt.isNull(_columnIndexOfCurrentActionCompletedMillis) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCurrentActionCompletedMillis)));
                        // id is read as a nullable Long like the other optional columns, so a NULL
                        // id leaves the entity's id null.
                        timer.setId(_stmt.isNull(_columnIndexOfId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfId)));
                        // Both date columns are read as integers and handed to millisToDateTime,
                        // with NULL passed on as null.
                        timer.setDateCreated(TypeConverters.millisToDateTime(_stmt.isNull(_columnIndexOfDateCreated) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfDateCreated))));
                        timer.setLastUpdated(TypeConverters.millisToDateTime(_stmt.isNull(_columnIndexOfLastUpdated) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastUpdated))));
                        arrayList.add(_entity);
                    }
                    // Returning inside try still runs finally, so the statement is closed before
                    // the caller gets the list.
                    return arrayList;
                } finally {
                    _stmt.close();
                }
            case 1:
                SQLiteConnection _connection3 = (SQLiteConnection) _connection;
                // Only id is selected, which makes it column 0 in the result.
                String _sql2 = "SELECT id FROM Timer WHERE currentState != 'STOPPED'";
                SQLiteStatement _stmt2 = _connection3.prepare(_sql2);
                try {
                    // Reads the first row at most: it returns that row's id as a Long, or null
                    // when no row matches or its id is NULL; with no ORDER BY, SQLite decides
                    // which row comes first when several match.
                    return _stmt2.step() && !_stmt2.isNull(0) ? Long.valueOf(_stmt2.getLong(0)) : null;
                } finally {
                    _stmt2.close();
                }
            case 2:
                SQLiteConnection _connection4 = (SQLiteConnection) _connection;
                // Same filter as branch 0, but only one row is mapped.
                String _sql3 = "SELECT * FROM Timer WHERE currentState != 'STOPPED'";
                SQLiteStatement _stmt3 = _connection4.prepare(_sql3);
                try {
                    // The full set of sixteen column names is resolved up front even though at
                    // most one row is read.
                    int _columnIndexOfName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "name");
                    int _columnIndexOfActivityDuration2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "activityDuration");
                    int _columnIndexOfShortBreakDuration2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "shortBreakDuration");
                    int _columnIndexOfLongBreakDuration2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "longBreakDuration");
                    int _columnIndexOfTotalRounds2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "totalRounds");
                    int _columnIndexOfAutoStartActivities2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "autoStartActivities");
                    int _columnIndexOfAutoStartBreaks2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "autoStartBreaks");
                    int _columnIndexOfCurrentState2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentState");
                    int _columnIndexOfCurrentRound2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentRound");
                    int _columnIndexOfCurrentProjectId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentProjectId");
                    int _columnIndexOfCurrentTaskId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentTaskId");
                    int _columnIndexOfCurrentActionStartMillis2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentActionStartMillis");
                    int _columnIndexOfCurrentActionCompletedMillis2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "currentActionCompletedMillis");
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    int _columnIndexOfDateCreated2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "dateCreated");
                    int _columnIndexOfLastUpdated2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "lastUpdated");
                    // if instead of while: only the first matching row becomes a Timer, and any
                    // further matches are left unread when the statement closes.
                    if (_stmt3.step()) {
                        Timer _entity2 = new Timer();
                        Timer timer2 = _entity2;
                        timer2.setName(_stmt3.isNull(_columnIndexOfName2) ? null : _stmt3.getText(_columnIndexOfName2));
                        timer2.setActivityDuration(TypeConverters.millisToDuration(_stmt3.isNull(_columnIndexOfActivityDuration2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfActivityDuration2))));
                        timer2.setShortBreakDuration(TypeConverters.millisToDuration(_stmt3.isNull(_columnIndexOfShortBreakDuration2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfShortBreakDuration2))));
                        timer2.setLongBreakDuration(TypeConverters.millisToDuration(_stmt3.isNull(_columnIndexOfLongBreakDuration2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfLongBreakDuration2))));
                        // Same 32-bit narrowing as in branch 0: a stored 4294967298 becomes 2.
                        timer2.setTotalRounds(_stmt3.isNull(_columnIndexOfTotalRounds2) ? null : Integer.valueOf((int) _stmt3.getLong(_columnIndexOfTotalRounds2)));
                        // A NULL here reads as 0 and becomes false, as in branch 0.
                        timer2.setAutoStartActivities(((int) _stmt3.getLong(_columnIndexOfAutoStartActivities2)) != 0);
                        timer2.setAutoStartBreaks(((int) _stmt3.getLong(_columnIndexOfAutoStartBreaks2)) != 0);
                        timer2.setCurrentState(TypeConverters.stringToTimerState(_stmt3.isNull(_columnIndexOfCurrentState2) ? null : _stmt3.getText(_columnIndexOfCurrentState2)));
                        timer2.setCurrentRound(_stmt3.isNull(_columnIndexOfCurrentRound2) ? null : Integer.valueOf((int) _stmt3.getLong(_columnIndexOfCurrentRound2)));
                        timer2.setCurrentProjectId(_stmt3.isNull(_columnIndexOfCurrentProjectId2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfCurrentProjectId2)));
                        timer2.setCurrentTaskId(_stmt3.isNull(_columnIndexOfCurrentTaskId2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfCurrentTaskId2)));
                        timer2.setCurrentActionStartMillis(_stmt3.isNull(_columnIndexOfCurrentActionStartMillis2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfCurrentActionStartMillis2)));
                        timer2.setCurrentActionCompletedMillis(_stmt3.isNull(_columnIndexOfCurrentActionCompletedMillis2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfCurrentActionCompletedMillis2)));
                        timer2.setId(_stmt3.isNull(_columnIndexOfId2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfId2)));
                        timer2.setDateCreated(TypeConverters.millisToDateTime(_stmt3.isNull(_columnIndexOfDateCreated2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfDateCreated2))));
                        timer2.setLastUpdated(TypeConverters.millisToDateTime(_stmt3.isNull(_columnIndexOfLastUpdated2) ? null : Long.valueOf(_stmt3.getLong(_columnIndexOfLastUpdated2))));
                        // The filled entity becomes the result only after every setter has run, so
                        // an exception in a converter leaves no half-built Timer returned.
                        _result = _entity2;
                    } else {
                        // No matching row gives null, not an empty Timer.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt3.close();
                }
            case 3:
                SQLiteConnection _connection5 = (SQLiteConnection) _connection;
                // Id-only query with the same filter, so id sits at column 0.
                String _sql4 = "SELECT id FROM Timer WHERE currentState != 'STOPPED'";
                SQLiteStatement _stmt4 = _connection5.prepare(_sql4);
                try {
                    // null stands both for no matching row and for a NULL id, so the return value
                    // alone cannot tell these two apart.
                    return _stmt4.step() && !_stmt4.isNull(0) ? Long.valueOf(_stmt4.getLong(0)) : null;
                } finally {
                    _stmt4.close();
                }
            case 4:
                SQLiteConnection _connection6 = (SQLiteConnection) _connection;
                // No WHERE clause: every timer row is returned, including STOPPED ones and those
                // with a NULL state.
                String _sql5 = "SELECT * FROM Timer";
                SQLiteStatement _stmt5 = _connection6.prepare(_sql5);
                try {
                    // Column positions are resolved once by name here too, so a missing column
                    // throws before the loop starts.
                    int _columnIndexOfName3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "name");
                    int _columnIndexOfActivityDuration3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "activityDuration");
                    int _columnIndexOfShortBreakDuration3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "shortBreakDuration");
                    int _columnIndexOfLongBreakDuration3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "longBreakDuration");
                    int _columnIndexOfTotalRounds3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "totalRounds");
                    int _columnIndexOfAutoStartActivities3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "autoStartActivities");
                    int _columnIndexOfAutoStartBreaks3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "autoStartBreaks");
                    int _columnIndexOfCurrentState3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentState");
                    int _columnIndexOfCurrentRound3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentRound");
                    int _columnIndexOfCurrentProjectId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentProjectId");
                    int _columnIndexOfCurrentTaskId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentTaskId");
                    int _columnIndexOfCurrentActionStartMillis3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentActionStartMillis");
                    int _columnIndexOfCurrentActionCompletedMillis3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "currentActionCompletedMillis");
                    int _columnIndexOfId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "id");
                    int _columnIndexOfDateCreated3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "dateCreated");
                    int _columnIndexOfLastUpdated3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "lastUpdated");
                    // Stays empty when the table has no rows.
                    ArrayList arrayList2 = new ArrayList();
                    // Each row is mapped with the same rules as branch 0: null checks for optional
                    // columns, 32-bit narrowing for counts, and nonzero tests for the two flags.
                    while (_stmt5.step()) {
                        Timer _entity3 = new Timer();
                        Timer timer3 = _entity3;
                        timer3.setName(_stmt5.isNull(_columnIndexOfName3) ? null : _stmt5.getText(_columnIndexOfName3));
                        timer3.setActivityDuration(TypeConverters.millisToDuration(_stmt5.isNull(_columnIndexOfActivityDuration3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfActivityDuration3))));
                        timer3.setShortBreakDuration(TypeConverters.millisToDuration(_stmt5.isNull(_columnIndexOfShortBreakDuration3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfShortBreakDuration3))));
                        timer3.setLongBreakDuration(TypeConverters.millisToDuration(_stmt5.isNull(_columnIndexOfLongBreakDuration3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfLongBreakDuration3))));
                        timer3.setTotalRounds(_stmt5.isNull(_columnIndexOfTotalRounds3) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfTotalRounds3)));
                        timer3.setAutoStartActivities(((int) _stmt5.getLong(_columnIndexOfAutoStartActivities3)) != 0);
                        timer3.setAutoStartBreaks(((int) _stmt5.getLong(_columnIndexOfAutoStartBreaks3)) != 0);
                        timer3.setCurrentState(TypeConverters.stringToTimerState(_stmt5.isNull(_columnIndexOfCurrentState3) ? null : _stmt5.getText(_columnIndexOfCurrentState3)));
                        timer3.setCurrentRound(_stmt5.isNull(_columnIndexOfCurrentRound3) ? null : Integer.valueOf((int) _stmt5.getLong(_columnIndexOfCurrentRound3)));
                        timer3.setCurrentProjectId(_stmt5.isNull(_columnIndexOfCurrentProjectId3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfCurrentProjectId3)));
                        timer3.setCurrentTaskId(_stmt5.isNull(_columnIndexOfCurrentTaskId3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfCurrentTaskId3)));
                        timer3.setCurrentActionStartMillis(_stmt5.isNull(_columnIndexOfCurrentActionStartMillis3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfCurrentActionStartMillis3)));
                        timer3.setCurrentActionCompletedMillis(_stmt5.isNull(_columnIndexOfCurrentActionCompletedMillis3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfCurrentActionCompletedMillis3)));
                        timer3.setId(_stmt5.isNull(_columnIndexOfId3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfId3)));
                        timer3.setDateCreated(TypeConverters.millisToDateTime(_stmt5.isNull(_columnIndexOfDateCreated3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfDateCreated3))));
                        timer3.setLastUpdated(TypeConverters.millisToDateTime(_stmt5.isNull(_columnIndexOfLastUpdated3) ? null : Long.valueOf(_stmt5.getLong(_columnIndexOfLastUpdated3))));
                        // The entity is added only after all its fields are set.
                        arrayList2.add(_entity3);
                    }
                    // finally still closes the statement after this return.
                    return arrayList2;
                } finally {
                    _stmt5.close();
                }
            case 5:
                SQLiteConnection _connection7 = (SQLiteConnection) _connection;
                // TimerScheme rows carry only the settings columns plus id and the two dates; the
                // state, round, project, task and action-time columns read for Timer are never
                // looked up, so their absence from this table does not throw.
                String _sql6 = "SELECT * FROM TimerScheme";
                SQLiteStatement _stmt6 = _connection7.prepare(_sql6);
                try {
                    // Ten positions are resolved: the seven settings, then id, dateCreated and
                    // lastUpdated.
                    int _columnIndexOfName4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "name");
                    int _columnIndexOfActivityDuration4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "activityDuration");
                    int _columnIndexOfShortBreakDuration4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "shortBreakDuration");
                    int _columnIndexOfLongBreakDuration4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "longBreakDuration");
                    int _columnIndexOfTotalRounds4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "totalRounds");
                    int _columnIndexOfAutoStartActivities4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "autoStartActivities");
                    int _columnIndexOfAutoStartBreaks4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "autoStartBreaks");
                    int _columnIndexOfId4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "id");
                    int _columnIndexOfDateCreated4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "dateCreated");
                    int _columnIndexOfLastUpdated4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "lastUpdated");
                    ArrayList arrayList3 = new ArrayList();
                    while (_stmt6.step()) {
                        // Each row becomes a new TimerScheme, filled through the same converters
                        // used for Timer.
                        TimerScheme _entity4 = new TimerScheme();
                        TimerScheme timerScheme = _entity4;
                        timerScheme.setName(_stmt6.isNull(_columnIndexOfName4) ? null : _stmt6.getText(_columnIndexOfName4));
                        timerScheme.setActivityDuration(TypeConverters.millisToDuration(_stmt6.isNull(_columnIndexOfActivityDuration4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfActivityDuration4))));
                        timerScheme.setShortBreakDuration(TypeConverters.millisToDuration(_stmt6.isNull(_columnIndexOfShortBreakDuration4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfShortBreakDuration4))));
                        timerScheme.setLongBreakDuration(TypeConverters.millisToDuration(_stmt6.isNull(_columnIndexOfLongBreakDuration4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfLongBreakDuration4))));
                        // (int) narrows to the low 32 bits: a stored 4294967299 becomes 3.
                        timerScheme.setTotalRounds(_stmt6.isNull(_columnIndexOfTotalRounds4) ? null : Integer.valueOf((int) _stmt6.getLong(_columnIndexOfTotalRounds4)));
                        // A NULL flag reads as 0 and becomes false; any nonzero value becomes
                        // true.
                        timerScheme.setAutoStartActivities(((int) _stmt6.getLong(_columnIndexOfAutoStartActivities4)) != 0);
                        timerScheme.setAutoStartBreaks(((int) _stmt6.getLong(_columnIndexOfAutoStartBreaks4)) != 0);
                        // A NULL id gives a null id on the scheme.
                        timerScheme.setId(_stmt6.isNull(_columnIndexOfId4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfId4)));
                        timerScheme.setDateCreated(TypeConverters.millisToDateTime(_stmt6.isNull(_columnIndexOfDateCreated4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfDateCreated4))));
                        timerScheme.setLastUpdated(TypeConverters.millisToDateTime(_stmt6.isNull(_columnIndexOfLastUpdated4) ? null : Long.valueOf(_stmt6.getLong(_columnIndexOfLastUpdated4))));
                        arrayList3.add(_entity4);
                    }
                    // The list is empty when TimerScheme has no rows, and finally closes the
                    // statement after this return.
                    return arrayList3;
                } finally {
                    _stmt6.close();
                }
            // Reached for every queryId other than 0 to 5.
            default:
                SQLiteConnection _connection8 = (SQLiteConnection) _connection;
                // No WHERE clause, so every TimerScheme row is removed.
                String _sql7 = "DELETE FROM TimerScheme";
                SQLiteStatement _stmt7 = _connection8.prepare(_sql7);
                try {
                    // A single step runs the DELETE; its boolean is ignored because a delete
                    // yields no rows to read, and the branch always returns null.
                    _stmt7.step();
                    return null;
                } finally {
                    // Closed in finally whether step succeeds or throws.
                    _stmt7.close();
                }
        }
    }
}
