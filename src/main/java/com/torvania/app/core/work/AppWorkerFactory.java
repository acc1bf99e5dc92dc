/*
 * Lets WorkManager build the backup and billing workers with their dependencies: createWorker
 * compares the requested class name with each known worker class and constructs the match from the
 * context, the parameters and the providers. Dependencies are pulled from the providers only when
 * a matching worker is made.
 */
package com.torvania.app.core.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.torvania.app.components.backup.AutoBackupWorker;
import com.torvania.app.components.billing.BillingAsapRefreshWorker;
import com.torvania.app.components.billing.BillingPeriodicRefreshWorker;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.billing.BillingRepository;

import javax.inject.Inject;
import javax.inject.Provider;

import app.drive.GoogleAuthHelper;

/**
 * Builds the program's workers with their dependencies from the graph. A class it does not know
 * (TrackingWorker, which takes only the context and parameters) gets null, so WorkManager builds
 * it the default way.
 */
public final class AppWorkerFactory extends WorkerFactory {

    /**
     * Providers, not instances, so making the factory builds neither the backup manager, the
     * sign-in helper nor the billing repository; each is fetched only when its worker is
     * constructed.
     */
    private final Provider<DatabaseBackupManager> backupManager;
    private final Provider<GoogleAuthHelper> googleAuthHelper;
    private final Provider<BillingRepository> billingRepository;

    @Inject
    public AppWorkerFactory(Provider<DatabaseBackupManager> backupManager,
                            Provider<GoogleAuthHelper> googleAuthHelper,
                            Provider<BillingRepository> billingRepository) {
        this.backupManager = backupManager;
        this.googleAuthHelper = googleAuthHelper;
        this.billingRepository = billingRepository;
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        // Matches on the fully qualified name that WorkManager stores with the work request, so
        // moving or renaming a worker class leaves already queued work under the old name
        // unmatched.
        if (workerClassName.equals(AutoBackupWorker.class.getName())) {
            // backupManager.get() returns the one @Singleton manager from BackupModule on every
            // call, so each run of the backup worker shares it.
            return new AutoBackupWorker(appContext, workerParameters, backupManager.get(), googleAuthHelper.get());
        }
        if (workerClassName.equals(BillingAsapRefreshWorker.class.getName())) {
            return new BillingAsapRefreshWorker(appContext, workerParameters, billingRepository.get());
        }
        if (workerClassName.equals(BillingPeriodicRefreshWorker.class.getName())) {
            return new BillingPeriodicRefreshWorker(appContext, workerParameters, billingRepository.get());
        }
        return null;
    }
}
