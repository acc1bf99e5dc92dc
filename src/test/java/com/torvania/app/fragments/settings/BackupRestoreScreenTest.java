/*
 * Runs the settings backup screens against a local Drive server that keeps its files in a
 * temporary folder, started before and stopped after each test. Helpers tap views past the click
 * debounce, poll the main looper until a condition holds, and run Room work on a worker thread.
 * openAndSignIn walks from settings to the backup screen and answers its sign-in request, which
 * the two screen tests need before backing up. Those tests back up one project with one record,
 * check the uploaded file, then delete the project and restore it from the listed backup.
 */
package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.util.DBUtil;

import com.google.android.gms.auth.api.signin.SignInUnavailableActivity;
import com.google.android.gms.tasks.Tasks;
import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.repository.backup.DatabaseBackupManager;
import com.torvania.app.viewmodel.LiveDataCompletionListener;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.navigation.DataRefreshCallback;
import driveserver.DriveServer;

/**
 * The backup screen from settings, with the Drive replacement on this machine: sign in shows the
 * account, back up now uploads the data and shows the last backup, and the restore screen lists the
 * backup and, once confirmed, brings a deleted project back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreScreenTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer server;
    private File driveDir;

    @Before
    public void setUp() throws Exception {
        driveDir = folder.newFolder("drive");
        server = DriveServer.start(driveDir);
        // Publishes the server's root URL as a system property; tearDown clears it before stopping
        // the server, so no later test is left with an address that has nothing behind it.
        System.setProperty("drive.root.url", server.rootUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("drive.root.url");
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each
        // round so posted results reach the views; the final assert turns a timeout into a test
        // failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(android.view.View view) throws InterruptedException {
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object db(DatabaseBackupManager manager, boolean write,
            kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, ?> block) throws Exception {
        // performBlocking's flags are read-only, then in-transaction, so a write runs in a
        // writable transaction and a read does not. The block runs on a fresh thread and get()
        // waits for it, so the caller receives its result, or its exception wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() ->
                DBUtil.performBlocking(manager.projectDao.database, !write, write, block)).get();
    }

    /** Settings, then the backup row, then the account row's sign-in, answered by the sign-in screen. */
    private static BackupRestoreFragment openAndSignIn(NavHostFragment host) throws Exception {
        click(SettingsScreensTest.top(host).requireView().findViewById(R.id.rr_backup_restore_row));
        BackupRestoreFragment backup = (BackupRestoreFragment) SettingsScreensTest.top(host);
        // Before sign-in the backup and restore buttons are hidden; the sign-in below is what must
        // show them.
        assertEquals(android.view.View.GONE, backup.viewBinding.vgBackupRestoreButtons.getVisibility());
        click(backup.viewBinding.rlAccountRow);
        Activity activity = host.requireActivity();
        // The account row starts the sign-in activity for a result; the test builds that activity
        // from the same intent and hands its result code and data back to the settings activity,
        // as the system would.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(SignInUnavailableActivity.class, signIn).setup().get();
        shadowOf(activity).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Idling delivers the result, so the account is in place when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return backup;
    }

    @Test
    public void aFailedSignOutTaskPostsFalse() {
        MutableLiveData<Object> result = new MutableLiveData<>();
        // A task built from an exception is already complete and failed, so onComplete runs at
        // once; idling lets the posted value land before it is read.
        new LiveDataCompletionListener(result).onComplete(Tasks.forException(new Exception("offline")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, result.getValue());
    }

    @Test
    public void signInShowsTheAccountAndBackUpNowUploadsTheDataAndShowsItsDate() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        BackupRestoreFragment backup = openAndSignIn(host);
        assertEquals("tester@localhost", backup.viewBinding.tvAccountEmail.getText().toString());
        assertEquals(android.view.View.VISIBLE, backup.viewBinding.vgBackupRestoreButtons.getVisibility());
        TextView lastBackup = backup.viewBinding.tvLastBackup;
        // With nothing uploaded yet, the screen must settle on the no-backup text.
        waitFor(() -> lastBackup.getText().toString().equals(backup.getString(R.string.no_backup_found)));

        DatabaseBackupManager manager = backup.backupViewModel.backupManager;
        insertProjectWithRecord(manager, "Garden");
        // The tap goes to the first child of the backup button's group, not to the group itself.
        click(((android.view.ViewGroup) backup.viewBinding.fbBackupButton).getChildAt(0));
        waitFor(() -> lastBackup.getText().toString().startsWith("Last backup: "));
        // Only files ending in .data are counted; exactly one means the tap uploaded once.
        File[] files = driveDir.listFiles((dir, name) -> name.endsWith(".data"));
        assertEquals(1, files.length);
        String json = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // 95 minutes is 95 × 60 × 1000 = 5,700,000 ms, so the JSON must hold both the project's
        // name and the record's duration in milliseconds.
        assertTrue(json, json.contains("\"Garden\"") && json.contains("5700000"));
    }

    @Test
    public void restoreListsTheBackupAndConfirmingBringsTheDeletedProjectBack() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        BackupRestoreFragment backup = openAndSignIn(host);
        DatabaseBackupManager manager = backup.backupViewModel.backupManager;
        insertProjectWithRecord(manager, "Garden");
        click(((android.view.ViewGroup) backup.viewBinding.fbBackupButton).getChildAt(0));
        // The upload must be finished before the delete below, or the backup could capture an
        // emptied database.
        waitFor(() -> backup.viewBinding.tvLastBackup.getText().toString().startsWith("Last backup: "));
        db(manager, true, new DataRefreshCallback(17)); // deletes the project with its records

        click(backup.viewBinding.rlRestoreRow);
        RestoreFragment restore = (RestoreFragment) SettingsScreensTest.top(host);
        // The restore list loads asynchronously; one item is the single backup uploaded above.
        waitFor(() -> restore.restoreAdapter.getItemCount() == 1);
        android.view.View row = restore.binding.recyclerContainer.getLayoutManager().findViewByPosition(0);
        // Tapping a row's date opens a confirmation dialog, and only its positive button starts
        // the restore.
        click(row.findViewById(R.id.tv_date));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The database is read only once the backup screen is back on top.
        waitFor(() -> SettingsScreensTest.top(host) instanceof BackupRestoreFragment);

        List<Project> projects = (List<Project>) db(manager, false, new DataRefreshCallback(18));
        assertEquals(1, projects.size());
        assertEquals("Garden", projects.get(0).getName());
        // The restore must bring back the project's record too, not only the project.
        assertEquals(1, ((List<?>) db(manager, false, new DataRefreshCallback(23))).size());
    }

    private static void insertProjectWithRecord(DatabaseBackupManager manager, String name) throws Exception {
        Project project = new Project();
        project.setName(name);
        project.setColor(0xff4caf50);
        project.setDateCreated(new DateTime(1_700_000_000_000L));
        project.setLastUpdated(project.getDateCreated());
        long projectId = ((List<Long>) db(manager, true,
                new ProjectWriteAction(manager.projectDao, new Project[]{project}, 1))).get(0);
        Record record = new Record();
        record.setProjectId(projectId);
        record.setDate(new LocalDate(2024, 5, 17));
        record.setDuration(Duration.standardMinutes(95));
        record.setDateCreated(project.getDateCreated());
        record.setLastUpdated(project.getDateCreated());
        db(manager, true, new RecordWriteAction(manager.recordDao, new Record[]{record}, 2));
    }
}
