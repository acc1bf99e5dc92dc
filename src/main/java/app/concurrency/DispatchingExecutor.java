/*
 * Forwards each submitted command to one of five destinations picked by the dispatch mode fixed at
 * construction: the calling thread, ThreadHelper's background or main-thread runners, the
 * SchedulerKind singleton's main-thread poster, or that singleton's I/O executor.
 */
package app.concurrency;

import com.torvania.framework.utils.ThreadHelper;

import executor.SchedulerKind;

import java.util.concurrent.Executor;

/**
 * Runs commands on the calling thread, a background thread, the main thread
 * or through {@link SchedulerKind}, depending on the dispatch mode.
 */
public final class DispatchingExecutor implements Executor {

    public final int dispatchMode;

    public DispatchingExecutor(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (dispatchMode) {
            case 0:
                // Runs inline, so the command finishes before execute returns, and any exception
                // it throws reaches the caller.
                command.run();

                break;
            case 1:
                ThreadHelper.runOnBackgroundThread(command);

                break;
            case 2:
                ThreadHelper.runOnMainThread(command);

                break;
            case 3:
                SchedulerKind kind =
                        SchedulerKind.getInstance();

                kind.postToMainThread(
                        command
                );

                break;
            // Every mode outside 0 to 3, negative values included, goes to the I/O executor.
            default:
                SchedulerKind defaultDispatchers =
                        SchedulerKind.getInstance();

                defaultDispatchers
                        .delegate
                        .ioExecutor
                        .execute(command);

                break;
        }

    }
}
