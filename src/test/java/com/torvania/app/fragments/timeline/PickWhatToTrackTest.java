/*
 * Covers picking what to track, with an open project "Home" that has the task "Weed" and an
 * archived project "Old" seeded before MainActivity launches. Notification permission is granted
 * so that starting a timer goes straight on. Tests act through navigation, direct swipe callbacks
 * and clicks, then call settle with a condition on the top fragment or on a database row read by
 * row. top returns the host's newest child fragment. rowShowing repeats find, which lays the list
 * out and scans its rows, until a row has a TextView whose text equals the given string; shows
 * does that search recursively through a row's views.
 */
package com.torvania.app.fragments.timeline;

import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.fragments.project.CreateProjectFragment;
import com.torvania.app.fragments.timers.PickProjectBottomSheetFragment;
import com.torvania.app.fragments.timers.PickTaskBottomSheetFragment;
import com.torvania.app.fragments.timers.TimerTrackingFragment;
import com.torvania.app.viewmodel.ProjectDetailTrackingTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.adapters.timeline.ActiveTimerViewHolder;

/**
 * Picking what to track: the timeline's Projects button opens the projects sheet, a swiped project
 * opens its tasks and a task's timer chip starts it; the sheet's toggle hides and shows archived
 * projects;
 * the timer screen's pickers hand the picked project, or a project's task, to the new timer.
 */
@RunWith(RobolectricTestRunner.class)
public class PickWhatToTrackTest {

    /**
     * The nav host of the activity built in setUp, read by top() and used for direct navigation.
     */
    private NavHostFragment host;
    /**
     * The row ids returned by insert for Home and Weed, compared with the ids written to the
     * Record and Timer tables.
     */
    private long home;
    private long weed;

