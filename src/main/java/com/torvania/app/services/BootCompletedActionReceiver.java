/*
 * Turns every received broadcast into one queued job for BootCompletedJobIntentService, whatever
 * the intent's action.
 */
package com.torvania.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootCompletedActionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent restartServiceIntent = new Intent(context, BootCompletedJobIntentService.class);
        // JobIntentService expects the same job id, here 1002, for every enqueue to this service
        // class.
        JobIntentService.enqueueWork(context, BootCompletedJobIntentService.class, 1002,
                restartServiceIntent);
    }
}
