/*
 * Exposes goals as LiveData built from raw SQL, bound by hand against the goal repository's
 * database. getGoalsForProject builds one live query over Goal, Project, Task and Record, routes
 * it through a MediatorLiveData and keeps it in goals. getGoalsByState builds a longer query that
 * adds current-period progress, and caches one result per GoalState in stateCache. Both methods
 * build only on a cache miss, so repeated calls return the same LiveData and its observers stay
 * attached.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.t4_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.x0_2;

import sql.PlaceholderUtils;

import com.torvania.app.domain.entity.GoalState;

import goals.GoalDao;
import repository.GoalRepository;

import results.LiveResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import database.LiveQuery;
import database.RoomSqlQuery;

import strings.SqlStringBuilder;

import dao.GoalQueries;
import dao.GoalQuery;
import dao.GoalStateQuery;

public class GoalViewModel extends AndroidViewModel {

    /**
     * Set by the first getGoalsForProject call and returned as is afterwards, whatever projectId
     * later calls pass.
     */
    public MediatorLiveData goals;

    /**
     * Maps a GoalState, which may be null, to the LiveData built for it; entries are never
     * removed.
     */
    public final HashMap stateCache;
    public final GoalRepository repository;

    public GoalViewModel(@NonNull Application application,
                         @NonNull GoalRepository repository) {
        super(application);
        this.repository = repository;

        stateCache = new HashMap<>();
    }

    public final MediatorLiveData getGoalsForProject(long projectId) {
        // The query and mediator are created at most once per view model.
        if (goals == null) {
            Long id = projectId;
            GoalRepository repository = this.repository;
            GoalQueries goalQueries = repository.goalQueries;
            // GoalCTE derives each goal's state from the start of today in epoch milliseconds;
            // 'now' without 'localtime' is UTC. A missing or future start date gives INACTIVE,
            // then a missing due date or one on or after today gives ACTIVE, and anything else
            // gives COMPLETE. For example, a goal that started yesterday and is due tomorrow is
            // ACTIVE.
            RoomSqlQuery query = RoomSqlQuery.acquire(1,
                    "WITH GoalCTE AS (SELECT goal.*,  project.id AS projectId,  project.name AS projectName,         project.color AS projectColor,         task.id AS taskId,         task.name AS taskName,         (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE'               WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE'               ELSE 'COMPLETE' END) AS state,         (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000               ELSE NULL END) AS periodDuration,         STRFTIME('%s', 'now', 'start of day') * 1000 currentDate  FROM Goal goal  LEFT JOIN Project project ON goal.projectId = project.id  LEFT JOIN Task task ON goal.taskId = task.id ) SELECT goal.id AS id, goal.name AS name, goal.description AS description, goal.type AS type, goal.projectId AS projectId, goal.taskId AS taskId, goal.targetType AS targetType, goal.dueDate AS dueDate, goal.startDate AS startDate, goal.periodType AS periodType, goal.periodAmount AS periodAmount, goal.targetAmount AS targetAmount, goal.targetDuration AS targetDuration, goal.projectName AS projectName, goal.projectColor AS projectColor, goal.taskName AS taskName, goal.state AS state FROM GoalCTE goal LEFT JOIN Record record ON record.projectId IS goal.projectId   AND (goal.taskId IS NULL OR goal.taskId IS record.taskId) WHERE goal.id = ? ");
            if (id == null) {
                query.bindNull(1);
            } else {
                // SQLite placeholder indexes start at 1.
                query.bindLong(1, id);
            }
            // The LiveData re-runs the query when any of the four listed tables is invalidated, so
            // changes to records, tasks or projects re-emit, not only goal edits.
            LiveQuery source = goalQueries.database.invalidationTracker.createLiveData(
                    new String[]{"Goal", "Project", "Task", "Record"}, new GoalQuery(goalQueries, query, 1));
            GoalDao mapper = new GoalDao(repository, id);
            // MediatorLiveData observes its sources only while it has active observers itself, so
            // the query runs only while something watches goals.
            MediatorLiveData mediator = new MediatorLiveData();
            mediator.addSource(source, new x0_2(mapper, mediator));
            goals = mediator;
        }
        return goals;
    }

    public final LiveData getGoalsByState(GoalState state) {
        HashMap stateCache = this.stateCache;
        // A cached entry skips the whole query build.
        if (stateCache.get(state) != null) return (LiveData) stateCache.get(state);

        GoalRepository repository = this.repository;
        // The week-start day is read once and bound twice, so record weeks and the current week
        // use the same SQLite 'weekday N' modifier. That modifier moves a date forward to the next
        // day whose weekday is N, with 0 meaning Sunday.
        int firstDayOfWeek = repository.getWeekStart().dayOfWeek;
        GoalQueries goalQueries = repository.goalQueries;
        // The exclusion list is always empty here, so size is 0 and the clause becomes NOT IN (),
        // which SQLite treats as true for every record.
        List excludedIds = Collections.emptyList();
        // The first SQL part ends inside NOT IN (, and the exclusion placeholders are appended
        // between the two string parts. GoalRecordCTE pairs each goal with records of its project,
        // limited to its task when the goal has one. It keeps records from the goal's start day up
        // to its due date, and tags each with its day, week and month buckets.
        StringBuilder builder = SqlStringBuilder.create("WITH GoalCTE AS (SELECT goal.*,  project.id AS projectId,  project.name AS projectName,         project.color AS projectColor,         task.id AS taskId,         task.name AS taskName,         (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE'               WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE'               ELSE 'COMPLETE' END) AS state,         (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000               ELSE NULL END) AS periodDuration,         STRFTIME('%s', 'now', 'start of day') * 1000 currentDate  FROM Goal goal  LEFT JOIN Project project ON goal.projectId = project.id  LEFT JOIN Task task ON goal.taskId = task.id ) , GoalRecordCTE AS (SELECT record.*,   STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 AS recordDate,   DATE(record.date / 1000, 'unixepoch', 'weekday ' || ?)  AS recordStartOfWeek,   DATE(record.date / 1000, 'unixepoch', 'start of month') AS recordStartOfMonth,   goal.id AS goalId FROM GoalCTE goal   INNER JOIN Record record     ON goal.projectId IS record.projectId     AND (goal.taskId IS NULL OR goal.taskId IS record.taskId)     AND goal.startDate IS NOT NULL     AND (goal.dueDate IS NULL OR record.date <= goal.dueDate)     AND STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 >= goal.startDate     AND (record.id NOT IN (");
        int size = excludedIds.size();
        PlaceholderUtils.appendPlaceholders(builder, size);
        // CurrentPeriodGoalStatsCTE keeps records that meet the goal's target rule and fall in the
        // current period. Per goal, it sums their durations, takes MAX(tracking) and counts
        // distinct days for DAY or records for RECORD. For a DAY period, the period index is (date
        // - start) / periodDuration by integer division. With a 3-day period starting on day 0 and
        // today being day 7, the index is 2, so only records on days 6 to 8 count. The outer WHERE
        // filters on the computed state.
        String sql = builder.append("))) , CurrentPeriodGoalStatsCTE AS (SELECT goal.id AS goalId,   COALESCE(MAX(record.tracking), 0) AS tracking,  COALESCE(TOTAL(COALESCE(record.duration, 0)), 0) AS completedRecordsDuration,  CASE     WHEN goal.targetType = 'DAY' THEN COUNT(DISTINCT(record.recordDate))    WHEN goal.targetType = 'RECORD' THEN COUNT(record.id)     ELSE 0   END AS currentAmount FROM GoalCTE goal    LEFT JOIN GoalRecordCTE record ON goal.id = record.goalId    AND     ((goal.targetType = 'DURATION')       OR (goal.targetType = 'DAY' AND goal.targetDuration IS NULL)       OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NULL)       OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NOT NULL AND record.duration >= goal.targetDuration)       OR (goal.targetType = 'DAY' AND goal.targetDuration IS NOT NULL AND          (SELECT TOTAL(r.duration) FROM GoalRecordCTE r WHERE record.goalId = r.goalId AND record.recordDate = r.recordDate) >= goal.targetDuration))     AND     (goal.periodType IS NULL       OR (goal.periodType = 'DAY'          AND goal.periodAmount IS NOT NULL          AND ((goal.currentDate - goal.startDate) / goal.periodDuration) = ((record.recordDate - goal.startDate) / goal.periodDuration))       OR (goal.periodType = 'WEEK'          AND record.recordStartOfWeek = DATE('now', 'localtime', 'weekday ' || ?))       OR (goal.periodType = 'MONTH'          AND record.recordStartOfMonth = DATE('now', 'localtime', 'start of month')))    GROUP BY goal.id ) SELECT goal.id AS id,       goal.name AS name,       goal.description AS description,       goal.type AS type,       goal.targetType AS targetType,       goal.projectId AS projectId,       goal.projectName AS projectName,       goal.projectColor AS projectColor,       goal.taskId AS taskId,       goal.taskName AS taskName,       goal.targetAmount AS targetAmount,       goal.targetDuration AS targetDuration,       goalStats.completedRecordsDuration AS currentDuration,       goal.startDate AS startDate,       goal.dueDate AS dueDate,       goal.periodType AS periodType,       goal.periodAmount AS periodAmount,       goalStats.tracking AS tracking,       goalStats.currentAmount as currentAmount,       goal.state AS state,       goal.periodDuration AS periodDuration FROM GoalCTE goal LEFT JOIN CurrentPeriodGoalStatsCTE goalStats ON goal.id = goalStats.goalId WHERE goal.state = ?")
                .toString();
        // Placeholders in order are week start, one per excluded id, week start again, then state.
        // With no exclusions that is 3 arguments, at indexes 1, 2 and 3.
        int argCount = size + 3;
        RoomSqlQuery query = RoomSqlQuery.acquire(argCount, sql);
        long weekStart = firstDayOfWeek;
        query.bindLong(1, weekStart);
        int index = 2;
        for (Long id : (List<Long>) excludedIds) {
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, id);
            }
            index++;
        }
        // The second week-start placeholder follows the exclusion ids, hence size + 2.
        query.bindLong(size + 2, weekStart);
        String stateName;
        if (state != null) {
            stateName = state.name();
        } else {
            stateName = null;
        }
        // A null state binds NULL, and goal.state = NULL is never true in SQL, so a null key
        // yields no rows.
        if (stateName == null) {
            query.bindNull(argCount);
        } else {
            query.bindString(argCount, stateName);
        }
        GoalStateQuery factory = new GoalStateQuery(goalQueries, query, 0);
        // The GoalStateQuery is passed with 30 to t4_2, and the value returned by a() is what gets
        // cached and returned.
        LiveResult goalData = new t4_2(factory, 30).a();
        // Once cached, later calls for this state reuse the same query, even if the week-start
        // setting changes afterwards.
        stateCache.put(state, goalData);

        return goalData;
    }
}
