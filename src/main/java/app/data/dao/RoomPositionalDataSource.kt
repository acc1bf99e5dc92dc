/*
 * Serves the rows of one Room query to the Paging library in pages, and turns each cursor row into
 * a model object. The wrapped SQL is reused twice, once as a COUNT(*) subquery and once as a
 * LIMIT/OFFSET subquery, with the original arguments copied in and the paging values bound after
 * them. loadInitial counts the rows and reads the first page inside one transaction, while
 * loadRange reads later pages with no transaction and no recount. A table observer is added to
 * Room's invalidation tracker at most once per instance, guarded by an atomic flag, so that table
 * changes can invalidate the source. readRows holds one mapping per resultKind; each mapping reads
 * its column indices once per cursor, then fills nested objects, and in most kinds a nested object
 * stays null when all of its columns are null.
 */
package app.data.dao

import android.database.Cursor
import androidx.paging.PositionalDataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.converters.TypeConverters
import app.model.ActivityNote
import app.model.GoalEntity
import app.model.ProjectSettings
import app.model.ProjectSummary
import app.model.ProjectToggle
import app.model.RecordListItem
import app.model.RoundSettings
import app.model.TimerBase
import app.model.TimerInterval
import app.model.TimerSettings
import app.model.TimerSnapshot
import app.model.TimerStatus
import app.model.Toggle
import com.torvania.app.domain.entity.Record
import com.torvania.app.domain.entity.Task
import com.torvania.app.domain.entity.GoalState
import com.torvania.app.domain.entity.GoalType
import com.torvania.app.domain.entity.PeriodType
import com.torvania.app.domain.entity.TrackingTargetType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * database runs the derived queries and supplies the invalidation tracker. query provides its SQL
 * text, argument count and bound arguments to the derived queries, but is not itself run here.
 * tableNames are passed only to the observer. resultKind picks the row mapping in readRows: kinds
 * 0 to 5 have named mappings, and any other value falls to the positional ProjectSummary mapping.
 */
