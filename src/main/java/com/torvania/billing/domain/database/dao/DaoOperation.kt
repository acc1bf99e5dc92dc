/*
 * Routes one callback invocation to one of seventeen numbered operations or a fallback, chosen by
 * the integer code. The operations are DAO inserts through insert adapters, raw SQL updates and a
 * project query, a background load, job cancellation followed by channel delivery, removal of a
 * handler callback, and navigation option and back-stack handling. The constructor fixes the code
 * and two operands, and each call supplies a third value through invoke's parameter, which most
 * branches cast to a DbConnection. Each branch casts its operands without checking the code, so a
 * caller must pair every code with operands of the matching types or a ClassCastException is
 * thrown.
 */
package com.torvania.billing.domain.database.dao

import androidx.lifecycle.g0_2
import channels.ValueChannel
import channels.ValueChannelImpl
import com.torvania.app.domain.entity.TaskTemplate
import com.torvania.billing.domain.database.entity.CachedHistoryPurchase
import com.torvania.billing.domain.database.entity.CachedProductDetails
import com.torvania.framework.logging.database.persistedlog.PersistedLog
import com.torvania.framework.logging.database.persistedlog.PersistedLogDao_Impl
import com.torvania.framework.utils.ThreadHelper
import common.Done
import concurrency.BackgroundJob
import concurrency.BackgroundJobImpl
import conversion.StateConversions
import converters.ValueConverters
import db.DbConnection
import dbutil.ColumnUtils
import dbutil.CommonUtils
import dispatch.HandlerExecutor
import events.Event
import functions.Callback
import iteration.Sequences
import java.util.ArrayList
import loading.LoadTask
import model.Criteria
import model.Project
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.NavigationFunctions
import navigation.NavigationHost
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import repository.DataRepository
import templates.TaskTemplateStore
import work.WorkData
import work.WorkState
import workdb.WorkDependency
import workdb.WorkDependencyDao
import workdb.WorkNameEntry
import workdb.WorkNameEntryDao
import workdb.WorkPreference
import workdb.WorkPreferenceDao
import workdb.WorkSystemId
import workdb.WorkSystemIdDao
import workdb.WorkTagEntry
import workdb.WorkTagEntryDao

/**
 * Runs one of several deferred database and navigation operations, selected by [daoOperation].
 * [obj] is the receiver of the operation and [classObj] its argument.
 */
