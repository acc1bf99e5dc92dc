/*
 * Runs a parameterised goal query on a SQLite connection and maps every result row into a
 * GoalHistoryModel, returning the models as an ArrayList. The constructor captures the SQL and all
 * bind values. invoke prepares the statement, binds parameters in a fixed order, resolves the
 * result columns by name and then steps through the rows. Nullable columns become null fields,
 * text columns become enum constants and millisecond columns pass through TypeConverters. The
 * statement is closed whether mapping succeeds or throws.
 */
package app.data.dao;

import app.converters.TypeConverters;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import app.model.GoalHistoryModel;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GoalListQuery implements Function1 {
    /**
     * The placeholders must appear in the order invoke binds them: firstArg, then idCount id
     * slots, then optionalId, then lastArg.
     */
    public final String sql;
    public final int firstArg;
    public final List ids;
    /**
     * Must equal the number of id placeholders in sql, because the last two parameter positions
     * are computed from it and not from the size of the ids list.
     */
    public final int idCount;
    public final Long optionalId;
    public final int lastArg;

    public GoalListQuery(String sql, int firstArg, List ids, int idCount, Long optionalId, int lastArg) {
        this.sql = sql;
        this.firstArg = firstArg;
        this.ids = ids;
        this.idCount = idCount;
        this.optionalId = optionalId;
        this.lastArg = lastArg;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(this.sql);
        ArrayList result;
        try {
            // SQLiteStatement parameter indices start at 1, so firstArg always fills the first
            // placeholder.
            statement.bindLong(1, this.firstArg);
            // The ids are bound from index 2 on
            int index = 2;
            List ids = this.ids;
            // A null list binds a single NULL at index 2, and the later positions still come from
            // idCount, so they line up only when idCount is 1.
            if (ids == null) {
                statement.bindNull(2);
            } else {
                // Each element takes the next index; a null element binds NULL, so its slot is
                // still filled and the ids after it keep their positions.
                for (Long id : (List<Long>) ids) {
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id);
                    }
                    ++index;
                }
            }
            // Worked example: three ids bound at indices 2, 3 and 4 give an idCount of 3, so
            // optionalId goes to 3 + 2 = 5 and lastArg to 3 + 3 = 6.
            int optionalIdIndex = this.idCount + 2;
            Long optionalId = this.optionalId;
            if (optionalId == null) {
                statement.bindNull(optionalIdIndex);
            } else {
                statement.bindLong(optionalIdIndex, optionalId);
            }
            int lastArgIndex = this.idCount + 3;
            statement.bindLong(lastArgIndex, this.lastArg);
            // Every column is looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result lacks a column, and that throw reaches
            // the catch below, which closes the statement.
            int goalIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "goalId");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int targetTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetType");
            int periodTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "periodType");
            int periodAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "periodAmount");
            int dueDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dueDate");
            int targetDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetDuration");
            int targetAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetAmount");
            int startDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startDate");
            int currentDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "currentDuration");
            int dateInPeriodIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateInPeriod");
            int trackingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tracking");
            int currentAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "currentAmount");
            // An empty result leaves this list empty, not null.
            result = new ArrayList();
            // A new model is built for each row that step returns.
            while (statement.step()) {
                GoalHistoryModel model = new GoalHistoryModel();
                Long goalId;
                if (statement.isNull(goalIdIndex)) {
                    goalId = null;
                } else {
                    goalId = statement.getLong(goalIdIndex);
                }

                model.id = goalId;
                String type;
                if (statement.isNull(typeIndex)) {
                    type = null;
                } else {
                    type = statement.getText(typeIndex);
                }

                // valueOf needs the stored text to match an enum constant name exactly; any other
                // text throws IllegalArgumentException and aborts the whole query.
                model.type = type != null ? GoalType.valueOf(type) : null;
                String targetType;
                if (statement.isNull(targetTypeIndex)) {
                    targetType = null;
                } else {
                    targetType = statement.getText(targetTypeIndex);
                }

                model.trackingTarget = targetType != null ? TrackingTargetType.valueOf(targetType) : null;
                String periodType;
                if (statement.isNull(periodTypeIndex)) {
                    periodType = null;
                } else {
                    periodType = statement.getText(periodTypeIndex);
                }

                model.periodType = periodType != null ? PeriodType.valueOf(periodType) : null;
                Integer periodAmount;
                if (statement.isNull(periodAmountIndex)) {
                    periodAmount = null;
                } else {
                    // The stored 64-bit value is narrowed to int, so values outside the int range
                    // wrap.
                    periodAmount = (int) statement.getLong(periodAmountIndex);
                }

                model.periodAmount = periodAmount;
                Long dueDate;
                if (statement.isNull(dueDateIndex)) {
                    dueDate = null;
                } else {
                    dueDate = statement.getLong(dueDateIndex);
                }

                // Dates and durations are stored as milliseconds and converted by TypeConverters;
                // a NULL column passes null into the converter.
                model.dueDate = TypeConverters.millisToLocalDate(dueDate);
                Long targetDuration;
                if (statement.isNull(targetDurationIndex)) {
                    targetDuration = null;
                } else {
                    targetDuration = statement.getLong(targetDurationIndex);
                }

                model.targetDuration = TypeConverters.millisToDuration(targetDuration);
                Integer targetAmount;
                if (statement.isNull(targetAmountIndex)) {
                    targetAmount = null;
                } else {
                    targetAmount = (int) statement.getLong(targetAmountIndex);
                }

                model.targetAmount = targetAmount;
                Long startDate;
                if (statement.isNull(startDateIndex)) {
                    startDate = null;
                } else {
                    startDate = statement.getLong(startDateIndex);
                }

                model.startDate = TypeConverters.millisToLocalDate(startDate);
                Long currentDuration;
                if (statement.isNull(currentDurationIndex)) {
                    currentDuration = null;
                } else {
                    currentDuration = statement.getLong(currentDurationIndex);
                }

                model.currentDuration = TypeConverters.millisToDuration(currentDuration);
                Long dateInPeriod;
                if (statement.isNull(dateInPeriodIndex)) {
                    dateInPeriod = null;
                } else {
                    dateInPeriod = statement.getLong(dateInPeriodIndex);
                }

                // The dateInPeriod column fills the model's minDateInPeriod field.
                model.minDateInPeriod = TypeConverters.millisToLocalDate(dateInPeriod);
                statement.getLong(trackingIndex);
                Integer currentAmount;
                if (statement.isNull(currentAmountIndex)) {
                    currentAmount = null;
                } else {
                    currentAmount = (int) statement.getLong(currentAmountIndex);
                }

                model.currentAmount = currentAmount;
                result.add(model);
            }
        } catch (Throwable e) {
            statement.close();
            throw e;
        }

        // The success path closes the statement only after the loop has read every row from it.
        statement.close();
        return result;
    }
}
