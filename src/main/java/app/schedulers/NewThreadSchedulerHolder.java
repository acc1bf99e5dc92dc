/*
 * Holds one new-thread scheduler, created once when this class initializes.
 */
package app.schedulers;

import workers.NewThreadTaskScheduler;

public abstract class NewThreadSchedulerHolder {

    public static final NewThreadTaskScheduler scheduler = new NewThreadTaskScheduler();
}
