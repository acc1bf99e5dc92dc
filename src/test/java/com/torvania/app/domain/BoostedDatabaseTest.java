/*
 * Checks the app's Room database and its logging database as the dependency module provides them.
 * A fresh database must open at version 12 with two seeded timer schemes. A hand-built version 1
 * file must migrate to 12 and keep its record. Rows written through the project, task and record
 * write actions must come back through the record query, and logs must be stored, listed and
 * trimmed. Every database call runs through off; main-database calls go through
 * DBUtil.performBlocking, whose flags choose read-only access and whether a transaction is opened.
 */
package com.torvania.app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.DBUtil;

import app.data.dao.ProjectDao;
import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordDao;
import app.data.dao.RecordWriteAction;
import app.data.dao.TaskDao;
import app.data.dao.TaskWriteAction;
import app.data.dao.TimerQuery;
import app.model.ReportRow;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.modules.DataModule;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.framework.logging.database.LoggingDatabase;
import com.torvania.framework.logging.database.persistedlog.PersistedLog;
import com.torvania.framework.logging.database.persistedlog.PersistedLogDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoostedDatabaseTest {

    private final BoostedApplication context = (BoostedApplication) RuntimeEnvironment.getApplication();

    /** The program reaches its databases from worker threads only; so do these tests. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Each call gets a new single-thread executor. get() blocks the test until the work ends
        // and rethrows any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static List<TimerScheme> schemes(BoostedDatabase db) {
        // Runs read-only and outside a transaction. The list the TimerQuery action produces is
        // cast, unchecked, to timer schemes.
        return (List<TimerScheme>) DBUtil.performBlocking(db, true, false, new TimerQuery(5));
    }

    @Test
    public void newDatabaseOpensAtVersion12WithTheSeededTimerSchemes() throws Exception {
        BoostedDatabase db = DataModule.provideBoostedDatabase(context);
        // Room opens the database lazily, so this first query is what creates and seeds it. Only
        // after that are the version and the application's databaseReady flag checked.
        List<TimerScheme> schemes = off(() -> schemes(db));
        assertEquals(12, (int) off(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
        assertTrue(context.databaseReady);
        assertEquals(2, schemes.size());
        assertEquals("Pomodoro", schemes.get(0).getName());
        assertEquals(Duration.standardMinutes(25), schemes.get(0).getActivityDuration());
        assertEquals("Countdown timer", schemes.get(1).getName());
        db.close();
    }

    @Test
    public void version1DatabaseMigratesTo12AndKeepsItsRecords() throws Exception {
        // The old schema is written to the exact path DataModule will open. provideBoostedDatabase
        // below therefore finds a version 1 file and has to migrate it rather than create a new
        // one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DataModule.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE Project (name TEXT NOT NULL, color INTEGER, completed INTEGER, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, dateCreated INTEGER NOT NULL, lastUpdated INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE Task (projectId INTEGER NOT NULL, name TEXT NOT NULL, completed INTEGER NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, dateCreated INTEGER NOT NULL, lastUpdated INTEGER NOT NULL, FOREIGN KEY(projectId) REFERENCES Project(id) ON UPDATE NO ACTION ON DELETE CASCADE)");
        // At version 1, Record has no projectId or startDateTime column, so the migration has to
        // derive both.
        old.execSQL("CREATE TABLE Record (taskId INTEGER, date INTEGER NOT NULL, duration INTEGER, startTime INTEGER, endTime INTEGER, tracking INTEGER NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, dateCreated INTEGER NOT NULL, lastUpdated INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE ReportInfo (id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE DashboardReportInfo (id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE ProjectToDashboardReportInfo (id INTEGER PRIMARY KEY)");
        old.execSQL("INSERT INTO Project (id, name, color, completed, dateCreated, lastUpdated) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{7, "Old", 1, 0, 1, 1});
        old.execSQL("INSERT INTO Task (id, projectId, name, completed, dateCreated, lastUpdated) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{3, 7, "Write", 0, 1, 1});
        // The record points at task 3, which belongs to project 7. It has date 86,400,000 ms,
        // start time 3,600,000 ms and no end time.
        old.execSQL("INSERT INTO Record (taskId, date, duration, startTime, tracking, dateCreated, lastUpdated) VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{3, 86_400_000L, 60_000L, 3_600_000L, 0, 1, 1});
        // setVersion stores the SQLite user_version. Room compares it with its own version to
        // decide which migrations to run.
        old.setVersion(1);
        old.close();

        BoostedDatabase db = DataModule.provideBoostedDatabase(context);
        assertEquals(2, off(() -> schemes(db)).size());
        // Returns the row count, projectId and startDateTime of the first record in one array, so
        // all three leave the worker thread together.
        long[] migrated = off(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT projectId, startDateTime FROM Record")) {
                c.moveToFirst();
                return new long[]{c.getCount(), c.getLong(0), c.getLong(1)};
            }
        });
        assertEquals(1, migrated[0]);
        // The migrated projectId is 7, the project of the record's task 3.
        assertEquals(7, migrated[1]);
        // startDateTime is the date plus the start time: 86,400,000 + 3,600,000 = 90,000,000.
        assertEquals(86_400_000L + 3_600_000L, migrated[2]);
        assertEquals(12, (int) off(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
        db.close();
    }

    @Test
    public void rowsWrittenThroughTheWriteActionsReadBackThroughTheRecordQuery() throws Exception {
        BoostedDatabase db = DataModule.provideBoostedDatabase(context);
        DateTime now = DateTime.now();
        Project project = new Project();
        project.setName("Work");
        project.setColor(5);
        project.setCompleted(false);
        project.setDateCreated(now);
        project.setLastUpdated(now);
        ProjectDao projectDao = db.getProjectDao();
        // The write action returns the generated ids, one per project, read back as a list.
        List<Long> projectIds = off(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new ProjectWriteAction(projectDao, new Project[]{project}, 1)));

        Task task = new Task();
        task.setProjectId(projectIds.get(0));
        task.setName("Draft");
        task.setDateCreated(now);
        task.setLastUpdated(now);
        TaskDao taskDao = db.getTaskDao();
        List<Long> taskIds = off(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new TaskWriteAction(taskDao, new Task[]{task}, 0)));
        // The generated id is copied onto the task, so the second write with that id leaves the
        // stored name as Final, as the query below shows.
        task.setId(taskIds.get(0));
        task.setName("Final");
        off(() -> DBUtil.performBlocking(db, false, true, new TaskWriteAction(taskDao, new Task[]{task}, 2)));

        Record record = new Record();
        // The record carries both the project id and the task id. The query turns these into the
        // row's project name and task label.
        record.setProjectId(projectIds.get(0));
        record.setTaskId(task.getId());
        record.setDate(new LocalDate(2024, 3, 1));
        record.setDuration(Duration.standardMinutes(90));
        record.setDateCreated(now);
        record.setLastUpdated(now);
        RecordDao recordDao = db.getRecordDao();
        off(() -> DBUtil.performBlocking(db, false, true, new RecordWriteAction(recordDao, new Record[]{record}, 2)));

        // Only one record exists, so exactly one joined row is expected.
        List<ReportRow> rows = off(() -> recordDao.findRecords(null, null, null, true, true));
        assertEquals(1, rows.size());
        assertEquals("Work", rows.get(0).name);
        assertEquals("Final", rows.get(0).label);
        assertEquals(Duration.standardMinutes(90), rows.get(0).duration);
        assertEquals(new LocalDate(2024, 3, 1), rows.get(0).date);
        db.close();
    }

    @Test
    public void loggingDatabaseStoresListsAndTrimsLogs() throws Exception {
        LoggingDatabase db = DataModule.provideLoggingDatabase(context);
        PersistedLogDao dao = db.getPersistedLogDao();
        // The logging database is a process-wide singleton: logs of earlier tests are cleared first.
        off(() -> { dao.deleteOld(0); return null; });
        // The two logs have creation times 1 and 2. The second carries an exception, whose stack
        // trace is stored as text.
        PersistedLog first = new PersistedLog(4, "tag", "first", null);
        first.setCreatedMillis(1L);
        PersistedLog second = new PersistedLog(6, "tag", "second", new IllegalStateException("boom"));
        second.setCreatedMillis(2L);
        off(() -> { dao.insert(first); dao.insert(second); return null; });
        assertEquals(2, off(() -> dao.list(10)).size());
        // With an argument of 1, only the log created later survives. Its stored message and stack
        // trace are checked below.
        off(() -> { dao.deleteOld(1); return null; });
        List<PersistedLog> left = off(() -> dao.list(10));
        assertEquals(1, left.size());
        assertTrue(left.get(0).getMessage().startsWith("second"));
        assertTrue(left.get(0).getThrowableStacktrace().contains("boom"));
    }
}
