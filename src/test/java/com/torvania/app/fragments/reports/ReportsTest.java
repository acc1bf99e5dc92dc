package com.torvania.app.fragments.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.fragments.calendar.CalendarTest;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ProgressInfo;
import app.reports.ReportPeriod;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<PieEntry> slices(ReportsFragment reports) throws InterruptedException {
        PieChart chart = (PieChart) reports.projectsReportComponent.binding.chart;
        for (int i = 0; i < 300 && (chart.getData() == null || reports.projectsReportComponent.startDate != reports.startDate); i++) {
            idle();
        }
        idle();
        return ((PieData) chart.getData()).getDataSets().get(0).getValues();
    }

    @Test
    public void dashboardShowsTheChosenPeriodsProjectsAndChangesWithThePeriod() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ReportsFragment reports = new ReportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, reports).commitNow();
        CalendarTest.seed((BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database);
        idle();

        // The stored default period, the last 7 days, holds none of the March 2024 records.
        assertEquals(ReportPeriod.of("7_days"), reports.reportPeriod);
        assertEquals("Last 7 days", reports.actionBar.getPeriodLabel().getText().toString());
        assertEquals(View.VISIBLE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals(View.GONE, reports.projectsReportComponent.getVisibility());

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        List<PieEntry> march = slices(reports);
        assertEquals(View.GONE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals(View.VISIBLE, reports.projectsReportComponent.getVisibility());
        assertEquals(2, march.size());
        assertEquals("2hrs 15min", ((PieChart) reports.projectsReportComponent.binding.chart).getCenterText().toString());

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 5), new LocalDate(2024, 3, 6));
        List<PieEntry> days = slices(reports);
        assertEquals(1, days.size());
        assertEquals("Home", ((ProgressInfo) days.get(0).getData()).name);
        assertEquals(45 * 60000f, days.get(0).getY(), 0f);
        assertEquals("custom", reports.m_localStorageViewModel.storage.get(PreferenceKeys.reportsDatePeriod));
    }
}
