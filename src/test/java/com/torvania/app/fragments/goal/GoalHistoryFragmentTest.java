/*
 * Checks that the goal history screen lists a row for each week that has records and shows the
 * goal's name in its header. It also provides the raw row insert that the other goal tests share.
 * insert writes a ContentValues row through the database's open helper on a worker thread,
 * bypassing the DAOs, so tests can set any column directly.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goal history screen lists one row per week that has records, with the goal's name on top. */
@RunWith(RobolectricTestRunner.class)
public class GoalHistoryFragmentTest {

    @Test
    public void historyListsTheGoalsWeeks() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        for (int week = 0; week < 3; week++) {
            // Records at now, one week ago and two weeks ago, each 90 minutes long, fall in three
            // different weeks.
            insert(db, "Record", "projectId", project, "date", DateTime.now().minusWeeks(week).getMillis(),
                    "duration", Duration.standardMinutes(90).getMillis(), "tracking", 0, "timeZoneOffset", 0,
                    "dateCreated", 1, "lastUpdated", 1);
        }
        // The goal starts four weeks back, before the oldest record, so all three weeks come after
        // its start.
        long goalId = GoalStateListsTest.save(create, project, "Write", LocalDate.now().minusWeeks(4), null);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        GoalHistoryFragment screen = new GoalHistoryFragment();
        Bundle args = new Bundle();
        args.putLong("goalId", goalId);
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        RecyclerView list = screen.requireView().findViewById(R.id.rv_goal_history);
        TextView title = screen.requireView().findViewById(R.id.tv_action_bar_header);
        // Polls until both the three rows and the title are present, since the two can arrive
        // separately.
        for (int i = 0; i < 300 && (list.getAdapter().getItemCount() < 3 || !"Write".contentEquals(title.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Write", title.getText().toString());
    }

    /** Writes one row straight into a table of the app database, as the other goal tests need. */
    static long insert(RoomDatabase db, String table, Object... columnsAndValues) throws Exception {
        ContentValues values = new ContentValues();
        // Arguments come in column, value pairs; an odd count makes the read at i + 1 run past the
        // end of the array.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object v = columnsAndValues[i + 1];
            // Strings are stored as text; any other value must be a Number and is stored as its
            // long value, so an int such as 5 becomes 5L and a Boolean would fail the cast.
            if (v instanceof String) values.put((String) columnsAndValues[i], (String) v);
            else values.put((String) columnsAndValues[i], ((Number) v).longValue());
        }
        // Returns the new row id from insert, waiting on get() for the worker thread to finish.
        return Executors.newSingleThreadExecutor().submit(
                () -> db.getOpenHelper().getWritableDatabase().insert(table, 0, values)).get();
    }
}
