/*
 * Prepares one SELECT, binds goalId as its only parameter and steps at most once, turning the
 * first row into a Goal column by column.
 */
package queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;

import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import kotlin.jvm.functions.Function1;

/**
 * Reads one stored goal by id for a live query; null when no goal has that id. The goal form loads
 * the goal it edits through kind 1.
 */
public final class GoalQuery implements Function1<SQLiteConnection, Goal> {
    public final long goalId;
    public final int kind;

    public GoalQuery(long goalId, int kind) {
        this.goalId = goalId;
        this.kind = kind;
    }

    @Override
    public Goal invoke(SQLiteConnection connection) {
        // Try-with-resources closes the statement on every path, including the null return and any
        // exception thrown while reading columns.
        try (SQLiteStatement stmt = connection.prepare("SELECT id, projectId, taskId, name, description, type, "
                + "targetDuration, targetAmount, targetType, periodAmount, periodType, dueDate, startDate, "
                + "dateCreated, lastUpdated FROM Goal WHERE id = ?")) {
            stmt.bindLong(1, goalId);
            if (!stmt.step()) {
                return null;
            }
            Goal goal = new Goal();
            // Indexes 0 to 14 follow the SELECT list order, so adding or moving a column there
            // means renumbering every getter below.
            goal.setId(stmt.getLong(0));
            goal.setProjectId(stmt.isNull(1) ? null : stmt.getLong(1));
            goal.setTaskId(stmt.isNull(2) ? null : stmt.getLong(2));
            goal.setName(stmt.isNull(3) ? null : stmt.getText(3));
            goal.setDescription(stmt.isNull(4) ? null : stmt.getText(4));
            // Enums are stored by name; text that matches no constant makes valueOf throw
            // IllegalArgumentException and fails the whole read.
            goal.setType(stmt.isNull(5) ? null : GoalType.valueOf(stmt.getText(5)));
            // Durations and dates are stored as epoch milliseconds, and a NULL column reaches the
            // converter as null.
            goal.setTargetDuration(TypeConverters.millisToDuration(stmt.isNull(6) ? null : stmt.getLong(6)));
            // Whole-number counts come back as long and are narrowed with an int cast.
            goal.setTargetAmount(stmt.isNull(7) ? null : (int) stmt.getLong(7));
            goal.setTargetType(stmt.isNull(8) ? null : TrackingTargetType.valueOf(stmt.getText(8)));
            goal.setPeriodAmount(stmt.isNull(9) ? null : (int) stmt.getLong(9));
            goal.setPeriodType(stmt.isNull(10) ? null : PeriodType.valueOf(stmt.getText(10)));
            goal.setDueDate(TypeConverters.millisToLocalDate(stmt.isNull(11) ? null : stmt.getLong(11)));
            goal.setStartDate(TypeConverters.millisToLocalDate(stmt.isNull(12) ? null : stmt.getLong(12)));
            goal.setDateCreated(TypeConverters.millisToDateTime(stmt.isNull(13) ? null : stmt.getLong(13)));
            goal.setLastUpdated(TypeConverters.millisToDateTime(stmt.isNull(14) ? null : stmt.getLong(14)));
            return goal;
        }
    }
}
