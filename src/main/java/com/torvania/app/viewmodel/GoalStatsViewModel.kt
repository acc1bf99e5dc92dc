/*
 * Provides goal statistics as LiveData backed by Room. getGoalStats watches the Goal, Project,
 * Task and Record tables through the invalidation tracker. Each new result is filled with its
 * history on a background thread before it is handed on. getStatsForState builds one raw SQL query
 * per goal state, binds its arguments, and wraps it in a paged list. Both methods cache their
 * LiveData, so repeated calls share one query.
 */
package com.torvania.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.room.RoomSQLiteQuery
import com.torvania.app.domain.entity.GoalState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.dao.QueryFactory
import app.data.dao.QueryFactory2
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.model.GoalData
import com.torvania.framework.utils.ThreadHelper
import repository.GoalRepository
import app.data.ViewFinder
import java.util.Collections
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class GoalStatsViewModel @Inject constructor(
    application: Application,
    val goalRepository: GoalRepository
) : AndroidViewModel(application) {

    /**
     * This is created on the first getGoalStats call and returned unchanged by every later call.
     */
    private var statsLiveData: LiveData<Any?>? = null
    /**
     * This holds one paged LiveData per GoalState, filled lazily by getStatsForState.
     */
    private val liveDataCache = HashMap<GoalState, LiveData<Any>>()

    fun getGoalStats(goalId: Long): LiveData<Any?> {
        if (statsLiveData == null) {
            val goalStatsDao = goalRepository.goalStatsDao
            val paramTables = arrayOf("Goal", "Project", "Task", "Record")
            val factory = QueryFactory(0, goalId)
            val tableTracker: LiveData<Any?> =
                goalStatsDao.database.invalidationTracker.createLiveData(paramTables, false, factory)
            // Each new row is handed on once its history is loaded off the main thread.
            statsLiveData = tableTracker.switchMap { data ->
                MutableLiveData<Any?>().also { result ->
                    ThreadHelper.runOnBackgroundThread {
                        (data as GoalData).history = goalRepository.loadHistory(goalId)
                        result.postValue(data)
                    }
                }
            }
        }
        return statsLiveData!!
    }

    fun getStatsForState(state: GoalState): LiveData<Any> {
        if (liveDataCache.get(state) != null) {
            return liveDataCache.get(state)!!
        }
        val goalStatsDao = goalRepository.goalStatsDao

        // The ordinal of the first day of the week is bound twice below, into both 'weekday '
        // modifiers of the query.
        val firstDayOfWeek = goalRepository.getFirstDayOfWeek().ordinal

        // The exclusion list is empty, so size is 0 and the NOT IN list gets no placeholders.
        val excludedRecordIds: List<Long?>? = Collections.emptyList()
        val sb =
            StringBuilder("WITH GoalCTE AS (SELECT goal.*,  project.id AS projectId,  project.name AS projectName,         project.color AS projectColor,         task.id AS taskId,         task.name AS taskName,         (CASE WHEN goal.startDate IS NULL OR goal.startDate > STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'INACTIVE'               WHEN goal.dueDate IS NULL OR goal.dueDate >= STRFTIME('%s', 'now', 'start of day') * 1000 THEN 'ACTIVE'               ELSE 'COMPLETE' END) AS state,         (CASE WHEN goal.periodType = 'DAY' AND goal.periodAmount IS NOT NULL THEN goal.periodAmount * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'WEEK' THEN COALESCE(goal.periodAmount, 1) * 7 * 24 * 60 * 60 * 1000               WHEN goal.periodType = 'MONTH' THEN COALESCE(goal.periodAmount, 1) * (STRFTIME('%d', DATETIME('now', 'start of month', '+1 month', '-1 second'))) * 24 * 60 * 60 * 1000               ELSE NULL END) AS periodDuration,         STRFTIME('%s', 'now', 'start of day') * 1000 currentDate  FROM Goal goal  LEFT JOIN Project project ON goal.projectId = project.id  LEFT JOIN Task task ON goal.taskId = task.id ) , GoalRecordCTE AS (SELECT record.*,   STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 AS recordDate,   DATE(record.date / 1000, 'unixepoch', 'weekday ' || ?)  AS recordStartOfWeek,   DATE(record.date / 1000, 'unixepoch', 'start of month') AS recordStartOfMonth,   goal.id AS goalId FROM GoalCTE goal   INNER JOIN Record record     ON goal.projectId IS record.projectId     AND (goal.taskId IS NULL OR goal.taskId IS record.taskId)     AND goal.startDate IS NOT NULL     AND (goal.dueDate IS NULL OR record.date <= goal.dueDate)     AND STRFTIME('%s', DATETIME(record.date / 1000, 'unixepoch', 'start of day')) * 1000 >= goal.startDate     AND (record.id NOT IN (")
        val size: Int = if (excludedRecordIds == null) 1 else excludedRecordIds.size
        androidx.room.util.appendPlaceholders(sb, size)
        sb.append(
            "))) , CurrentPeriodGoalStatsCTE AS (SELECT goal.id AS goalId,   COALESCE(MAX(record.tracking), 0) AS tracking,  COALESCE(TOTAL(COALESCE(record.duration, 0)), 0) AS completedRecordsDuration,  CASE     WHEN goal.targetType = 'DAY' THEN COUNT(DISTINCT(record.recordDate))    WHEN goal.targetType = 'RECORD' THEN COUNT(record.id)     ELSE 0   END AS currentAmount FROM GoalCTE goal    LEFT JOIN GoalRecordCTE record ON goal.id = record.goalId    AND     ((goal.targetType = 'DURATION')       OR (goal.targetType = 'DAY' AND goal.targetDuration IS NULL)       OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NULL)       OR (goal.targetType = 'RECORD' AND goal.targetDuration IS NOT NULL AND record.duration >= goal.targetDuration)       OR (goal.targetType = 'DAY' AND goal.targetDuration IS NOT NULL AND          (SELECT TOTAL(r.duration) FROM GoalRecordCTE r WHERE record.goalId = r.goalId AND record.recordDate = r.recordDate) >= goal.targetDuration))     AND     (goal.periodType IS NULL       OR (goal.periodType = 'DAY'          AND goal.periodAmount IS NOT NULL          AND ((goal.currentDate - goal.startDate) / goal.periodDuration) = ((record.recordDate - goal.startDate) / goal.periodDuration))       OR (goal.periodType = 'WEEK'          AND record.recordStartOfWeek = DATE('now', 'localtime', 'weekday ' || "
        )
        sb.append("?")
        sb.append(
            "))       OR (goal.periodType = 'MONTH'          AND record.recordStartOfMonth = DATE('now', 'localtime', 'start of month')))    GROUP BY goal.id ) SELECT goal.id AS id,       goal.name AS name,       goal.description AS description,       goal.type AS type,       goal.targetType AS targetType,       goal.projectId AS projectId,       goal.projectName AS projectName,       goal.projectColor AS projectColor,       goal.taskId AS taskId,       goal.taskName AS taskName,       goal.targetAmount AS targetAmount,       goal.targetDuration AS targetDuration,       goalStats.completedRecordsDuration AS currentDuration,       goal.startDate AS startDate,       goal.dueDate AS dueDate,       goal.periodType AS periodType,       goal.periodAmount AS periodAmount,       goalStats.tracking AS tracking,       goalStats.currentAmount as currentAmount,       goal.state AS state,       goal.periodDuration AS periodDuration FROM GoalCTE goal LEFT JOIN CurrentPeriodGoalStatsCTE goalStats ON goal.id = goalStats.goalId WHERE goal.state = "
        )
        sb.append("?")
        val sql = sb.toString()
        // There are size placeholders for excluded ids, plus two weekday parameters and one state
        // parameter. With the empty list that gives 3: index 1 is the weekday, index 2 is the
        // second weekday, and index 3 is the state.
        val argCount = 3 + size
        val statement = RoomSQLiteQuery.acquire(sql, argCount)
        statement.bindLong(1, firstDayOfWeek.toLong())
        if (excludedRecordIds == null) {
            statement.bindNull(2)
        } else {
            // Excluded ids bind from index 2 onward, one index per id, with null ids bound as SQL
            // NULL.
            var startIndex = 2
            for (_id in excludedRecordIds) {
                if (_id == null) {
                    statement.bindNull(startIndex)
                } else {
                    statement.bindLong(startIndex, _id)
                }
                startIndex++
            }
        }
        // The second weekday parameter follows the last excluded id. For size 0 that is index 2,
        // for size 2 it is index 4.
        val _argIndex: Int = size + 2
        statement.bindLong(_argIndex, firstDayOfWeek.toLong())
        val _tmpstate: String? = state.name
        if (_tmpstate == null) {
            statement.bindNull(argCount)
        } else {
            // The state name is always last, at argCount, and is matched against the computed
            // state column.
            statement.bindString(argCount, _tmpstate)
        }
        val dataSource = QueryFactory2(goalStatsDao,
            statement, 0)
        // Pages hold 30 rows each. The next page is fetched when 30 rows remain, and the first
        // load asks for 90.
        val builder = PagedList.Config.Builder().setPageSize(30).setPrefetchDistance(30)
            .setInitialLoadSizeHint(30 * 3).build()
        @Suppress("UNCHECKED_CAST")
        val stateLiveData = LivePagedListBuilder(dataSource, builder).build() as LiveData<Any>
        // Caching by state means later calls for the same state return this same paged LiveData.
        liveDataCache.put(state, stateLiveData)
        return stateLiveData
    }
}
