package app.work;

import app.callbacks.WorkConfiguration;
import app.callbacks.WorkFailure;

/**
 * A {@link SchedulingSource} holding a {@link WorkFailure} as its
 * {@link WorkConfiguration}.
 */
public final class DefaultSchedulingSource extends SchedulingSource {

    /**
     * Every instance gets its own WorkFailure, and the field cannot be replaced afterwards.
     */
    public final WorkConfiguration configuration =
            new WorkFailure();
}
