/*
 * Starts an automatic backup as a WorkManager job. startWork logs the start and moves a Drive
 * access check onto a background thread. It then returns a future at once. That future is only
 * handed to an AutoBackupCallback built from this worker, so the work stays running until that
 * callback sets it. The backup manager and auth helper come from the dependency graph, and both
 * are exposed as public fields.
 */
package com.torvania.app.components.backup;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;
import app.drive.GoogleAuthHelper;
import v4.LogCategory;

import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.framework.logging.AppLogger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * The worker responsible for the auto backup process.
 */
public class AutoBackupWorker extends ListenableWorker {

    /**
     * Not used in this class itself; it is public, and the callback receives this worker.
     */
    public final DatabaseBackupManager backupRepository;
    public final GoogleAuthHelper backupStarter;

    /**
     * The graph builds this worker through AppWorkerFactory; context and params come from
     * WorkManager, the other two from the graph.
     */
    @AssistedInject
    public AutoBackupWorker(@Assisted @NonNull Context context,
                            @Assisted WorkerParameters params,
                            DatabaseBackupManager backupRepository,
                            GoogleAuthHelper backupStarter) {
        super(context, params);
        this.backupRepository = backupRepository;
        this.backupStarter = backupStarter;
    }

    @Override
    public final ListenableFuture startWork() {
        AppLogger.debug(LogCategory.BACKUP, "Starting auto backup");
        // Returned unset: no line here completes it, so the result WorkManager records comes from
        // the callback.
        SettableFuture future = SettableFuture.create();
        // AsyncTask.execute runs the access check on a shared background executor, so startWork,
        // which WorkManager calls on the main thread, does not block.
        AsyncTask.execute(() ->
                backupStarter.checkAndRequestDriveAccess(getApplicationContext(),
                        new AutoBackupCallback(this, future)));
        return future;
    }
}
