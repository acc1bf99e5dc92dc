/*
 * Tests the project create and edit screens and supplies helpers that the other project and
 * statistics tests import. open starts a StartupActivity, inflates a navigation graph, moves its
 * start destination to the wanted screen and sets the graph with the arguments. It stores the nav
 * host in the static host field so that callers can follow later navigation from it. row and
 * insert reach the app's Room database through NewProjectViewModel from the component graph and
 * run their work on a background thread. settle polls a condition while idling the main looper, so
 * clicks that write asynchronously can be checked afterwards.
 */
package com.torvania.app.fragments.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.NewProjectViewModel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The create and edit project screens, opened from the main graph in a running activity. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFormTest {

    /**
     * Replaced on every open call. Tests read the current screen from its child fragment manager
     * after each navigation, so it always refers to the most recently opened activity.
     */
    public static NavHostFragment host;

    /** Opens destination of main_nav with args in a running activity's nav host; returns the screen. */
    public static Fragment open(int destination, Bundle args) {
        return open(R.xml.main_nav, destination, args);
    }

    /** Opens graphId at destination (0: its own start) with args; returns the screen. */
    public static Fragment open(int graphId, int destination, Bundle args) {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        NavController nav = host.getNavController();
        // Changing the start destination before setGraph makes the chosen screen the first one
        // shown, and it receives args directly instead of being reached through the graph's usual
        // start.
        NavGraph graph = nav.getNavInflater().inflate(graphId);
        if (destination != 0) graph.setStartDestination(destination);
        nav.setGraph(graph, args);
        // Idling lets the fragment transaction started by setGraph complete, so the primary
        // navigation fragment read next is the new screen.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static <T> T onBackground(Callable<T> job) throws Exception {
        // Submits the job to a fresh single-thread executor and blocks on get, so the work runs
        // off the test's thread while the caller waits. A thrown exception reaches the caller
        // wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    public static String[] row(String sql, Object... args) throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        RoomDatabase db = ((NewProjectViewModel) graph.viewModels().get(NewProjectViewModel.class).get())
                .projectRepository.projectDao.database;
        return onBackground(() -> {
            // Returns every column of the first matching row as a string, or null when nothing
            // matches. Callers rely on that null to tell whether a row exists yet, and further
            // rows are ignored.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                if (!c.moveToFirst()) return null;
                String[] out = new String[c.getColumnCount()];
                for (int i = 0; i < out.length; i++) out[i] = c.getString(i);
                return out;
            }
        });
    }

    /** Inserts one row (column, value pairs) on a background thread; returns its id. */
    public static long insert(String table, Object... pairs) throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        RoomDatabase db = ((NewProjectViewModel) ((AppComponent) app.generatedComponent()).viewModels()
                .get(NewProjectViewModel.class).get()).projectRepository.projectDao.database;
        android.content.ContentValues v = new android.content.ContentValues();
        // Pairs must alternate column name and value, and each value is stored through
        // String.valueOf. An odd number of arguments indexes past the end and throws.
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        // Conflict algorithm 0 is a plain insert, and the returned row id becomes the caller's key
        // for later inserts and queries.
        return onBackground(() -> db.getOpenHelper().getWritableDatabase().insert(table, 0, v));
    }

    public static void settle(Callable<Boolean> done) throws Exception {
        // Waits at most about 3 s, that is 300 rounds of 10 ms, and returns whether or not the
        // condition became true. That is why callers assert the same condition again afterwards.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void createSavesNameAndPickedColourFromTheFreePaletteOnly() throws Exception {
        // Opening at createProjectFragment with null arguments shows the form for a new project.
        CreateProjectFragment screen = (CreateProjectFragment) open(R.id.createProjectFragment, null);
        GridView grid = screen.requireView().findViewById(R.id.gv_project_colors);
        int[] free = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.project_colors);
        int[] premium = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.premium_project_colors);
        // Unpaid: the grid offers the free palette, not the longer premium one.
        assertEquals(free.length, grid.getAdapter().getCount());
        assertTrue(premium.length > free.length);

        ((EditText) screen.requireView().findViewById(R.id.et_project_name)).setText("Garden");
        // Clicking position 3 (id 3) picks the fourth swatch. saveProject writes on another
        // thread, so settle waits for the row to appear.
        grid.performItemClick(null, 3, 3);
        screen.saveProject();
        settle(() -> row("SELECT name FROM Project WHERE name = 'Garden'") != null);

        // The stored colour must be the palette value at index 3, not the index itself, and a new
        // project is stored with completed set to 0.
        String[] saved = row("SELECT name, color, completed FROM Project WHERE name = ?", "Garden");
        assertEquals("Garden", saved[0]);
        assertEquals(String.valueOf(free[3]), saved[1]);
        assertEquals("0", saved[2]);
    }

    @Test
    public void editSendsTheNewNameAndColourBack() {
        // The edit screen receives its current name and colour index as arguments, and the name
        // field must start out filled from them.
        Bundle args = new Bundle();
        args.putString("projectName", "Garden");
        args.putInt("projectColor", 5);
        EditProjectFragment screen = (EditProjectFragment) open(R.id.editProjectFragment, args);
        Bundle[] result = new Bundle[1];
        // The listener is registered on the nav host's child manager with the screen as its
        // lifecycle owner, and finishEditWithResult must deliver RESULT_PROJECT_EDITED there.
        host.getChildFragmentManager().setFragmentResultListener("RESULT_PROJECT_EDITED", screen,
                (key, bundle) -> result[0] = bundle);
        EditText name = screen.requireView().findViewById(R.id.et_project_name);
        assertEquals("Garden", name.getText().toString());

        name.setText("Orchard");
        ((GridView) screen.requireView().findViewById(R.id.gv_project_colors)).performItemClick(null, 1, 1);
        screen.finishEditWithResult();
        // Idling delivers the pending fragment result to the listener before the assertions read
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        int[] free = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.project_colors);
        assertEquals("Orchard", result[0].getString("KEY_PROJECT_NAME"));
        // The colour sent back is the free palette's value at the clicked position 1, alongside
        // the new name under KEY_PROJECT_NAME.
        assertEquals(free[1], result[0].getInt("KEY_PROJECT_COLOR"));
    }
}
