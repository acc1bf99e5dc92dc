/*
 * Runs the automatic backup worker the way WorkManager would: it builds the worker through the
 * app's dependency graph and calls startWork directly. The first case runs with no account and
 * checks the failure result and the notification it posts. The second seeds a project, completes
 * sign-in through the sign-in screen and points the Drive client at a local Drive replacement
 * through a system property. It then checks that exactly one backup file holding the project is
 * written. The property is set before the service and worker are built, and it is cleared in
 * finally.
 */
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupWorkerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withNobodySignedInTheWorkFailsAndAsksToSignIn() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        // Runnable::run makes the worker's background executor run tasks on the calling thread.
        // Input data is empty and no tags are set.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                null, null, null, null);
        // The app component creates the worker from its class name, so it receives the same
        // dependencies it gets in the app.
        ListenableWorker worker = app.appComponent.createWorkerWithDefaultFallback(app,
                AutoBackupWorker.class.getName(), parameters);

        ListenableFuture<ListenableWorker.Result> work = worker.startWork();
        // The 10 second bound keeps a hung worker from blocking the whole suite.
        assertEquals(ListenableWorker.Result.failure(), work.get(10, TimeUnit.SECONDS));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure notification is looked up by the id 102 it was posted under. Its title and
        // text must match the app's backup-failed strings.
        Notification notification = shadowOf(manager).getNotification(102);
        assertEquals(app.getString(R.string.backup_failed), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.backup_failed_sign_in), shadowOf(notification).getContentText().toString());
    }

    @Test
    public void signedInThroughTheSignInScreenTheWorkUploadsABackup() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        java.io.File driveDir = folder.newFolder("drive");
        driveserver.DriveServer server = driveserver.DriveServer.start(driveDir);
        // This is set before the service and worker below are built, so the Drive client they
        // create targets the local server.
        System.setProperty("drive.root.url", server.rootUrl());
        try {
            // Building the service through Robolectric runs its creation, which fills
            // backupRepository. The test borrows its DAOs to write a project.
            com.torvania.app.domain.repository.backup.DatabaseBackupManager manager = Robolectric.buildService(
                    com.torvania.app.services.BackupNotificationIntentService.class).create().get().backupRepository;
            com.torvania.app.domain.entity.Project project = new com.torvania.app.domain.entity.Project();
            project.setName("Garden");
            project.setCompleted(false);
            project.setDateCreated(new org.joda.time.DateTime(1_700_000_000_000L));
            project.setLastUpdated(project.getDateCreated());
            // Room refuses the main thread, so the insert runs on a single-thread executor. get()
            // waits for it to finish before sign-in starts.
            java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> androidx.room.util.DBUtil.performBlocking(
                    manager.projectDao.database, false, true, new app.data.dao.ProjectWriteAction(
                            manager.projectDao, new com.torvania.app.domain.entity.Project[]{project}, 1))).get();
            // The sign-in screen the app's own sign-in client opens.
            android.content.Intent signIn = new app.drive.GoogleAuthHelper(app).signInClient.getSignInIntent();
            android.app.Activity screen = Robolectric.buildActivity(
                    com.google.android.gms.auth.api.signin.SignInUnavailableActivity.class, signIn).create().get();
            // RESULT_OK means sign-in completed. Together with the seeded project, this is what
            // separates this case from the failing one above.
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());

            WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(),
                    null, null, null, null);
            ListenableWorker worker = app.appComponent.createWorkerWithDefaultFallback(app,
                    AutoBackupWorker.class.getName(), parameters);
            // The bound is 20 seconds, twice the one above, because this run uploads a backup to
            // the local server.
            assertEquals(ListenableWorker.Result.success(), worker.startWork().get(20, TimeUnit.SECONDS));
            // The local Drive replacement stores each uploaded file's content under a name ending
            // in .data, so one match means one backup per run.
            java.io.File[] uploaded = driveDir.listFiles((dir, name) -> name.endsWith(".data"));
            assertEquals(1, uploaded.length);
            String json = new String(java.nio.file.Files.readAllBytes(uploaded[0].toPath()),
                    java.nio.charset.StandardCharsets.UTF_8);
            org.junit.Assert.assertTrue(json, json.contains("\"Garden\""));
        } finally {
            // Both steps run even when an assertion fails, so no later test inherits the property
            // or a running server.
            System.clearProperty("drive.root.url");
            server.stop();
        }
    }
}
