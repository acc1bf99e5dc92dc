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

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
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

    @Test
    public void activityPerDayChartsEachWeekdaysShareAndNamesTheBusiestDay() throws Exception {
        long projectId = insert("Project", "name", "Work", "color", 5, "completed", 0);
        long monday = new LocalDate(2024, 3, 4).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        long day = Duration.standardDays(1).getMillis();
        // Mondays 60 + 30 min, a Tuesday 30 min: shares 0.75 and 0.25 of the project's 2 hours.
        record(projectId, monday, Duration.standardMinutes(60), 0);
        record(projectId, monday + 7 * day, Duration.standardMinutes(30), 0);
        record(projectId, monday + day, Duration.standardMinutes(30), 0);

        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        ProjectActivityPerDayFragment screen = (ProjectActivityPerDayFragment)
                ProjectFormTest.open(R.xml.project_stats_nav, R.id.projectActivityPerDayFragment, args);
        ProjectFormTest.settle(() -> screen.binding.chart.getData() != null);

        // With the week starting on Monday, Monday is at 1 and Sunday at 7.
        List<BarEntry> bars = ((BarData) screen.binding.chart.getData()).getDataSets().get(0).getValues();
        assertEquals(7, bars.size());
        assertEquals(1f, bars.get(1).getX(), 0f);
        assertEquals(0.75f, bars.get(1).getY(), 0.001f);
        assertEquals(0.25f, bars.get(2).getY(), 0.001f);
        assertEquals(7f, bars.get(0).getX(), 0f);
        assertEquals(0f, bars.get(0).getY(), 0f);
        assertEquals("Your most productive day is Monday", screen.binding.title.getText().toString());
    }
}
