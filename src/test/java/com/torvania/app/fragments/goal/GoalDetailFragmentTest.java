/*
 * Checks the goal detail screen in three ways: its figures for the current week, its start/stop
 * icon and history link when opened from the main graph, and deleting the goal from its options.
 * Each test gets the create-goal view model from the application's DI graph and reaches the
 * database through it. It then inserts a project row directly and saves a goal for that project
 * before opening the screen. Results that arrive in the background are polled in up to 300 rounds
 * of a looper drain and a 10 ms sleep.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.fragments.project.ProjectFormTest;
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

import app.timeformat.DateTimeFormats;

/** The goal detail screen shows the current week's tracked time and what is left of the target. */
@RunWith(RobolectricTestRunner.class)
public class GoalDetailFragmentTest {

    @Test
    public void detailShowsSpentAndRemainingOfTheWeek() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        for (int minutes : new int[]{60, 30}) {
            // Each record is dated one hour after today's midnight, so both fall on today and
            // inside the current week at any time of day; together they hold 60 + 30 = 90 minutes.
            GoalHistoryFragmentTest.insert(db, "Record", "projectId", project, "date", DateTime.now().withTimeAtStartOfDay().plusHours(1).getMillis(),
                    "duration", Duration.standardMinutes(minutes).getMillis(), "tracking", 0, "timeZoneOffset", 0,
                    "dateCreated", 1, "lastUpdated", 1);
        }
        // The goal starts two weeks before today, so today's records come after its start.
        long goalId = GoalStateListsTest.save(create, project, "Write", LocalDate.now().minusWeeks(2), null);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        GoalDetailFragment screen = new GoalDetailFragment();
        Bundle args = new Bundle();
        args.putLong("goalId", goalId);
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        TextView spent = screen.requireView().findViewById(R.id.tv_progress_current);
        TextView remaining = screen.requireView().findViewById(R.id.tv_progress_target);
        // Polls until the remaining text is filled in, then reads both figures.
        for (int i = 0; i < 300 && remaining.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The expected strings come from DateTimeFormats.formatDuration, so the check follows that
        // format rather than fixed text.
        assertEquals(DateTimeFormats.formatDuration(Duration.standardMinutes(90)), spent.getText().toString());
        assertEquals(DateTimeFormats.formatDuration(Duration.standardMinutes(30)), remaining.getText().toString());
    }

    /** From the main graph: the play icon starts tracking the goal's project and stops it; "View all" opens the history. */
    @Test
    public void startButtonTracksAndViewAllOpensTheHistory() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        Bundle args = new Bundle();
        args.putLong("goalId", GoalStateListsTest.save(create, project, "Write", LocalDate.now().minusWeeks(2), null));
        View screen = ProjectFormTest.open(R.id.goalDetailFragment, args).requireView();
        ImageView start = screen.findViewById(R.id.iv_start_end_project);

        // Each tap once the icon shows play (stop): the project is then tracked (no longer tracked).
        for (int[] step : new int[][]{{R.drawable.ic_start_arrow_black_24dp, 1}, {R.drawable.ic_stop_black_24dp, 0}}) {
            // Each step pairs the icon to wait for with the expected MAX(tracking) over all Record
            // rows: 1 after the first tap and 0 after the second.
            String tracking = String.valueOf(step[1]);
            // Waits until the icon is visible and was made from the step's drawable resource, so
            // the tap hits the state under test.
            for (int i = 0; i < 300 && !(start.isShown() && shadowOf(start.getDrawable()).getCreatedFromResId() == step[0]); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            CreateGoalFragmentTest.resetClickDebounce();
            start.performClick();
            String state = null;
            // MAX yields null while no Record row exists, which never equals the expected text, so
            // the loop keeps polling.
            for (int i = 0; i < 300 && !tracking.equals(state); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                state = ProjectFormTest.onBackground(() -> {
                    try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT MAX(tracking) FROM Record")) {
                        return c.moveToFirst() ? c.getString(0) : null;
                    }
                });
            }
            assertEquals(tracking, state);
        }

        CreateGoalFragmentTest.resetClickDebounce();
        screen.findViewById(R.id.ll_view_more_history_card).performClick();
        // The top fragment is checked right after the click, with no looper drain in between.
        assertEquals(GoalHistoryFragment.class, GoalStateListsTest.top(ProjectFormTest.host).getClass());
    }

    @Test
    public void deleteFromTheOptionsRemovesTheGoal() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        Goal goal = new Goal();
        goal.setName("Write");
        goal.setProjectId(project);
        // A LIMIT goal counted in records, with an amount of 3, is built here directly rather than
        // through the shared save helper.
        goal.setType(GoalType.LIMIT);
        goal.setTargetType(TrackingTargetType.RECORD);
        goal.setTargetAmount(3);
        create.goalRepository.saveGoal(goal);
        // saveGoal completes in the background and fills in the goal's id; the loop waits up to
        // about 3 seconds for it.
        for (int i = 0; i < 300 && goal.getId() == null; i++) Thread.sleep(10);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        GoalDetailFragment screen = new GoalDetailFragment();
        Bundle args = new Bundle();
        args.putLong("goalId", goal.getId());
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Gives the screen's view a nav controller, because the screen is added by a plain
        // transaction rather than through navigation.
        androidx.navigation.Navigation.setViewNavController(screen.requireView(), new androidx.navigation.NavHostController(host));

        Bundle choice = new Bundle();
        choice.putInt("KEY_ID_CLICKED", R.id.delete_goal);
        // The options sheet's choice is delivered as a fragment result with the delete item's id;
        // the screen then shows a confirmation dialog, and the next step presses its positive
        // button.
        host.getSupportFragmentManager().setFragmentResult("KEY_ID_CLICKED", choice);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Starts at 1 so the loop runs at least once; it ends when COUNT(*) over Goal reaches 0.
        long left = 1;
        for (int i = 0; i < 300 && left > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            left = Executors.newSingleThreadExecutor().submit(() -> {
                try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM Goal")) {
                    c.moveToFirst();
                    return c.getLong(0);
                }
            }).get();
        }
        assertEquals(0, left);
    }
}