class RoomPositionalDataSource(
    val database: RoomDatabase,
    val query: RoomSQLiteQuery,
    tableNames: Array<out String>,
    val resultKind: Int,
) : PositionalDataSource<Any>() {

    /**
     * Starts false and becomes true on the first registerObserver call. It is never reset, so the
     * observer is added to the tracker only once for the life of this instance.
     */
    val attached = AtomicBoolean(false)
    /**
     * Wrapping the SQL as a subquery makes the count follow the query's own filters, joins and
     * grouping, with the same placeholders in the same order. For example "SELECT * FROM t WHERE a
     * = ?" becomes "SELECT COUNT(*) FROM ( SELECT * FROM t WHERE a = ? )", which takes one
     * argument.
     */
    val countQuery = "SELECT COUNT(*) FROM ( ${query.sql} )"
    /**
     * The two new placeholders come after all of the original ones, LIMIT first and then OFFSET.
     * createPagedQuery relies on this order when it binds the last two argument slots.
     */
    val loadQuery = "SELECT * FROM ( ${query.sql} ) LIMIT ? OFFSET ?"

    /**
     * Added to the tracker as a weak observer, so this field is what keeps it reachable for as
     * long as the data source itself is reachable.
     */
    val observer = TableObserver(this, tableNames)

    init {
        // Registering at construction means table changes made after this point can invalidate the
        // source, even before any load has run.
        registerObserver()
    }

    /**
     * Room's invalidation tracker checks for table changes on its own schedule.
     * refreshVersionsSync makes it check now, so a write that has already happened can invalidate
     * the source before super.isInvalid is read. Calling registerObserver first ensures that there
     * is an observer for that check to notify.
     */
    override val isInvalid: Boolean
        get() {
            registerObserver()
            database.invalidationTracker.refreshVersionsSync()
            return super.isInvalid
        }

    /**
     * Counting and reading in one transaction makes the total count and the returned rows come
     * from the same database state. Paging needs this agreement to place the rows at the right
     * position among the placeholders.
     */
    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<Any>,
    ) {
        registerObserver()
        // These defaults are what the callback receives when the query matches nothing: an empty
        // list at position 0 out of 0 rows.
        var rows = emptyList<Any>()
        var position = 0
        var count = 0
        var loadQuery: RoomSQLiteQuery? = null
        database.beginTransaction()
        var cursor: Cursor? = null
        try {
            count = countRows()
            // With a count of 0 no page query is built, so loadQuery stays null and the finally
            // block only ends the transaction. The transaction is not marked successful on this
            // path.
            if (count != 0) {
                // computeInitialLoadPosition is PositionalDataSource's helper. It rounds the
                // requested start down to a multiple of the page size, then caps it so that a full
                // initial load still fits. For example, with start 95, count 100, page size 20 and
                // load size 40, the start rounds down to 80, the cap is ((100 - 40 + 19) / 20) *
                // 20 = 60, and the position is 60.
                position = computeInitialLoadPosition(params, count)
                loadQuery =
                    createPagedQuery(position, minOf(count - position, params.requestedLoadSize))
                cursor = database.query(loadQuery)
                rows = readRows(CursorReader(cursor))
                // The transaction is marked successful only after every row has been mapped. If
                // readRows throws, for example on an unknown enum name, the exception leaves this
                // method and the callback is never called.
                database.setTransactionSuccessful()
            }
        } finally {
            // Order matters here. The cursor is closed while the transaction is still open, the
            // transaction is then ended, and only after that is the pooled query released back to
            // Room. Each step runs even when an earlier step in the try block failed.
            cursor?.close()
            database.endTransaction()
            loadQuery?.release()
        }
        // This is outside the try block, so the callback runs only after a load with no exception.
        // The count passed is the full row count, not the size of the page.
        callback.onResult(rows, position, count)
    }

    /**
     * Used for pages after the initial load. There is no recount and no transaction, so
     * consistency between pages depends on isInvalid and the observer invalidating the source when
     * its tables change.
     */
    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<Any>,
    ) {
        // Reads loadSize rows starting at startPosition. For example, start 40 and size 20 binds
        // LIMIT 20 OFFSET 40.
        val loadQuery = createPagedQuery(params.startPosition, params.loadSize)
        val cursor = database.query(loadQuery)
        // The finally block closes the cursor and returns the query to Room's pool even when
        // mapping throws. The callback below is reached only when mapping succeeds.
        val rows = try {
            readRows(CursorReader(cursor))
        } finally {
            cursor.close()
            loadQuery.release()
        }
        callback.onResult(rows)
    }

    // resultKind selects which model the rows of the wrapped query are mapped to
    fun readRows(r: CursorReader) = when (resultKind) {
        // Kind 0 builds one GoalEntity per row. Every column index is looked up once, before the
        // loop, and the loop runs until moveToNext returns false, so a cursor with no rows yields
        // an empty list.
        0 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iId = getColumnIndex(r, "id")
                val iName = getColumnIndex(r, "name")
                val iDescription = getColumnIndex(r, "description")
                val iType = getColumnIndex(r, "type")
                val iTargetType = getColumnIndex(r, "targetType")
                val iProjectId = getColumnIndex(r, "projectId")
                val iProjectName = getColumnIndex(r, "projectName")
                val iProjectColor = getColumnIndex(r, "projectColor")
                val iTaskId = getColumnIndex(r, "taskId")
                val iTaskName = getColumnIndex(r, "taskName")
                val iTargetAmount = getColumnIndex(r, "targetAmount")
                val iTargetDuration = getColumnIndex(r, "targetDuration")
                val iCurrentDuration = getColumnIndex(r, "currentDuration")
                val iStartDate = getColumnIndex(r, "startDate")
                val iDueDate = getColumnIndex(r, "dueDate")
                val iPeriodType = getColumnIndex(r, "periodType")
                val iPeriodAmount = getColumnIndex(r, "periodAmount")
                val iTracking = getColumnIndex(r, "tracking")
                val iCurrentAmount = getColumnIndex(r, "currentAmount")
                val iState = getColumnIndex(r, "state")
                val iPeriodDuration = getColumnIndex(r, "periodDuration")
                while (moveToNext()) {
                    GoalEntity().also {

                        // isNull is checked before each getLong or getText, because reading a SQL
                        // NULL with getLong does not give null. Each nullable field is therefore
                        // null exactly when its column is NULL.
                        it.id = if (isNull(iId)) null else getLong(iId)
                        it.name = if (isNull(iName)) null else r.getText(iName)
                        if (!isNull(iDescription))
                            r.getText(iDescription)
                        // The type column holds an enum constant name. valueOf needs an exact,
                        // case-sensitive match, so unknown text throws IllegalArgumentException
                        // and ends the whole page load.
                        it.goalType = when (val type = if (isNull(iType)) null else r.getText(iType)) {
                            null -> null
                            else -> GoalType.valueOf(type)
                        }
                        it.trackingTargetType = when (val targetType = if (isNull(iTargetType)) null else r.getText(iTargetType)) {
                            null -> null
                            else -> TrackingTargetType.valueOf(targetType)
                        }
                        it.projectId = if (isNull(iProjectId)) null else getLong(iProjectId)
                        it.description = if (isNull(iProjectName)) null else r.getText(iProjectName)
                        it.periodAmount = if (isNull(iProjectColor)) null else getLong(iProjectColor).toInt()
                        it.tagId = if (isNull(iTaskId)) null else getLong(iTaskId)
                        it.colour = if (isNull(iTaskName)) null else r.getText(iTaskName)
                        it.sortOrder = if (isNull(iTargetAmount)) null else getLong(iTargetAmount).toInt()
                        // Durations are stored as Long columns and turned into values by
                        // TypeConverters.millisToDuration. The converter receives null when the
                        // column is NULL.
                        it.targetDuration = TypeConverters.millisToDuration(if (isNull(iTargetDuration)) null else getLong(iTargetDuration))
                        it.currentDuration = TypeConverters.millisToDuration(if (isNull(iCurrentDuration)) null else getLong(iCurrentDuration))
                        it.dueDate = TypeConverters.millisToLocalDate(if (isNull(iStartDate)) null else getLong(iStartDate))
                        it.startDate = TypeConverters.millisToLocalDate(if (isNull(iDueDate)) null else getLong(iDueDate))
                        // This uses the same name lookup as goalType. A NULL column gives a null
                        // periodType, and an unknown name throws.
                        it.periodType = when (val periodType = if (isNull(iPeriodType)) null else r.getText(iPeriodType)) {
                            null -> null
                            else -> PeriodType.valueOf(periodType)
                        }
                        it.currentAmount = if (isNull(iPeriodAmount)) null else getLong(iPeriodAmount).toInt()
                        it.archived = getLong(iTracking).toInt() != 0
                        it.targetAmount = if (isNull(iCurrentAmount)) null else getLong(iCurrentAmount).toInt()
                        when (val state = if (isNull(iState)) null else r.getText(iState)) {
                            null -> null
                            else -> GoalState.valueOf(state)
                        }
                        TypeConverters.millisToDuration(if (isNull(iPeriodDuration)) null else getLong(iPeriodDuration))
                    }
                        .let {
                            add(it)
                        }
                }
            }
        }

        // Kind 1 builds one ProjectToggle per row with two optional parts. toggle exists only when
        // header_completed is non-null. project exists when any of its five columns is non-null.
        // For example, a row with header_completed = 1 and all five project columns NULL gives
        // toggle.enabled = true and project = null.
        1 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iHeaderCompleted = getColumnIndex(r, "header_completed")
                val iId = getColumnIndex(r, "id")
                val iName = getColumnIndex(r, "name")
                val iColor = getColumnIndex(r, "color")
                val iCompleted = getColumnIndex(r, "completed")
                val iTrackedRecordStart = getColumnIndex(r, "trackedRecordStart")
                while (moveToNext()) {
                    ProjectToggle().also { bean ->
                        bean.toggle =
                            if (!isNull(iHeaderCompleted)) {
                                Toggle().also {
                                    it.enabled =
                                        getLong(iHeaderCompleted).toInt() != 0
                                }
                            } else {
                                null
                            }
                        bean.project =
                            if (!(isNull(iId) && isNull(iName) && isNull(iColor) &&
                                        isNull(iCompleted) && isNull(iTrackedRecordStart))
                            ) {
                                ProjectSettings().also {
                                    // interval is built only when trackedRecordStart is non-null.
                                    // Its startedAt is converted from that Long by
                                    // millisToDateTime.
                                    it.interval =
                                        if (!isNull(iTrackedRecordStart)) {
                                            TimerInterval().also {
                                                it.startedAt =
                                                    TypeConverters.millisToDateTime(getLong(iTrackedRecordStart))
                                            }
                                        } else {
                                            null
                                        }
                                    it.id = (if (isNull(iId)) null else getLong(iId))
                                    it.name = (if (isNull(iName)) null else r.getText(iName))
                                    it.color =
                                        (if (isNull(iColor)) null else getLong(iColor))?.toInt()
                                    // completed goes through TypeConverters.intToBoolean as a
                                    // nullable Int. A NULL column is passed on as null, not as 0.
                                    it.setCompleted(
                                        TypeConverters.intToBoolean(
                                            (if (isNull(iCompleted)) null else getLong(iCompleted))?.toInt()
                                        ))
                                }
                            } else {
                                null
                            }
                    }.let {
                        add(it)
                    }
                }
            }
        }

        // Kind 2 builds one TimerSnapshot per row. Its columns fall into five prefixed groups:
        // timer_, project_, header_, task_ and tracking_. Each group becomes its own nested
        // object, created only when at least one column of that group is non-null, so a row
        // carrying only header_ values has status set and the other four parts null.
        2 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iHeaderType = getColumnIndex(r, "header_type")
                val iHeaderDate = getColumnIndex(r, "header_date")
                val iHeaderCompletedRecordsDuration = getColumnIndex(r, "header_completedRecordsDuration")
                val iHeaderTimerName = getColumnIndex(r, "header_timerName")
                val iHeaderTimerState = getColumnIndex(r, "header_timerState")
                val iTaskId = getColumnIndex(r, "task_id")
                val iTaskName = getColumnIndex(r, "task_name")
                val iTaskCompleted = getColumnIndex(r, "task_completed")
                val iTaskDateCreated = getColumnIndex(r, "task_dateCreated")
                val iProjectId = getColumnIndex(r, "project_id")
                val iProjectName = getColumnIndex(r, "project_name")
                val iProjectColor = getColumnIndex(r, "project_color")
                val iTrackingCompletedRecordsDuration = getColumnIndex(r, "tracking_completedRecordsDuration")
                val iTrackingTrackedTaskId = getColumnIndex(r, "tracking_trackedTaskId")
                val iTrackingTrackedRecordStart = getColumnIndex(r, "tracking_trackedRecordStart")
                val iTimerId = getColumnIndex(r, "timer_id")
                val iTimerName = getColumnIndex(r, "timer_name")
                val iTimerCurrentRound = getColumnIndex(r, "timer_currentRound")
                val iTimerCurrentState = getColumnIndex(r, "timer_currentState")
                val iTimerCurrentActionStartMillis = getColumnIndex(r, "timer_currentActionStartMillis")
                val iTimerCurrentActionCompletedMillis = getColumnIndex(r, "timer_currentActionCompletedMillis")
                val iTimerTotalRounds = getColumnIndex(r, "timer_totalRounds")
                val iTimerActivityDuration = getColumnIndex(r, "timer_activityDuration")
                val iTimerShortBreakDuration = getColumnIndex(r, "timer_shortBreakDuration")
                val iTimerLongBreakDuration = getColumnIndex(r, "timer_longBreakDuration")
                while (moveToNext()) {
                    TimerSnapshot().also { bean ->
                        bean.base =
                            if (!(isNull(iTimerId) && isNull(iTimerName) && isNull(iTimerCurrentRound) &&
                                        isNull(iTimerCurrentState) && isNull(iTimerCurrentActionStartMillis) &&
                                        isNull(iTimerCurrentActionCompletedMillis) && isNull(iTimerTotalRounds) &&
                                        isNull(iTimerActivityDuration) && isNull(iTimerShortBreakDuration) &&
                                        isNull(iTimerLongBreakDuration))
                            ) {
                                TimerBase().also {
                                    it.id =
                                        (if (isNull(iTimerId)) null else getLong(iTimerId))
                                    it.name =
                                        (if (isNull(iTimerName)) null else r.getText(iTimerName))
                                    it.rounds =
                                        (if (isNull(iTimerCurrentRound)) null else getLong(iTimerCurrentRound))?.toInt()
                                    // The timer state text is handed as a nullable String to
                                    // TypeConverters.stringToTimerState, which turns it into a
                                    // timer state value.
                                    it.state = TypeConverters.stringToTimerState(
                                        (
                                                if (isNull(iTimerCurrentState)) null else r.getText(
                                                    iTimerCurrentState
                                                )
                                                )
                                    )
                                    it.projectId =
                                        (if (isNull(iTimerCurrentActionStartMillis)) null else getLong(iTimerCurrentActionStartMillis))
                                    it.version =
                                        (if (isNull(iTimerCurrentActionCompletedMillis)) null else getLong(iTimerCurrentActionCompletedMillis))
                                    it.round =
                                        getLong(iTimerTotalRounds).toInt()
                                    it.activityDuration = TypeConverters.millisToDuration(
                                        if (isNull(iTimerActivityDuration)) null else getLong(
                                            iTimerActivityDuration
                                        )
                                    )
                                    it.breakDuration = TypeConverters.millisToDuration(
                                        if (isNull(iTimerShortBreakDuration)) null else getLong(
                                            iTimerShortBreakDuration
                                        )
                                    )
                                    it.longBreakDuration = TypeConverters.millisToDuration(
                                        if (isNull(iTimerLongBreakDuration)) null else getLong(
                                            iTimerLongBreakDuration
                                        )
                                    )
                                }
                            } else {
                                null
                            }
                        bean.project =
                            if (!(isNull(iProjectId) && isNull(iProjectName) && isNull(iProjectColor))) {
                                ProjectSettings().also {
                                    it.id =
                                        (if (isNull(iProjectId)) null else getLong(iProjectId))
                                    it.name =
                                        (if (isNull(iProjectName)) null else r.getText(iProjectName))
                                    it.color =
                                        (if (isNull(iProjectColor)) null else getLong(iProjectColor))?.toInt()
                                }
                            } else {
                                null
                            }
                        bean.status =
                            if (!(isNull(iHeaderType) && isNull(iHeaderDate) && isNull(iHeaderCompletedRecordsDuration) &&
                                        isNull(iHeaderTimerName) && isNull(iHeaderTimerState))
                            ) {
                                TimerStatus().also {
                                    // header type names map to 1-based codes
                                    it.type =
                                        when (val headerType = if (isNull(iHeaderType)) null else r.getText(iHeaderType)) {
                                            // Once any header_ column is non-null, header_type is
                                            // required. A NULL type throws NullPointerException
                                            // and an unknown name throws IllegalArgumentException;
                                            // either one fails the page. For example, "TRACKING"
                                            // gives type 2.
                                            null -> throw NullPointerException("Name is null")
                                            "DATE" -> 1
                                            "TRACKING" -> 2
                                            "TIMER" -> 3
                                            else -> throw IllegalArgumentException(
                                                "No enum constant com.torvania.app.domain.model.TimelineHeaderType.$headerType"
                                            )
                                        }
                                    // The header date and the completed duration both go through
                                    // the Long-to-value converters and keep null for NULL columns.
                                    it.date =
                                        TypeConverters.millisToLocalDate(if (isNull(iHeaderDate)) null else getLong(iHeaderDate))
                                    it.duration =
                                        TypeConverters.millisToDuration(if (isNull(iHeaderCompletedRecordsDuration)) null else getLong(iHeaderCompletedRecordsDuration))
                                    it.label =
                                        (if (isNull(iHeaderTimerName)) null else r.getText(iHeaderTimerName))
                                    it.state = TypeConverters.stringToTimerState(
                                        (
                                                if (isNull(iHeaderTimerState)) null else r.getText(
                                                    iHeaderTimerState
                                                )
                                                )
                                    )
                                }
                            } else {
                                null
                            }
                        bean.task =
                            if (!(isNull(iTaskId) && isNull(iTaskName) && isNull(iTaskCompleted) && isNull(
                                    iTaskDateCreated
                                ))
                            ) {
                                Task().also {
                                    it.id =
                                        (if (isNull(iTaskId)) null else getLong(iTaskId))
                                    it.name =
                                        (if (isNull(iTaskName)) null else r.getText(iTaskName))
                                    it.isCompleted =
                                        getLong(iTaskCompleted).toInt() != 0
                                    it.dateCreated =
                                        TypeConverters.millisToDateTime(if (isNull(iTaskDateCreated)) null else getLong(iTaskDateCreated))
                                }
                            } else {
                                null
                            }
                        bean.timer =
                            if (!(isNull(iTrackingCompletedRecordsDuration) && isNull(iTrackingTrackedTaskId) &&
                                        isNull(iTrackingTrackedRecordStart))
                            ) {
                                TimerInterval().also {
                                    it.elapsed = TypeConverters.millisToDuration(
                                        if (isNull(iTrackingCompletedRecordsDuration)) null else getLong(
                                            iTrackingCompletedRecordsDuration
                                        )
                                    )
                                    it.goalId =
                                        (if (isNull(iTrackingTrackedTaskId)) null else getLong(iTrackingTrackedTaskId))
                                    it.startedAt =
                                        TypeConverters.millisToDateTime(if (isNull(iTrackingTrackedRecordStart)) null else getLong(iTrackingTrackedRecordStart))
                                }
                            } else {
                                null
                            }
                    }.let {
                        add(it)
                    }
                }
            }
        }
        // Kind 3 builds one RecordListItem per row. The row type is required, and record and task
        // are each optional. date is read from headerDate on every row, independent of the
        // record's own date column.
        3 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iHeaderDate = getColumnIndex(r, "headerDate")
                val iType = getColumnIndex(r, "type")
                val iId = getColumnIndex(r, "id")
                val iDate = getColumnIndex(r, "date")
                val iStartDateTime = getColumnIndex(r, "startDateTime")
                val iDuration = getColumnIndex(r, "duration")
                val iTracking = getColumnIndex(r, "tracking")
                val iTimeZoneOffset = getColumnIndex(r, "timeZoneOffset")
                val iTaskId = getColumnIndex(r, "task_id")
                val iTaskName = getColumnIndex(r, "task_name")
                val iTaskCompleted = getColumnIndex(r, "task_completed")
                while (moveToNext()) {
                    RecordListItem().also { bean ->
                        bean.date = TypeConverters.millisToLocalDate(if (isNull(iHeaderDate)) null else getLong(iHeaderDate))
                        // row type names map to 1-based codes
                        bean.type =
                            when (val type = if (isNull(iType)) null else r.getText(iType)) {
                                // A NULL type throws, and so does any name other than the three
                                // listed. For example, "NEW_RECORD" gives 3 and "HEADER" gives 1.
                                null -> throw NullPointerException("Name is null")
                                "HEADER" -> 1
                                "RECORD" -> 2
                                "NEW_RECORD" -> 3
                                else -> throw IllegalArgumentException(
                                    "No enum constant com.torvania.app.domain.model.RecordListModel.Type.$type"
                                )
                            }
                        bean.record =
                            if (!(isNull(iId) && isNull(iDate) && isNull(iStartDateTime) && isNull(iDuration) &&
                                        isNull(iTracking) && isNull(iTimeZoneOffset))
                            ) {
                                Record().also {
                                    it.id = (if (isNull(iId)) null else getLong(iId))
                                    it.date = TypeConverters.millisToLocalDate(if (isNull(iDate)) null else getLong(iDate))
                                    it.startDateTime = TypeConverters.millisToDateTime(if (isNull(iStartDateTime)) null else getLong(iStartDateTime))
                                    it.duration = TypeConverters.millisToDuration(if (isNull(iDuration)) null else getLong(iDuration))
                                    it.isTracking = getLong(iTracking).toInt() != 0
                                    // The offset is read as a Long and then narrowed with toInt.
                                    it.timeZoneOffset = getLong(iTimeZoneOffset).toInt()
                                }
                            } else {
                                null
                            }
                        bean.task =
                            if (!(isNull(iTaskId) && isNull(iTaskName) && isNull(iTaskCompleted))) {
                                Task().also {
                                    it.id = (if (isNull(iTaskId)) null else getLong(iTaskId))
                                    it.name = (if (isNull(iTaskName)) null else r.getText(iTaskName))
                                    it.isCompleted = getLong(iTaskCompleted).toInt() != 0
                                }
                            } else {
                                null
                            }
                    }.let {
                        add(it)
                    }
                }
            }
        }

        // Kind 4 builds one RoundSettings per row. The nine record_ columns decide whether
        // timerSettings exists, timerId fills id, and header fills the round code.
        4 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iTimerId = getColumnIndex(r, "timerId")
                val iHeader = getColumnIndex(r, "header")
                val iTotalCompletedDuration = getColumnIndex(r, "record_totalCompletedDuration")
                val iTrackingRecordStart = getColumnIndex(r, "record_trackingRecordStart")
                val iProjectId = getColumnIndex(r, "record_projectId")
                val iProjectName = getColumnIndex(r, "record_projectName")
                val iProjectColor = getColumnIndex(r, "record_projectColor")
                val iTracking = getColumnIndex(r, "record_tracking")
                val iTaskId = getColumnIndex(r, "record_taskId")
                val iTaskName = getColumnIndex(r, "record_taskName")
                val iTaskCompleted = getColumnIndex(r, "record_taskCompleted")
                while (moveToNext()) {
                    RoundSettings().also { bean ->
                        bean.timerSettings =
                            if (!(isNull(iTotalCompletedDuration) && isNull(iTrackingRecordStart) && isNull(iProjectId) &&
                                        isNull(iProjectName) && isNull(iProjectColor) && isNull(iTracking) &&
                                        isNull(iTaskId) && isNull(iTaskName) && isNull(iTaskCompleted))
                            ) {
                                TimerSettings().also {
                                    it.activityDuration = TypeConverters.millisToDuration(if (isNull(iTotalCompletedDuration)) null else getLong(iTotalCompletedDuration))
                                    it.startedAt = TypeConverters.millisToDateTime(if (isNull(iTrackingRecordStart)) null else getLong(iTrackingRecordStart))
                                    it.projectId = (if (isNull(iProjectId)) null else getLong(iProjectId))
                                    it.name = (if (isNull(iProjectName)) null else r.getText(iProjectName))
                                    it.rounds = (if (isNull(iProjectColor)) null else getLong(iProjectColor))?.toInt()
                                    it.autoStart = getLong(iTracking).toInt() != 0
                                    it.schemeId = (if (isNull(iTaskId)) null else getLong(iTaskId))
                                    it.tag = (if (isNull(iTaskName)) null else r.getText(iTaskName))
                                    it.archived = getLong(iTaskCompleted).toInt() != 0
                                }
                            } else {
                                null
                            }
                        // id is read on every row, whether or not the record_ columns are present.
                        bean.id = (if (isNull(iTimerId)) null else getLong(iTimerId))
                        // header names map to 1-based codes, 0 when there is no header
                        bean.round = (
                                if (!isNull(iHeader)) {
                                    // For example, header "TRACKING" gives 1, "WORKED" gives 2,
                                    // and any other text throws IllegalArgumentException.
                                    when (val header = if (isNull(iHeader)) null else r.getText(iHeader)) {
                                        null -> throw NullPointerException("Name is null")
                                        "TRACKING" -> 1
                                        "WORKED" -> 2
                                        else -> throw IllegalArgumentException(
                                            "No enum constant com.torvania.app.domain.model.TimerHistoryListModel.HeaderType.$header"
                                        )
                                    }
                                } else {
                                    0
                                }
                                )
                    }.let {
                        add(it)
                    }
                }
            }
        }
        // Kind 5 builds one ActivityNote per row. Six duration and tracking columns form an
        // optional interval, and the task and project columns fill the note's own fields directly.
        5 -> ArrayList<Any>().apply {
            with(r.cursor) {
                val iTaskId = getColumnIndex(r, "taskId")
                val iTaskName = getColumnIndex(r, "taskName")
                val iTaskCompleted = getColumnIndex(r, "taskCompleted")
                val iProjectId = getColumnIndex(r, "projectId")
                val iProjectColor = getColumnIndex(r, "projectColor")
                val iProjectName = getColumnIndex(r, "projectName")
                val iCompletedRecordsDuration = getColumnIndex(r, "completedRecordsDuration")
                val iCompletedTodayDuration = getColumnIndex(r, "completedTodayDuration")
                val iTrackedTaskId = getColumnIndex(r, "trackedTaskId")
                val iTrackedProjectId = getColumnIndex(r, "trackedProjectId")
                val iTrackedTimerId = getColumnIndex(r, "trackedTimerId")
                val iTrackedRecordStart = getColumnIndex(r, "trackedRecordStart")
                while (moveToNext()) {
                    ActivityNote().also { bean ->
                        bean.interval =
                            if (!(isNull(iCompletedRecordsDuration) && isNull(iCompletedTodayDuration) &&
                                        isNull(iTrackedTaskId) && isNull(iTrackedProjectId) && isNull(
                                    iTrackedTimerId
                                ) && isNull(iTrackedRecordStart))
                            ) {
                                TimerInterval().also {
                                    it.elapsed = TypeConverters.millisToDuration(if (isNull(iCompletedRecordsDuration)) null else getLong(iCompletedRecordsDuration))
                                    it.breakTime = TypeConverters.millisToDuration(if (isNull(iCompletedTodayDuration)) null else getLong(iCompletedTodayDuration))
                                    it.goalId = (if (isNull(iTrackedTaskId)) null else getLong(iTrackedTaskId))
                                    it.projectId = (if (isNull(iTrackedProjectId)) null else getLong(iTrackedProjectId))
                                    it.id = (if (isNull(iTrackedTimerId)) null else getLong(iTrackedTimerId))
                                    it.startedAt = TypeConverters.millisToDateTime(if (isNull(iTrackedRecordStart)) null else getLong(iTrackedRecordStart))
                                }
                            } else {
                                null
                            }
                        // These top-level fields are filled on every row, whether or not interval
                        // was built.
                        bean.id = (if (isNull(iTaskId)) null else getLong(iTaskId))
                        bean.text = (if (isNull(iTaskName)) null else r.getText(iTaskName))
                        bean.pinned = getLong(iTaskCompleted).toInt() != 0
                        bean.projectId = (if (isNull(iProjectId)) null else getLong(iProjectId))
                        bean.order = (if (isNull(iProjectColor)) null else getLong(iProjectColor))?.toInt()
                        bean.title = (if (isNull(iProjectName)) null else r.getText(iProjectName))
                    }.let {
                        add(it)
                    }
                }
            }
        }

        else -> ArrayList<Any>().apply {
            // The fallback for any resultKind outside 0 to 5, such as 6 or -1. It reads by column
            // position instead of by name, so the query must select its columns in this order: id,
            // name, three durations, then a count.
            with(r.cursor) {
                while (moveToNext()) {
                    ProjectSummary().also {
                        it.projectId = if (isNull(0)) null else getLong(0)
                        it.name = if (isNull(1)) null else r.getText(1)
                        it.activity = TypeConverters.millisToDuration(if (isNull(2)) null else getLong(2))
                        it.total = TypeConverters.millisToDuration(if (isNull(3)) null else getLong(3))
                        it.breaks = TypeConverters.millisToDuration(if (isNull(4)) null else getLong(4))
                        // The count column is read as a Long and narrowed to Int. A NULL column
                        // gives null.
                        it.count = if (isNull(5)) null else getLong(5).toInt()
                    }.let {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Uses a pooled Room query with the same number of placeholders as the wrapped query. Copying
     * the arguments works because the COUNT wrapper keeps every placeholder in its original order.
     */
    fun countRows(): Int {
        registerObserver()
        val query = RoomSQLiteQuery.acquire(
            countQuery, this.query.argCount
        )
        query.copyArgumentsFrom(this.query)
        val cursor = database.query(query)

        return try {
            // An empty cursor gives 0. Returning from inside try still runs the finally block, so
            // the cursor is closed and the query released on this path too.
            if (!cursor.moveToFirst()) {
                return 0
            }

            // COUNT(*) yields a single row with a single column, so index 0 holds the total.
            cursor.getInt(0)
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns a pooled query that the caller must release; both loads do so in their finally
     * blocks. Bind indexes are 1-based, so after the copy the last two slots are LIMIT and OFFSET.
     * For example, with 2 original arguments, slots 1 and 2 are copied, slot 3 gets loadSize and
     * slot 4 gets startPosition.
     */
    fun createPagedQuery(
        startPosition: Int,
        loadSize: Int
    ): RoomSQLiteQuery {
        val count: Int
        val query = RoomSQLiteQuery.acquire(loadQuery, this.query.argCount + 2)
        query.copyArgumentsFrom(this.query)
        count = query.argCount
        query.bindLong(count - 1, loadSize.toLong())
        query.bindLong(count, startPosition.toLong())
        return query
    }

    fun registerObserver() {
        // compareAndSet lets exactly one caller move the flag from false to true, even when
        // threads race. Every later call returns here at once, which keeps repeated calls from
        // adding duplicate observers.
        if (!attached.compareAndSet(false, true)) return
        val tracker = database.invalidationTracker
        // A weak observer lets the tracker drop this observer once the data source is no longer
        // reachable, so the tracker does not keep this source in memory.
        tracker.addWeakObserver(observer)
    }


}