class DaoOperation(
    @JvmField val daoOperation: Int,
    @JvmField val obj: Any?,
    @JvmField val classObj: Any?
) : Callback {
    /**
     * Returns Done.INSTANCE from branches run only for their side effects. Other branches return
     * their computed value: a changed-row count, a list of projects, a back-stack entry or null,
     * the holder the background load fills in, or whatever the delegated DAO call returns.
     */
    override operator fun invoke(`in`: Any?): Any? {
        when (daoOperation) {
            // Codes 0 to 3 pass the receiver, the argument and the connection straight to a static
            // helper on the DAO implementation and return its result unchanged.
            0 -> return CachedHistoryPurchaseDao_Impl.runWithList(
                obj as CachedHistoryPurchaseDao_Impl?,
                classObj as List<CachedHistoryPurchase>?,
                `in` as DbConnection?
            )
            1 -> return CachedProductDetailsDao_Impl.runWithList(
                obj as CachedProductDetailsDao_Impl?,
                classObj as List<CachedProductDetails>?,
                `in` as DbConnection?
            )
            // Unlike code 1, this code carries an array of details instead of a list.
            2 -> return CachedProductDetailsDao_Impl.runWithArray(
                obj as CachedProductDetailsDao_Impl?,
                classObj as Array<CachedProductDetails>?,
                `in` as DbConnection?
            )
            3 -> return PersistedLogDao_Impl.runWithLog(
                obj as PersistedLogDao_Impl?,
                classObj as PersistedLog?,
                `in` as DbConnection?
            )
            4 -> {
                val repository = obj as DataRepository
                val id = classObj as Long?
                val criteria = `in` as Criteria?
                val liveData = g0_2<Any?>()
                // The load runs off the calling thread, so the holder returned on the next line is
                // handed back before the load has finished; callers must observe it rather than
                // read it straight away.
                ThreadHelper.runOnBackgroundThread(LoadTask(repository, criteria, id, liveData, 4))
                return liveData
            }
            5 -> {
                val job: BackgroundJob = obj as BackgroundJobImpl
                val channel = classObj as ValueChannel<*>
                // The job is cancelled before the event is delivered, so the channel never
                // receives the event while the job is still running.
                val event = `in` as Event<*>?
                job.cancel(null)
                (channel as ValueChannelImpl<Any?>).deliver(event)
                return Done.INSTANCE
            }
            // Codes 6 to 9 and 12 insert one entity through the DAO's insert adapter on the given
            // connection, then return Done instead of any row id.
            6 -> {
                (obj as WorkDependencyDao).insertAdapter.insert(`in` as DbConnection, classObj as WorkDependency?)
                return Done.INSTANCE
            }
            7 -> {
                (obj as WorkPreferenceDao).insertAdapter.insert(`in` as DbConnection, classObj as WorkPreference?)
                return Done.INSTANCE
            }
            8 -> {
                (obj as WorkSystemIdDao).insertAdapter.insert(`in` as DbConnection, classObj as WorkSystemId?)
                return Done.INSTANCE
            }
            9 -> {
                (obj as WorkNameEntryDao).insertAdapter.insert(`in` as DbConnection, classObj as WorkNameEntry?)
                return Done.INSTANCE
            }
            10 -> {
                val state = obj as WorkState
                val id = classObj as String
                val connection = `in` as DbConnection
                // The statement is closed in the finally block even if binding or stepping throws,
                // and any exception still reaches the caller.
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows: Int
                try {
                    // The state is stored as the integer from StateConversions, not as its name.
                    statement.bindLong(1, StateConversions.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // The count is read from the connection right after this single step, so it
                    // reflects only this UPDATE.
                    changedRows = CommonUtils.changedRowCount(connection)
                } finally {
                    statement.close()
                }
                return changedRows
            }
            11 -> {
                val output = obj as WorkData
                val id = classObj as String
                val connection = `in` as DbConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The output is turned into a blob before binding; unlike code 10, no
                    // changed-row count is returned, so a missing id can't be detected here.
                    statement.bindBlob(1, android.support.v4.media.session.a_2.l0(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Done.INSTANCE
            }
            12 -> {
                (obj as WorkTagEntryDao).insertAdapter.insert(`in` as DbConnection, classObj as WorkTagEntry?)
                return Done.INSTANCE
            }
            13 -> {
                val executor = obj as HandlerExecutor
                val block = classObj as androidx.core.app.c_2?
                executor.handler.removeCallbacks(block)
                return Done.INSTANCE
            }
            14 -> {
                val destination = obj as Destination?
                val controller = (classObj as NavigationHost).controller
                val builder = `in` as NavigationOptionsBuilder
                val settings = builder.settings
                // Enter and exit animations are set to 0 and both pop animations to -1 before any
                // graph check, so a destination that is not a graph still gets these settings.
                settings.enterAnim = 0
                settings.exitAnim = 0
                settings.popEnterAnim = -1
                settings.popExitAnim = -1
                if (destination is DestinationGraph) {
                    // Pop up to the start destination unless the current destination's parent
                    // belongs to this graph's hierarchy.
                    val iterator = Sequences.generate(destination, NavigationFunctions(3)).iterator()
                    // Returns as soon as any element of the generated sequence equals the current
                    // destination's parent, leaving popUpTo untouched; with no current destination
                    // the comparison is made against null.
                    while (iterator.hasNext()) {
                        val ancestor = iterator.next() as Destination?
                        val current = controller.currentDestination()
                        if (ancestor == current?.parent) {
                            return Done.INSTANCE
                        }
                    }
                    // Reached only when no element matched, so navigation pops back to the
                    // controller graph's start destination, and being inclusive removes that
                    // destination too.
                    builder.popUpToId = CommonUtils.startDestinationOf(controller.graph()).details.id
                    builder.popUpToInclusive = true
                }
                return Done.INSTANCE
            }
            15 -> {
                val navigator = obj as DestinationNavigator
                val options = classObj as NavigationOptions?
                val entry = `in` as BackStackEntry
                val entryState = entry.entryState
                val destination = entry.destination
                var result: BackStackEntry? = null
                // Returns null when the entry has no destination or when navigate returns null.
                if (destination != null) {
                    val navigated = navigator.navigate(destination, entryState.arguments(), options)
                    if (navigated != null) {
                        // If the navigator kept the same destination, the original entry is
                        // reused; otherwise a new entry is built for the navigated destination
                        // from the arguments withDefaultArguments produces from the entry's own.
                        result = if (navigated == destination) {
                            entry
                        } else {
                            navigator.navigatorState().createEntry(
                                navigated,
                                navigated.withDefaultArguments(entryState.arguments())
                            )
                        }
                    }
                }
                return result
            }
            16 -> {
                val sql = obj as String
                val ids = classObj as LongArray
                val statement = (`in` as DbConnection).prepare(sql)
                val list: ArrayList<Project>
                try {
                    // Ids are bound by position from 1, so for ids [7, 9] the value 7 goes to the
                    // first placeholder and 9 to the second; the SQL must contain one placeholder
                    // for each id.
                    var index = 1
                    for (id in ids) {
                        statement.bindLong(index, id)
                        index++
                    }
                    // All six columns are looked up once before the first step, so a query lacking
                    // any of them fails before any row is read.
                    val nameColumn = ColumnUtils.indexOrThrow(statement, "name")
                    val colorColumn = ColumnUtils.indexOrThrow(statement, "color")
                    val completedColumn = ColumnUtils.indexOrThrow(statement, "completed")
                    val idColumn = ColumnUtils.indexOrThrow(statement, "id")
                    val dateCreatedColumn = ColumnUtils.indexOrThrow(statement, "dateCreated")
                    val lastUpdatedColumn = ColumnUtils.indexOrThrow(statement, "lastUpdated")
                    // An empty result produces an empty list, never null.
                    list = ArrayList()
                    while (statement.step()) {
                        val project = Project()
                        // Each column maps SQL NULL to a null field, so a project can come back
                        // with a null id or name.
                        project.setName(if (statement.isNull(nameColumn)) null else statement.getText(nameColumn))
                        // Color is read as a long and narrowed to Int, dropping any high bits.
                        project.setColor(if (statement.isNull(colorColumn)) null else statement.getLong(colorColumn).toInt())
                        // Completed goes through ValueConverters.toBoolean as a nullable Int, and
                        // the dates below go through toDate as nullable longs.
                        project.setCompleted(
                            ValueConverters.toBoolean(
                                if (statement.isNull(completedColumn)) null else statement.getLong(completedColumn).toInt()
                            )
                        )
                        project.setId(if (statement.isNull(idColumn)) null else statement.getLong(idColumn))
                        project.setDateCreated(
                            ValueConverters.toDate(
                                if (statement.isNull(dateCreatedColumn)) null else statement.getLong(dateCreatedColumn)
                            )
                        )
                        project.setLastUpdated(
                            ValueConverters.toDate(
                                if (statement.isNull(lastUpdatedColumn)) null else statement.getLong(lastUpdatedColumn)
                            )
                        )
                        list.add(project)
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            else -> {
                // Every code other than 0 to 16, negative ones included, ends up here and inserts
                // the templates, returning the list of ids from insertAndReturnIdsList.
                val store = obj as TaskTemplateStore
                val templates = classObj as Array<TaskTemplate>?
                return store.insertAdapter.insertAndReturnIdsList(`in` as DbConnection, templates)
            }
        }
    }
}
