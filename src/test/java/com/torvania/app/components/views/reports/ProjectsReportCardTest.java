/*
 * Opens the reports dashboard on seeded calendar data and narrows it to a custom March 2024
 * period. It checks the projects card's pie chart: one slice per project holding its tracked
 * milliseconds, and a centre text with their total. It then taps the card and checks the projects
 * report it navigates to. That report must keep the same period and list each project with its
 * percentage share, with Work, the larger, first. The project form and calendar test helpers open
 * destinations, seed the database and wait on conditions, and the report is found on their shared
 * host.
 */
package com.torvania.app.components.views.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.torvania.app.R;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.fragments.calendar.CalendarTest;
import com.torvania.app.fragments.project.ProjectFormTest;
import com.torvania.app.fragments.reports.ProjectsReportFragment;
import com.torvania.app.fragments.reports.ReportsFragment;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.ProgressInfo;
import app.reports.ReportPeriod;

@RunWith(RobolectricTestRunner.class)
public class ProjectsReportCardTest {

    /**
     * Returns the values of the chart's first data set once the chart has data. Reading it before
     * that condition holds could see null.
     */
    private static List<PieEntry> slices(ProjectsReportComponent card) throws Exception {
        ProjectFormTest.settle(() -> ((PieChart) card.binding.chart).getData() != null);
        return ((PieData) ((PieChart) card.binding.chart).getData()).getDataSets().get(0).getValues();
    }

    @Test
    public void dashboardsCardShowsEachProjectsTimeAndOpensTheProjectsReportForItsPeriod() throws Exception {
        ReportsFragment reports = (ReportsFragment) ProjectFormTest.open(R.id.reportsFragment, null);
        // Seeds the same database the dashboard's view model reads, reached through its record
        // DAO.
        CalendarTest.seed((BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database);
        // The dashboard has its period once the first record's day is known.
        ProjectFormTest.settle(() -> reports.selectedDate != null);

        // With the seeded data, March holds 45 minutes of Home and 90 minutes of Work.
        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        ProjectsReportComponent card = reports.projectsReportComponent;
        List<PieEntry> march = slices(card);
        assertEquals(2, march.size());
        assertEquals("Home", ((ProgressInfo) march.get(0).getData()).name);
        // Slice values are in milliseconds: 45 × 60,000 = 2,700,000.
        assertEquals(45 * 60000f, march.get(0).getY(), 0f);
        assertEquals("Work", ((ProgressInfo) march.get(1).getData()).name);
        assertEquals(90 * 60000f, march.get(1).getY(), 0f);
        // The centre text shows the sum, 45 + 90 = 135 minutes, formatted as 2hrs 15min.
        assertEquals("2hrs 15min", ((PieChart) card.binding.chart).getCenterText().toString());

        // A tap opens the projects report for the same period, each project with its share.
        Thread.sleep(450);
        card.performClick();
        // Runs the navigation that the click queued on the main looper before the host is asked
        // for its new destination.
        shadowOf(Looper.getMainLooper()).idle();
        ProjectsReportFragment report = (ProjectsReportFragment) ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(new LocalDate(2024, 3, 1), report.startDate);
        assertEquals(new LocalDate(2024, 3, 31), report.endDate);
        assertEquals("Custom", report.actionBar.getPeriodLabel().getText().toString());
        View root = report.requireView();
        // A RecyclerView adds child rows only during layout. Each check therefore measures and
        // lays out the root at 720 × 1200 until both project rows exist.
        ProjectFormTest.settle(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1200);
            return report.rvProjectsList.getChildCount() == 2;
        });
        assertEquals("Work", ((TextView) report.rvProjectsList.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());
        // Shares are taken of the 135-minute total: Work 90/135 ≈ 66.7% shows as 67%, and Home
        // 45/135 ≈ 33.3% shows as 33%. Work is listed first here, although Home is the first pie
        // slice.
        assertEquals("67%", ((TextView) report.rvProjectsList.getChildAt(0).findViewById(R.id.tv_project_value)).getText().toString());
        assertEquals("33%", ((TextView) report.rvProjectsList.getChildAt(1).findViewById(R.id.tv_project_value)).getText().toString());
    }
}
