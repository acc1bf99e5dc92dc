/*
 * Runs the project action runnables directly against the app's Room database, using the
 * ProjectRepository taken from NewProjectViewModel in the Dagger graph. Each test inserts project
 * rows with raw SQL, runs one runnable on a single background thread and waits for it. It then
 * reads the Project or Record table back. Archive and unarchive are checked through the completed
 * column, the b1_2 runnable through the project row being gone, and the merge through the record
 * moving and the source row vanishing.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b1_2;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.viewmodel.NewProjectViewModel;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.ActionRunnable;

/** Archive, unarchive, delete and merge of a project through the runnables the detail screen starts. */
@RunWith(RobolectricTestRunner.class)
public class ProjectActionsTest {
    /**
     * One worker thread runs all inserts, runnables and queries, so each step finishes before the
     * next starts.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private ProjectRepository repository;
    private RoomDatabase db;

    @Before
    public void setUp() {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        repository = ((NewProjectViewModel) graph.viewModels().get(NewProjectViewModel.class).get()).projectRepository;
        // Queries use the database behind the repository's project DAO, the same one the runnables
        // are handed.
        db = repository.projectDao.database;
    }

    private <T> T onBackground(Callable<T> job) throws Exception {
        return background.submit(job).get();
    }

    /**
     * Builds a Project object for the runnables but writes the row from values(name). The stored
     * timestamps are therefore 1 while the object holds now(), and only the name and the returned
     * id tie the two together.
     */
    private Project insert(String name) throws Exception {
        Project project = new Project();
        project.setName(name);
        project.setColor(5);
        project.setCompleted(false);
        project.setDateCreated(DateTime.now());
        project.setLastUpdated(DateTime.now());
        long id = onBackground(() -> db.getOpenHelper().getWritableDatabase().insert("Project", 0, values(name)));
        // The row id from the insert becomes the object's id, which the runnables and the queries
        // both use.
        project.setId(id);
        return project;
    }

    private static android.content.ContentValues values(String name) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("name", name);
        v.put("color", 5);
        v.put("completed", 0);
        v.put("dateCreated", 1L);
        v.put("lastUpdated", 1L);
        return v;
    }

    /**
     * Returns the first column of the first row as text, or null when nothing matches. For
     * example, a COUNT query over one record returns "1".
     */
    private String query(String sql, Object... args) throws Exception {
        return onBackground(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
    }

    @Test
    public void archiveThenUnarchiveFlipsTheCompletedColumn() throws Exception {
        Project project = insert("Work");
        // run is called on the background thread and awaited, so the completed column can be read
        // right after. Passing true is expected to set completed to 1.
        onBackground(() -> { new BackgroundTask(repository, project.getId(), true, 0).run(); return null; });
        assertEquals("1", query("SELECT completed FROM Project WHERE id = ?", project.getId()));
        // Running the same task with false must set completed back to 0.
        onBackground(() -> { new BackgroundTask(repository, project.getId(), false, 0).run(); return null; });
        assertEquals("0", query("SELECT completed FROM Project WHERE id = ?", project.getId()));
    }

    @Test
    public void deleteRemovesTheProjectRow() throws Exception {
        Project project = insert("Old");
        // After the runnable built with 14 runs, no Project row with this id may be left.
        onBackground(() -> { new b1_2(14, repository, project).run(); return null; });
        assertNull(query("SELECT name FROM Project WHERE id = ?", project.getId()));
    }

    @Test
    public void mergeMovesRecordsToTheChosenProjectAndDeletesTheSource() throws Exception {
        Project source = insert("Source");
        Project target = insert("Target");
        onBackground(() -> {
            // Attaches one record of 60,000 ms to the source project with raw SQL.
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO Record (projectId, date, duration, tracking, timeZoneOffset, dateCreated, lastUpdated)"
                            + " VALUES (?, 0, 60000, 0, 0, 1, 1)", new Object[]{source.getId()});
            return null;
        });
        // The runnable built with 12 gets the source object and the target id. Afterwards the
        // source row must be gone and its one record must count under the target.
        onBackground(() -> { new ActionRunnable(repository, 12, source, target.getId()).run(); return null; });
        assertNull(query("SELECT name FROM Project WHERE id = ?", source.getId()));
        assertEquals("1", query("SELECT COUNT(*) FROM Record WHERE projectId = ?", target.getId()));
    }
}
