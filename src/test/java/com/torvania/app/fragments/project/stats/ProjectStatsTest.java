package com.torvania.app.fragments.project.stats;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.fragments.project.ProjectFormTest;
import com.torvania.app.viewmodel.NewProjectViewModel;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The project statistics screens on records and tasks made in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class ProjectStatsTest {

    static RoomDatabase db() {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        return ((NewProjectViewModel) graph.viewModels().get(NewProjectViewModel.class).get())
                .projectRepository.projectDao.database;
    }

    static long insert(String table, Object... pairs) throws Exception {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        v.put("dateCreated", 1L);
        v.put("lastUpdated", 1L);
        return ProjectFormTest.onBackground(() -> db().getOpenHelper().getWritableDatabase().insert(table, 0, v));
    }

    /** A finished record of the project on day (epoch days as the Record table stores them). */
    static long record(long projectId, long day, Duration duration, int tracking) throws Exception {
        return insert("Record", "projectId", projectId, "date", day, "duration", duration.getMillis(),
                "tracking", tracking, "timeZoneOffset", 0);
    }

    @Test
    public void durationPanelTotalsFinishedRecordsAndCountsTasks() throws Exception {
        long projectId = insert("Project", "name", "Work", "color", 5, "completed", 0);
        insert("Task", "projectId", projectId, "name", "A", "completed", 0);
        insert("Task", "projectId", projectId, "name", "B", "completed", 0);
        insert("Task", "projectId", projectId, "name", "C", "completed", 1);
        record(projectId, 19000, Duration.standardMinutes(30), 0);
        record(projectId, 19001, Duration.standardMinutes(45), 0);
        // A running record does not count yet.
        record(projectId, 19001, Duration.standardMinutes(10), 1);

        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        ProjectDurationStatsFragment screen = (ProjectDurationStatsFragment)
                ProjectFormTest.open(R.xml.project_stats_nav, 0, args);
        ProjectFormTest.settle(() -> screen.statsViewModel.observeTask(projectId).getValue() != null
                && screen.statsViewModel.observeRecord(projectId).getValue() != null);

        assertEquals(Duration.standardMinutes(75), screen.statsViewModel.observeRecord(projectId).getValue());
        assertEquals("3", ((TextView) screen.requireView().findViewById(R.id.tv_tasks)).getText().toString());
        assertEquals("2", ((TextView) screen.requireView().findViewById(R.id.tv_open)).getText().toString());
        assertEquals("1", ((TextView) screen.requireView().findViewById(R.id.tv_completed)).getText().toString());
    }
}
