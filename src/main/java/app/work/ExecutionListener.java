package app.work;

import app.data.queries.WorkSpec;

/**
 * A callback interface for when a {@link WorkSpec} has finished execution.
 */
public interface ExecutionListener {

    /**
     * needsReschedule tells the listener whether the work must be scheduled again.
     */
    void onExecuted(
            WorkSpec workSpec,
            boolean needsReschedule
    );
}
