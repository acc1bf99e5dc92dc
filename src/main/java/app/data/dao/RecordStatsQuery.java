/*
 * Runs report SQL supplied by the caller and maps each result row to a ReportRow. The statement is
 * prepared on the connection passed to invoke, arguments are bound by position, and rows are read
 * until step returns false. The statement is closed in a finally block, and any throwable is
 * rethrown unchanged. The caller's SQL must therefore place its placeholders and its eight result
 * columns in exactly the order this class uses them.
 */
package app.data.dao;

import app.model.ReportRow;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

public final class RecordStatsQuery implements Function1 {
    public final String sql;
    public final LocalDate start;
    public final LocalDate end;
    public final boolean tracking;
    public final long[] projectIds;
    public final int projectCount;
    public final boolean active;

    /**
     * projectCount must equal the number of project id placeholders in sql. That is the length of
     * projectIds, or 1 when projectIds is null, because a null array is bound as a single NULL.
     */
    public RecordStatsQuery(String sql, LocalDate start, LocalDate end, boolean tracking, long[] projectIds, int projectCount, boolean active) {
        this.sql = sql;
        this.start = start;
        this.end = end;
        this.tracking = tracking;
        this.projectIds = projectIds;
        this.projectCount = projectCount;
        this.active = active;
    }

    @Override
    public Object invoke(Object result) {
        try {
            LocalDate _start = this.start;
            LocalDate _end = this.end;
            int trackingFlag = this.tracking ? 1 : 0;
            int projectCount = this.projectCount;
            int activeFlag = this.active ? 1 : 0;
            SQLiteStatement _stmt = ((SQLiteConnection) result).prepare(sql);
            try {
                // Positions 1 and 2 both carry start, and 3 and 4 both carry end, so the SQL can
                // test each value for null and also compare against it. A null date is bound as
                // NULL.
                int _argIndex = 1;
                Long _tmp_1 = TypeConverters.localDateToMillis(_start);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1);
                }
                _argIndex = 2;
                Long _tmp_2 = TypeConverters.localDateToMillis(_start);
                if (_tmp_2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_2);
                }
                _argIndex = 3;
                Long _tmp_3 = TypeConverters.localDateToMillis(_end);
                if (_tmp_3 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_3);
                }
                _argIndex = 4;
                Long _tmp_4 = TypeConverters.localDateToMillis(_end);
                if (_tmp_4 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_4);
                }
                _argIndex = 5;
                _stmt.bindLong(_argIndex, (long) trackingFlag);
                _argIndex = 6;
                long[] ids = this.projectIds;
                if (ids == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    int length = ids.length;
                    for (int i = 0; i < length; i++) {
                        _stmt.bindLong(_argIndex, ids[i]);
                        _argIndex++;
                    }
                }
                // the active flag follows the project id placeholders
                projectCount += 6;
                _stmt.bindLong(projectCount, (long) activeFlag);
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    // Columns are read by index into fields with other names: column 5 is narrowed
                    // to int and stored in count, while columns 6 and 7 are converted from
                    // integers to booleans and stored in flagged and archived.
                    ReportRow _item = new ReportRow();
                    String _tmpProjectName = _stmt.isNull(0) ? null : _stmt.getText(0);
                    String _tmpTaskName = _stmt.isNull(1) ? null : _stmt.getText(1);
                    var _tmpStartDate = TypeConverters.millisToLocalDate(_stmt.isNull(2) ? null : Long.valueOf(_stmt.getLong(2)));
                    var _tmpRecordsDuration = TypeConverters.millisToDuration(_stmt.isNull(3) ? null : Long.valueOf(_stmt.getLong(3)));
                    var _tmpCreated = TypeConverters.millisToDateTime(_stmt.isNull(4) ? null : Long.valueOf(_stmt.getLong(4)));
                    int _tmpProjectColor = (int) _stmt.getLong(5);
                    var _tmpActive = TypeConverters.intToBoolean(_stmt.isNull(6) ? null : Integer.valueOf((int) _stmt.getLong(6)));
                    var _tmpTracking = TypeConverters.intToBoolean(_stmt.isNull(7) ? null : Integer.valueOf((int) _stmt.getLong(7)));
                    _item.name = _tmpProjectName;
                    _item.label = _tmpTaskName;
                    _item.date = _tmpStartDate;
                    _item.duration = _tmpRecordsDuration;
                    _item.startedAt = _tmpCreated;
                    _item.count = _tmpProjectColor;
                    _item.flagged = _tmpActive;
                    _item.archived = _tmpTracking;
                    _result.add(_item);
                }
                return _result;
            }
            finally {
                _stmt.close();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
