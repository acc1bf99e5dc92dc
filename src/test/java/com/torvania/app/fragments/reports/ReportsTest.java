/*
 * Robolectric tests of ReportsFragment's dashboard: the projects pie, the daily-average and
 * tracked-count cards, the daily calendar, the projects bar calendar, the period popup and the
 * stored period. Most tests add the fragment to StartupActivity, seed through the database the
 * fragment's repository holds, change the period with setReportPeriod or the popup, and poll with
 * idle, slices or bars until the charts reflect it. The lifetime test instead writes rows through
 * ProjectFormTest before opening the screen by navigation, then opens it again to see the stored
 * choice.
 */
package com.torvania.app.fragments.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.fragments.calendar.CalendarTest;
import com.torvania.app.fragments.project.ProjectFormTest;
import com.torvania.app.viewmodel.reports.ReportPeriodViewModel;

import androidx.lifecycle.LiveData;

import android.os.SystemClock;
import android.widget.TextView;

import androidx.room.util.DBUtil;

import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.reports.DailyCalendarView;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;

import java.util.List;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.dao.RecordWriteAction;
import app.data.dao.TaskWriteAction;
import app.model.ProgressInfo;
import app.model.ReportEntry;
import app.report.Period2;
import app.reports.ReportPeriod;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static void idle() throws InterruptedException {
        // Thirty rounds of a 10 ms sleep plus a looper drain give background queries time to post
        // their results to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<PieEntry> slices(ReportsFragment reports) throws InterruptedException {
        PieChart chart = (PieChart) reports.projectsReportComponent.binding.chart;
        // The != is an identity test, so the loop waits until the pie component holds the very
        // startDate object the fragment has; after a period change, chart data from the old period
        // does not end the wait.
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
        // With no records in range the empty layout shows and the projects pie is hidden.
        assertEquals(View.VISIBLE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals(View.GONE, reports.projectsReportComponent.getVisibility());

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        List<PieEntry> march = slices(reports);
        assertEquals(View.GONE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals(View.VISIBLE, reports.projectsReportComponent.getVisibility());
        // Two slices, one per project, whose 90 and 45 minutes make the centre's 2 hrs 15 min.
        assertEquals(2, march.size());
        assertEquals("2hrs 15min", ((PieChart) reports.projectsReportComponent.binding.chart).getCenterText().toString());

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 5), new LocalDate(2024, 3, 6));
        List<PieEntry> days = slices(reports);
        // The 5th to the 6th excludes Work's record on the 4th, leaving Home's 45 minutes, stored
        // in ms as 2,700,000.
        assertEquals(1, days.size());
        assertEquals("Home", ((ProgressInfo) days.get(0).getData()).name);
        assertEquals(45 * 60000f, days.get(0).getY(), 0f);
        // setReportPeriod also writes the period's key to storage.
        assertEquals("custom", reports.m_localStorageViewModel.storage.get(PreferenceKeys.reportsDatePeriod));
    }

    /** A 30-minute record of a new task of the given project, starting at start. */
    private static void seedTaskRecord(BoostedDatabase db, long projectId, DateTime start) throws Exception {
        DateTime now = DateTime.now();
        Task task = new Task();
        task.setProjectId(projectId);
        task.setName("Draft");
        task.setDateCreated(now);
        task.setLastUpdated(now);
        // The write runs on its own executor and is awaited; the action returns the new ids, and
        // the first is this task's.
        long taskId = Executors.newSingleThreadExecutor().submit(() -> ((List<Long>) DBUtil.performBlocking(db, false, true,
                new TaskWriteAction(db.getTaskDao(), new Task[]{task}, 0))).get(0)).get();
        Record record = new Record();
        record.setProjectId(projectId);
        record.setTaskId(taskId);
        record.setDate(start.toLocalDate());
        record.setStartDateTime(start);
        // The offset is taken from start's own zone at that instant, so the record matches its
        // start time.
        record.setTimeZoneOffset(start.getZone().getOffset(start));
        record.setDuration(Duration.standardMinutes(30));
        record.setDateCreated(now);
        record.setLastUpdated(now);
        Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(db, false, true,
                new RecordWriteAction(db.getRecordDao(), new Record[]{record}, 2))).get();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The chronometer runs on from its base; the test's waits add a few seconds. */
    private static long shownMillis(ReportsFragment reports) {
        // The chronometer counts up from its base, so the elapsed time since that base is the
        // duration the card shows.
        return SystemClock.elapsedRealtime() - ((LabeledChronometerView) reports.averageDurationComponent.binding.a).getBase();
    }

    @Test
    public void cardsShowThePeriodsDailyAverageAndTrackedCountsAndFollowThePeriod() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ReportsFragment reports = new ReportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, reports).commitNow();
        BoostedDatabase db = (BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database;
        CalendarTest.seed(db);
        // Work (the first project, id 1) 90 min on the 4th and a task's 30 min on the 5th, Home
        // 45 min on the 6th.
        seedTaskRecord(db, 1L, new DateTime(2024, 3, 5, 14, 0));
        idle();

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        slices(reports);
        idle();
        assertEquals(View.VISIBLE, reports.averageDurationComponent.getVisibility());
        assertEquals("Average daily tracked duration", text(reports.averageDurationComponent.binding.c));
        // 90 + 30 + 45 = 165 minutes over the 3 days with records gives 55 minutes, 3,300,000 ms;
        // the 10 s tolerance covers the time spent waiting.
        assertEquals(165 / 3 * 60000L, shownMillis(reports), 10000);
        assertEquals("2", text(reports.projectsTrackedComponent.binding.c));
        assertEquals("1", text(reports.tasksTrackedComponent.binding.c));

        // The projects card's popup shows the same count for the period.
        reports.projectsTrackedComponent.performClick();
        idle();
        assertEquals(true, reports.projectsTrackedComponent.presenter.popup.isShowing());
        // The popup repeats the card's count of 2.
        assertEquals("2", text(((androidx.appcompat.widget.y3_2) reports.projectsTrackedComponent.presenter.binding).f));

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 6), new LocalDate(2024, 3, 7));
        slices(reports);
        idle();
        // The 6th and 7th hold only Home's 45 minutes on one day, so the average is 45 minutes and
        // no task is counted.
        assertEquals(45 * 60000L, shownMillis(reports), 10000);
        assertEquals("1", text(reports.projectsTrackedComponent.binding.c));
        assertEquals("0", text(reports.tasksTrackedComponent.binding.c));
    }

    @Test
    public void periodPopupFromTheActionBarChangesTheDashboardsPeriod() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ReportsFragment reports = new ReportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, reports).commitNow();
        BoostedDatabase db = (BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database;
        CalendarTest.seed(db);
        // Placed at the start of today so the today period picked below contains it.
        seedTaskRecord(db, 1L, new LocalDate().toDateTimeAtStartOfDay());
        idle();

        ((View) reports.actionBar.views.periodButton).performClick();
        // The period button opens the popup synchronously, without idling.
        assertEquals(true, reports.periodPopUp.popup.isShowing());
        reports.periodPopUp.tvToday.performClick();
        idle();

        assertEquals(false, reports.periodPopUp.popup.isShowing());
        assertEquals(ReportPeriod.of("today"), reports.reportPeriod);
        assertEquals(new LocalDate(), reports.startDate);
        assertEquals("Today", reports.actionBar.getPeriodLabel().getText().toString());
        assertEquals("today", reports.m_localStorageViewModel.storage.get(PreferenceKeys.reportsDatePeriod));
        slices(reports);
        idle();
        // A single-day period changes the card's label from the average to a plain tracked
        // duration.
        assertEquals("Tracked duration", text(reports.averageDurationComponent.binding.c));
        assertEquals(30 * 60000L, shownMillis(reports), 10000);
        assertEquals("1", text(reports.tasksTrackedComponent.binding.c));
        // A single day gets the daily calendar: today's record as a bar in its project's colour.
        assertEquals(View.VISIBLE, reports.dailyCalendarComponent.getVisibility());
        DailyCalendarView day = (DailyCalendarView) reports.dailyCalendarComponent.binding.primaryView;
        assertEquals(1, day.items.size());
        assertEquals(Duration.standardMinutes(30), day.items.get(0).duration);
        assertEquals(0xFF0000FF, day.items.get(0).round);
    }

    @Test
    public void projectsCalendarWeeksTotalEachProjectAndThePeriodChoiceIsKept() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ReportsFragment reports = new ReportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, reports).commitNow();
        CalendarTest.seed((BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database);
        ReportPeriodViewModel calendar = reports.getViewModel(ReportPeriodViewModel.class);
        LocalDate start = new LocalDate(2024, 3, 1);
        LocalDate end = new LocalDate(2024, 3, 31);
        assertEquals(Period2.DAILY, calendar.resolvePeriod(start, end));

        // Weeks start on Monday (1): Work's 90 min on Monday the 4th and Home's 45 min on
        // Wednesday the 6th both fall in the week of the 4th.
        LiveData weekly = calendar.weekly(1, start, end);
        // A LiveData computes nothing without an active observer, so an empty one is attached for
        // the test's lifetime.
        weekly.observeForever(value -> { });
        for (int i = 0; i < 100 && weekly.getValue() == null; i++) {
            idle();
        }
        List<ReportEntry> weeks = (List<ReportEntry>) weekly.getValue();
        // One entry per project, both dated the week that starts on the 4th; 90 + 45 gives the 135
        // checked below.
        assertEquals(2, weeks.size());
        long total = 0;
        for (ReportEntry week : weeks) {
            assertEquals(new LocalDate(2024, 3, 4), week.date);
            total += week.duration.getStandardMinutes();
        }
        assertEquals(135, total);
        // The weekly choice is kept for a month, but a single week has no weekly chart.
        assertEquals(Period2.WEEKLY, calendar.resolvePeriod(start, end));
        assertEquals(Period2.DAILY, calendar.resolvePeriod(new LocalDate(2024, 3, 4), new LocalDate(2024, 3, 10)));
    }

    /** A record of minutes on day, written before the screen opens. */
    static void insertRecord(long projectId, LocalDate day, int minutes) throws Exception {
        long now = System.currentTimeMillis();
        // The day is stored as midnight UTC in millis with a zero offset, and the duration in ms,
        // e.g. 60 minutes as 3,600,000.
        ProjectFormTest.insert("Record", "projectId", projectId, "date", day.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis(),
                "duration", minutes * 60000L, "tracking", 0, "timeZoneOffset", 0, "dateCreated", now, "lastUpdated", now);
    }

    @Test
    public void lifetimeRunsFromTheFirstRecordsDayAndIsKeptForTheNextVisit() throws Exception {
        long now = System.currentTimeMillis();
        long work = ProjectFormTest.insert("Project", "name", "Work", "color", 0xFF0000FF, "completed", 0,
                "dateCreated", now, "lastUpdated", now);
        // The first record is 40 days back with 60 minutes and a second is today with 30, so
        // lifetime totals 1 hrs 30 min.
        LocalDate first = new LocalDate().minusDays(40);
        insertRecord(work, first, 60);
        insertRecord(work, new LocalDate(), 30);
        ReportsFragment reports = (ReportsFragment) ProjectFormTest.open(R.id.reportsFragment, null);
        // Waits until the screen has resolved its start date, since its period is read
        // asynchronously.
        ProjectFormTest.settle(() -> reports.startDate != null);

        ((View) reports.actionBar.views.periodButton).performClick();
        // Waits out the click debounce between the period button and the popup item.
        Thread.sleep(450);
        reports.periodPopUp.tvLifetime.performClick();
        slices(reports);
        assertEquals("Lifetime", reports.actionBar.getPeriodLabel().getText().toString());
        assertEquals(first, reports.startDate);
        assertEquals(new LocalDate(), reports.endDate);
        assertEquals("1hrs 30min", ((PieChart) reports.projectsReportComponent.binding.chart).getCenterText().toString());

        ProjectFormTest.host.getNavController().navigate(R.id.reportsFragment);
        // Navigating again creates a new fragment, which must restore the lifetime choice from
        // storage and recompute its start from the first record's day.
        ReportsFragment again = (ReportsFragment) ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        ProjectFormTest.settle(() -> again.startDate != null);
        assertEquals(ReportPeriod.of("lifetime"), again.reportPeriod);
        assertEquals(first, again.startDate);
    }

    /** The projects calendar's bars once it shows the dashboard's current period. */
    private static List<BarEntry> bars(ReportsFragment reports, int count) throws InterruptedException {
        // Waits until the bar data set has the expected number of entries, so bars from the
        // previous period are never read.
        for (int i = 0; i < 300 && (reports.projectsCalendarComponent.binding.chart.getData() == null
                || ((BarData) reports.projectsCalendarComponent.binding.chart.getData()).getDataSets().get(0).getValues().size() != count); i++) {
            idle();
        }
        return ((BarData) reports.projectsCalendarComponent.binding.chart.getData()).getDataSets().get(0).getValues();
    }

    @Test
    public void projectsCalendarChartsHoursPerDayWeekOrMonthOfLongerPeriods() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ReportsFragment reports = new ReportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, reports).commitNow();
        // Work 90 min on Monday 4 March 2024, Home 45 min on the 6th.
        CalendarTest.seed((BoostedDatabase) reports.trackedDurationViewModel.repository.recordDao.database);
        idle();

        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        List<BarEntry> days = bars(reports, 31);
        assertEquals(View.VISIBLE, reports.projectsCalendarComponent.getVisibility());
        assertEquals(View.GONE, reports.dailyCalendarComponent.getVisibility());
        // Bars are in hours: index 3 is the 4th with Work's 90 minutes, 1.5, and index 5 the 6th
        // with Home's 45, 0.75.
        assertEquals(1.5f, days.get(3).getY(), 0.001f);
        assertEquals(0f, days.get(4).getY(), 0f);
        assertEquals(0.75f, days.get(5).getY(), 0.001f);

        // 35 days: too long for days, so weeks from Monday 26 February.
        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2024, 2, 26), new LocalDate(2024, 3, 31));
        // From the 26th of the month before, the 35 days split into 5 Monday weeks; the first
        // holds nothing and the second both records, 1.5 + 0.75 = 2.25 hours.
        List<BarEntry> weeks = bars(reports, 5);
        assertEquals(0f, weeks.get(0).getY(), 0f);
        assertEquals(2.25f, weeks.get(1).getY(), 0.001f);

        // Two years: months only.
        reports.setReportPeriod(ReportPeriod.of("custom"), new LocalDate(2023, 1, 1), new LocalDate(2024, 12, 31));
        List<BarEntry> months = bars(reports, 24);
        // Counting from the first month of the range, index 14 is the month of both records, 2.25
        // hours, and index 13 the empty month before it.
        assertEquals(2.25f, months.get(14).getY(), 0.001f);
        assertEquals(0f, months.get(13).getY(), 0f);
    }
}
