package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goal whose start lies ahead shows under Not started, one whose due date has passed under Finished. */
@RunWith(RobolectricTestRunner.class)
public class GoalStateListsTest {

    @Test
    public void goalsShowUnderNotStartedAndFinished() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        long project = GoalHistoryFragmentTest.insert(create.goalRepository.goalStatsDao.database, "Project",
                "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        save(create, project, "Later", LocalDate.now().plusWeeks(1), null);
        save(create, project, "Done", LocalDate.now().minusWeeks(3), LocalDate.now().minusWeeks(1));
        save(create, project, "Now", LocalDate.now().minusDays(1), null);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals("Later", onlyRow(host, new NotStartedGoalsListFragment(), R.id.tv_start_top));
        assertEquals("Done", onlyRow(host, new FinishedGoalsListFragment(), R.id.tv_goal_title));
    }

    private static void save(CreateGoalViewModel create, long project, String name, LocalDate start, LocalDate due)
            throws InterruptedException {
        Goal goal = new Goal();
        goal.setName(name);
        goal.setProjectId(project);
        goal.setType(GoalType.TARGET);
        goal.setTargetType(TrackingTargetType.DURATION);
        goal.setTargetDuration(Duration.standardHours(2));
        goal.setPeriodType(PeriodType.WEEK);
        goal.setStartDate(start);
        goal.setDueDate(due);
        create.goalRepository.saveGoal(goal);
        for (int i = 0; i < 300 && goal.getId() == null; i++) Thread.sleep(10);
    }

    private static String onlyRow(StartupActivity host, Fragment screen, int titleId) throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        RecyclerView list = (RecyclerView) screen.requireView();
        for (int i = 0; i < 300 && list.findViewById(titleId) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) list.findViewById(titleId)).getText().toString();
    }
}
