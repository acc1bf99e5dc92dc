/*
 * Injection hook that supplies dependencies to a BackupNotificationIntentService instance.
 */
package com.torvania.app.services;

public interface BackupNotificationIntentServiceInjector {
    void injectBackupNotificationIntentService(BackupNotificationIntentService service);
}
