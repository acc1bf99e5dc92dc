/*
 * Carries one logging call's arguments to a background thread. When run, it forwards them
 * unchanged to PersistedLogRepositoryImpl.dispatchOnLog, which filters by priority, stores the
 * entry and trims old rows.
 */
package com.torvania.framework.logging.database.persistedlog;

public final class PersistedLogWriteTask implements Runnable {
    public final PersistedLogRepositoryImpl repository;
    public final int priority;
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public PersistedLogWriteTask(PersistedLogRepositoryImpl repository, int priority, String tag, String message, Throwable throwable) {
        this.repository = repository;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        PersistedLogRepositoryImpl persistedLogRepositoryImpl = this.repository;
        PersistedLogRepositoryImpl.dispatchOnLog(persistedLogRepositoryImpl, this.priority, this.tag, this.message, this.throwable);
    }
}
