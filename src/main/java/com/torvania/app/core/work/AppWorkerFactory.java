package com.torvania.app.core.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.torvania.app.components.backup.AutoBackupWorker;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;

import javax.inject.Inject;
import javax.inject.Provider;

import app.drive.GoogleAuthHelper;

/**
 * Builds the program's workers with their dependencies from the graph. A class it does not know
 * gets null, so WorkManager builds it the default way.
 */
public final class AppWorkerFactory extends WorkerFactory {

    private final Provider<DatabaseBackupManager> backupManager;
    private final Provider<GoogleAuthHelper> googleAuthHelper;

    @Inject
    public AppWorkerFactory(Provider<DatabaseBackupManager> backupManager,
                            Provider<GoogleAuthHelper> googleAuthHelper) {
        this.backupManager = backupManager;
        this.googleAuthHelper = googleAuthHelper;
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        if (workerClassName.equals(AutoBackupWorker.class.getName())) {
            return new AutoBackupWorker(appContext, workerParameters, backupManager.get(), googleAuthHelper.get());
        }
        return null;
    }
}
