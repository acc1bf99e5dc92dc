/*
 * Reads rows from the app's SQLite tables and from WorkManager's workspec table, and turns each
 * result into a domain or model object. A ConnectionQuery holds a branch number and one Long
 * value, and invoking it on an open SQLiteConnection runs the SELECT for that branch with the
 * value bound as its only parameter. Each branch follows the same steps: prepare the statement,
 * bind the value, look up column positions by name, step the cursor, then copy columns into an
 * object through TypeConverters or WorkTypeConverters. Branch 0 returns a list, and every other
 * branch returns one object or null when no row comes back. The statement is closed by use when
 * the branch finishes, so no cursor outlives the call.
 */
package app.data.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import com.torvania.app.domain.entity.Goal
import com.torvania.app.domain.entity.GoalType
import com.torvania.app.domain.entity.PeriodType
import com.torvania.app.domain.entity.Project
import com.torvania.app.domain.entity.Record
import com.torvania.app.domain.entity.Task
import com.torvania.app.domain.entity.TrackingTargetType
import app.converters.TypeConverters
import app.model.Bounds
import app.model.ProjectSettings
import app.model.RecordEntry
import app.model.Task2
import app.model.TimerInterval

/** Runs the query selected by [id] on a connection, with [entityId] bound as its only argument. */
class ConnectionQuery(val entityId: Long,
                      val id: Int) : Function1<SQLiteConnection, Any?> {

    /**
     * The result is untyped, so the caller must cast it by branch number: 0 gives an ArrayList of
     * WorkSpec, possibly empty, 1 and 2 give Goal, 3 gives ProjectSettings, 4 gives Bounds, 5
     * gives Project, 6 gives RecordEntry, 7 and 8 give Record, 9 gives Task2, and any other number
     * gives Task. Every branch except 0 returns null when the statement yields no row. Exceptions
     * from prepare, from a missing column or from a failed enum or converter lookup reach the
     * caller, and the statement is still closed.
     */
    override fun invoke(db: SQLiteConnection): Any? = when (id) {
        // Here entityId is not a row id but a lower bound on last_enqueue_time, so every workspec
        // enqueued at or after that value and in one of the listed states is returned, newest
        // first.
        0 -> {
            db.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND " +
                    "state IN (2, 3, 5) ORDER BY last_enqueue_time DESC").use { statement ->
                statement.bindLong(1, entityId)
                // Column positions are resolved once, before any row is stepped, and reused for
                // every row; getColumnIndexOrThrow throws if the table lacks a named column, so a
                // schema change surfaces here instead of as a wrong read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val stateIndex = getColumnIndexOrThrow(statement, "state")
                val workerClassNameIndex = getColumnIndexOrThrow(statement, "worker_class_name")
                val inputMergerClassNameIndex = getColumnIndexOrThrow(statement, "input_merger_class_name")
                val inputIndex = getColumnIndexOrThrow(statement, "input")
                val outputIndex = getColumnIndexOrThrow(statement, "output")
                val initialDelayIndex = getColumnIndexOrThrow(statement, "initial_delay")
                val intervalDurationIndex = getColumnIndexOrThrow(statement, "interval_duration")
                val flexDurationIndex = getColumnIndexOrThrow(statement, "flex_duration")
                val runAttemptCountIndex = getColumnIndexOrThrow(statement, "run_attempt_count")
                val backoffPolicyIndex = getColumnIndexOrThrow(statement, "backoff_policy")
                val backoffDelayDurationIndex = getColumnIndexOrThrow(statement, "backoff_delay_duration")
                val lastEnqueueTimeIndex = getColumnIndexOrThrow(statement, "last_enqueue_time")
                val minimumRetentionDurationIndex = getColumnIndexOrThrow(statement, "minimum_retention_duration")
                val scheduleRequestedAtIndex = getColumnIndexOrThrow(statement, "schedule_requested_at")
                val runInForegroundIndex = getColumnIndexOrThrow(statement, "run_in_foreground")
                val outOfQuotaPolicyIndex = getColumnIndexOrThrow(statement, "out_of_quota_policy")
                val periodCountIndex = getColumnIndexOrThrow(statement, "period_count")
                val generationIndex = getColumnIndexOrThrow(statement, "generation")
                val nextScheduleTimeOverrideIndex = getColumnIndexOrThrow(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationIndex = getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                val stopReasonIndex = getColumnIndexOrThrow(statement, "stop_reason")
                val traceTagIndex = getColumnIndexOrThrow(statement, "trace_tag")
                val requiredNetworkTypeIndex = getColumnIndexOrThrow(statement, "required_network_type")
                val requiresChargingIndex = getColumnIndexOrThrow(statement, "requires_charging")
                val requiresDeviceIdleIndex = getColumnIndexOrThrow(statement, "requires_device_idle")
                val requiresBatteryNotLowIndex = getColumnIndexOrThrow(statement, "requires_battery_not_low")
                val requiresStorageNotLowIndex = getColumnIndexOrThrow(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayIndex = getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayIndex = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                val contentUriTriggersIndex = getColumnIndexOrThrow(statement, "content_uri_triggers")
                // The list starts empty and is returned even when no row matches, so this branch
                // never yields null.
                val result = arrayListOf<WorkSpec>()
                // Each call to step moves to the next row and returns false after the last one, so
                // one WorkSpec is added per matching row in the ORDER BY order.
                while (statement.step()) {
                    // Only trace_tag is checked for NULL. The
                    // integer columns are read directly, and SQLite reports a NULL integer as 0.
                    // Flags are stored as integers, and any non-zero value counts as true.
                    result += WorkSpec(
                            statement.getText(idIndex),
                            WorkTypeConverters.intToState(statement.getLong(stateIndex).toInt()),
                            statement.getText(workerClassNameIndex),
                            statement.getText(inputMergerClassNameIndex),
                            Data.fromByteArray(statement.getBlob(inputIndex)),
                            Data.fromByteArray(statement.getBlob(outputIndex)),
                            statement.getLong(initialDelayIndex),
                            statement.getLong(intervalDurationIndex),
                            statement.getLong(flexDurationIndex),
                            Constraints(
                                    WorkTypeConverters.intToNetworkType(statement.getLong(requiredNetworkTypeIndex).toInt()),
                                    statement.getLong(requiresChargingIndex).toInt() != 0,
                                    statement.getLong(requiresDeviceIdleIndex).toInt() != 0,
                                    statement.getLong(requiresBatteryNotLowIndex).toInt() != 0,
                                    statement.getLong(requiresStorageNotLowIndex).toInt() != 0,
                                    statement.getLong(triggerContentUpdateDelayIndex),
                                    statement.getLong(triggerMaxContentDelayIndex),
                                    WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex))),
                            statement.getLong(runAttemptCountIndex).toInt(),
                            WorkTypeConverters.intToBackoffPolicy(statement.getLong(backoffPolicyIndex).toInt()),
                            statement.getLong(backoffDelayDurationIndex),
                            statement.getLong(lastEnqueueTimeIndex),
                            statement.getLong(minimumRetentionDurationIndex),
                            statement.getLong(scheduleRequestedAtIndex),
                            statement.getLong(runInForegroundIndex).toInt() != 0,
                            WorkTypeConverters.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyIndex).toInt()),
                            statement.getLong(periodCountIndex).toInt(),
                            statement.getLong(generationIndex).toInt(),
                            statement.getLong(nextScheduleTimeOverrideIndex),
                            statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt(),
                            statement.getLong(stopReasonIndex).toInt(),
                            if (statement.isNull(traceTagIndex)) null
                            else statement.getText(traceTagIndex))
                }
                // The list is the value of the use block, so the statement is closed only after
                // all rows have been read into it.
                result
            }
        }
        // Loads one Goal by primary key; since id is unique, at most one row is read and any later
        // row is never stepped.
        1 -> {
            db.prepare("SELECT * FROM Goal WHERE id = ?").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val targetDurationIndex = getColumnIndexOrThrow(statement, "targetDuration")
                val targetAmountIndex = getColumnIndexOrThrow(statement, "targetAmount")
                val targetTypeIndex = getColumnIndexOrThrow(statement, "targetType")
                val periodAmountIndex = getColumnIndexOrThrow(statement, "periodAmount")
                val periodTypeIndex = getColumnIndexOrThrow(statement, "periodType")
                val startDateIndex = getColumnIndexOrThrow(statement, "startDate")
                val dueDateIndex = getColumnIndexOrThrow(statement, "dueDate")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // A single step decides the result: true builds the Goal from the current row, and
                // false, when no Goal has this id, yields null.
                val result = if (statement.step()) {
                    Goal().apply {
                        // Every column is tested with isNull before it is read because getLong on
                        // a NULL column returns 0, which would turn a missing project into project
                        // 0.
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setTaskId(if (statement.isNull(taskIdIndex)) null
                        else statement.getLong(taskIdIndex))
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        setDescription(if (statement.isNull(descriptionIndex)) null
                        else statement.getText(descriptionIndex))
                        // The stored text must be the exact name of a GoalType constant; valueOf
                        // throws IllegalArgumentException on any other text, and that exception
                        // escapes invoke.
                        setType(if (statement.isNull(typeIndex)) null
                        else statement.getText(typeIndex).let { GoalType.valueOf(it) })
                        // The stored value is milliseconds, and TypeConverters.millisToDuration
                        // receives null when the column is NULL, so its own handling of null
                        // decides the Duration set here.
                        setTargetDuration(TypeConverters.millisToDuration(if (statement.isNull(targetDurationIndex)) null
                        else statement.getLong(targetDurationIndex)))
                        // The count is stored as an integer and narrowed with toInt, which keeps
                        // only the low 32 bits, so a stored value above Int.MAX_VALUE would not
                        // survive intact.
                        setTargetAmount(if (statement.isNull(targetAmountIndex)) null
                        else statement.getLong(targetAmountIndex).toInt())
                        setTargetType(if (statement.isNull(targetTypeIndex)) null
                        else statement.getText(targetTypeIndex).let { TrackingTargetType.valueOf(it) })
                        setPeriodAmount(if (statement.isNull(periodAmountIndex)) null
                        else statement.getLong(periodAmountIndex).toInt())
                        setPeriodType(if (statement.isNull(periodTypeIndex)) null
                        else statement.getText(periodTypeIndex).let { PeriodType.valueOf(it) })
                        // Both start and due dates are stored as epoch milliseconds and turned
                        // into LocalDate by the shared converter, with NULL passed on as null.
                        setStartDate(TypeConverters.millisToLocalDate(if (statement.isNull(startDateIndex)) null
                        else statement.getLong(startDateIndex)))
                        setDueDate(TypeConverters.millisToLocalDate(if (statement.isNull(dueDateIndex)) null
                        else statement.getLong(dueDateIndex)))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        // Creation and update times are stored as epoch milliseconds and converted
                        // to date-times the same way in every branch of this class.
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    null
                }
                result
            }
        }
        // This branch runs the same SQL and the same column mapping as branch 1, so the two return
        // equal Goal objects for the same id; a change to one does not reach the other.
        2 -> {
            db.prepare("SELECT * FROM Goal WHERE id = ?").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val targetDurationIndex = getColumnIndexOrThrow(statement, "targetDuration")
                val targetAmountIndex = getColumnIndexOrThrow(statement, "targetAmount")
                val targetTypeIndex = getColumnIndexOrThrow(statement, "targetType")
                val periodAmountIndex = getColumnIndexOrThrow(statement, "periodAmount")
                val periodTypeIndex = getColumnIndexOrThrow(statement, "periodType")
                val startDateIndex = getColumnIndexOrThrow(statement, "startDate")
                val dueDateIndex = getColumnIndexOrThrow(statement, "dueDate")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // As in branch 1, a missing Goal row gives null rather than an exception.
                val result = if (statement.step()) {
                    Goal().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setTaskId(if (statement.isNull(taskIdIndex)) null
                        else statement.getLong(taskIdIndex))
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        setDescription(if (statement.isNull(descriptionIndex)) null
                        else statement.getText(descriptionIndex))
                        // A text value that is not a GoalType constant name throws here as well.
                        setType(if (statement.isNull(typeIndex)) null
                        else statement.getText(typeIndex).let { GoalType.valueOf(it) })
                        setTargetDuration(TypeConverters.millisToDuration(if (statement.isNull(targetDurationIndex)) null
                        else statement.getLong(targetDurationIndex)))
                        setTargetAmount(if (statement.isNull(targetAmountIndex)) null
                        else statement.getLong(targetAmountIndex).toInt())
                        setTargetType(if (statement.isNull(targetTypeIndex)) null
                        else statement.getText(targetTypeIndex).let { TrackingTargetType.valueOf(it) })
                        setPeriodAmount(if (statement.isNull(periodAmountIndex)) null
                        else statement.getLong(periodAmountIndex).toInt())
                        setPeriodType(if (statement.isNull(periodTypeIndex)) null
                        else statement.getText(periodTypeIndex).let { PeriodType.valueOf(it) })
                        setStartDate(TypeConverters.millisToLocalDate(if (statement.isNull(startDateIndex)) null
                        else statement.getLong(startDateIndex)))
                        setDueDate(TypeConverters.millisToLocalDate(if (statement.isNull(dueDateIndex)) null
                        else statement.getLong(dueDateIndex)))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    null
                }
                result
            }
        }
        // The project is joined to its tasks and its records, which multiplies rows: a project
        // with 3 tasks and 2 records yields 6 joined rows. COUNT(DISTINCT) undoes that, giving 3
        // and 2, and the duration total comes from a subquery on Record alone, because a TOTAL
        // over the joined rows would count each record's duration 3 times. HAVING filters after
        // grouping, so only the group for the bound project id is returned. Each MAX(CASE) is null
        // unless some record of the project is tracking and has no task, and each column takes its
        // own maximum.
        3 -> {
            db.prepare(" SELECT project.*," +
                    "COUNT(DISTINCT(task.id)) AS taskCount, " +
                    "COUNT(DISTINCT(record.id)) AS recordCount, " +
                    "(SELECT TOTAL(r.duration) FROM Record r WHERE r.projectId = project.id) AS completedRecordsDuration, " +
                    "MAX(CASE WHEN record.tracking = 1 AND " +
                    "record.taskId IS NULL THEN record.projectId END) AS trackedProjectId, " +
                    "MAX(CASE WHEN record.tracking = 1 AND " +
                    "record.taskId IS NULL THEN record.taskId END) AS trackedTaskId, " +
                    "MAX(CASE WHEN record.tracking = 1 AND " +
                    "record.taskId IS NULL THEN record.timerId END) AS trackedTimerId, " +
                    "MAX(CASE WHEN record.tracking = 1 AND " +
                    "record.taskId IS NULL THEN record.startDateTime END) AS trackedRecordStart " +
                    "FROM Project project " +
                    "LEFT JOIN Task task ON task.projectId = project.id " +
                    "LEFT JOIN Record record ON record.projectId = project.id " +
                    "GROUP BY project.id " +
                    "HAVING project.id = ? " +
                    "ORDER BY project.name DESC").use { statement ->
                statement.bindLong(1, entityId)
                // The first six names come from project.*, and the rest are the aliases defined in
                // the SELECT, so renaming an alias in the SQL requires the same change here.
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val colorIndex = getColumnIndexOrThrow(statement, "color")
                val completedIndex = getColumnIndexOrThrow(statement, "completed")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // For a project with no tasks, the LEFT JOIN gives one NULL task id, and
                // COUNT(DISTINCT) ignores NULL, so the count is 0 and not 1.
                val taskCountIndex = getColumnIndexOrThrow(statement, "taskCount")
                val recordCountIndex = getColumnIndexOrThrow(statement, "recordCount")
                val completedRecordsDurationIndex = getColumnIndexOrThrow(statement, "completedRecordsDuration")
                val trackedProjectIdIndex = getColumnIndexOrThrow(statement, "trackedProjectId")
                val trackedTaskIdIndex = getColumnIndexOrThrow(statement, "trackedTaskId")
                val trackedTimerIdIndex = getColumnIndexOrThrow(statement, "trackedTimerId")
                val trackedRecordStartIndex = getColumnIndexOrThrow(statement, "trackedRecordStart")
                // When no project has the bound id there is no group, so step returns false and
                // the branch yields null.
                val result = if (statement.step()) {
                    ProjectSettings().apply {
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        setColor(if (statement.isNull(colorIndex)) null
                        else statement.getLong(colorIndex).toInt())
                        // The completed flag may be NULL, so the nullable Int goes to
                        // TypeConverters.intToBoolean, which decides the Boolean for null.
                        setCompleted(TypeConverters.intToBoolean(if (statement.isNull(completedIndex)) null
                        else statement.getLong(completedIndex).toInt()))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                        rate = if (statement.isNull(taskCountIndex)) null
                        else statement.getLong(taskCountIndex).toInt()
                        recordCount = if (statement.isNull(recordCountIndex)) null
                        else statement.getLong(recordCountIndex).toInt()
                        // The nested object is left null only when all five columns are NULL.
                        // TOTAL returns 0.0 rather than NULL for a project with no records, so
                        // once a row exists the TimerInterval is always built.
                        interval = if (statement.isNull(completedRecordsDurationIndex) &&
                                statement.isNull(trackedProjectIdIndex) &&
                                statement.isNull(trackedTaskIdIndex) &&
                                statement.isNull(trackedTimerIdIndex) &&
                                statement.isNull(trackedRecordStartIndex)) null
                        else TimerInterval().apply {
                            // TOTAL yields a REAL, and getLong converts it to an integer, so a
                            // total of 1500.0 becomes 1500 milliseconds before it is made into a
                            // Duration.
                            elapsed = TypeConverters.millisToDuration(if (statement.isNull(completedRecordsDurationIndex)) null
                            else statement.getLong(completedRecordsDurationIndex))
                            // The tracked columns are NULL when the project has no tracking record
                            // without a task, so these fields stay null in that case while elapsed
                            // still holds the total.
                            id = if (statement.isNull(trackedProjectIdIndex)) null
                            else statement.getLong(trackedProjectIdIndex)
                            projectId = if (statement.isNull(trackedTaskIdIndex)) null
                            else statement.getLong(trackedTaskIdIndex)
                            goalId = if (statement.isNull(trackedTimerIdIndex)) null
                            else statement.getLong(trackedTimerIdIndex)
                            // The start of the tracking record is stored as epoch milliseconds,
                            // like the other date-times.
                            startedAt = TypeConverters.millisToDateTime(if (statement.isNull(trackedRecordStartIndex)) null
                            else statement.getLong(trackedRecordStartIndex))
                        }
                    }
                } else {
                    null
                }
                result
            }
        }
        // Counts the tasks of the project whose id is bound. COUNT(id) counts every task, and the
        // CASE passes the id only for rows with completed = 0, so COUNT skips the rest as NULL.
        // For 5 tasks of which 2 are completed, the two columns are 5 and 3.
        4 -> {
            db.prepare(" SELECT COUNT(id) AS taskCount," +
                    "COUNT(CASE WHEN completed = 0 THEN id ELSE null END) AS openTaskCount " +
                    "FROM Task WHERE projectId = ?").use { statement ->
                statement.bindLong(1, entityId)
                // An aggregate without GROUP BY returns exactly one row even when the project has
                // no tasks, in which case both counts are 0.
                val result = if (statement.step()) {
                    Bounds().apply {
                        // Columns are read by position, 0 for taskCount and 1 for openTaskCount,
                        // so reordering the SELECT list changes which count lands in which field.
                        lower = statement.getLong(0).toInt()
                        // Neither count can be NULL because COUNT always returns a number.
                        upper = statement.getLong(1).toInt()
                    }
                } else {
                    null
                }
                result
            }
        }
        // Loads one Project row by primary key, without joins or aggregates.
        5 -> {
            db.prepare("SELECT * FROM Project WHERE id = ?").use { statement ->
                statement.bindLong(1, entityId)
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val colorIndex = getColumnIndexOrThrow(statement, "color")
                val completedIndex = getColumnIndexOrThrow(statement, "completed")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // A missing project gives null, unlike branch 3, which also returns null but only
                // after grouping the join.
                val result = if (statement.step()) {
                    Project().apply {
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        setColor(if (statement.isNull(colorIndex)) null
                        else statement.getLong(colorIndex).toInt())
                        // The completed column passes through the same nullable intToBoolean
                        // conversion used for projects in branches 3 and 9.
                        setCompleted(TypeConverters.intToBoolean(if (statement.isNull(completedIndex)) null
                        else statement.getLong(completedIndex).toInt()))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    null
                }
                result
            }
        }
        // Loads one record with the name and color of its project and the name and completed flag
        // of its task. The LEFT JOINs keep the record when either the project or the task is
        // missing, in which case those four columns are NULL. The joined columns are aliased so
        // that they do not clash with the record's own columns such as id.
        6 -> {
            db.prepare(" SELECT record.*, " +
                    "project.name AS projectName, " +
                    "project.color AS projectColor, " +
                    "task.name AS taskName, " +
                    "task.completed AS taskCompleted " +
                    "FROM Record record " +
                    "LEFT JOIN Project project ON record.projectId = project.id " +
                    "LEFT JOIN Task task ON record.taskId = task.id " +
                    "WHERE record.id = ? ").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val durationIndex = getColumnIndexOrThrow(statement, "duration")
                val trackingIndex = getColumnIndexOrThrow(statement, "tracking")
                val startDateTimeIndex = getColumnIndexOrThrow(statement, "startDateTime")
                val timeZoneOffsetIndex = getColumnIndexOrThrow(statement, "timeZoneOffset")
                val timerIdIndex = getColumnIndexOrThrow(statement, "timerId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // These four names are the aliases from the SELECT, and each must match the SQL
                // exactly or getColumnIndexOrThrow throws.
                val projectIndex = getColumnIndexOrThrow(statement, "projectName")
                val colorIndex = getColumnIndexOrThrow(statement, "projectColor")
                val taskIndex = getColumnIndexOrThrow(statement, "taskName")
                val completedIndex = getColumnIndexOrThrow(statement, "taskCompleted")
                // When no record has the bound id, the result is null.
                val result = if (statement.step()) {
                    RecordEntry().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setTaskId(if (statement.isNull(taskIdIndex)) null
                        else statement.getLong(taskIdIndex))
                        setDate(TypeConverters.millisToLocalDate(if (statement.isNull(dateIndex)) null
                        else statement.getLong(dateIndex)))
                        setDuration(TypeConverters.millisToDuration(if (statement.isNull(durationIndex)) null
                        else statement.getLong(durationIndex)))
                        // The tracking column is read without a null check, so NULL reads as 0 and
                        // sets tracking to false; any non-zero value counts as true.
                        setTracking(statement.getLong(trackingIndex).toInt() != 0)
                        setStartDateTime(TypeConverters.millisToDateTime(if (statement.isNull(startDateTimeIndex)) null
                        else statement.getLong(startDateTimeIndex)))
                        // The offset is also read without a null check, so a NULL offset becomes
                        // 0.
                        setTimeZoneOffset(statement.getLong(timeZoneOffsetIndex).toInt())
                        setTimerId(if (statement.isNull(timerIdIndex)) null
                        else statement.getLong(timerIdIndex))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                        // These four values come from the joined tables, so they are null when the
                        // record has no matching project or task.
                        name = if (statement.isNull(projectIndex)) null
                        else statement.getText(projectIndex)
                        order = if (statement.isNull(colorIndex)) null
                        else statement.getLong(colorIndex).toInt()
                        description = if (statement.isNull(taskIndex)) null
                        else statement.getText(taskIndex)
                        // The task's completed flag can be NULL here, either from the column or
                        // because the join found no task, so it goes through the nullable
                        // converter.
                        active = TypeConverters.intToBoolean(if (statement.isNull(completedIndex)) null
                        else statement.getLong(completedIndex).toInt())
                    }
                } else {
                    null
                }
                result
            }
        }
        // Loads a single Record by primary key, with the same column mapping as branches 6 and 8
        // but without joined fields.
        7 -> {
            db.prepare("SELECT * FROM Record WHERE id = ?").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val durationIndex = getColumnIndexOrThrow(statement, "duration")
                val trackingIndex = getColumnIndexOrThrow(statement, "tracking")
                val startDateTimeIndex = getColumnIndexOrThrow(statement, "startDateTime")
                val timeZoneOffsetIndex = getColumnIndexOrThrow(statement, "timeZoneOffset")
                val timerIdIndex = getColumnIndexOrThrow(statement, "timerId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                val result = if (statement.step()) {
                    Record().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setTaskId(if (statement.isNull(taskIdIndex)) null
                        else statement.getLong(taskIdIndex))
                        setDate(TypeConverters.millisToLocalDate(if (statement.isNull(dateIndex)) null
                        else statement.getLong(dateIndex)))
                        setDuration(TypeConverters.millisToDuration(if (statement.isNull(durationIndex)) null
                        else statement.getLong(durationIndex)))
                        // As in branch 6, a NULL tracking column is read as false.
                        setTracking(statement.getLong(trackingIndex).toInt() != 0)
                        setStartDateTime(TypeConverters.millisToDateTime(if (statement.isNull(startDateTimeIndex)) null
                        else statement.getLong(startDateTimeIndex)))
                        // A NULL offset is read as 0.
                        setTimeZoneOffset(statement.getLong(timeZoneOffsetIndex).toInt())
                        setTimerId(if (statement.isNull(timerIdIndex)) null
                        else statement.getLong(timerIdIndex))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    null
                }
                result
            }
        }
        // Selects the most recently created record of the task whose id is bound, using ORDER BY
        // dateCreated DESC and LIMIT 1. When two records share the same dateCreated, SQLite
        // decides which one is returned.
        8 -> {
            db.prepare(" SELECT * FROM Record " +
                    "WHERE taskId = ? " +
                    "ORDER BY dateCreated DESC " +
                    "LIMIT 1").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val durationIndex = getColumnIndexOrThrow(statement, "duration")
                val trackingIndex = getColumnIndexOrThrow(statement, "tracking")
                val startDateTimeIndex = getColumnIndexOrThrow(statement, "startDateTime")
                val timeZoneOffsetIndex = getColumnIndexOrThrow(statement, "timeZoneOffset")
                val timerIdIndex = getColumnIndexOrThrow(statement, "timerId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // A task with no records yields no row, so the result is null.
                val result = if (statement.step()) {
                    Record().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setTaskId(if (statement.isNull(taskIdIndex)) null
                        else statement.getLong(taskIdIndex))
                        setDate(TypeConverters.millisToLocalDate(if (statement.isNull(dateIndex)) null
                        else statement.getLong(dateIndex)))
                        setDuration(TypeConverters.millisToDuration(if (statement.isNull(durationIndex)) null
                        else statement.getLong(durationIndex)))
                        setTracking(statement.getLong(trackingIndex).toInt() != 0)
                        setStartDateTime(TypeConverters.millisToDateTime(if (statement.isNull(startDateTimeIndex)) null
                        else statement.getLong(startDateTimeIndex)))
                        // A NULL offset is read as 0, the same as in the other Record branches.
                        setTimeZoneOffset(statement.getLong(timeZoneOffsetIndex).toInt())
                        setTimerId(if (statement.isNull(timerIdIndex)) null
                        else statement.getLong(timerIdIndex))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    null
                }
                result
            }
        }
        // Loads one task with its project and aggregates over its records. Project aliases use
        // underscores so they do not collide with task columns such as projectId.
        // completedTodayDuration sums only records whose date equals today's local midnight
        // converted to UTC epoch milliseconds. date('now','localtime') gives the local date, the
        // 'utc' modifier shifts that midnight to UTC, '%s' gives seconds, and the factor 1000
        // gives milliseconds. At UTC+2, for example, the match is 22:00 UTC of the previous day.
        // Unlike branch 3, the tracked MAX columns take any tracking record of the task.
        9 -> {
            db.prepare(" SELECT task.*, project.id AS project_id, " +
                    "project.name AS project_name, " +
                    "project.color AS project_color, " +
                    "project.completed AS project_completed," +
                    "TOTAL(record.duration) AS completedRecordsDuration, " +
                    "TOTAL(CASE WHEN record.date = (strftime('%s', date('now', 'localtime'), " +
                    "'utc') * 1000) THEN duration END) as completedTodayDuration, " +
                    "MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) AS trackedProjectId," +
                    "MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS trackedTaskId, " +
                    "MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) AS trackedTimerId, " +
                    "MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS trackedRecordStart," +
                    "COUNT(DISTINCT(record.id)) AS recordCount " +
                    "FROM Task task " +
                    "LEFT JOIN Project project ON task.projectId = project.id " +
                    "LEFT JOIN Record record on record.taskId = task.id " +
                    "WHERE task.id = ? " +
                    "GROUP BY task.id " +
                    "HAVING task.id IS NOT NULL").use { statement ->
                statement.bindLong(1, entityId)
                // The first seven names come from task.*, and the rest are aliases from the
                // SELECT, so both lists must change together.
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val completedIndex = getColumnIndexOrThrow(statement, "completed")
                val templateIdIndex = getColumnIndexOrThrow(statement, "templateId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                val projectIndex = getColumnIndexOrThrow(statement, "project_id")
                val projectNameIndex = getColumnIndexOrThrow(statement, "project_name")
                val projectColorIndex = getColumnIndexOrThrow(statement, "project_color")
                val projectCompletedIndex = getColumnIndexOrThrow(statement, "project_completed")
                val completedRecordsDurationIndex = getColumnIndexOrThrow(statement, "completedRecordsDuration")
                val completedTodayDurationIndex = getColumnIndexOrThrow(statement, "completedTodayDuration")
                val trackedProjectIdIndex = getColumnIndexOrThrow(statement, "trackedProjectId")
                val trackedTaskIdIndex = getColumnIndexOrThrow(statement, "trackedTaskId")
                val trackedTimerIdIndex = getColumnIndexOrThrow(statement, "trackedTimerId")
                val trackedRecordStartIndex = getColumnIndexOrThrow(statement, "trackedRecordStart")
                val recordCountIndex = getColumnIndexOrThrow(statement, "recordCount")
                // With WHERE and GROUP BY on task.id, an unknown id produces no group and no row,
                // so the result is null.
                val result = if (statement.step()) {
                    Task2().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        // A NULL completed value reads as 0 and becomes false.
                        setCompleted(statement.getLong(completedIndex).toInt() != 0)
                        setTemplateId(if (statement.isNull(templateIdIndex)) null
                        else statement.getLong(templateIdIndex))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                        // COUNT(DISTINCT) gives 0 when the task has no records, because the LEFT
                        // JOIN's single NULL record id is not counted.
                        recordCount = if (statement.isNull(recordCountIndex)) null
                        else statement.getLong(recordCountIndex).toInt()
                        // All four project columns are NULL only when the LEFT JOIN found no
                        // project for the task, and then project stays null; otherwise a partial
                        // Project is built from the joined columns alone.
                        project = if (statement.isNull(projectIndex) &&
                                statement.isNull(projectNameIndex) &&
                                statement.isNull(projectColorIndex) &&
                                statement.isNull(projectCompletedIndex)) null
                        else Project().apply {
                            setId(if (statement.isNull(projectIndex)) null
                            else statement.getLong(projectIndex))
                            setName(if (statement.isNull(projectNameIndex)) null
                            else statement.getText(projectNameIndex))
                            setColor(if (statement.isNull(projectColorIndex)) null
                            else statement.getLong(projectColorIndex).toInt())
                            // The project's completed flag is converted through the nullable
                            // intToBoolean, the same as in the Project branches.
                            setCompleted(TypeConverters.intToBoolean(if (statement.isNull(projectCompletedIndex)) null
                            else statement.getLong(projectCompletedIndex).toInt()))
                        }
                        // Both TOTAL columns are 0.0 rather than NULL when the task has no
                        // records, so a TimerInterval is built for every task that is found.
                        timerInterval = if (statement.isNull(completedRecordsDurationIndex) &&
                                statement.isNull(completedTodayDurationIndex) &&
                                statement.isNull(trackedProjectIdIndex) &&
                                statement.isNull(trackedTaskIdIndex) &&
                                statement.isNull(trackedTimerIdIndex) &&
                                statement.isNull(trackedRecordStartIndex)) null
                        else TimerInterval().apply {
                            // The all-time total of the task's record durations is a REAL
                            // truncated to whole milliseconds by getLong.
                            elapsed = TypeConverters.millisToDuration(if (statement.isNull(completedRecordsDurationIndex)) null
                            else statement.getLong(completedRecordsDurationIndex))
                            // Today's total, computed by the strftime match described above, goes
                            // into breakTime and is 0 when no record of the task falls on today's
                            // local date.
                            breakTime = TypeConverters.millisToDuration(if (statement.isNull(completedTodayDurationIndex)) null
                            else statement.getLong(completedTodayDurationIndex))
                            // These tracked fields are null when no record of the task is
                            // tracking; each one comes from its own MAX, as in branch 3.
                            id = if (statement.isNull(trackedProjectIdIndex)) null
                            else statement.getLong(trackedProjectIdIndex)
                            projectId = if (statement.isNull(trackedTaskIdIndex)) null
                            else statement.getLong(trackedTaskIdIndex)
                            goalId = if (statement.isNull(trackedTimerIdIndex)) null
                            else statement.getLong(trackedTimerIdIndex)
                            // The tracked start is stored in epoch milliseconds and converted like
                            // the other date-times.
                            startedAt = TypeConverters.millisToDateTime(if (statement.isNull(trackedRecordStartIndex)) null
                            else statement.getLong(trackedRecordStartIndex))
                        }
                    }
                } else {
                    null
                }
                result
            }
        }
        else -> {
            // Any branch number not matched above, including negative numbers, falls through to
            // this plain Task lookup by primary key.
            db.prepare("SELECT * FROM Task WHERE id = ?").use { statement ->
                statement.bindLong(1, entityId)
                val projectIdIndex = getColumnIndexOrThrow(statement, "projectId")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val completedIndex = getColumnIndexOrThrow(statement, "completed")
                val templateIdIndex = getColumnIndexOrThrow(statement, "templateId")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
                val lastUpdatedIndex = getColumnIndexOrThrow(statement, "lastUpdated")
                // A missing task yields null.
                val result = if (statement.step()) {
                    Task().apply {
                        setProjectId(if (statement.isNull(projectIdIndex)) null
                        else statement.getLong(projectIdIndex))
                        setName(if (statement.isNull(nameIndex)) null
                        else statement.getText(nameIndex))
                        // A NULL completed value reads as false, as in branch 9.
                        setCompleted(statement.getLong(completedIndex).toInt() != 0)
                        setTemplateId(if (statement.isNull(templateIdIndex)) null
                        else statement.getLong(templateIdIndex))
                        setId(if (statement.isNull(idIndex)) null
                        else statement.getLong(idIndex))
                        setDateCreated(TypeConverters.millisToDateTime(if (statement.isNull(dateCreatedIndex)) null
                        else statement.getLong(dateCreatedIndex)))
                        setLastUpdated(TypeConverters.millisToDateTime(if (statement.isNull(lastUpdatedIndex)) null
                        else statement.getLong(lastUpdatedIndex)))
                    }
                } else {
                    // Null is returned when no task has the bound id, the same contract as every
                    // single-row branch.
                    null
                }
                result
            }
        }
    }
}
