/*
 * Saves a duration-target goal through the repository held by CreateGoalViewModel, then checks the
 * Goal table row. It also checks that saving the same object again edits that row instead of
 * adding one. Reads run on fresh single-thread executors and poll by name, because the test does
 * not assume the save has finished when saveGoal returns.
 */
package com.torvania.app.viewmodel.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateGoalViewModelTest {

    @Test
    public void savingATargetGoalWritesItsRowAndAnEditUpdatesIt() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        CreateGoalViewModel viewModel =
                (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();

        Goal goal = new Goal();
        goal.setName("Write");
        goal.setDescription("two hours a week");
        goal.setType(GoalType.TARGET);
        goal.setTargetType(TrackingTargetType.DURATION);
        goal.setTargetDuration(Duration.standardHours(2));
        goal.setPeriodType(PeriodType.WEEK);
        goal.setPeriodAmount(1);
        goal.setStartDate(new LocalDate(2026, 1, 5));
        // The goal is set on the view model and then saved through the view model's goalRepository
        // directly.
        viewModel.goal = goal;
        viewModel.goalRepository.saveGoal(viewModel.goal);
        // Reads use the database of the same repository's goal stats DAO, so they see what the
        // save wrote.
        RoomDatabase db = viewModel.goalRepository.goalStatsDao.database;
        String[] row = waitForRow(db, "Write");
        assertNotNull(row);
        // The enum columns are expected to hold their constant names.
        assertEquals("TARGET", row[1]);
        assertEquals("DURATION", row[2]);
        // The target duration is expected as millis text, so two hours reads as "7200000".
        assertEquals(String.valueOf(Duration.standardHours(2).getMillis()), row[3]);
        assertEquals("WEEK", row[4]);
        // Waits up to 200 × 10 ms for the saved object itself to receive an id, which must then
        // match the row's id.
        for (int i = 0; i < 200 && goal.getId() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals(row[0], String.valueOf(goal.getId()));

        goal.setName("Read");
        // Saves the same object, which now carries the id, under a new name. It must update the
        // row: same id under the new name, and one Goal row in all.
        viewModel.goalRepository.saveGoal(goal);
        String[] edited = waitForRow(db, "Read");
        assertNotNull(edited);
        assertEquals(row[0], edited[0]);
        assertEquals(1, count(db));
    }

    /**
     * Looks up the first row with the given name, polling up to 200 times 10 ms apart. It returns
     * null after about two seconds, which the caller's assertNotNull reports.
     */
    private static String[] waitForRow(RoomDatabase db, String name) throws Exception {
        for (int i = 0; i < 200; i++) {
            String[] row = onDb(() -> {
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT id, type, targetType, targetDuration, periodType FROM Goal WHERE name = ?",
                        new Object[]{name})) {
                    return c.moveToFirst()
                            ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)}
                            : null;
                }
            });
            if (row != null) return row;
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Counts all Goal rows, so the final check relies on the table holding no other goals.
     */
    private static int count(RoomDatabase db) throws Exception {
        return onDb(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM Goal")) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    /**
     * Runs the query on a new single-thread executor and blocks until it returns. A failure is
     * rethrown wrapped in ExecutionException.
     */
    private static <T> T onDb(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }
}
