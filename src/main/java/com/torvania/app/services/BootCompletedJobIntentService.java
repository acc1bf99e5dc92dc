/*
 * Handles queued work by starting TrackingForegroundService from a background thread, with the
 * ignore-autostart flag set to true.
 */
package com.torvania.app.services;

import android.content.Intent;

import com.torvania.framework.utils.ThreadHelper;

import javax.inject.Inject;

import app.tracking.RecordRepositoryProvider;

public class BootCompletedJobIntentService extends Hilt_BootCompletedJobIntentService {

    @Inject
    public RecordRepositoryProvider dependency;

    @Override
    public final void onHandleWork(Intent intent) {
        // The incoming intent is not read, so every job makes the same start call.
        ThreadHelper.runOnBackgroundThread(() -> TrackingForegroundService
                .startService(this, TrackingForegroundService.IGNORE_AUTOSTART_KEY, true));
    }
}