    @Before
    public void setUp() throws Exception {
        // A user who has allowed notifications: starting goes straight on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // completed 0 leaves Home open, while Old below is inserted with completed 1, which makes
        // it archived.
        home = ProjectDetailTrackingTest.insert("Project", "name", "Home", "color", 6, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        weed = ProjectDetailTrackingTest.insert("Task", "projectId", home, "name", "Weed", "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailTrackingTest.insert("Project", "name", "Old", "color", 7, "completed", 1, "dateCreated", 1, "lastUpdated", 1);
        // The activity is built after seeding, so its first queries already see the three rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void projectSwipedOpensItsTasksAndTheTaskChipTracksTheTask() throws Exception {
        ProjectsFragment projects = openProjects();
        RecyclerView list = projects.binding.projectsContainer;
        // Invokes the swipe callback directly with LEFT on the view holder for Home's row, instead
        // of simulating a drag.
        projects.swipeCallback.onSwiped(list.findContainingViewHolder(rowShowing(list, "Home")), ItemTouchHelper.LEFT);
        settle(() -> top() instanceof TasksFragment);
        TasksFragment tasks = (TasksFragment) top();
        // The tasks screen receives Home's id.
        assertEquals(home, tasks.projectId);

        ActiveTimerViewHolder task = (ActiveTimerViewHolder) tasks.binding.taskRecyclerView
                .findContainingViewHolder(rowShowing(tasks.binding.taskRecyclerView, "Weed"));
        ((View) task.binding.secondaryView).performClick();
        // A record with tracking = 1 appears once the task starts.
        settle(() -> row("SELECT id FROM Record WHERE tracking = 1") != null);
        // row returns the column values as strings, so joining them compares projectId and taskId
        // in one check, for example "1,1".
        assertEquals(home + "," + weed, String.join(",", row("SELECT projectId, taskId FROM Record WHERE tracking = 1")));
        // After tracking starts, navigation returns to the timeline.
        settle(() -> top() instanceof TimelineFragment);
        assertTrue(top() instanceof TimelineFragment);
    }

    @Test
    public void toggleHidesAndShowsArchivedProjects() throws Exception {
        ProjectsFragment projects = openProjects();
        RecyclerView list = projects.binding.projectsContainer;
        // Archived projects show at first, below the toggle row that follows the open projects
        rowShowing(list, "Home");
        rowShowing(list, "Old");
        // Position 1 is the toggle row: Home is at 0, the toggle at 1 and Old at 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(() -> find(list, "Old") == null);
        assertNull(find(list, "Old"));
        assertNotNull(find(list, "Home"));

        // A second click on the toggle shows archived projects again; rowShowing then waits until
        // Old is back.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(rowShowing(list, "Old"));
    }

    @Test
    public void timerScreenTakesTheProjectPickedInItsSheet() throws Exception {
        Bundle args = new Bundle();
        args.putLong("timerSchemeId", 1L);  // the seeded Pomodoro
        // Navigating with a scheme id but no project makes the timer screen open its project
        // sheet.
        host.getNavController().navigate(R.id.timerTrackingFragment, args);
        settle(() -> top() instanceof PickProjectBottomSheetFragment);
        PickProjectBottomSheetFragment sheet = (PickProjectBottomSheetFragment) top();
        rowShowing(sheet.binding.projectsContainer, "Home").performClick();
        // The pick is written to the Timer table's currentProjectId.
        settle(() -> row("SELECT currentProjectId FROM Timer") != null);
        assertEquals(String.valueOf(home), row("SELECT currentProjectId FROM Timer")[0]);
        settle(() -> top() instanceof TimerTrackingFragment);
        // An exact class match rules out any other fragment type that extends the timer screen.
        assertEquals(TimerTrackingFragment.class, top().getClass());
    }

    @Test
    public void timerScreenTakesTheTaskPickedInTheProjectsTasks() throws Exception {
        Bundle args = new Bundle();
        args.putLong("timerSchemeId", 1L);
        host.getNavController().navigate(R.id.timerTrackingFragment, args);
        settle(() -> top() instanceof PickProjectBottomSheetFragment);
        PickProjectBottomSheetFragment sheet = (PickProjectBottomSheetFragment) top();
        RecyclerView list = sheet.binding.projectsContainer;
        // Swiping Home in the sheet opens its tasks in a second sheet instead of picking the
        // project.
        sheet.itemTouchCallback.onSwiped(list.findContainingViewHolder(rowShowing(list, "Home")), ItemTouchHelper.LEFT);
        settle(() -> top() instanceof PickTaskBottomSheetFragment);
        rowShowing(((PickTaskBottomSheetFragment) top()).binding.tasksList, "Weed").performClick();
        settle(() -> row("SELECT currentProjectId FROM Timer") != null);
        // Both columns are checked in one string, "home,weed".
        assertEquals(home + "," + weed, String.join(",", row("SELECT currentProjectId, currentTaskId FROM Timer")));
    }

    @Test
    public void projectAddedFromTheProjectsSheetComesBackInTheSheet() throws Exception {
        ProjectsFragment projects = openProjects();
        ((ViewGroup) projects.binding.addProjectButton).getChildAt(0).performClick();
        // The form must have a view before saveProject writes to its binding.
        settle(() -> top() instanceof CreateProjectFragment && top().getView() != null);
        saveProject((CreateProjectFragment) top(), "Garden");
        // top() != projects requires a new projects screen instance rather than the one opened
        // first.
        settle(() -> top() instanceof ProjectsFragment && top() != projects);
        assertNotNull(rowShowing(((ProjectsFragment) top()).binding.projectsContainer, "Garden"));
    }

    @Test
    public void projectAddedFromTheTimerScreensSheetComesBackToTheTimerScreen() throws Exception {
        Bundle args = new Bundle();
        args.putLong("timerSchemeId", 1L);
        host.getNavController().navigate(R.id.timerTrackingFragment, args);
        settle(() -> top() instanceof PickProjectBottomSheetFragment);
        Fragment sheet = top();
        ((ViewGroup) ((PickProjectBottomSheetFragment) sheet).binding.addProjectButton).getChildAt(0).performClick();
        settle(() -> top() instanceof CreateProjectFragment && top().getView() != null);
        saveProject((CreateProjectFragment) top(), "Garden");
        // Back on the timer screen, which still has no project and offers its sheet again
        settle(() -> top() instanceof PickProjectBottomSheetFragment && top() != sheet);
        // The timer screen sits just below the new sheet on the back stack.
        assertEquals(R.id.timerTrackingFragment, host.getNavController().getPreviousBackStackEntry().getDestination().getId());
        assertNotNull(rowShowing(((PickProjectBottomSheetFragment) top()).binding.projectsContainer, "Garden"));
    }

    private static void saveProject(CreateProjectFragment form, String name) throws Exception {
        // Fills in the name, then saves with the action bar's button.
        form.mBinding.nameInput.setText(name);
        form.mBinding.actionBar.getActionButton().performClick();
        // The name is bound as a query parameter, and settle's condition becomes true once the
        // project row exists.
        settle(() -> row("SELECT id FROM Project WHERE name = ?", name) != null);
    }

    private ProjectsFragment openProjects() throws Exception {
        // The timeline must have a view before its NavController is looked up through it.
        settle(() -> top() instanceof TimelineFragment && top().getView() != null);
        ((TimelineFragment) top()).findNavController().navigate(new TimelineToProjectsDirections());
        settle(() -> top() instanceof ProjectsFragment);
        return (ProjectsFragment) top();
    }

    private Fragment top() {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The list's row showing text, once the list shows it. */
    private static View rowShowing(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda hand the found view out, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        settle(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    private static View find(RecyclerView list, String text) {
        // Forcing measure and layout at a fixed 1080 by 1920 makes the RecyclerView create
        // children for its current data. Only rows that fit that area become children, so only
        // those can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns the row view itself, not the TextView inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals accepts any CharSequence, including styled text, and requires an exact
        // match, so "Home" does not match "Homework".
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            // Searches children depth-first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // Views that are neither TextViews nor groups, such as images, never match.
        return false;
    }
}
