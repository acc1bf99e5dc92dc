/*
 * Exposes the single-thread scheduler as SINGLE. During class initialization it also touches each
 * scheduler holder, so their schedulers are created and checked to be non-null. A failed check is
 * rethrown as whatever ThrowableUtils.wrap returns, which aborts initialization of Schedulers
 * itself. Any later use of the class then fails with NoClassDefFoundError.
 */
package app.schedulers;

import workers.SchedulerDefaults;
import workers.SingleTaskScheduler;

import exceptions.ThrowableUtils;

import java.util.Objects;

import reactive.TaskScheduler;

public abstract class Schedulers {

    public static final TaskScheduler SINGLE;

    static {
        SingleTaskScheduler singleScheduler;
        try {
            singleScheduler = SingleSchedulerHolder.scheduler;
            Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ThrowableUtils.wrap(e);
        }

        SINGLE = singleScheduler;

        try {
            Objects.requireNonNull(ComputationSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ThrowableUtils.wrap(e);
        }

        try {
            Objects.requireNonNull(IoSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ThrowableUtils.wrap(e);
        }

        int defaultValue = SchedulerDefaults.value;

        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ThrowableUtils.wrap(e);
        }
    }
}
