/*
 * Picks one of three database operations by queryId and runs it on the object passed to invoke,
 * with arg as the operation's single integer value. Ids 0 and 1 hand off to PersistedLogDao_Impl
 * with the input cast to a SQLiteConnection. Id 2 runs its own SQL over the workspec table and
 * turns every result row into an o_2. Any other id throws. Because the class is a function from
 * Any? to Any?, an instance can be kept and called later with the connection, and the caller must
 * cast the result to the type the chosen branch returns.
 */
package com.torvania.framework.logging.database.persistedlog

import androidx.sqlite.SQLiteConnection
import app.callbacks.f0
import app.callbacks.n0_2
import app.callbacks.q0_2
import app.data.queries.o_2
import app.data.i

/**
 * Runs the query selected by [queryId], passing [arg] to it.
 */
class PersistedLogQueryFunction(
    @JvmField val arg: Int,
    @JvmField val queryId: Int,
) : (Any?) -> Any? {
    /**
     * The branch is chosen from queryId alone; arg is only the value handed to that branch. The
     * return type differs by branch: for 2 it is an ArrayList<o_2>, and for 0 and 1 it is whatever
     * the PersistedLogDao_Impl method returns, so a caller has to know which id it built the
     * object with before casting the result.
     */
    override fun invoke(input: Any?): Any? = when (queryId) {
        // For 0 and 1, input must be a SQLiteConnection; any other type fails the cast with
        // ClassCastException before the DAO method runs.
        0 -> PersistedLogDao_Impl.runDeleteOld(arg, input as SQLiteConnection)
        1 -> PersistedLogDao_Impl.runList(arg, input as SQLiteConnection)
        2 -> {
            // The outer query takes rows with state 0 and schedule_requested_at -1, oldest
            // last_enqueue_time first. Its LIMIT is arg minus the count of rows that have
            // schedule_requested_at set, an empty content_uri_triggers and a state outside 2, 3
            // and 5, floored at 0. With arg 20 and 15 such rows the limit is 5; with 25 such rows
            // MAX(-5, 0) gives 0 and the list comes back empty.
            val _stmt = (input as n2.a_2).U("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
            // use closes the statement when the block ends, also when a read inside it throws, and
            // yields the block's last value, which is the list.
            val _result = _stmt.use {
                // The SQL holds exactly one ?, at position 1, and arg goes in at that index as a
                // Long; there is nothing else to supply.
                var _argIndex = 1
                it.b(_argIndex, arg.toLong())
                // Rows are appended in query order, so the list keeps the last_enqueue_time
                // ordering; no matching rows give an empty list, never null.
                ArrayList<o_2>().apply {
                    // Each column's position is looked up by name once, before any row is read,
                    // and the per-row reads below use these stored positions rather than names.
                    val _cursorIndexOfId = i.s(it, "id")
                    val _cursorIndexOfState = i.s(it, "state")
                    val _cursorIndexOfWorkerClassName = i.s(it, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName =
                        i.s(it, "input_merger_class_name")
                    val _cursorIndexOfInput = i.s(it, "input")
                    val _cursorIndexOfOutput = i.s(it, "output")
                    val _cursorIndexOfInitialDelay = i.s(it, "initial_delay")
                    val _cursorIndexOfIntervalDuration = i.s(it, "interval_duration")
                    val _cursorIndexOfFlexDuration = i.s(it, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = i.s(it, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = i.s(it, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration =
                        i.s(it, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = i.s(it, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration =
                        i.s(it, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt =
                        i.s(it, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = i.s(it, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = i.s(it, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = i.s(it, "period_count")
                    val _cursorIndexOfGeneration = i.s(it, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride =
                        i.s(it, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration =
                        i.s(it, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = i.s(it, "stop_reason")
                    val _cursorIndexOfTraceTag = i.s(it, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions =
                        i.s(it, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType =
                        i.s(it, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest =
                        i.s(it, "required_network_request")
                    val _cursorIndexOfRequiresCharging = i.s(it, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle =
                        i.s(it, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow =
                        i.s(it, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow =
                        i.s(it, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay =
                        i.s(it, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay =
                        i.s(it, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers =
                        i.s(it, "content_uri_triggers")
                    // Each pass of the loop turns the current row into one o_2; the loop ends when
                    // it.O() returns false.
                    while (it.O()) {
                        val _item: o_2
                        val _tmpId: String
                        _tmpId = it.I(_cursorIndexOfId)
                        val _tmpState: q0_2
                        // The state column is read as a Long and narrowed to Int before it is
                        // passed on.
                        _tmpState =
                            a.a_2.E(it.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = it.I(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = it.I(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: a3.l_2
                        val _tmp: ByteArray
                        // Both blob columns go through the same conversion, input first and then
                        // output.
                        _tmp = it.getBlob(_cursorIndexOfInput)
                        _tmpInput = android.support.v4.media.session.a_2.q(_tmp)
                        val _tmpOutput: a3.l_2
                        val _tmp_1: ByteArray
                        _tmp_1 = it.getBlob(_cursorIndexOfOutput)
                        _tmpOutput = android.support.v4.media.session.a_2.q(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = it.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = it.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = it.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // toInt keeps only the low 32 bits of the stored Long, so a stored
                        // 4294967297 would arrive as 1; the other Int columns below are narrowed
                        // the same way.
                        _tmpRunAttemptCount = it.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: a3.a_2
                        _tmpBackoffPolicy =
                            a.a_2.B(it.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = it.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = it.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = it.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = it.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // The integer flag becomes a Boolean: 0 gives false and any other value
                        // gives true, so a stored 2 counts as true. The four requires_* columns
                        // below use the same rule.
                        _tmpRunInForeground = it.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: n0_2
                        _tmpOutOfQuotaPolicy =
                            a.a_2.D(it.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = it.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = it.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = it.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = it.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = it.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (it.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = it.I(_cursorIndexOfTraceTag)
                        }
                        val _tmp_2: Int?
                        if (it.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = it.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        _tmpBackoffOnSystemInterruptions = _tmp_2?.let { it != 0 }
                        // The nine constraint columns from required_network_type to
                        // content_uri_triggers are collected into one a3.g_2 rather than being set
                        // on the item one by one.
                        val _tmpConstraints: a3.g_2
                        val _tmpRequiredNetworkType: f0
                        _tmpRequiredNetworkType = a.a_2.C(it.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: j3.g_2?
                        val _tmp_3: ByteArray
                        _tmp_3 = it.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        _tmpRequiredNetworkRequest = a.a_2.R(_tmp_3)
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = it.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = it.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = it.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = it.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = it.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = it.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmp_4: ByteArray
                        _tmp_4 = it.getBlob(_cursorIndexOfContentUriTriggers)
                        val _tmpContentUriTriggers = a.a_2.f(_tmp_4)
                        // The arguments are positional, so their order has to match the a3.g_2
                        // constructor: the network request comes before the network type, the
                        // reverse of the order in which they were read.
                        _tmpConstraints = a3.g_2(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        // This call is also positional: the constraints go in as the tenth
                        // argument, between flex duration and run attempt count, and the trailing
                        // comma after the last value is legal Kotlin.
                        _item = o_2(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions,)
                        this.add(_item)
                    }
                }
            }
            // The list produced inside use is this branch's result and so becomes the return value
            // of invoke.
            _result
        }
        else -> {
            // Any queryId other than 0, 1 or 2 lands here. input is cast to Int first, so a
            // non-Int input raises ClassCastException; otherwise an IndexOutOfBoundsException is
            // thrown with arg in its message, e.g. arg 7 gives "Collection doesn't contain element
            // at index 7."
            input as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index " + arg + ".")
        }
    }
}
