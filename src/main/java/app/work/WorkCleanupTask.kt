/*
 * Runs one of two maintenance routines over the work manager's database, chosen by mode, and
 * returns Unit. Mode 0 goes through the JobScheduler jobs for the context, runs a step on the
 * database, then reschedules. Any other mode runs a step tagged "AUTO_BACKUP_WORK" inside a single
 * database transaction, then reschedules. Both paths end by calling scheduleAndNotify with the
 * manager's schedulers, database and configuration, so scheduling always sees the finished
 * database changes.
 */
package app.work

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

import androidx.work.impl.WorkDatabase

class WorkCleanupTask(
    workManager: ResultListener,
    val mode: Int,
) : z7.a_2 {
    val workManager: ResultListener = workManager

    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                val workDatabase: WorkDatabase = this.workManager.workDatabase
                val context: Context = this.workManager.context

                // This extra call runs only on API level 34 and above.
                if (Build.VERSION.SDK_INT >= 34) {
                    d3.a_2.b(context).cancelAll()
                }
                val scheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = d3.c_2.e(context, scheduler) as ArrayList<JobInfo>?
                if (jobs != null && !jobs.isEmpty()) {
                    for (jobInfo: JobInfo in jobs) {
                        d3.c_2.a(
                            scheduler, jobInfo.getId()
                        )
                    }
                }
                z1.a_2.d(
                    workDatabase
                        .g().a, false, true,
                    a3.j_2(26)
                )
                scheduleAndNotify(this.workManager.schedulers, workDatabase, this.workManager.configuration)
                return Unit
            }

            else -> {
                val workDatabase = this.workManager.workDatabase
                // The step is built with the database, code 13 and the manager, and runs inside
                // runInTransaction, so its writes are committed or rolled back together before
                // rescheduling starts.
                workDatabase.runInTransaction(
                    a3.x_2(
                        workDatabase,
                        13, "AUTO_BACKUP_WORK",
                        this.workManager
                    )
                )
                scheduleAndNotify(
                    this.workManager.schedulers, workDatabase,
                    this.workManager.configuration
                )
                return Unit
            }
        }
    }
}
