/*
 * Robolectric test of ProjectsReportFragment over a custom range. The fragment is given its period
 * and range as arguments, added to StartupActivity's container, and seeded through the database
 * its own repository holds. Its root is measured and laid out on each poll so the project list
 * builds rows that can be read.
 */
package com.torvania.app.fragments.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.fragments.calendar.CalendarTest;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectsReportTest {

    private static String row(ProjectsReportFragment report, int index, int id) {
        return ((TextView) report.rvProjectsList.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void projectsReportListsEachProjectsShareAndTheirTotal() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("reportPeriod", "custom");
        // Start and end are passed as the millis of each day's start in the default time zone.
        args.putLong("startDate", new LocalDate(2024, 3, 1).toDateTimeAtStartOfDay().getMillis());
        args.putLong("endDate", new LocalDate(2024, 3, 31).toDateTimeAtStartOfDay().getMillis());
        ProjectsReportFragment report = new ProjectsReportFragment();
        report.setArguments(args);
        // commitNow makes the view and repository exist before seeding and reading.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, report).commitNow();
        CalendarTest.seed((BoostedDatabase) report.reportRepository.repository.recordDao.database);

        // RecyclerView only creates children during layout, so each round measures and lays out
        // the root at 720 x 1200 until two rows exist.
        for (int i = 0; i < 300 && report.rvProjectsList.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            View root = report.requireView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1200);
        }

        assertEquals("Custom", report.actionBar.getPeriodLabel().getText().toString());
        assertEquals("Work", row(report, 0, R.id.tv_project_name));
        // The seeded 90 and 45 minutes make 135 in total: 90 / 135 is 66.7%, shown as 67%, and 45
        // / 135 is 33%.
        assertEquals("67%", row(report, 0, R.id.tv_project_value));
        assertEquals("Home", row(report, 1, R.id.tv_project_name));
        assertEquals("33%", row(report, 1, R.id.tv_project_value));
        // The chart's centre shows the 135-minute total.
        assertEquals("2hrs 15min", report.chartProjects.getCenterText().toString());
        assertEquals(View.GONE, report.vgEmptyRecordsLayout.getVisibility());
    }
}
