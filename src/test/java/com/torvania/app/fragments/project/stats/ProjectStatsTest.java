/*
 * Checks the project statistics screens against rows written straight into the app's database. It
 * covers the duration panel's totals and task counts, the per-weekday chart, and the per-period
 * chart in daily and weekly modes. insert fills dateCreated and lastUpdated itself, and record
 * writes a record row with a duration and a tracking flag. Each test opens its screen through
 * ProjectFormTest.open, either in project_stats_nav or from the project detail in main_nav, then
 * polls with settle until the view model or the chart has data before asserting.
 */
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
import com.github.mikephil.charting.data.Entry;

import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The project statistics screens on records and tasks made in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class ProjectStatsTest {

    /**
     * Returns the same database the screens read, reached through NewProjectViewModel's repository
     * in the application's component graph; it is looked up again on every call.
     */
    static RoomDatabase db() {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        return ((NewProjectViewModel) graph.viewModels().get(NewProjectViewModel.class).get())
                .projectRepository.projectDao.database;
    }

    static long insert(String table, Object... pairs) throws Exception {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        // Both timestamps are put after the caller's pairs, so any dateCreated or lastUpdated
        // passed in is overwritten with 1.
        v.put("dateCreated", 1L);
        v.put("lastUpdated", 1L);
        return ProjectFormTest.onBackground(() -> db().getOpenHelper().getWritableDatabase().insert(table, 0, v));
    }

    /** A finished record of the project on day (epoch days as the Record table stores them). */
    static long record(long projectId, long day, Duration duration, int tracking) throws Exception {
        // The value of day goes into the date column unchanged, and the duration is stored in
        // milliseconds.
        return insert("Record", "projectId", projectId, "date", day, "duration", duration.getMillis(),
                "tracking", tracking, "timeZoneOffset", 0);
    }

    @Test
    public void durationPanelTotalsFinishedRecordsAndCountsTasks() throws Exception {
        long projectId = insert("Project", "name", "Work", "color", 5, "completed", 0);
        insert("Task", "projectId", projectId, "name", "A", "completed", 0);
        insert("Task", "projectId", projectId, "name", "B", "completed", 0);
        insert("Task", "projectId", projectId, "name", "C", "completed", 1);
        // The finished records of 30 and 45 minutes must total 75 minutes, while the running 10
        // minutes are left out. The three tasks, one of them completed, must show as 3 in all, 2
        // open and 1 completed.
        record(projectId, 19000, Duration.standardMinutes(30), 0);
        record(projectId, 19001, Duration.standardMinutes(45), 0);
        // A running record does not count yet.
        record(projectId, 19001, Duration.standardMinutes(10), 1);

        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        ProjectDurationStatsFragment screen = (ProjectDurationStatsFragment)
                ProjectFormTest.open(R.xml.project_stats_nav, R.id.projectDurationStatsFragment, args);
        // Both observed values must have arrived before the text views are read, since the counts
        // and the total are filled from them.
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
        // Midnight UTC at the start of a Monday, in milliseconds, and day is 86400000 ms. The
        // records therefore fall on that Monday, the Monday a week later and the Tuesday between
        // them.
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
        // There must be one bar per weekday. The list starts with Sunday (x 7, no time), followed
        // by Monday (x 1, 0.75) and Tuesday (0.25), so list order and x values differ.
        assertEquals(7, bars.size());
        assertEquals(1f, bars.get(1).getX(), 0f);
        assertEquals(0.75f, bars.get(1).getY(), 0.001f);
        assertEquals(0.25f, bars.get(2).getY(), 0.001f);
        assertEquals(7f, bars.get(0).getX(), 0f);
        assertEquals(0f, bars.get(0).getY(), 0f);
        // The title names the weekday with the largest share, Monday here.
        assertEquals("Your most productive day is Monday", screen.binding.title.getText().toString());
    }

    @Test
    public void durationPerPeriodChartsEachDayThenEachWeekFromTheRecords() throws Exception {
        long projectId = insert("Project", "name", "Work", "color", 5, "completed", 0);
        // Today gets 40 + 20 minutes, 60 minutes in all, and the day one week earlier gets 30
        // minutes. These are the only amounts the charts below may show for this project.
        LocalDate today = LocalDate.now();
        long dayMillis = today.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        long weekAgo = today.minusWeeks(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        record(projectId, dayMillis, Duration.standardMinutes(40), 0);
        record(projectId, dayMillis, Duration.standardMinutes(20), 0);
        record(projectId, weekAgo, Duration.standardMinutes(30), 0);
        // Another project's time and a running record stay out.
        long other = insert("Project", "name", "Home", "color", 6, "completed", 0);
        record(other, dayMillis, Duration.standardMinutes(90), 0);
        record(projectId, dayMillis, Duration.standardMinutes(15), 1);

        // From the project detail's bottom navigation, as the app opens it.
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        // The statistics screen is reached by clicking the stats item in the detail screen's
        // bottom navigation, and settle waits until main_nav shows ProjectStatisticsFragment.
        ProjectFormTest.open(R.id.projectDetailFragment, args).requireView()
                .findViewById(R.id.bottom_navigation).findViewById(R.id.action_stats).performClick();
        ProjectFormTest.settle(() -> ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof ProjectStatisticsFragment);
        ProjectStatisticsFragment stats = (ProjectStatisticsFragment)
                ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        ProjectDurationPerPeriodFragment daily = perPeriod(stats);
        ProjectFormTest.settle(() -> daily.binding.chart.getData() != null);

        // Daily: the default 31 days end with today, in hours of whole minutes.
        List<Entry> days = daily.binding.chart.getData().getDataSets().get(0).getValues();
        // The last of the 31 entries, index 30, is today's 60 minutes as 1 hour. The week-ago 30
        // minutes sit seven entries earlier at index 23 as 0.5, and yesterday at index 29 is 0.
        // The other project's 90 minutes or the running 15 minutes would change index 30.
        assertEquals(31, days.size());
        assertEquals(1f, days.get(30).getY(), 0.001f);
        assertEquals(0.5f, days.get(23).getY(), 0.001f);
        assertEquals(0f, days.get(29).getY(), 0f);

        // The week chip stores the mode and reopens the screen weekly: 27 weeks by default.
        daily.binding.bcvWeek.performClick();
        // Settle waits for a different fragment instance with data, since the chip replaces the
        // per-period screen rather than updating the one already shown.
        ProjectFormTest.settle(() -> perPeriod(stats) != daily && perPeriod(stats).binding.chart.getData() != null);
        ProjectDurationPerPeriodFragment weekly = perPeriod(stats);
        assertEquals(ProjectStatsMode.WEEKLY, weekly.mode);
        List<Entry> weeks = weekly.binding.chart.getData().getDataSets().get(0).getValues();
        assertEquals(27, weeks.size());
        // Weekly, the current week holds 1 hour at the last index, 26, and the previous week holds
        // 0.5 hour at index 25, because 7 days back always falls in the previous week.
        assertEquals(1f, weeks.get(26).getY(), 0.001f);
        assertEquals(0.5f, weeks.get(25).getY(), 0.001f);
    }

    /**
     * The statistics screen hosts its pages in a nested nav host at f_stats_container, and the
     * per-period page is that host's primary navigation fragment.
     */
    static ProjectDurationPerPeriodFragment perPeriod(ProjectStatisticsFragment stats) {
        NavHostFragment host = (NavHostFragment) stats.getChildFragmentManager().findFragmentById(R.id.f_stats_container);
        return (ProjectDurationPerPeriodFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
