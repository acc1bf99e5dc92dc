/*
 * Robolectric tests of ConnectionQuery against the app's real Room database. seedProject writes a
 * project, its tasks and its records through the write actions. Each test then runs the query and
 * checks the ProjectSettings it returns. Every database call goes through off, so blocking work
 * runs on its own thread and the test thread waits for it.
 */
package app.data.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.util.DBUtil;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.data.dao.TaskWriteAction;
import app.model.ProjectSettings;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.modules.DataModule;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;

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
public class ConnectionQueryTest {

    /**
     * Each call starts a new single-thread executor and blocks on the future. An exception thrown
     * by the work reaches the test wrapped in ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** A project "Work" with taskCount tasks and recordCount records of 10, 20, ... minutes. */
    private static long seedProject(BoostedDatabase db, int taskCount, int recordCount) throws Exception {
        DateTime now = DateTime.now();
        Project project = new Project();
        project.setName("Work");
        project.setCompleted(false);
        project.setDateCreated(now);
        project.setLastUpdated(now);
        // Action 1 returns the inserted ids as a list, so the first entry is this project's id.
        // Tasks and records need that id before they can be written.
        long projectId = off(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new ProjectWriteAction(db.getProjectDao(), new Project[]{project}, 1))).get(0);
        Task[] tasks = new Task[taskCount];
        for (int i = 0; i < taskCount; i++) {
            tasks[i] = new Task();
            tasks[i].setProjectId(projectId);
            tasks[i].setName("Task " + i);
            tasks[i].setDateCreated(now);
            tasks[i].setLastUpdated(now);
        }
        // Each write action class numbers its operations separately, so seeding uses 0 for tasks
        // here and 2 for records below.
        off(() -> DBUtil.performBlocking(db, false, true, new TaskWriteAction(db.getTaskDao(), tasks, 0)));
        Record[] records = new Record[recordCount];
        for (int i = 0; i < recordCount; i++) {
            records[i] = new Record();
            records[i].setProjectId(projectId);
            // Records fall on consecutive days of one month and last 10, 20, 30 minutes and so on.
            // Three records therefore total 60 minutes.
            records[i].setDate(new LocalDate(2024, 5, 1 + i));
            records[i].setDuration(Duration.standardMinutes(10 * (i + 1)));
            records[i].setDateCreated(now);
            records[i].setLastUpdated(now);
        }
        off(() -> DBUtil.performBlocking(db, false, true, new RecordWriteAction(db.getRecordDao(), records, 2)));
        return projectId;
    }

    @Test
    public void projectStatsCountItsTaskAndRecordsAndTotalTheirDurations() throws Exception {
        BoostedDatabase db = DataModule.provideBoostedDatabase((BoostedApplication) RuntimeEnvironment.getApplication());
        // One task and three records are seeded, so the expected 60 minutes is 10 + 20 + 30.
        long projectId = seedProject(db, 1, 3);

        // The query is read with the flags true and false, as a read-only call outside a
        // transaction. The writes pass false and true.
        ProjectSettings stats = off(() -> (ProjectSettings) DBUtil.performBlocking(db, true, false,
                new ConnectionQuery(projectId, 3)));

        assertEquals("Work", stats.getName());
        // rate carries the task count, 1 here. startedAt stays null because no seeded record is
        // tracking.
        assertEquals(Integer.valueOf(1), stats.rate);
        assertEquals(Integer.valueOf(3), stats.recordCount);
        assertEquals(Duration.standardMinutes(60), stats.interval.elapsed);
        assertNull(stats.interval.startedAt);
        // No project exists with the next id, so the query returns null rather than empty stats.
        assertNull(off(() -> DBUtil.performBlocking(db, true, false, new ConnectionQuery(projectId + 1, 3))));
        db.close();
    }

    @Test
    public void projectStatsTotalEachRecordOnceWhateverTheTaskCount() throws Exception {
        BoostedDatabase db = DataModule.provideBoostedDatabase((BoostedApplication) RuntimeEnvironment.getApplication());
        // Three tasks and two records are seeded, so the expected total is 10 + 20 = 30 minutes. A
        // plain sum over the joined rows would give 3 × 30 = 90.
        long projectId = seedProject(db, 3, 2);

        ProjectSettings stats = off(() -> (ProjectSettings) DBUtil.performBlocking(db, true, false,
                new ConnectionQuery(projectId, 3)));

        // 3 tasks and 2 records join into 6 rows; each record still counts once.
        assertEquals(Duration.standardMinutes(30), stats.interval.elapsed);
        db.close();
    }
}
