/*
 * Builds a weekly report of time per project. It sums the durations of records whose tracking
 * column is 0, grouped by week window and project, and returns one ReportEntry per group. Seven
 * placeholders are bound in order, and then each result row is copied into a new entry. The
 * statement is closed in a finally block, and any throwable is rethrown unchanged.
 */
package app.data.dao;

import app.model.ReportEntry;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

public final class ProjectSummaryQuery implements Function1 {
    public final int firstDayOfWeek;
    public final LocalDate start;
    public final LocalDate end;
    public final Long projectId;

    /**
     * firstDayOfWeek is bound as the SQLite weekday number (0 is Sunday) that decides where each
     * week window falls.
     */
    public ProjectSummaryQuery(int firstDayOfWeek, Long projectId, LocalDate start, LocalDate end) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.start = start;
        this.end = end;
        this.projectId = projectId;
    }

    @Override
    public Object invoke(Object result) {
        try {
            // SQLite's 'weekday N' modifier moves a date forward to the next day with weekday N,
            // or keeps it if it already is one. endDate is that day, and startDate is six days
            // earlier. With N = 0, a record on a Wednesday gets the following Sunday as endDate
            // and the Monday before as startDate, both as UTC midnight in milliseconds.
            SQLiteStatement _stmt = ((SQLiteConnection) result).prepare(
                    " SELECT project.id AS projectId, project.color AS projectColor,"
                            + " project.name AS projectName, TOTAL(record.duration) AS totalDuration,"
                            + " STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday '"
                            + " || ?, '-6 days')) * 1000 AS startDate,"
                            + " STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday '"
                            + " || ?)) * 1000 AS endDate FROM Record record LEFT JOIN Project project"
                            + " ON record.projectId = project.id WHERE (? IS NULL OR record.date >= ?)"
                            + " AND record.date <= ? AND record.tracking = 0"
                            + " AND (? IS NULL OR record.projectId = ?) GROUP BY startDate, project.id"
                            + " ORDER BY date ASC ");
            try {
                long _firstDayOfWeek = this.firstDayOfWeek;
                var _argIndex = 1;
                _stmt.bindLong(_argIndex, _firstDayOfWeek);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, _firstDayOfWeek);
                // The start date fills both 3 and 4, so a null start turns off the lower bound
                // through ? IS NULL. The end has no such guard, so a null end compares with NULL
                // and matches no records.
                _argIndex = 3;
                var _tmp = TypeConverters.localDateToMillis(this.start);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex = 4;
                var _tmp_1 = TypeConverters.localDateToMillis(this.start);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1);
                }
                _argIndex = 5;
                var _tmp_2 = TypeConverters.localDateToMillis(this.end);
                if (_tmp_2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_2);
                }
                // The project id also fills two slots: null selects records of every project, and
                // any other value selects only that project.
                Long _projectId = this.projectId;
                _argIndex = 6;
                if (_projectId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _projectId);
                }
                _argIndex = 7;
                if (_projectId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _projectId);
                }
                var _result = new ArrayList();
                while (_stmt.step()) {
                    Long _tmp_3;
                    var _item = new ReportEntry();
                    // Column 0, the project id, is read but not stored in the entry.
                    _stmt.getLong(0);
                    var _tmpProjectColor = (int) _stmt.getLong(1);
                    String _tmpProjectName = _stmt.isNull(2) ? null : _stmt.getText(2);
                    var _tmpTotalDuration = TypeConverters.millisToDuration(_stmt.isNull(3) ? null : Long.valueOf(_stmt.getLong(3)));
                    var _tmpStartDate = TypeConverters.millisToLocalDate(_stmt.isNull(4) ? null : Long.valueOf(_stmt.getLong(4)));
                    // The project color goes into order and the week's start date into date. A
                    // record without a project yields a null name through the LEFT JOIN.
                    _item.order = _tmpProjectColor;

                    _item.title = _tmpProjectName;
                    _item.duration = _tmpTotalDuration;
                    _item.date = _tmpStartDate;
                    _tmp_3 = _stmt.isNull(5) ? null : Long.valueOf(_stmt.getLong(5));
                    // the end date column is converted but not kept
                    TypeConverters.millisToLocalDate(_tmp_3);
                    _result.add(_item);
                }
                return _result;
            } finally {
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
