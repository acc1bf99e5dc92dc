/*
 * Saves goals through the app's own component graph and goal repository, then checks where the
 * goal list screens place them and how the goal list reacts when a tracked record reaches a
 * target. Repository writes, list loading and notifications finish off the test thread. Each
 * helper therefore polls up to 300 times, idling the main looper and sleeping 10 ms. save returns
 * the repository's id for a goal, and the notification test finds its notification by 200 plus
 * that id. top and text read the screen now on top of the nav host and the page now shown.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import app.tracking.TrackingController;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import java.time.Duration;
import java.util.List;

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
        // The ViewModel comes from the application's component graph, so its repository and
        // database are the ones the screens read.
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        // The project row is written straight into the database as alternating column and value
        // pairs, and the goals below hang off its returned id.
        long project = GoalHistoryFragmentTest.insert(create.goalRepository.goalStatsDao.database, "Project",
                "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // This creates three goals on one project. One starts next week. One ran from three weeks
        // ago until a due date one week ago. One started yesterday with no due date. Each list
        // screen below must hold exactly one of them, and "Now" belongs to neither.
        save(create, project, "Later", LocalDate.now().plusWeeks(1), null);
        save(create, project, "Done", LocalDate.now().minusWeeks(3), LocalDate.now().minusWeeks(1));
        save(create, project, "Now", LocalDate.now().minusDays(1), null);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The not-started list shows a goal's title in tv_start_top and the finished list in
        // tv_goal_title.
        assertEquals("Later", onlyRow(host, new NotStartedGoalsListFragment(), R.id.tv_start_top));
        assertEquals("Done", onlyRow(host, new FinishedGoalsListFragment(), R.id.tv_goal_title));
    }

    /**
     * Stopping the record that reaches "Now" posts its notification, whose tap opens MainActivity on the goal
     * list: Active and Not started tabs; a not-started row opens its form, the button a new one.
     */
    @Test
    public void goalListTabsAndTaps() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project",
                "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // Both ids are kept: the first one gives the notification id, and the second one is the
        // form argument expected later.
        long now = save(create, project, "Now", LocalDate.now().minusDays(1), null);
        long later = save(create, project, "Later", LocalDate.now().plusWeeks(1), null);
        // A record of today running for 2 h 1 min is stopped: the 2 h target is reached.
        GoalHistoryFragmentTest.insert(db, "Record", "projectId", project, "date", DateTime.now().withTimeAtStartOfDay().getMillis(),
                "startDateTime", System.currentTimeMillis() - 121 * 60000, "tracking", 1, "timeZoneOffset", 0,
                "dateCreated", 1, "lastUpdated", 1);
        ((TrackingController) graph.recordRepository()).stopRecord("test", true, project, null);
        // The loop waits up to 300 rounds of 10 ms for a notification with id 200 plus the goal
        // id; for example, goal id 1 gives 201. The loop condition assigns reached, so it stays
        // null only if nothing was posted.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reached = null;
        for (int i = 0; i < 300 && (reached = shadowOf(manager).getNotification((int) (200 + now))) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The notification's content PendingIntent holds the intent it would send, so MainActivity
        // is started exactly as a tap would start it.
        Intent intent = shadowOf(reached.contentIntent).getSavedIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first tab must show "Now", the only goal whose period has begun.
        GoalListFragment goals = (GoalListFragment) top(host);
        assertEquals("Now", text(goals, R.id.tv_progress_title).getText().toString());

        ((com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBarWithTabs) goals.binding.b)
                .getTabLayout().getTabAt(1).select();
        // After the second tab is selected, text waits until that tab's page is resumed and its
        // row is bound.
        TextView row = text(goals, R.id.tv_start_top);
        assertEquals("Later", row.getText().toString());
        ((View) row.getParent().getParent()).performClick();
        // The row's grandparent view is the clickable item. Afterwards, the screen on top must be
        // CreateGoalFragment, with the tapped goal's id in its goalId argument.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(later, top(host).requireArguments().getLong("goalId"));
        assertEquals(CreateGoalFragment.class, top(host).getClass());

        // After returning to the list, the floating bottom button opens the same form, with goalId
        // -1 for a new goal.
        host.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) ((GoalListFragment) top(host)).floatingBar.getFloatingBottomButton().viewHolder.a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1L, top(host).requireArguments().getLong("goalId"));
    }

    /**
     * Idles first so any pending navigation completes. It then returns the last fragment in the
     * nav host's child manager, which is the screen on top.
     */
    static Fragment top(NavHostFragment host) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The shown text view with that id in the list screen's current page, once the rows are in. */
    private static TextView text(GoalListFragment goals, int id) throws InterruptedException {
        // Each round advances the main looper clock by 20 ms so delayed posts run. Only resumed
        // pages that have a view are searched, so a row left in a tab that is not showing is never
        // returned.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment page : goals.getChildFragmentManager().getFragments()) {
                View found = page.isResumed() && page.getView() != null ? page.requireView().findViewById(id) : null;
                if (found != null) return (TextView) found;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no row");
    }

    /** Saves a 2-hours-a-week target goal on project through the goal repository; returns its id. */
    static long save(CreateGoalViewModel create, long project, String name, LocalDate start, LocalDate due)
            throws InterruptedException {
        // The goal is a 2-hour-per-week duration target, so one record of 2 h 1 min within the
        // week reaches it.
        Goal goal = new Goal();
        goal.setName(name);
        goal.setProjectId(project);
        goal.setType(GoalType.TARGET);
        goal.setTargetType(TrackingTargetType.DURATION);
        goal.setTargetDuration(org.joda.time.Duration.standardHours(2));
        goal.setPeriodType(PeriodType.WEEK);
        goal.setStartDate(start);
        goal.setDueDate(due);
        create.goalRepository.saveGoal(goal);
        // saveGoal completes off the test thread and sets the id on this same Goal object, so the
        // loop waits up to about 3 s for it. If the id stays null, unboxing it for the long return
        // throws.
        for (int i = 0; i < 300 && goal.getId() == null; i++) Thread.sleep(10);
        return goal.getId();
    }

    private static String onlyRow(StartupActivity host, Fragment screen, int titleId) throws InterruptedException {
        // The screen is added directly to the activity content, and its root view must be the
        // RecyclerView. The loop waits until a row with the title view is bound, and the adapter
        // must then hold exactly one item.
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
