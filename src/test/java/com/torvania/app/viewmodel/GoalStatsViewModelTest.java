/*
 * Checks GoalStatsViewModel against goals and records written to the app's Room database under
 * Robolectric. setUp takes both view models from the application's dependency graph and reaches
 * the database through the create view model's repository. saveGoal builds a weekly two-hour
 * duration target, sends its rules through a_2.toBundle and a_2.fromBundle, and saves the goal
 * through the repository; insert, project and record write rows directly. await observes a
 * LiveData until a value passes a predicate, and the tests then check which state each goal is
 * listed under and what one goal's weekly history holds.
 */
package com.torvania.app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalState;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.domain.model.GoalConfig;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import android.support.v4.media.session.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.GoalData;
import app.model.GoalEntity;
import app.model.GoalHistoryModel;

/** Goals by state, and one goal's stats with its weekly history, as the goal screens read them. */
@RunWith(RobolectricTestRunner.class)
public class GoalStatsViewModelTest {
    private AppComponent graph;
    private CreateGoalViewModel create;
    private GoalStatsViewModel stats;
    private RoomDatabase db;

    @Before
    public void setUp() {
        graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        stats = (GoalStatsViewModel) graph.viewModels().get(GoalStatsViewModel.class).get();
        db = create.goalRepository.goalStatsDao.database;
    }

    /** A goal as the create screen saves it, with the rules the rules screen hands back. */
    private Goal saveGoal(String name, long projectId, LocalDate start, LocalDate due) throws Exception {
        GoalConfig rules = new GoalConfig();
        rules.setType(GoalType.TARGET);
        rules.setTargetType(TrackingTargetType.DURATION);
        rules.setTargetDuration(Duration.standardHours(2));
        rules.setPeriodType(PeriodType.WEEK);
        // The goal copies its fields from the round-tripped rules, so anything lost through the
        // bundle shows up in these tests.
        GoalConfig returned = a_2.fromBundle(a_2.toBundle(rules));
        Goal goal = new Goal();
        goal.setName(name);
        goal.setProjectId(projectId);
        goal.setType(returned.getType());
        goal.setTargetType(returned.getTargetType());
        goal.setTargetDuration(returned.getTargetDuration());
        goal.setPeriodType(returned.getPeriodType());
        goal.setStartDate(start);
        goal.setDueDate(due);
        create.goalRepository.saveGoal(goal);
        // Saving is asynchronous, so this waits up to about three seconds for the id to appear on
        // the same goal object. The goal is returned even if its id is still null.
        for (int i = 0; i < 300 && goal.getId() == null; i++) Thread.sleep(10);
        return goal;
    }

    private long insert(String table, Object... columnsAndValues) throws Exception {
        android.content.ContentValues values = new android.content.ContentValues();
        // Arguments alternate column name and value. Strings are stored as text, and any other
        // value must be a Number and is stored as a long. An odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object v = columnsAndValues[i + 1];
            if (v instanceof String) values.put((String) columnsAndValues[i], (String) v);
            else values.put((String) columnsAndValues[i], ((Number) v).longValue());
        }
        // Runs on a separate thread and returns the new row id; 0 is the conflict algorithm
        // argument.
        return Executors.newSingleThreadExecutor().submit(
                () -> db.getOpenHelper().getWritableDatabase().insert(table, 0, values)).get();
    }

    private long project(String name) throws Exception {
        return insert("Project", "name", name, "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
    }

    private void record(long projectId, DateTime date, Duration duration) throws Exception {
        // tracking 0 marks a finished record, and its length comes from duration in milliseconds.
        insert("Record", "projectId", projectId, "date", date.getMillis(), "duration", duration.getMillis(),
                "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
    }

    /**
     * Registers a permanent observer that keeps the latest value. For up to 300 rounds it runs the
     * main looper and tests that value; a null value never passes. After about three seconds it
     * fails with "no value".
     */
    private static <T> T await(LiveData<T> live, java.util.function.Predicate<T> ready) throws Exception {
        Object[] last = new Object[1];
        live.observeForever(v -> last[0] = v);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (last[0] != null && ready.test((T) last[0])) return (T) last[0];
            Thread.sleep(10);
        }
        throw new AssertionError("no value");
    }

    private List<String> names(GoalState state) throws Exception {
        // Waits for a non-empty page, so a state with no goals ends in the "no value" failure
        // instead of an empty list.
        List<?> page = (List<?>) await(stats.getStatsForState(state), p -> !((List<?>) p).isEmpty());
        List<String> names = new ArrayList<>();
        for (Object goal : page) names.add(((GoalEntity) goal).name);
        return names;
    }

    @Test
    public void goalsListUnderTheirStateByStartAndDueDate() throws Exception {
        long work = project("Work");
        LocalDate today = LocalDate.now();
        // Dates relative to today: Now started three days ago with no due date, Later starts in
        // five days, and Done ran from thirty days ago until two days ago. Each is expected under
        // ACTIVE, INACTIVE and COMPLETE respectively.
        saveGoal("Now", work, today.minusDays(3), null);
        saveGoal("Later", work, today.plusDays(5), null);
        saveGoal("Done", work, today.minusDays(30), today.minusDays(2));
        assertEquals(List.of("Now"), names(GoalState.ACTIVE));
        assertEquals(List.of("Later"), names(GoalState.INACTIVE));
        assertEquals(List.of("Done"), names(GoalState.COMPLETE));
    }

    @Test
    public void aWeeklyTargetShowsThisWeeksTimeAndListsEachWeekInItsHistory() throws Exception {
        long work = project("Work");
        // The goal began three weeks ago; records follow for this week and last week only.
        Goal goal = saveGoal("Write", work, LocalDate.now().minusWeeks(3), null);
        // Two records now make 90 minutes this week; the one a week back adds 3 hours to the
        // previous week.
        record(work, DateTime.now(), Duration.standardHours(1));
        record(work, DateTime.now(), Duration.standardMinutes(30));
        record(work, DateTime.now().minusWeeks(1), Duration.standardHours(3));

        // Waits until the stats carry a history list.
        GoalData data = (GoalData) await(stats.getGoalStats(goal.getId()), d -> ((GoalData) d).history != null);
        // Two history entries are expected, this week's and last week's.
        assertEquals(2, data.history.size());
        int firstDay = ((ThemeSettingsViewModel) graph.viewModels().get(ThemeSettingsViewModel.class).get()).getFontSizeSetting();
        GoalHistoryModel thisWeek = (GoalHistoryModel) data.history.get(0);
        assertTrue(thisWeek.isActiveInPeriod(firstDay));
        assertEquals(Duration.standardMinutes(90), thisWeek.currentDuration);
        // 90 minutes of a 2-hour target gives 90 / 120 = 0.75.
        assertEquals(0.75f, a_2.progressFraction(thisWeek.type, thisWeek.trackingTarget, thisWeek.currentAmount, thisWeek.targetAmount,
                thisWeek.currentDuration, thisWeek.targetDuration, false), 0.001f);
        GoalHistoryModel lastWeek = (GoalHistoryModel) data.history.get(1);
        // Last week's 3 hours exceed the 2-hour target.
        assertTrue(lastWeek.isTargetReached());
        // The history lists the newer period first.
        assertTrue(lastWeek.minDateInPeriod.isBefore(thisWeek.minDateInPeriod));
    }
}
