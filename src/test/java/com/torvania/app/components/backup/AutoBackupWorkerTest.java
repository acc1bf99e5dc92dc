package com.torvania.app.components.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.torvania.app.BoostedApplication;
import com.torvania.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupWorkerTest {

    @Test
    public void withNobodySignedInTheWorkFailsAndAsksToSignIn() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                null, null, null, null);
        ListenableWorker worker = app.appComponent.createWorkerWithDefaultFallback(app,
                AutoBackupWorker.class.getName(), parameters);

        ListenableFuture<ListenableWorker.Result> work = worker.startWork();
        assertEquals(ListenableWorker.Result.failure(), work.get(10, TimeUnit.SECONDS));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(102);
        assertEquals(app.getString(R.string.backup_failed), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.backup_failed_sign_in), shadowOf(notification).getContentText().toString());
    }
}
