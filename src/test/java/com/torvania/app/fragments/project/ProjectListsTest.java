package com.torvania.app.fragments.project;

import static com.torvania.app.fragments.project.ProjectFormTest.insert;
import static com.torvania.app.fragments.project.ProjectFormTest.open;
import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The project detail's two lists (project_detail_nav), opened from main_nav as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListsTest {

    static final long DAY = 86_400_000L;

    static ProjectDetailFragment openDetail(long projectId) {
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        return (ProjectDetailFragment) open(R.id.projectDetailFragment, args);
    }

    static Fragment child(ProjectDetailFragment detail) {
        return detail.getChildFragmentManager().findFragmentById(R.id.f_child_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView shown(View root, int listId) throws Exception {
        RecyclerView list = root.findViewById(listId);
        settle(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void detailOpensOnTheProjectsRecordsWithTheirDurations() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        insert("Record", "projectId", garden, "date", 10 * DAY, "startDateTime", 10 * DAY + 9 * 3_600_000L,
                "duration", 5_400_000L, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        Fragment records = child(detail);
        assertTrue(records instanceof ProjectRecordListFragment);

        RecyclerView list = shown(records.requireView(), R.id.rv_record_list);
        // The new-record row, the day's header and the record.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView time = list.getChildAt(2).findViewById(R.id.tv_start_end_time);
        assertTrue(time.getText().toString(), time.getText().toString().contains(" - "));
    }

    @Test
    public void tasksTabStartsAndStopsATaskAndCompletesIt() throws Exception {
        long garden = insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        long task = insert("Task", "projectId", garden, "name", "Weeding", "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailFragment detail = openDetail(garden);
        detail.showTaskList(false);
        settle(() -> child(detail) instanceof ProjectTasksListFragment);
        RecyclerView list = shown(child(detail).requireView(), R.id.rv_task_list);
        View row = list.getChildAt(0);
        assertEquals("Weeding", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());

        // The timer chip toggles tracking of the task.
        View chip = row.findViewById(R.id.ccv_task_timer);
        chip.performClick();
        settle(() -> row("SELECT id FROM Record WHERE taskId = ? AND tracking = 1", task) != null);
        assertEquals(String.valueOf(garden), row("SELECT projectId FROM Record WHERE taskId = ?", task)[0]);
        Thread.sleep(450); // clicks within 400 ms of the last are dropped
        chip.performClick();
        settle(() -> row("SELECT id FROM Record WHERE tracking = 1") == null);
        assertNull(row("SELECT id FROM Record WHERE tracking = 1"));

        // The box completes it.
        row.findViewById(R.id.cb_task_completed).performClick();
        settle(() -> "1".equals(row("SELECT completed FROM Task WHERE id = ?", task)[0]));
        assertEquals("1", row("SELECT completed FROM Task WHERE id = ?", task)[0]);
    }
}
