/*
 * Exercises the project detail screen, its record and task lists, deleting a project by merging
 * its records, the project picker used when creating a task, and editing a record. All of it works
 * on rows inserted directly with ProjectFormTest's helpers. openDetail opens main_nav at the
 * detail screen, and child finds the list inside the detail's nested nav host. shown waits for a
 * list to have items and then lays it out by hand, so getChildAt returns bound rows. The database
 * effects of clicks are checked by polling with settle and row, since the writes finish off the
 * test thread.
 */
package com.torvania.app.fragments.project;

import static com.torvania.app.fragments.project.ProjectFormTest.insert;
import static com.torvania.app.fragments.project.ProjectFormTest.open;
import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The project detail's two lists (project_detail_nav), opened from main_nav as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListsTest {

    /**
     * Milliseconds in one day. Record dates are written as multiples of it; for example, 10 * DAY
     * is 864000000, the start of the tenth day after the epoch.
     */
    static final long DAY = 86_400_000L;

    static ProjectDetailFragment openDetail(long projectId) {
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        return (ProjectDetailFragment) open(R.id.projectDetailFragment, args);
    }

    /**
     * The detail screen hosts its lists in a nested nav host at f_child_container, and the list
     * shown is that host's primary navigation fragment.
     */
    static Fragment child(ProjectDetailFragment detail) {
        return detail.getChildFragmentManager().findFragmentById(R.id.f_child_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView shown(View root, int listId) throws Exception {
        RecyclerView list = root.findViewById(listId);
        settle(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // A layout pass with fixed bounds of 1080 by 2000 pixels makes the RecyclerView attach
        // views for its first rows, so callers can read them with getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void detailOpensOnTheProjectsRecordsWithTheirDurations() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // The record starts at 9:00 on day 10 and lasts 5400000 ms, that is 1 h 30 min. Its
        // tracking value of 0 marks it as finished, so it shows with a start and an end time.
        insert("Record", "projectId", garden, "date", 10 * DAY, "startDateTime", 10 * DAY + 9 * 3_600_000L,
                "duration", 5_400_000L, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        Fragment records = child(detail);
        assertTrue(records instanceof ProjectRecordListFragment);

        RecyclerView list = shown(records.requireView(), R.id.rv_record_list);
        // The new-record row, the day's header and the record.
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 2 is the record row, after the new-record row at 0 and the day header at 1, and
        // its time range must contain " - " between start and end.
        TextView time = list.getChildAt(2).findViewById(R.id.tv_start_end_time);
        assertTrue(time.getText().toString(), time.getText().toString().contains(" - "));
    }

    @Test
    public void tasksTabStartsAndStopsATaskAndCompletesIt() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long task = insert("Task", "projectId", garden, "name", "Weeding", "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        // showTaskList(false) switches the nested nav host to the task list, and settle waits for
        // that switch before the list is read.
        detail.showTaskList(false);
        settle(() -> child(detail) instanceof ProjectTasksListFragment);
        RecyclerView list = shown(child(detail).requireView(), R.id.rv_task_list);
        View row = list.getChildAt(0);
        assertEquals("Weeding", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());

        // The timer chip toggles tracking of the task.
        View chip = row.findViewById(R.id.ccv_task_timer);
        // The first tap must create a tracking record for the task, with the task's project as
        // projectId. The second tap comes after the debounce window and must leave no record
        // tracking.
        chip.performClick();
        settle(() -> row("SELECT id FROM Record WHERE taskId = ? AND tracking = 1", task) != null);
        assertEquals(String.valueOf(garden), row("SELECT projectId FROM Record WHERE taskId = ?", task)[0]);
        Thread.sleep(450); // clicks within 400 ms of the last are dropped
        chip.performClick();
        settle(() -> row("SELECT id FROM Record WHERE tracking = 1") == null);
        assertNull(row("SELECT id FROM Record WHERE tracking = 1"));

        // The box completes it (on the row as the list now shows it).
        Thread.sleep(450);
        // The completed column must become "1" once the write triggered by the checkbox finishes.
        list.getChildAt(0).findViewById(R.id.cb_task_completed).performClick();
        settle(() -> "1".equals(row("SELECT completed FROM Task WHERE id = ?", task)[0]));
        assertEquals("1", row("SELECT completed FROM Task WHERE id = ?", task)[0]);
    }

    @Test
    public void deletingAProjectWithRecordsMergesThemIntoThePickedProject() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long orchard = insert("Project", "name", "Orchard", "color", 6, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long record = insert("Record", "projectId", garden, "date", 10 * DAY, "duration", 60_000, "tracking", 0,
                "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        settle(() -> detail.projectViewModel.isTracking());

        // The options sheet's delete: the project has a record, so the dialog offers to merge.
        Bundle picked = new Bundle();
        // The pick is posted as a fragment result under KEY_ID_CLICKED on the detail's parent
        // fragment manager, carrying the delete_project id, without showing the sheet itself.
        picked.putInt("KEY_ID_CLICKED", R.id.delete_project);
        detail.getParentFragmentManager().setFragmentResult("KEY_ID_CLICKED", picked);
        settle(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Clicking the dialog's neutral button is the merge choice, and it must navigate the main
        // nav host to PickMergeProjectFragment.
        settle(() -> ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof PickMergeProjectFragment);

        // The picker lists the other projects only; picking Orchard merges Garden into it.
        PickMergeProjectFragment pick = (PickMergeProjectFragment)
                ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = shown(pick.requireView(), R.id.rv_projects);
        // Garden, the project being deleted, is left out, so Orchard is the only row. Tapping it
        // must change the record's projectId from Garden's id to Orchard's.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Orchard", ((TextView) list.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());
        list.getChildAt(0).performClick();
        settle(() -> String.valueOf(orchard).equals(row("SELECT projectId FROM Record WHERE id = ?", record)[0]));
        assertEquals(String.valueOf(orchard), row("SELECT projectId FROM Record WHERE id = ?", record)[0]);
    }

    @Test
    public void createTaskPicksItsProjectFromTheProjectList() throws Exception {
        long work = insert("Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long home = insert("Project", "name", "Home", "color", 6, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // createNewTaskIntent opens the task form with Work as its project. Tapping the project
        // row must navigate the activity's own nav host at f_container to SelectProjectFragment.
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class,
                CreateTaskActivity.createNewTaskIntent(RuntimeEnvironment.getApplication(), work)).setup().get();
        settle(() -> true);
        activity.findViewById(R.id.ll_project_row).performClick();
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.f_container);
        settle(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SelectProjectFragment);
        SelectProjectFragment pick = (SelectProjectFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        RecyclerView list = shown(pick.requireView(), R.id.rv_projects);
        // Both projects are listed, and Home comes first although Work was inserted first. Picking
        // Home and saving must store Home's id, not the Work id the form started with.
        assertEquals(2, list.getAdapter().getItemCount());
        View homeRow = list.getChildAt(0);
        assertEquals("Home", ((TextView) homeRow.findViewById(R.id.tv_project_name)).getText().toString());
        homeRow.performClick();
        // The form must return after the pick so that the name field and the save button can be
        // used.
        settle(() -> activity.findViewById(R.id.et_task_name) != null);
        ((android.widget.EditText) activity.findViewById(R.id.et_task_name)).setText("Mow");
        activity.findViewById(R.id.btn_save).performClick();
        settle(() -> row("SELECT projectId FROM Task WHERE name = 'Mow'") != null);
        assertEquals(String.valueOf(home), row("SELECT projectId FROM Task WHERE name = 'Mow'")[0]);
    }

    @Test
    public void aRecordTappedInTheProjectsRecordsOpensForEditingAndItsDeleteRemovesIt() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long record = insert("Record", "projectId", garden, "date", 10 * DAY, "duration", 60_000, "tracking", 0,
                "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        RecyclerView list = shown(child(detail).requireView(), R.id.rv_record_list);
        // Tapping the record row at child 2 must open RecordFragment on main_nav, with the tapped
        // record's id in recordId.
        list.getChildAt(2).performClick();
        settle(() -> ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof RecordFragment);
        RecordFragment screen = (RecordFragment) ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(record, screen.recordId);

        // The record screen's options sheet: Delete.
        Thread.sleep(450); // clicks within 400 ms of the last are dropped
        screen.requireView().findViewById(R.id.ib_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options sheet is found among the nav host's child fragments. Its first entry must
        // read Delete, and clicking it must remove the record row from the database.
        ViewGroup options = ProjectFormTest.host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleOptionsBottomDialogFragment).findFirst().get()
                .requireView().findViewById(R.id.ll_options_menu_container);
        assertEquals("Delete", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        settle(() -> row("SELECT id FROM Record WHERE id = ?", record) == null);
        assertNull(row("SELECT id FROM Record WHERE id = ?", record));
    }
}
