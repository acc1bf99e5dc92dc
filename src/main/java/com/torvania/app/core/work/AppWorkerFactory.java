package com.torvania.app.core.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

/**
 * Builds the program's workers with their dependencies from the graph. A class it does not know
 * gets null, so WorkManager builds it the default way.
 */
public final class AppWorkerFactory extends WorkerFactory {

    @Inject
    public AppWorkerFactory() {
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        return null;
    }
}
