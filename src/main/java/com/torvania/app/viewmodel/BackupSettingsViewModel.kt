/*
 * Holds the backup settings state. The auto-backup frequency is stored and kept in step with one
 * unique periodic WorkManager job, and a LiveData publishes the date of the latest backup.
 * setBackupFrequency cancels or schedules the job through a shared unique work name.
 * setLastBackupDate wraps the given timestamp and posts it to observers.
 */
package com.torvania.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.torvania.app.components.backup.AutoBackupWorker
import com.torvania.app.domain.repository.backup.DatabaseBackupManager
import com.torvania.framework.entities.ResourceDataWrapper
import com.torvania.framework.localstorage.LocalStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import org.joda.time.DateTime
import app.sort.DatedItem
import app.storage.PreferenceKeys
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class BackupSettingsViewModel @Inject constructor(
    application: Application,
    @JvmField val backupManager: DatabaseBackupManager,
    @JvmField val storage: LocalStorage,
    private val workScheduler: WorkManager,
) : AndroidViewModel(application) {
    @JvmField var backupInfo: MutableLiveData<ResourceDataWrapper<DatedItem>?>? =
        MutableLiveData()

    /**
     * interval is a count of days, and 0 turns auto-backup off. The preference is saved before the
     * job is changed, in both cases.
     */
    fun setBackupFrequency(interval: Int) {
        storage[PreferenceKeys.autoBackupFrequency] = interval
        if (interval == 0) {
            // Cancelling and enqueueing use the same unique name, so they always target the same
            // single job.
            workScheduler.cancelUniqueWork("AUTO_BACKUP_WORK")
        } else {
            val constraints =
                Constraints(NetworkType.CONNECTED)
            val workRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(AutoBackupWorker::class.java, interval.toLong(), TimeUnit.DAYS)
                    .setConstraints(constraints)
                    .build()
            // The UPDATE policy changes an already scheduled job in place instead of adding a
            // second one, so a new frequency replaces the old.
            workScheduler.enqueueUniquePeriodicWork("AUTO_BACKUP_WORK",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest)
        }
    }

    fun setLastBackupDate(mostRecentTimestamp: DateTime?) {
        // backupInfo is nullable, so it is rebuilt before posting if it was cleared.
        if (backupInfo == null) {
            backupInfo = MutableLiveData()
        }
        val item = DatedItem()
        item.date = mostRecentTimestamp
        // postValue allows this to be called from a background thread. A null timestamp is still
        // posted, wrapped in a DatedItem.
        backupInfo!!.postValue(ResourceDataWrapper(item))
    }
}
