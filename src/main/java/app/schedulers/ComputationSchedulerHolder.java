/*
 * Holds one computation scheduler, created once when this class initializes.
 */
package app.schedulers;

import workers.ComputationTaskScheduler;

public abstract class ComputationSchedulerHolder {

    public static final ComputationTaskScheduler scheduler = new ComputationTaskScheduler();
}
