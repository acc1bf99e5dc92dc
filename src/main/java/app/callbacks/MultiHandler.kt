/*
 * One class plays many unrelated callback roles, chosen by the integer kind fixed at construction.
 * Two untyped slots, primary and secondary, hold whatever that role needs. Each constructor sets
 * kind and fills the slots. Each method casts the slots to the types its role expects, so an
 * instance must only receive the calls of the role it was built for; any other call fails with a
 * ClassCastException. The roles include reactive observer wrappers with peek and map steps, a Room
 * database opener guarded by an in-process lock and an optional file lock, and a growable int
 * index table that uses -1 for empty slots. Others are Play Billing log senders, a span collector,
 * a chart selection listener and an action-mode wrapper.
 */
package app.callbacks

import android.content.Context
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.core.view.f1_2
import androidx.recyclerview.widget.n2_2
import androidx.recyclerview.widget.w2_2
import androidx.recyclerview.widget.y2_2
import androidx.room.c1_2

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zziu
import com.google.android.gms.internal.play_billing.zziw
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjr
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.internal.play_billing.zzkn

import io.reactivex.rxjava3.exceptions.CompositeException

import actionmode.ModeCallback
import actionmode.ModeHandle
import app.data.AppUtils
import app.data.ViewFinder
import app.data.queries.WorkSpec
import app.database.SqlQuery
import app.database.StatementBinder
import app.model.DisplayHelpers
import app.work.DispatchCallback
import app.work.Processor
import app.work.WorkToken
import appdelegate.ActivityCallback
import appdelegate.DelegateImpl
import appdelegate.FadeListener
import chart.PointInfo
import db.Database
import db.DatabaseOpener
import dispatch.Dispatchable
import edittext.InputWatcher
import edittext.WatcherEditableFactory
import encoding.writer.ValueWriter
import executors.CallbackExecutor
import fonts.TypefaceResult
import locking.ExclusiveAccess
import rxcore.ResultObserver
import rxdisposables.Subscription
import rxfunctions.Mapper
import rxhelpers.SubscriptionHelper
import rxholders.SubscriptionHolder
import rxoperators.PeekOperator
import settings.ConfigAdapter
import settings.EncoderConfig
import spans.FailureRunnable
import spans.MetadataSpan
import spans.SpanMetadata
import spans.SpanProcessor
import spans.SpannableWrapper
import transform.RecordTransformer
import worktasks.StartWorkRunnable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects

/**
 * The meaning of primary and secondary depends entirely on kind. For example, kind 19 keeps a
 * lock-file path and its open FileChannel, while kind 29 keeps a base billing record and a
 * ValueWriter.
 */
