/*
 * Saves a goal that started a week ago through the create-goal view model, then opens the active
 * goals list and checks that it holds exactly that goal. The view model comes from the
 * application's DI graph. Its repository chain gives the database used for the raw project insert.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;


import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The active goals list shows a goal that has started and has no due date behind it. */
@RunWith(RobolectricTestRunner.class)
public class ActiveGoalsListFragmentTest {

    @Test
    public void startedGoalShowsUnderActive() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // A start date one week back has already passed, so the goal counts as started.
        long goalId = GoalStateListsTest.save(create, project, "Write", LocalDate.now().minusWeeks(1), null);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ActiveGoalsListFragment screen = new ActiveGoalsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        // The fragment's root view is itself the RecyclerView.
        RecyclerView list = (RecyclerView) screen.requireView();
        // The list loads in the background, so it is polled up to 300 times, 10 ms apart, until a
        // title row is bound.
        for (int i = 0; i < 300 && list.findViewById(R.id.tv_progress_title) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Write", ((TextView) list.findViewById(R.id.tv_progress_title)).getText().toString());
    }
}
