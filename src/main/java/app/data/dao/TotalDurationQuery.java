/*
 * Sums the durations of records whose tracking column is 0 and whose date lies between start and
 * end inclusive. The sum is divided by divisor inside SQLite and then passed to millisToDuration.
 * One statement is prepared, divisor, start and end are bound in that order, a single value is
 * read, and the statement is closed in a finally block. Any throwable is rethrown unchanged.
 */
package app.data.dao;

import org.joda.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;
import kotlin.jvm.functions.Function1;

public final class TotalDurationQuery implements Function1 {
    public final int divisor;
    public final LocalDate start;
    public final LocalDate end;

    /**
     * The third argument is stored as end, the inclusive upper date bound.
     */
    public TotalDurationQuery(int divisor, LocalDate start, LocalDate range) {
        this.divisor = divisor;
        this.start = start;
        this.end = range;
    }

    @Override
    public Object invoke(Object result) {
        try {
            // TOTAL yields a floating sum, and 0.0 when nothing matches, so a total of 5,400,000
            // with a divisor of 1000 gives 5400.0, which getLong reads as 5400. When divisor is 0,
            // SQLite returns NULL.
            SQLiteStatement _stmt = ((SQLiteConnection) result).prepare(
                    " SELECT TOTAL(record.duration) / ? FROM Record record"
                            + " WHERE record.tracking = 0 AND record.date >= ?"
                            + " AND record.date <= ?");
            long _divisor = this.divisor;
            try {
                var _argIndex = 1;
                _stmt.bindLong(_argIndex, _divisor);
                _argIndex = 2;
                var _tmp = TypeConverters.localDateToMillis(this.start);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex = 3;
                var _tmp_1 = TypeConverters.localDateToMillis(this.end);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1);
                }
                Object _result;
                // An aggregate without GROUP BY always returns one row. A NULL column, as from a
                // zero divisor, reaches millisToDuration as null. A null start or end matches no
                // records and so gives 0.
                if (_stmt.step()) {
                    Long _tmp_3;
                    if (_stmt.isNull(0)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _stmt.getLong(0);
                    }
                    var _tmp_2 = _tmp_3;
                    _result = TypeConverters.millisToDuration(_tmp_2);
                } else {
                    _result = null;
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
