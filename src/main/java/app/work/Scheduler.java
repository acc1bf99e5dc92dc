package app.work;

import app.data.queries.WorkSpecItem;

/**
 * An interface to denote an entity scheduling {@link WorkSpecItem}s.
 */
public interface Scheduler {
    /**
     * Schedules the given {@link WorkSpecItem}s.
     * @param workSpecs An array of {@link WorkSpecItem}s.
     */
    void schedule(WorkSpecItem... workSpecs);

    /**
     * Cancels work whose id matches the one provided.
     * @param workSpecId The id of the work.
     */
    void cancel(String workSpecId);

    /**
     * Whether this scheduler receives only the batch of work limited by the configured scheduler limit.
     * @return {@code true} for the limited batch, {@code false} for all eligible work.
     */
    boolean hasLimitedSchedulingSlots();
}
