/*
 * Runs backup and restore end to end. Rows written through the write actions are uploaded as a
 * backup to a local Drive replacement, the local data is then changed, and DatabaseRestoreTask
 * reads the backup back. The first case deletes the project and checks that restore brings back
 * the project, its task and its record with their original ids and values. The second cuts the
 * uploaded file short and checks that restore reports an exception while the local project stays.
 * Database and network work runs off the main thread, and the restore result is read from a
 * LiveData after the main looper is idled.
 */
package com.torvania.app.domain.repository.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.model.File;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.services.BackupNotificationIntentService;
import com.torvania.framework.entities.ResourceDataWrapper;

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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.data.dao.TaskWriteAction;
import app.navigation.DataRefreshCallback;
import driveserver.DriveServer;
import kotlin.jvm.functions.Function1;

/**
 * Back up now and restore, through the backup manager the graph injects, the real Drive client and
 * the Drive replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * A fresh server is started for each case in setUp and stopped in tearDown.
     */
    private DriveServer server;
    private java.io.File driveDir;
    private GoogleSignInAccount account;
    /**
     * The backup manager injected into the backup service. Its DAOs are also used here to write
     * and read rows.
     */
    private DatabaseBackupManager manager;

    /** Each case backs up to the Drive replacement in its own folder, as one signed-in account. */
    @Before
    public void setUp() throws Exception {
        driveDir = folder.newFolder("drive");
        server = DriveServer.start(driveDir);
        // This is set before the manager is built from the service, so its Drive client targets
        // the local server.
        System.setProperty("drive.root.url", server.rootUrl());
        // The signed-in account is made from a plain Android account, with no sign-in flow.
        account = GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));
        manager = Robolectric.buildService(BackupNotificationIntentService.class).create().get().backupRepository;
    }

    @After
    public void tearDown() {
        // Cleared so that later tests do not send Drive requests to this stopped server.
        System.clearProperty("drive.root.url");
        server.stop();
    }

    private static <T> T offMain(Callable<T> job) throws Exception {
        // get() waits for the job and rethrows any failure, so a failing upload or restore fails
        // the test right here.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    /** Room refuses the main thread, so each statement runs on another. */
    private static Object db(RoomDatabase database, boolean readOnly, boolean inTransaction,
            Function1<SQLiteConnection, ?> block) throws Exception {
        // readOnly and inTransaction are passed to Room unchanged, and the block's result is
        // returned without a cast.
        return offMain(() -> DBUtil.performBlocking(database, readOnly, inTransaction, block));
    }

    @Test
    public void backupThenRestoreBringsDeletedProjectAndItsRowsBack() throws Exception {

        Project project = new Project();
        project.setName("Garden");
        project.setColor(0xff4caf50);
        project.setDateCreated(new DateTime(1_700_000_000_000L));
        project.setLastUpdated(new DateTime(1_700_000_000_000L));
        long projectId = ((List<Long>) db(manager.projectDao.database, false, true,
                new ProjectWriteAction(manager.projectDao, new Project[]{project}, 1))).get(0);
        Task task = new Task();
        task.setProjectId(projectId);
        task.setName("Weeding");
        task.setDateCreated(project.getDateCreated());
        task.setLastUpdated(project.getLastUpdated());
        long taskId = ((List<Long>) db(manager.taskDao.database, false, true,
                new TaskWriteAction(manager.taskDao, new Task[]{task}, 0))).get(0);
        Record record = new Record();
        record.setProjectId(projectId);
        record.setTaskId(taskId);
        record.setDate(new LocalDate(2024, 5, 17));
        record.setDuration(Duration.standardMinutes(95));
        record.setDateCreated(project.getDateCreated());
        record.setLastUpdated(project.getLastUpdated());
        db(manager.recordDao.database, false, true,
                new RecordWriteAction(manager.recordDao, new Record[]{record}, 2));

        // The upload returns the Drive file. Its id names the content file the local server stores
        // on disk.
        ResourceDataWrapper<File> uploaded = offMain(() -> manager.createAndUploadBackup(account));
        String fileId = uploaded.getData().getId();
        String json = new String(Files.readAllBytes(new java.io.File(driveDir, fileId + ".data").toPath()),
                StandardCharsets.UTF_8);
        // 5700000 is the record's 95 minutes in milliseconds, 95 × 60,000. The backup must
        // therefore carry the duration as well as both names.
        assertTrue(json, json.contains("\"Garden\"") && json.contains("\"Weeding\"") && json.contains("5700000"));

        // Deleting the project takes its tasks and records with it.
        db(manager.projectDao.database, false, true, new DataRefreshCallback(17));
        // An empty list here confirms the rows are gone before the restore, so any rows found
        // later can only come from the backup.
        assertEquals(0, ((List<?>) db(manager.recordDao.database, true, false,
                new DataRefreshCallback(23))).size());

        MutableLiveData<ResourceDataWrapper<Boolean>> result = new MutableLiveData<>();
        // The restore runs off the main thread because it reads the Drive file and writes the
        // database.
        offMain(() -> { new DatabaseRestoreTask(manager, account, fileId, result).run(); return null; });
        // Runs the work queued on the main looper, so the result the task set on the LiveData can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, result.getValue().getData());

        List<Project> projects = (List<Project>) db(manager.projectDao.database, true, false,
                new DataRefreshCallback(18));
        assertEquals(1, projects.size());
        assertEquals("Garden", projects.get(0).getName());
        // The restored project keeps its original id, so the task and record restored with it
        // still point at it.
        assertEquals(projectId, (long) projects.get(0).getId());
        List<Task> tasks = (List<Task>) db(manager.taskDao.database, true, false,
                new DataRefreshCallback(26));
        assertEquals("Weeding", tasks.get(0).getName());
        List<Record> records = (List<Record>) db(manager.recordDao.database, true, false,
                new DataRefreshCallback(23));
        assertEquals(1, records.size());
        // The record's task id is the original one, and its date and duration match what was
        // backed up.
        assertEquals(taskId, (long) records.get(0).getTaskId());
        assertEquals(new LocalDate(2024, 5, 17), records.get(0).getDate());
        assertEquals(Duration.standardMinutes(95), records.get(0).getDuration());
    }

    @Test
    public void aCutShortBackupFailsTheRestoreAndKeepsTheLocalProjects() throws Exception {
        Project project = new Project();
        project.setName("Garden");
        project.setColor(0xff4caf50);
        project.setDateCreated(new DateTime(1_700_000_000_000L));
        project.setLastUpdated(project.getDateCreated());
        db(manager.projectDao.database, false, true,
                new ProjectWriteAction(manager.projectDao, new Project[]{project}, 1));
        ResourceDataWrapper<File> uploaded = offMain(() -> manager.createAndUploadBackup(account));
        String fileId = uploaded.getData().getId();
        java.nio.file.Path data = new java.io.File(driveDir, fileId + ".data").toPath();
        // Keeps only the first 20 bytes, so the backup can no longer be read in full.
        Files.write(data, java.util.Arrays.copyOf(Files.readAllBytes(data), 20));

        MutableLiveData<ResourceDataWrapper<Boolean>> result = new MutableLiveData<>();
        offMain(() -> { new DatabaseRestoreTask(manager, account, fileId, result).run(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getValue().getException() != null);
        List<Project> projects = (List<Project>) db(manager.projectDao.database, true, false,
                new DataRefreshCallback(18));
        // The project written before the backup is still there, so the failed restore left the
        // local rows in place.
        assertEquals("Garden", projects.get(0).getName());
    }
}
