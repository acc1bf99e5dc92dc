/*
 * Reacts to a finished work spec by queuing a TaskRunnable with action 0 on the given executor, so
 * the follow-up runs there rather than on the thread that reported completion. The runnable gets
 * the scheduler list as its receiver, and the work spec, scheduler configuration and database as
 * its other three slots.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import app.data.queries.WorkSpec;
import app.callbacks.SchedulerConfig;

import java.util.List;
import java.util.concurrent.Executor;

public final class DispatchingExecutionListener implements ExecutionListener {
    public final List<Scheduler> schedulers;
    public final Executor executor;
    public final SchedulerConfig configuration;
    public final WorkDatabase database;

    public DispatchingExecutionListener(
            Executor executor,
            List<Scheduler> schedulers,
            SchedulerConfig configuration,
            WorkDatabase database
    ) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.database = database;
    }

    @Override
    public void onExecuted(
            WorkSpec workSpec,
            boolean needsReschedule
    ) {
        // The argument order must match the receiver, first, second, third, action layout of
        // TaskRunnable's general constructor, because run casts each slot by position.
        this.executor.execute(
                new TaskRunnable(
                        this.schedulers,
                        workSpec,
                        this.configuration,
                        this.database,
                        0
                )
        );
    }
}
