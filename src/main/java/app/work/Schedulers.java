/*
 * Collects schedulable work from the database and hands it to a list of schedulers.
 * scheduleAndNotify runs three queries inside one transaction and stamps the results of the first
 * two with a last-scheduled time through updateLastScheduledTimes. It calls the schedulers only
 * after the transaction ends: schedulers with limited slots get the combined results of the first
 * two queries, and the others get the third query's results.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import com.torvania.framework.logging.database.persistedlog.PersistedLogQueryFunction;

import dbutil.DatabaseRunner;
import app.data.queries.WorkSpecDao;
import app.data.queries.WorkSpecItem;
import app.callbacks.SchedulerConfig;
import workruntime.WorkClock;
import workruntime.WorkLogger;
import app.callbacks.WorkSpecQuery;

import java.util.List;

public abstract class Schedulers {
    public static final String TAG = WorkLogger.tagFor("Schedulers");

    /**
     * Reads the clock once, so every item in the list gets the same timestamp; an empty list
     * leaves the clock unread and writes nothing.
     */
    public static void updateLastScheduledTimes(
            WorkSpecDao workSpecDao,
            WorkClock clock,
            List<WorkSpecItem> eligibleWorkSpec
    ) {
        if (eligibleWorkSpec.size() > 0) {
            long now = clock.currentTimeMillis();

            for (final WorkSpecItem workSpec : eligibleWorkSpec) {
                workSpecDao.setLastScheduledTime(workSpec.id, now);
            }
        }
    }

    public static void scheduleAndNotify(
            SchedulerConfig configuration,
            WorkDatabase database,
            List<Scheduler> schedulers
    ) {
        // A null or empty scheduler list returns at once, before any transaction is opened.
        if ((schedulers != null) && (schedulers.size() != 0)) {
            WorkSpecDao workSpecDao =
                    database.workSpecDao();
            // endTransaction in the finally block runs even when a query throws; without
            // setTransactionSuccessful the writes made here are not committed, and the exception
            // leaves the method before any scheduler is called.
            database.beginTransaction();

            List<WorkSpecItem> eligibleWorkSpecs;
            List<WorkSpecItem> allEligibleWorkSpecs;

            try {
                List<WorkSpecItem> pendingWorkSpecs =
                        (List<WorkSpecItem>) DatabaseRunner.runQuery(
                                workSpecDao.database, true, false, new WorkSpecQuery(22)
                        );

                updateLastScheduledTimes(
                        workSpecDao,
                        configuration.clock,
                        pendingWorkSpecs
                );

                int maxSchedulerLimit = configuration.maxSchedulerLimit;
                eligibleWorkSpecs =
                        (List<WorkSpecItem>) DatabaseRunner.runQuery(
                                workSpecDao.database, true, false,
                                new PersistedLogQueryFunction(maxSchedulerLimit, 2)
                        );
                updateLastScheduledTimes(
                        workSpecDao,
                        configuration.clock,
                        eligibleWorkSpecs
                );

                // The pending items go after the limited batch. If the limited query returns 3
                // items and the first query returns 2, limited schedulers receive an array of 5,
                // with the batch first.
                eligibleWorkSpecs.addAll(pendingWorkSpecs);

                allEligibleWorkSpecs =
                        (List<WorkSpecItem>) DatabaseRunner.runQuery(
                                workSpecDao.database, true, false, new WorkSpecQuery(25)
                        );

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            if (eligibleWorkSpecs.size() > 0) {
                // toArray fills this presized array and returns it, so both names refer to the
                // same array.
                WorkSpecItem[] eligibleWorkArray =
                        new WorkSpecItem[eligibleWorkSpecs.size()];

                // Delegate the eligible work to schedulers with limited slots
                WorkSpecItem[] eligibleWorkArray2 =
                        eligibleWorkSpecs.toArray(eligibleWorkArray);

                for (final Scheduler scheduler : schedulers) {

                    if (scheduler.hasLimitedSchedulingSlots()) {

                        scheduler.schedule(eligibleWorkArray2);
                    }
                }
            }

            // ...Then delegate all eligible work to the other schedulers
            if (allEligibleWorkSpecs.size() > 0) {
                // One shared array is passed to every scheduler without limited slots.
                WorkSpecItem[] allEligibleWorkArray =
                        new WorkSpecItem[allEligibleWorkSpecs.size()];

                WorkSpecItem[] allEligibleWorkArray2 =
                        allEligibleWorkSpecs.toArray(allEligibleWorkArray);
                for (final Scheduler scheduler : schedulers) {

                    if (!scheduler.hasLimitedSchedulingSlots()) {
                        scheduler.schedule(allEligibleWorkArray2);
                    }
                }
            }
        }
    }
}
