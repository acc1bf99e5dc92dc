/*
 * Holds one single-thread scheduler, created once when this class initializes.
 */
package app.schedulers;

import workers.SingleTaskScheduler;

public abstract class SingleSchedulerHolder {

    public static final SingleTaskScheduler scheduler = new SingleTaskScheduler();
}
