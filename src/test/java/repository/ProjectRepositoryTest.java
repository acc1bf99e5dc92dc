/*
 * Checks under Robolectric that the project repository's paged list keeps completed projects
 * behind a toggle row unless asked to show them. The repository is taken from the app's dependency
 * graph through the view model factory, and its database gets one open and one completed project
 * by raw SQL. Both list variants are then read through load, which drives the main looper until a
 * non-empty page arrives.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.NewProjectViewModel;

import java.util.concurrent.Executors;

import app.model.ProjectToggle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectRepositoryTest {

    /**
     * Returns whatever value the list holds once polling stops, so after the time limit it may
     * still be null or empty.
     */
    private static PagedList<Object> load(LiveData<PagedList<Object>> pages) throws InterruptedException {
        // An observer makes the LiveData active; without one it never starts loading and its value
        // stays null.
        pages.observeForever(list -> { });
        // Polls at most 300 times with 10 ms sleeps, about 3 seconds, idling the main looper each
        // time so results posted to it are delivered.
        for (int i = 0; i < 300 && (pages.getValue() == null || pages.getValue().isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pages.getValue();
    }

    @Test
    public void archivedProjectsAreListedOnlyWithTheToggle() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        ProjectRepository repository = ((NewProjectViewModel) graph.viewModels()
                .get(NewProjectViewModel.class).get()).projectRepository;
        SupportSQLiteDatabase db = repository.projectDao.database.getOpenHelper().getWritableDatabase();
        // The inserts run on another thread, and get() blocks until both have run, so the rows
        // exist before any list is loaded.
        Executors.newSingleThreadExecutor().submit(() -> {
            db.execSQL("INSERT INTO Project (id, name, color, completed, dateCreated, lastUpdated) VALUES (1, 'Garden', 5, 0, 1, 1)");
            db.execSQL("INSERT INTO Project (id, name, color, completed, dateCreated, lastUpdated) VALUES (2, 'Attic', 3, 1, 1, 1)");
        }).get();

        // With false, the completed project (row 2) is left out: the list holds Garden, then a
        // toggle row with no project whose toggle is off.
        PagedList<Object> hidden = load(repository.observeRecords(null, false));
        assertEquals(2, hidden.size());
        assertEquals("Garden", ((ProjectToggle) hidden.get(0)).project.getName());
        assertNull(((ProjectToggle) hidden.get(1)).project);
        assertFalse(((ProjectToggle) hidden.get(1)).toggle.enabled);

        // With true, the toggle row is on and the completed project follows it, giving three rows.
        PagedList<Object> shown = load(repository.observeRecords(null, true));
        assertEquals(3, shown.size());
        assertTrue(((ProjectToggle) shown.get(1)).toggle.enabled);
        assertEquals("Attic", ((ProjectToggle) shown.get(2)).project.getName());
        assertTrue(((ProjectToggle) shown.get(2)).project.isCompleted());
    }
}
