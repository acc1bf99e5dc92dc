/*
 * Runs one of seven read-only report queries over Record rows in a date range, chosen by kind when
 * Room invokes the block with a connection. Every branch converts startDate and endDate to epoch
 * millis with the same converter and binds them as the range bounds. Kinds 0, 4 and 5 then read
 * one aggregate value, and the other kinds map each result row into a list of model objects. Each
 * branch closes its statement in finally before returning. Kinds 0, 2, 4 and 5 skip records whose
 * tracking flag is set, while kind 1, kind 3 and the default kind include them.
 */
package app.data.dao;

import app.converters.TypeConverters;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import app.model.DayEntry;
import app.model.MonthlyItem;
import app.model.ProgressInfo;
import app.model.ScheduledItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public final class ReportQuery implements Function1<SQLiteConnection, Object> {
    /**
     * Values 0 to 5 pick a report. Any other value runs the day-entry list query.
     */
    public final int kind;
    public final LocalDate startDate;
    public final LocalDate endDate;

    public ReportQuery(int kind, LocalDate startDate, LocalDate endDate) {
        this.kind = kind;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final Object invoke(SQLiteConnection database) {
        switch (kind) {
            case 0: {
                // Averages duration per active day: the total is divided by the number of distinct
                // dates, and MAX(..., 1) keeps the divisor at least 1. For example, 3600000 ms on
                // one day and 1800000 ms on another give 5400000 / 2 = 2700000 ms. With no rows,
                // TOTAL gives 0.0 and the divisor is 1, so the result is 0 instead of a division
                // by zero.
                final String _sql = " SELECT TOTAL(record.duration) / MAX(COUNT(DISTINCT(record.date)), 1) FROM Record record WHERE record.tracking = 0 AND record.date >= ? AND record.date <= ?";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    // A null converter result binds NULL. A comparison with NULL is never true, so
                    // the range then matches no rows.
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    final Object _result;
                    // An aggregate without GROUP BY yields one row, so step() is expected to
                    // succeed. The null branches only guard against a NULL value or a missing row.
                    if (_stmt.step()) {
                        final Long _tmp_1;
                        if (_stmt.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(0);
                        }
                        // The aggregate column is read as a long, so a fractional average loses
                        // its fraction, and the millis are then converted to a duration.
                        _result = TypeConverters.millisToDuration(_tmp_1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                // Groups by calendar year, month and project. record.date is stored in millis, so
                // it is divided by 1000 before SQLite's 'unixepoch' modifier, which reads it as
                // UTC, and STRFTIME extracts year and month cast to integers. There is no tracking
                // filter here, so records with tracking set are summed too.
                final String _sql = " SELECT record.projectId AS projectId, project.color AS projectColor, project.name AS projectName, TOTAL(record.duration) AS totalDuration, CAST(STRFTIME('%Y', DATE(record.date / 1000, 'unixepoch')) AS int) AS year, CAST(STRFTIME('%m', DATE(record.date / 1000, 'unixepoch')) AS int) AS monthOfYear FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE record.date >= ? AND record.date <= ? GROUP BY year, monthOfYear, record.projectId";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    // These indexes follow the SELECT order, so any change to the select list has
                    // to be matched here.
                    final int _cursorIndexOfProjectId = 0;
                    final int _cursorIndexOfProjectColor = 1;
                    final int _cursorIndexOfProjectName = 2;
                    final int _cursorIndexOfTotalDuration = 3;
                    final int _cursorIndexOfYear = 4;
                    final int _cursorIndexOfMonthOfYear = 5;
                    final List<MonthlyItem> _result = new ArrayList<MonthlyItem>();
                    while (_stmt.step()) {
                        final MonthlyItem _item = new MonthlyItem();
                        _stmt.getLong(_cursorIndexOfProjectId);
                        // The project color column fills order, narrowed from long to int.
                        _item.order = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                        if (_stmt.isNull(_cursorIndexOfProjectName)) {
                            _item.title = null;
                        } else {
                            _item.title = _stmt.getText(_cursorIndexOfProjectName);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfTotalDuration)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfTotalDuration);
                        }
                        _item.duration = TypeConverters.millisToDuration(_tmp_1);
                        _item.year = (int) (_stmt.getLong(_cursorIndexOfYear));
                        _item.month = (int) (_stmt.getLong(_cursorIndexOfMonthOfYear));
                        _result.add(_item);
                    }
                    // Returns an empty list, not null, when no record falls in the range.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 2: {
                // Returns one row per day and project among non-tracking records, sorted by day
                // and then by descending total. For example, 2 h for one project and 1 h for
                // another on the same day list the 2 h row first.
                final String _sql = "SELECT record.projectId AS projectId, project.color AS projectColor, project.name AS projectName, record.date, TOTAL(record.duration) AS totalDuration FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE record.date >= ? AND record.date <= ? AND record.tracking = 0 GROUP BY record.date, record.projectId ORDER BY record.date ASC, totalDuration DESC";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    final int _cursorIndexOfProjectId = 0;
                    final int _cursorIndexOfProjectColor = 1;
                    final int _cursorIndexOfProjectName = 2;
                    final int _cursorIndexOfDate = 3;
                    final int _cursorIndexOfTotalDuration = 4;
                    final List<ScheduledItem> _result = new ArrayList<ScheduledItem>();
                    while (_stmt.step()) {
                        final ScheduledItem _item = new ScheduledItem();
                        _stmt.getLong(_cursorIndexOfProjectId);
                        _item.order = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                        if (_stmt.isNull(_cursorIndexOfProjectName)) {
                            _item.title = null;
                        } else {
                            _item.title = _stmt.getText(_cursorIndexOfProjectName);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
                        }
                        // Converts the stored millis back to a LocalDate with the shared
                        // converter.
                        _item.date = TypeConverters.millisToLocalDate(_tmp_1);
                        final Long _tmp_2;
                        if (_stmt.isNull(_cursorIndexOfTotalDuration)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getLong(_cursorIndexOfTotalDuration);
                        }
                        _item.duration = TypeConverters.millisToDuration(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 3: {
                // Cross-joins each record with a one-row subquery that holds the total for the
                // whole range, so every project row carries the same totalDuration next to its own
                // totalProjectDuration. For example, project A with 3 h and B with 1 h give (A, 3
                // h, 4 h) then (B, 1 h, 4 h), ordered by project total descending.
                final String _sql = " SELECT project.id AS projectId,project.color AS projectColor,project.name AS projectName,TOTAL(record.duration) AS totalProjectDuration,allRecords.totalDuration AS totalDuration FROM Record record,(SELECT TOTAL(r.duration) AS totalDuration FROM Record r WHERE r.date >= ? AND r.date <= ?) allRecords LEFT JOIN Project project ON project.id = record.projectId WHERE record.date >= ? AND record.date <= ? GROUP BY record.projectId ORDER BY totalProjectDuration DESC";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    // The range is bound twice. Parameters 1 and 2 feed the subquery and 3 and 4
                    // the outer filter, so both pairs must get the same bounds for the project
                    // totals to add up to totalDuration.
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 3;
                    _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 4;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    final int _cursorIndexOfProjectId = 0;
                    final int _cursorIndexOfProjectColor = 1;
                    final int _cursorIndexOfProjectName = 2;
                    final int _cursorIndexOfTotalProjectDuration = 3;
                    final int _cursorIndexOfTotalDuration = 4;
                    final List<ProgressInfo> _result = new ArrayList<ProgressInfo>();
                    while (_stmt.step()) {
                        final ProgressInfo _item = new ProgressInfo();
                        _stmt.getLong(_cursorIndexOfProjectId);
                        // Project color goes into percent. Unlike kinds 1 and 2, a NULL color
                        // stays null here because percent holds an object.
                        if (_stmt.isNull(_cursorIndexOfProjectColor)) {
                            _item.percent = null;
                        } else {
                            _item.percent = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                        }
                        if (_stmt.isNull(_cursorIndexOfProjectName)) {
                            _item.name = null;
                        } else {
                            _item.name = _stmt.getText(_cursorIndexOfProjectName);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfTotalProjectDuration)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfTotalProjectDuration);
                        }
                        // spent is one project's sum and total is the sum for the whole range,
                        // both taken over the same dates.
                        _item.spent = TypeConverters.millisToDuration(_tmp_1);
                        final Long _tmp_2;
                        if (_stmt.isNull(_cursorIndexOfTotalDuration)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getLong(_cursorIndexOfTotalDuration);
                        }
                        _item.total = TypeConverters.millisToDuration(_tmp_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 4: {
                // Counts the distinct tasks worked on. Records with no task are left out by taskId
                // IS NOT NULL.
                final String _sql = " SELECT COUNT(DISTINCT(taskId)) FROM Record WHERE date >= ? AND date <= ? AND tracking = 0 AND taskId IS NOT NULL";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    // COUNT always returns one non-NULL row, so a range with no records gives 0,
                    // not null.
                    final Integer _result;
                    if (_stmt.step()) {
                        final Integer _tmp_1;
                        if (_stmt.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            // The count is narrowed from long to int.
                            _tmp_1 = (int) (_stmt.getLong(0));
                        }
                        _result = _tmp_1;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 5: {
                // Counts distinct projects. COUNT(DISTINCT) skips NULL projectIds, so records
                // without a project add nothing to the count.
                final String _sql = " SELECT COUNT(DISTINCT(projectId)) FROM Record WHERE date >= ? AND date <= ? AND tracking = 0";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    final Integer _result;
                    if (_stmt.step()) {
                        final Integer _tmp_1;
                        if (_stmt.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = (int) (_stmt.getLong(0));
                        }
                        _result = _tmp_1;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            default: {
                // Selects records dated inside the range, plus any tracking record dated on or
                // before the range start, so a record still tracking from an earlier day is listed
                // too. Rows are ordered by date, then rows with a start time before rows without
                // one (IS NULL is 0 for rows that have one), then by start time.
                final String _sql = " SELECT record.id AS recordId, task.name AS taskName, record.date AS date, record.startDateTime AS startDateTime, record.timeZoneOffset AS timeZoneOffset, record.duration AS duration, project.name AS projectName, project.color AS projectColor FROM Record record LEFT JOIN Task task ON task.id = record.taskId LEFT JOIN Project project ON project.id = record.projectId WHERE (   (record.date >= ? AND record.date <= ?) OR   (record.tracking AND record.date <= ?)) ORDER BY date ASC, startDateTime IS NULL ASC, startDateTime ASC";
                final SQLiteStatement _stmt = database.prepare(_sql);
                try {
                    int _argIndex = 1;
                    Long _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    _tmp = TypeConverters.localDateToMillis(endDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    // The third parameter is the range start again and bounds the tracking clause.
                    _argIndex = 3;
                    _tmp = TypeConverters.localDateToMillis(startDate);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    final int _cursorIndexOfId = 0;
                    final int _cursorIndexOfTaskName = 1;
                    final int _cursorIndexOfDate = 2;
                    final int _cursorIndexOfStartDateTime = 3;
                    final int _cursorIndexOfTimeZoneOffset = 4;
                    final int _cursorIndexOfDuration = 5;
                    final int _cursorIndexOfProjectName = 6;
                    final int _cursorIndexOfProjectColor = 7;
                    final List<DayEntry> _result = new ArrayList<DayEntry>();
                    while (_stmt.step()) {
                        final DayEntry _item = new DayEntry();
                        _item.id = _stmt.getLong(_cursorIndexOfId);
                        if (_stmt.isNull(_cursorIndexOfTaskName)) {
                            _item.name = null;
                        } else {
                            _item.name = _stmt.getText(_cursorIndexOfTaskName);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
                        }
                        // date becomes a LocalDate and startDateTime a DateTime, each through its
                        // own converter, with NULL passed through as null.
                        _item.date = TypeConverters.millisToLocalDate(_tmp_1);
                        final Long _tmp_2;
                        if (_stmt.isNull(_cursorIndexOfStartDateTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getLong(_cursorIndexOfStartDateTime);
                        }
                        _item.startTime = TypeConverters.millisToDateTime(_tmp_2);
                        // The time zone offset column is stored in status, and further down the
                        // project name goes to description and the project color to count. The
                        // target fields do not share the column names.
                        _item.status = (int) (_stmt.getLong(_cursorIndexOfTimeZoneOffset));
                        final Long _tmp_3;
                        if (_stmt.isNull(_cursorIndexOfDuration)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfDuration);
                        }
                        _item.length = TypeConverters.millisToDuration(_tmp_3);
                        if (_stmt.isNull(_cursorIndexOfProjectName)) {
                            _item.description = null;
                        } else {
                            _item.description = _stmt.getText(_cursorIndexOfProjectName);
                        }
                        _item.count = (int) (_stmt.getLong(_cursorIndexOfProjectColor));
                        _result.add(_item);
                    }
                    // Returns an empty list, not null, when nothing matches either clause.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
