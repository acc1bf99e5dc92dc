/*
 * Turns a chosen auto-backup interval into scheduled or cancelled periodic work, and publishes the
 * last backup time to observers. scheduleAutoBackup first stores the interval in preferences, then
 * either cancels or enqueues the unique work named by AUTO_BACKUP_WORK. postLastBackup wraps a
 * DateTime in a LastBackupState and posts it on result.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import work.PeriodicWorkRequestBuilder;
import work.WorkConstraints;
import work.WorkRequest;
import work.WorkRequestBuilder;
import work.WorkScheduler;

import scheduling.WorkManagerScheduler;

import com.torvania.app.components.backup.AutoBackupWorker;
import com.torvania.app.domain.repository.backup.BackupRepository;

import backup.LastBackup;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tasks.CancelUniqueWork;

import org.joda.time.DateTime;

import state.LastBackupState;

import preferences.PreferencesRepository;

import collections.SetUtils;

import settings.PreferenceKeys;

public class BackupRestoreViewModel extends AndroidViewModel {

    /**
     * Unique work name shared by the cancel and enqueue paths, so both act on the same job.
     */
    private static final String AUTO_BACKUP_WORK = "AUTO_BACKUP_WORK";

    public final @NonNull BackupRepository backupRepository;
    public final @NonNull PreferencesRepository preferences;
    public final @NonNull WorkScheduler workScheduler;

    /**
     * Observers receive LastBackupState values here; postValue lets a value be posted from any
     * thread.
     */
    public MutableLiveData<LastBackupState> result = new MutableLiveData<>();

    public BackupRestoreViewModel(
            @NonNull  Application application,
            @NonNull  BackupRepository backupRepository,
            @NonNull  PreferencesRepository preferences,
            @NonNull  WorkScheduler scheduler
    ) {
        super(application);
        this.backupRepository = backupRepository;
        this.preferences = preferences;
        this.workScheduler = scheduler;
    }

    public final void scheduleAutoBackup(int backupInterval) {
        // The interval is saved before any scheduling, including 0, so the stored setting matches
        // the choice even when it turns backups off.
        preferences.put(PreferenceKeys.AUTO_BACKUP_INTERVAL, backupInterval);
        WorkScheduler scheduler = this.workScheduler;
        // An interval of 0 cancels the unique work instead of enqueuing it. The cast requires the
        // injected scheduler to be a WorkManagerScheduler; any other implementation throws
        // ClassCastException here.
        if (backupInterval == 0) {
            WorkManagerScheduler workManager = (WorkManagerScheduler) scheduler;
            CancelUniqueWork cancelWork = new CancelUniqueWork(workManager, AUTO_BACKUP_WORK, true);
            workManager.taskExecutor.execute(cancelWork);
        } else {
            // A nonzero interval is the repeat period in days, so 7 schedules a backup every 7
            // days.
            WorkRequestBuilder builder = new PeriodicWorkRequestBuilder(AutoBackupWorker.class,
                    backupInterval, TimeUnit.DAYS);
            Set set = SetUtils.toSet(new LinkedHashSet<>());
            WorkConstraints constraints = new WorkConstraints(2, false, false, false, false, -1L, -1L, set);
            // Constraints go onto the builder's work spec before build(), so the built request
            // carries them.
            builder.workSpec.constraints = constraints;

            scheduler.enqueue(AUTO_BACKUP_WORK, 3, (WorkRequest) builder.build());
        }
    }

    public final void postLastBackup(DateTime lastBackup) {
        // Re-creates result if it was set to null, since the field is public and mutable.
        if (result == null) {
            result = new MutableLiveData<>();
        }

        LastBackup lb = new LastBackup();
        lb.dateTime = lastBackup;
        result.postValue(new LastBackupState(lb));
    }
}
