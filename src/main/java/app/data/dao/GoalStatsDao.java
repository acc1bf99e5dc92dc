/*
 * Builds and runs one SQL query that reports a single goal's progress period by period. The text
 * is spliced together from constants. The first defines GoalCTE. The next defines GoalRecordCTE
 * and stops inside an open NOT IN list. The last closes that list, aggregates matched records per
 * goal and period, and selects the rows for one goal. queryGoalStats inserts the ignored-id
 * placeholders between these pieces, appends the goal id and limit placeholders, and runs the
 * result through a GoalListQuery.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import com.torvania.app.domain.BoostedDatabase;

import app.data.queries.EntityStatementAdapter;
import app.data.queries.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.List;

/**
 * GoalCTE marks a goal INACTIVE when startDate is null or later than the start of the current UTC
 * day in milliseconds. It is ACTIVE while dueDate is null or not before that instant, and COMPLETE
 * otherwise. periodDuration is in milliseconds: WEEK with a null periodAmount gives 7 * 86,400,000
 * = 604,800,000. MONTH uses the current month's day count, so amount 2 in a 30-day month gives
 * 5,184,000,000. DAY without an amount gives NULL.
 */
public final class GoalStatsDao {

//                                                STATE
// * ---|----------------------|---*---------------|-----*--------------|---
//     START                          TODAY                            DUE
        private static final String BASE_GOAL_CTE = "WITH GoalCTE AS "
                        + "(SELECT goal.*, "
                        + " project.id AS projectId, "
                        + " project.name AS projectName, "
                        + "        project.color AS projectColor, "
                        + "        task.id AS taskId, "
                        + "        task.name AS taskName, "
                        + "        (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE' "
                        + "              WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE' "
                        + "              ELSE 'COMPLETE' END) AS state, "
                        + "        (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000 "
                        + "              WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000 "
                        + "              WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000 "
                        + "              ELSE NULL END) AS periodDuration, "
                        + "        STRFTIME('%s', 'now', 'start of day') * 1000 currentDate "
                        + " FROM Goal goal "
                        + " LEFT JOIN Project project ON goal.projectId = project.id "
                        + " LEFT JOIN Task task ON goal.taskId = task.id "
                        + ") ";

        // Ends inside the NOT IN list; the placeholders for the ignored records are appended at runtime.
        private static final String GOAL_CTE = BASE_GOAL_CTE
                + ", GoalRecordCTE AS "
                + "(SELECT record.*, "
                + "  STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 AS recordDate, "
                + "  DATE(record.date / 1000, 'unixepoch', 'weekday ' || ?)  AS recordStartOfWeek, "
                + "  DATE(record.date / 1000, 'unixepoch', 'start of month') AS recordStartOfMonth, "
                + "  goal.id AS goalId "
                + "FROM GoalCTE goal "
                + "  INNER JOIN Record record "
                + "    ON goal.projectId IS record.projectId "
                + "    AND (goal.taskId IS NULL OR goal.taskId IS record.taskId) "
                + "    AND goal.startDate IS NOT NULL "
                + "    AND (goal.dueDate IS NULL OR record.date <= goal.dueDate) "
                + "    AND STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 >= goal.startDate "
                + "    AND (record.id NOT IN (";

