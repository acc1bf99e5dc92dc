/*
 * Handles a failure passed in as a Throwable. When it is a WorkerStoppedException, its reason is
 * stored in the shared stop state only if no reason has been stored yet, since compareAndSet
 * replaces nothing but the -256 value. The paired future is then cancelled without interrupting,
 * for every input including null, and the unit value is returned.
 */
package app.work;

import androidx.work.impl.WorkerStoppedException;

import com.google.common.util.concurrent.ListenableFuture;

import function.UnaryFunction;
import lang.UnitValue;
import app.callbacks.WorkerStopState;

public final class CancelOnStopCallback implements UnaryFunction {
    public final WorkerStopState stopState;
    public final ListenableFuture future;

    public CancelOnStopCallback(
            WorkerStopState workerStopState,
            ListenableFuture listenableFuture
    ) {
        this.stopState = workerStopState;
        this.future = listenableFuture;
    }

    @Override
    public final Object invoke(Object obj) {
        WorkerStopState workerStopState;
        int reason;

        final Throwable throwable = (Throwable) obj;

        if ((throwable instanceof WorkerStoppedException)) {
            workerStopState = stopState;

            reason = ((WorkerStoppedException) throwable).reason;
            // -256 is the value held while no stop reason has been recorded
            workerStopState.stopReason.compareAndSet(
                    -256,
                    reason
            );
        }
        future.cancel(false);

        return UnitValue.INSTANCE;
    }
}
