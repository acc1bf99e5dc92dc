/*
 * Holds one IO scheduler, created once when this class initializes.
 */
package app.schedulers;

import workers.IoTaskScheduler;

public abstract class IoSchedulerHolder {

    public static final IoTaskScheduler scheduler = new IoTaskScheduler();
}
