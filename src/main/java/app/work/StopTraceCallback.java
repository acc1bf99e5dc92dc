/*
 * Handles a failure passed in as a Throwable in two steps. A WorkerStoppedException's reason is
 * stored in the shared stop state only while no reason has been recorded. Then, when tracing was
 * enabled and a tag is present, the async trace section keyed by the hash of the coroutine id is
 * ended. Exceptions from the reflective path go to TraceHelper.handleException rather than out of
 * invoke, and the unit value is returned in every case.
 */
package app.work;

import android.os.Build;
import android.os.Trace;

import androidx.work.impl.WorkerStoppedException;

import function.UnaryFunction;
import lang.UnitValue;
import traceapi.AsyncTraceApi;
import tracing.TraceHelper;
import app.callbacks.WorkerStopState;

public final class StopTraceCallback implements UnaryFunction {
    public final WorkerStopState stopState;
    public final boolean hasTrace;
    public final String traceTag;
    public final WorkerCoroutine coroutine;

    public StopTraceCallback(
            WorkerStopState workerStopState,
            boolean hasTrace,
            String traceTag,
            WorkerCoroutine workerCoroutine
    ) {
        this.stopState = workerStopState;
        this.hasTrace = hasTrace;
        this.traceTag = traceTag;
        this.coroutine = workerCoroutine;
    }

    @Override
    public final Object invoke(Object obj) {
        WorkerStopState workerStopState;
        int reason;
        int traceIdentifier;

        Throwable error = (Throwable) obj;

        if (error instanceof WorkerStoppedException) {
            workerStopState = this.stopState;

            reason = ((WorkerStoppedException) error).reason;

            // -256 is the value held while no stop reason has been recorded
            workerStopState.stopReason.compareAndSet(
                    -256,
                    reason
            );
        }
        if (this.hasTrace) {
            String tag = this.traceTag;
            if (tag != null) {
                WorkerCoroutine workerCoroutine = this.coroutine;

                // The same coroutine id always yields the same hash, so this identifier stays the
                // same for a given coroutine.
                traceIdentifier = workerCoroutine.id.hashCode();

                // Both branches pass the tag through TraceHelper.truncateTag; API 29 and above
                // calls AsyncTraceApi directly.
                if (Build.VERSION.SDK_INT >= 29) {
                    AsyncTraceApi.endAsyncSection(traceIdentifier, TraceHelper.truncateTag(tag));
                } else {
                    String truncatedTag = TraceHelper.truncateTag(tag);
                    try {
                        // Trace.asyncTraceEnd is looked up reflectively below API 29
                        if (TraceHelper.asyncTraceEndMethod == null) {
                            // The Method is cached in a static field, so getMethod runs only until
                            // the first lookup succeeds.
                            TraceHelper.asyncTraceEndMethod = Trace.class.getMethod(
                                    "asyncTraceEnd", long.class, String.class, int.class);
                        }
                        // The null receiver calls asyncTraceEnd as a static method; its first
                        // argument is TraceHelper.traceTag, not the section tag.
                        TraceHelper.asyncTraceEndMethod.invoke(
                                null, TraceHelper.traceTag, truncatedTag, traceIdentifier);
                    } catch (Exception e) {
                        TraceHelper.handleException("asyncTraceEnd", e);
                    }
                }
            }
        }

        return UnitValue.INSTANCE;
    }
}