class MultiHandler(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : y2_2,
    DatabaseOpener,
    SpanProcessor,
    OnChartValueSelectedListener,
    ResultObserver,
    ModeCallback,
    SqlQuery,
    Dispatchable {

    /**
     * The Boolean is ignored, and both slots start null.
     */
    constructor(kind: Int, z: Boolean) : this(kind, null as Any?, null as Any?)

    /**
     * The argument order differs from the primary constructor: secondary comes first.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?, z: Boolean) : this(kind, primary, secondary)

    /**
     * Setting up the transport can throw. In that case the writer is marked disabled and
     * construction still completes, so the log methods below can run without the caller handling
     * transport failures. primary holds the base record that every log call attaches.
     */
    constructor(context: Context, b2: zzjr) : this(29, null as Any?, null as Any?) {
        val writer = ValueWriter()
        try {
            TransportRuntime.initialize(context)
            writer.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzkh::class.java, Encoding.of("proto"), RecordTransformer(18))
        } catch (error: Throwable) {
            writer.disabled = true
        }
        secondary = writer
        primary = b2
    }

    /**
     * Only kind 26 stores the config in primary and also wraps it in a ConfigAdapter. Any other
     * kind keeps the config in secondary and leaves primary null.
     */
    constructor(config: EncoderConfig, kind: Int) : this(kind, null as Any?, null as Any?) {
        when (kind) {
            26 -> {
                val encoderConfig = config
                primary = encoderConfig
                secondary = ConfigAdapter(encoderConfig, 2)
            }
            else -> {
                secondary = config
            }
        }
    }

    constructor(owner: androidx.room.m0_2) : this(8, owner, null as Any?) {
        // The set compares elements by reference through IdentityHashMap, so two equal but
        // distinct objects are both kept.
        secondary = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    /**
     * The lock path is the name with ".lck" appended, e.g. "app.db" gives "app.db.lck". secondary
     * stays null until lockFile stores an open channel there.
     */
    constructor(name: String) : this(19, "$name.lck", null as Any?)

    constructor(processor: Processor, workTaskExecutor: w2_2) : this(11, processor, workTaskExecutor)

    constructor(config: androidx.room.d0_2, actual: DatabaseOpener) : this(7, actual, config)

    /**
     * The fresh Any() is the monitor that containsId, getWorkSpec and getWorkInfo synchronize on,
     * so those calls on one instance never interleave.
     */
    constructor(store: TokenRegistry) : this(10, store, Any())

    /**
     * The two lists are copied pairwise into parallel arrays. list1 must be at least as long as
     * list, or indexing it throws.
     */
    constructor(list: ArrayList<Int>, list1: ArrayList<Float>) : this(13, null as Any?, null as Any?) {
        val size = list.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = list[i]
            (secondary as FloatArray)[i] = list1[i]
        }
    }

    /**
     * The two values are paired with positions 0 and 1. The three-argument form below uses 0, 0.5
     * and 1.
     */
    constructor(from: Int, to: Int) : this(13, intArrayOf(from, to), floatArrayOf(0.0f, 1.0f))

    constructor(first: Int, second: Int, third: Int) : this(13, intArrayOf(first, second, third), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Adds an InputWatcher to the EditText and installs a shared editable factory. The factory is
     * created once with double-checked locking on WatcherEditableFactory.lock. If DynamicLayout's
     * ChangeWatcher class cannot be loaded, the error is swallowed and the factory is installed
     * with watcherClass left unset.
     */
    constructor(editText: EditText) : this(14, editText, null as Any?) {
        val watcher = InputWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (error: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Kind 2 captures the current thread's Choreographer and Looper. Choreographer.getInstance
     * throws on a thread without a Looper. Kind 4 gets two empty SparseIntArrays, and every other
     * kind gets two immutable empty lists.
     */
    constructor(kind: Int) : this(kind, null as Any?, null as Any?) {
        if (kind != 2) {
            if (kind != 4) {
                primary = Collections.EMPTY_LIST
                secondary = Collections.EMPTY_LIST
            } else {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
        } else {
            primary = Choreographer.getInstance()
            secondary = Looper.myLooper()
        }
    }

    constructor(animation: androidx.dynamicanimation.animation.c_2) : this(1, null as Any?, animation)

    /**
     * Returns its argument unchanged.
     */
    override fun f(i: Int): Int {
        return i
    }

    /**
     * Removes primary from every list in storage's sparse array and drops any key whose list
     * becomes empty. The loop runs backwards so that removeAt(i) never shifts entries that have
     * not been visited yet.
     */
    override fun a() {
        val storage = secondary as androidx.recyclerview.widget.c_2
        val wrapper = primary as androidx.recyclerview.widget.s0_2
        val lists = storage.a as SparseArray<Any?>
        for (i in lists.size() - 1 downTo 0) {
            val list = lists.valueAt(i) as MutableList<Any?>
            if (list.remove(wrapper) && list.isEmpty()) {
                lists.removeAt(i)
            }
        }
    }

    /**
     * Registers primary under key i. The list is created on first use, and the contains check
     * keeps the same object from being added twice. The key is returned unchanged.
     */
    override fun g(i: Int): Int {
        val wrapper = primary as androidx.recyclerview.widget.s0_2
        val storage = secondary as androidx.recyclerview.widget.c_2
        val lists = storage.a as SparseArray<Any?>
        var arrayList = lists.get(i) as MutableList<Any?>?
        if (arrayList == null) {
            arrayList = ArrayList()
            lists.put(i, arrayList)
        }
        if (!arrayList.contains(wrapper)) {
            arrayList.add(wrapper)
        }
        return i
    }

    /**
     * Kinds 15, 16 and all others forward to the downstream observer in primary. Kind 17 instead
     * hands the subscription to the holder in primary through SubscriptionHelper.attach.
     */
    override fun onSubscribe(subscription: Subscription?) {
        when (kind) {
            15 -> {
                (primary as ResultObserver).onSubscribe(subscription)
            }
            16 -> {
                (primary as ResultObserver).onSubscribe(subscription)
            }
            17 -> {
                SubscriptionHelper.attach(primary as SubscriptionHolder?, subscription)
            }
            else -> {
                (primary as ResultObserver).onSubscribe(subscription)
            }
        }
    }

    override fun createMenu(
        mode: ModeHandle?,
        menu: Menu?
    ): Boolean {
        return (primary as ModeCallback).createMenu(mode, menu)
    }

    override fun onActionItemClicked(
        mode: ModeHandle?,
        item: MenuItem?
    ): Boolean {
        return (primary as ModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * The wrapped callback is told first. Then any pending popup show is cancelled, and the mode
     * view is faded to alpha 0 after the previous fade animator is dealt with and replaced. The
     * activity callback is notified while actionMode still holds the finished mode. Only after
     * that is the field cleared and insets reapplied.
     */
    override fun onActionModeFinished(mode: ModeHandle?) {
        (primary as ModeCallback).onActionModeFinished(mode)
        val delegate = secondary as DelegateImpl
        if (delegate.popup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable)
        }
        if (delegate.modeView != null) {
            val previous = delegate.fadeAnimator
            if (previous != null) {
                previous.b()
            }
            val animator = f1_2.a(delegate.modeView)
            animator.a(0.0f)
            delegate.fadeAnimator = animator
            animator.d(FadeListener(this, 2))
        }
        (delegate.callback as ActivityCallback).onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        val contentView = delegate.decorContent
        contentView.requestApplyInsets()
        delegate.updateAfterActionMode()
    }

    override fun prepareMenu(
        mode: ModeHandle?,
        menu: Menu?
    ): Boolean {
        // Insets are requested before the wrapped callback prepares the menu.
        val contentView = (secondary as DelegateImpl).decorContent
        contentView.requestApplyInsets()
        return (primary as ModeCallback).prepareMenu(mode, menu)
    }

    override fun getResult(): Any? {
        // Returns null until applySpan has applied at least one span.
        return primary as SpannableWrapper?
    }

    /**
     * Metadata with flag bit 4 set gets no span, but true is still returned. The wrapper is
     * created on the first span that is applied. Text that is not already Spannable is copied into
     * a SpannableString, so the input is then no longer modified. 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    override fun applySpan(sequence: CharSequence, start: Int, end: Int, metadata: SpanMetadata): Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (primary == null) {
            primary = SpannableWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        (primary as SpannableWrapper).setSpan(MetadataSpan(metadata), start, end, 33)
        return true
    }

    /**
     * ":memory:" is passed through as is, and any other name is resolved to an absolute path with
     * the context's getDatabasePath. The file lock is used only for on-disk databases when neither
     * config.a nor config.b is set. The in-process lock is held for the whole open. Closing the
     * channel in the finally block releases the file lock, and clearing the field lets the next
     * lockFile take it again.
     */
    override fun openDatabase(fileName: String): Database {
        var path = fileName
        val config = secondary as androidx.room.d0_2
        if (path != ":memory:") {
            path = config.c.a.getDatabasePath(path).getAbsolutePath()
        }
        val access = ExclusiveAccess(
            path,
            !config.a && !config.b && path != ":memory:"
        )
        val reentrantLock = access.lock
        reentrantLock.lock()
        try {
            val fileLock = access.fileLock
            // A failure to take the file lock is reported as an unusable database path.
            try {
                fileLock?.lockFile()
            } catch (error: Throwable) {
                throw IllegalStateException("Unable to open database '$path'. Was a proper path / name used in Room's database builder?", error)
            }
            try {
                // While config.b is true, a nested open from the same thread is rejected here
                // instead of deadlocking or recursing.
                if (config.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (primary as DatabaseOpener).openDatabase(path)
                if (!config.a) {
                    try {
                        // config.b is set only around the first-time setup call, and the finally
                        // block clears it even when that call throws.
                        config.b = true
                        androidx.room.d0_2.a(config, connection)
                    } finally {
                        config.b = false
                    }
                } else {
                    androidx.room.d0_2.b(connection)
                    // Write-ahead logging gets synchronous NORMAL, and any other journal mode gets
                    // FULL.
                    if (config.c.g == androidx.room.h0.WRITE_AHEAD_LOGGING) {
                        AppUtils.executeSql("PRAGMA synchronous = NORMAL", connection)
                    } else {
                        AppUtils.executeSql("PRAGMA synchronous = FULL", connection)
                    }
                    config.d.onOpen(connection)
                }
                return connection
            } finally {
                if (fileLock != null) {
                    val fileChannel = fileLock.secondary as FileChannel?
                    if (fileChannel != null) {
                        try {
                            fileChannel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            reentrantLock.unlock()
        }
    }

    override fun isOpen(): Boolean {
        return (primary as DatabaseOpener).isOpen()
    }

    /**
     * Valid only for instances whose primary is the SQL string.
     */
    override fun getSql(): String {
        return primary as String
    }

    /**
     * For kind 15, the peek consumer sees the error first. If the consumer throws a non-fatal
     * error, the downstream receives a CompositeException holding both errors. Fatal errors are
     * rethrown by rethrowIfFatal. Kind 17 reports to secondary, and every other kind reports to
     * primary.
     */
    override fun onError(e: Throwable) {
        var error = e
        when (kind) {
            15 -> {
                try {
                    (secondary as PeekOperator).consumer.accept(error)
                } catch (failure: Throwable) {
                    AppUtils.rethrowIfFatal(failure)
                    error = CompositeException(error, failure)
                }
                (primary as ResultObserver).onError(error)
            }
            16 -> {
                (primary as ResultObserver).onError(error)
            }
            17 -> {
                (secondary as ResultObserver).onError(error)
            }
            else -> {
                (primary as ResultObserver).onError(error)
            }
        }
    }

    /**
     * For kind 16, the peek consumer sees the value first. If the consumer throws, the downstream
     * gets onError and never receives the value.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            15 -> {
                (primary as ResultObserver).onSuccess(value)
            }
            16 -> {
                val observer = primary as ResultObserver
                try {
                    (secondary as PeekOperator).consumer.accept(value)
                } catch (error: Throwable) {
                    AppUtils.rethrowIfFatal(error)
                    observer.onError(error)
                    return
                }
                observer.onSuccess(value)
            }
            17 -> {
                (secondary as ResultObserver).onSuccess(value)
            }
            else -> {
                // The mapper's result must be non-null. A null or a thrown error goes through
                // this.onError, which for these kinds forwards to primary, and the success is
                // skipped.
                var result: Any? = null
                try {
                    result = (secondary as Mapper).apply(value);
                    Objects.requireNonNull(result, "The mapper function returned a null value.");
                } catch (error: Throwable) {
                    AppUtils.rethrowIfFatal(error);
                    onError(error);
                    return;
                }

                (primary as ResultObserver).onSuccess(result);
            }
        }
    }

    /**
     * Collects a PointInfo for every entry in primary whose x equals the selected entry's x, so
     * points stacked at one x are reported together. The tag is taken only when the entry's data
     * is a PointInfo, and is null otherwise.
     */
    override fun onValueSelected(
        entry: Entry,
        highlight: Highlight?
    ) {
        val entries = primary as ArrayList<*>
        val selected: ArrayList<PointInfo> = ArrayList<PointInfo>()
        for (obj in entries) {
            val candidate = obj as Entry
            if (candidate.getX() == entry.getX()) {
                selected.add(
                    PointInfo(
                        if (PointInfo::class.java.isAssignableFrom(
                                candidate.getData().javaClass
                            )
                        ) (candidate.getData() as PointInfo).tag else null,
                        android.support.v4.media.session.a_2.u(candidate, true),
                        android.support.v4.media.session.a_2.u(candidate, false)
                    )
                )
            }
        }
        (secondary as DispatchCallback).updatePeriodLabel(selected)
    }

    override fun onNothingSelected() {
        (secondary as DispatchCallback).updatePeriodLabel(ArrayList())
    }

    override fun bindTo(stmt: StatementBinder) {
        val args = secondary as Array<Any?>
        // The stored arguments are bound in array order.
        ViewFinder.bindAll(stmt, *args)
    }

    /**
     * Sets every slot to -1 but keeps the array's capacity, and drops the item list in secondary.
     */
    fun resetIndices() {
        val indices = primary as IntArray?
        if (indices != null) {
            Arrays.fill(indices, -1)
        }
        secondary = null
    }

    fun containsId(id: WorkSpec?): Boolean {
        // Locks on secondary, which kind 10 sets to its private monitor object.
        synchronized(secondary!!) {
            return (primary as TokenRegistry).tokens.containsKey(id)
        }
    }

    // Unassigned slots are marked with -1; the array grows by doubling.
    fun ensureCapacity(index: Int) {
        val indices = primary as IntArray?
        if (indices == null) {
            // The first allocation has at least 11 slots: index 3 gives 11, and index 25 gives 26.
            val intArray = IntArray(Math.max(index, 10) + 1)
            primary = intArray;
            Arrays.fill(intArray, -1);
            return;
        }

        // Doubling continues until index fits. For example, a size of 11 with index 30 grows to
        // 22, then 44. Only the copied prefix keeps its values.
        if (index >= indices.size) {
            var capacity = indices.size
            while (capacity <= index) {
                capacity *= 2
            }
            val result = IntArray(capacity);
            primary = result;
            System.arraycopy(indices, 0, result, 0, indices.size);
            val grown = primary as IntArray;
            // Only the newly added tail is set to -1, because the old entries were copied over.
            Arrays.fill(grown, indices.size, grown.size, -1);
        }
    }

    companion object {
        @JvmStatic
        fun countChunks(listSize: Int, chunkSize: Int): Int {
            var count = 0
            var currentChunkSize = 0

            for (i in 0 until listSize) {
                currentChunkSize++
                if (currentChunkSize == chunkSize) {
                    count++
                    currentChunkSize = 0
                } else if (currentChunkSize > chunkSize) {
                    count++
                    currentChunkSize = 1
                }
            }

            if (currentChunkSize + 1 > chunkSize) {
                count++
            }

            return count
        }
    }

    /**
     * Clears only the map in primary; the one in secondary is left as it is.
     */
    fun clearSparse() {
        (primary as SparseIntArray).clear()
    }

    fun getWorkSpec(id: WorkSpec): WorkToken? {
        // Uses the same monitor as containsId and getWorkInfo.
        synchronized(secondary!!) {
            return (primary as TokenRegistry).take(id)
        }
    }

    fun startWork(workSpecId: WorkToken, startId: Int) {
        val taskExecutor = secondary as w2_2
        // The task is built with the Processor from primary, the given token, a false flag and the
        // start id, then handed to the executor held in secondary.
        val runnable: Runnable = StartWorkRunnable(primary as Processor?, workSpecId, false, startId)
        (taskExecutor.a as c1_2).execute(runnable)
    }

    fun getWorkInfo(id: WorkSpec?): WorkToken? {
        synchronized(secondary!!) {
            return (primary as TokenRegistry).obtain(id)
        }
    }

    /**
     * Does nothing while a channel is already held in secondary, so repeated calls before release
     * are harmless. FileOutputStream creates or truncates the file, and FileChannel.lock blocks
     * until this process holds the exclusive lock. On failure, the channel is closed and cleared
     * before an IllegalStateException naming the path is thrown.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String?
        if (secondary == null) {
            try {
                val file = File(path!!)
                val parentFile = file.getParentFile()
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val fileChannel = FileOutputStream(file).getChannel()
                secondary = fileChannel
                fileChannel?.lock()
            } catch (error: Throwable) {
                val openChannel = secondary as FileChannel?
                openChannel?.close()
                secondary = null
                throw IllegalStateException(
                    DisplayHelpers.concatThree("Unable to lock file: '", path, "'."),
                    error
                )
            }
        }
    }

    /**
     * Only acts when index lies inside the current array. The array is first grown to cover index
     * + count. The tail is then shifted right and the gap filled with -1, and the last count
     * values drop off the end. For example, [5,6,7,8] with index 1 and count 2 becomes
     * [5,-1,-1,6,...]. Items at position 1 or later move up by 2.
     */
    fun insertGap(index: Int, count: Int) {
        val indices = primary as IntArray?
        if (indices != null && index < indices.size) {
            val end = index + count
            ensureCapacity(end)
            val grown = primary as IntArray
            System.arraycopy(grown, index, grown, end, grown.size - index - count)
            Arrays.fill(primary as IntArray, index, end, -1)
            val items = secondary as ArrayList<n2_2>?
            if (items != null) {
                for (position in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<n2_2>).get(position)
                    val start = item.a
                    if (start >= index) {
                        item.a = start + count
                    }
                }
            }
        }
    }

    /**
     * Values after the range shift left, and the freed last count slots become -1. For example,
     * index 2 and count 3 remove any item whose position is 2, 3 or 4. An item at 6 moves to 3.
     */
    fun removeRange(index: Int, count: Int) {
        val indices = primary as IntArray?
        if (indices != null && index < indices.size) {
            val end = index + count
            ensureCapacity(end)
            val grown = primary as IntArray
            System.arraycopy(grown, end, grown, index, grown.size - index - count)
            val current = primary as IntArray
            Arrays.fill(current, current.size - count, current.size, -1)
            val items = secondary as ArrayList<n2_2>?
            if (items != null) {
                for (position in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<n2_2>).get(position)
                    val start = item.a
                    if (start >= index) {
                        if (start < end) {
                            (secondary as ArrayList<n2_2>).removeAt(position)
                        } else {
                            item.a = start - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the event with the stored base record. Any failure is logged under "BillingLogger" and
     * never thrown.
     */
    fun logSimple(event: zziw?) {
        try {
            logRecord(event, primary as zzjr?)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * The code is written into the base record and stored back, so it stays for later log calls.
     * The time is added only to this call's copy and is never stored. A timeMillis of 0 means no
     * time is set.
     */
    fun logCount(event: zziw?, code: Int, timeMillis: Long) {
        try {
            val builder = (primary as zzjr).zzq() as zzjp
            builder.zzc(code)
            var record = builder.zzi() as zzjr
            primary = record
            if (timeMillis != 0L) {
                val timedBuilder = record.zzq() as zzjp
                timedBuilder.zze(timeMillis)
                record = timedBuilder.zzi() as zzjr
            }
            logRecord(event, record)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * The flag goes into a rebuilt copy of the event's details, and the base record in primary is
     * not changed.
     */
    fun logFlag(event: zziw?, timeMillis: Long, flag: Boolean) {
        try {
            val eventBuilder = event!!.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val flaggedEvent = eventBuilder.zzi() as zziw
            val record: zzjr?
            if (timeMillis != 0L) {
                val builder = (primary as zzjr).zzq() as zzjp
                builder.zze(timeMillis)
                record = builder.zzi() as zzjr
            } else {
                record = primary as zzjr?
            }
            logRecord(flaggedEvent, record)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * Combines logCount and logFlag. The code persists in primary, while the time and the flag
     * apply only to this event.
     */
    fun logCountAndFlag(event: zziw?, code: Int, timeMillis: Long, flag: Boolean) {
        try {
            val builder = (primary as zzjr).zzq() as zzjp
            builder.zzc(code)
            primary = builder.zzi() as zzjr
            val eventBuilder = event!!.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val flaggedEvent = eventBuilder.zzi() as zziw
            val record: zzjr?
            if (timeMillis != 0L) {
                val timedBuilder = (primary as zzjr).zzq() as zzjp
                timedBuilder.zze(timeMillis)
                record = timedBuilder.zzi() as zzjr
            } else {
                record = primary as zzjr?
            }
            logRecord(flaggedEvent, record)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    fun logEvent(event: zzkn?) {
        try {
            val writer = secondary as ValueWriter
            // This record carries an event set through zze, unlike the event and purchase records
            // below.
            val builder = zzkh.zza()
            builder.zzd(primary as zzjr?)
            builder.zze(event)
            writer.send(builder.zzi() as zzkh)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * A null event sends nothing. Errors are caught here as well, so callers that already catch
     * see no failure from this call.
     */
    fun logRecord(event: zziw?, record: zzjr?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(record)
            builder.zza(event)
            (secondary as ValueWriter).send(builder.zzi() as zzkh)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * A null purchase sends nothing, and send errors are logged rather than thrown.
     */
    fun logPurchase(purchase: zzja?, record: zzjr?) {
        if (purchase == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(record)
            builder.zzb(purchase)
            (secondary as ValueWriter).send(builder.zzi() as zzkh)
        } catch (error: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * Result code 0 posts a success task that carries the typeface. Any other code posts a failure
     * task that carries the code. Both go through the executor instead of calling the callback
     * directly.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = secondary as CallbackExecutor
        val callback = primary as TypefaceCallback?
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(androidx.core.app.c_2(7, callback, typeface))
            return
        }
        executor.execute(FailureRunnable(callback, resultCode))
    }

}