        /**
         * The leading parentheses close, in turn, the NOT IN list, its condition and
         * GoalRecordCTE, so this text only fits right after the placeholders. DURATION goals count
         * every matched record. DAY and RECORD goals with a targetDuration count only days whose
         * summed duration, or records whose own duration, reaches it. Other target types match
         * nothing. DAY periods group by whole periods since startDate: with a three-day period,
         * days 0 to 2 form group 0 and day 3 starts group 1.
         */
        private static final String GOAL_STATS_CTE = "))) "
                + ", HistoryGoalStatsCTE AS "
                + "(SELECT goal.id AS goalId, "
                + "  TOTAL(COALESCE(record.duration, 0)) AS completedRecordsDuration, "
                + "  MIN(record.date) AS dateInPeriod, "
                + "  MAX(record.tracking) tracking, "
                + "  CASE "
                + "    WHEN goal.targetType = 'DAY' THEN COUNT(DISTINCT(record.recordDate)) "
                + "   WHEN goal.targetType = 'RECORD' THEN COUNT(record.id) "
                + "    ELSE 0 "
                + "  END AS currentAmount "
                + "FROM GoalCTE goal "
                + "  INNER JOIN GoalRecordCTE record ON goal.id = record.goalId "
                + "   AND "
                + "    ((goal.targetType = 'DURATION') "
                + "     OR (goal.targetType = 'DAY' AND goal.targetDuration IS NULL) "
                + "     OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NULL) "
                + "     OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NOT NULL AND record.duration >= goal.targetDuration) "
                + "     OR (goal.targetType = 'DAY' AND goal.targetDuration IS NOT NULL AND "
                + "        (SELECT TOTAL(r.duration) FROM GoalRecordCTE r WHERE record.goalId = r.goalId AND record.recordDate = r.recordDate) >= goal.targetDuration)) "
                + "GROUP BY goalId, ( "
                + " CASE "
                + "    WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN ((record.recordDate - goal.startDate) / goal.periodDuration) "
                + "    WHEN goal.periodType = 'WEEK' THEN record.recordStartOfWeek "
                + "    WHEN goal.periodType = 'MONTH' THEN record.recordStartOfMonth "
                + "   ELSE goal.id "
                + "  END) "
                + ") ";

        /**
         * completedRecordsDuration uses TOTAL, so it is a floating 0.0 rather than NULL when
         * durations are missing. The text ends at an open equality, so the goal id placeholder
         * must be appended after it.
         */
        private static final String HISTORY_GOAL_STATS_QUERY = GOAL_STATS_CTE
                + "SELECT goal.id AS goalId, goal.type AS type, goal.targetType as targetType, goal.periodType AS periodType, "
                + "goal.periodAmount AS periodAmount, goal.dueDate AS dueDate, goal.targetDuration AS targetDuration, "
                + "goal.targetAmount AS targetAmount, goal.startDate AS startDate, goal.periodDuration AS periodDuration, "
                + "goalStats.completedRecordsDuration AS currentDuration, goalStats.dateInPeriod AS dateInPeriod, "
                + "goalStats.tracking tracking, goalStats.currentAmount AS currentAmount, goalStats.tracking as tracking "
                + "FROM GoalCTE goal "
                + "INNER JOIN HistoryGoalStatsCTE goalStats ON goal.id = goalStats.goalId "
                + "WHERE goal.id = ";

        public final RoomDatabase database;
        public final EntityInsertAdapter insertAdapter;
        public final EntityStatementAdapter deleteAdapter;
        public final EntityStatementAdapter updateAdapter;

        public GoalStatsDao(BoostedDatabase database) {
                this.database = database;
                insertAdapter = new EntityInsertAdapter(6);
                deleteAdapter = new EntityStatementAdapter(1);
                updateAdapter = new EntityStatementAdapter(2);
        }

        public final List queryGoalStats(Long goalId, int firstDayOfWeek, List ignoreRecordsId, int limit) {
                // GoalRecordCTE matches a record to a goal only when all of these hold: the
                // project ids are equal under IS, so two nulls match; the task matches or the goal
                // has no task; the goal has a start date; the record is not after dueDate; and the
                // record's UTC day start is not before startDate.
                StringBuilder builder = new StringBuilder(GOAL_CTE);
                int ignoredCount;
                // A null list still emits one placeholder and passes a count of 1 on to
                // GoalListQuery, while an empty list emits none and leaves NOT IN ().
                if (ignoreRecordsId == null) {
                        ignoredCount = 1;
                } else {
                        ignoredCount = ignoreRecordsId.size();
                }
                StringUtil.appendPlaceholders(builder, ignoredCount);
                // Placeholders run in text order: the weekday value inside GoalRecordCTE, then the
                // ignored ids, then the goal id, then the limit. With two ignored ids these are
                // positions 1, 2 to 3, 4 and 5.
                String sql = builder.append(HISTORY_GOAL_STATS_QUERY)
                        .append("?").append(" ORDER BY goalStats.dateInPeriod DESC LIMIT ").append("?").toString();
                GoalListQuery query = new GoalListQuery(sql, firstDayOfWeek, ignoreRecordsId, ignoredCount, goalId, limit);
                return (List) DBUtil.performBlocking(database, true, false, query);
        }
}
