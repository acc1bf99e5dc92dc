/*
 * Checks the calendar screen in four areas: seeded records become week-view events, and the number
 * of visible days follows both the stored preference and the option-sheet result. It also checks
 * that the record popup shows a record's project and times, and that the fragment still saves
 * state after an activity recreate. seed writes two projects and then two records through the
 * app's write actions on a worker thread. The tests poll with idle until background loads reach
 * the main thread. The database is reached through the fragment's view model chain, so the
 * fragment must be added before seeding.
 */
package com.torvania.app.fragments.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.room.util.DBUtil;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

import com.alamkanak.weekview.WeekViewEvent;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.fragments.project.ProjectFormTest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** "Work" 9:00-10:30 on 4 March 2024 and "Home" 18:00-18:45 on 6 March; returns the record ids. */
    public static List<Long> seed(BoostedDatabase db) throws Exception {
        // One timestamp serves as the created and updated time for every seeded row.
        DateTime now = DateTime.now();
        Project work = project("Work", 0xFF0000FF, now);
        Project home = project("Home", 0xFF00FF00, now);
        // The project write runs on its own thread and blocks on get(), so the project ids exist
        // before the records that point at them are built; ids.get(0) is used as Work and
        // ids.get(1) as Home, in array order.
        List<Long> ids = Executors.newSingleThreadExecutor().submit(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new ProjectWriteAction(db.getProjectDao(), new Project[]{work, home}, 1))).get();
        // Work: 9:00 plus 90 minutes ends at 10:30 on 4 March 2024. Home: 18:00 plus 45 minutes
        // ends at 18:45 on 6 March.
        Record[] records = {
                record(ids.get(0), new DateTime(2024, 3, 4, 9, 0), 90, now),
                record(ids.get(1), new DateTime(2024, 3, 6, 18, 0), 45, now)};
        // Returns the ids of the inserted records; the popup test takes the first of them as the
        // Work record.
        return Executors.newSingleThreadExecutor().submit(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new RecordWriteAction(db.getRecordDao(), records, 2))).get();
    }

    private static Project project(String name, int color, DateTime now) {
        Project project = new Project();
        project.setName(name);
        project.setColor(color);
        project.setCompleted(false);
        project.setDateCreated(now);
        project.setLastUpdated(now);
        return project;
    }

    private static Record record(long projectId, DateTime start, int minutes, DateTime now) {
        Record record = new Record();
        record.setProjectId(projectId);
        record.setDate(start.toLocalDate());
        record.setStartDateTime(start);
        // The offset is that of the start's own zone at that instant, so it matches the local time
        // used for the start.
        record.setTimeZoneOffset(start.getZone().getOffset(start));
        record.setDuration(Duration.standardMinutes(minutes));
        record.setDateCreated(now);
        record.setLastUpdated(now);
        return record;
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep and a looper drain, about 200 ms, give background work
        // time to post its results to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void weekViewGetsEachRecordOnItsDayAndHours() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        CalendarFragment calendar = new CalendarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, calendar).commitNow();
        seed((BoostedDatabase) calendar.pendingChangesViewModel.repository.recordDao.database);

        List<? extends WeekViewEvent> events = new ArrayList<>();
        // The month listener returns nothing until the seeded records have loaded, so it is asked
        // again up to 30 times, each followed by about 200 ms of idling.
        for (int i = 0; i < 30 && events.isEmpty(); i++) {
            events = calendar.weekView.getMonthChangeListener().onMonthChange(2024, 3);
            idle();
        }

        assertEquals(2, events.size());
        // The order of the events is not relied on; each is picked by name.
        WeekViewEvent work = events.get(0).getName().equals("Work") ? events.get(0) : events.get(1);
        WeekViewEvent home = work == events.get(0) ? events.get(1) : events.get(0);
        assertEquals(4, work.getStartTime().get(Calendar.DAY_OF_MONTH));
        assertEquals(9, work.getStartTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(10, work.getEndTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(30, work.getEndTime().get(Calendar.MINUTE));
        assertEquals(6, home.getStartTime().get(Calendar.DAY_OF_MONTH));
        assertEquals(18, home.getStartTime().get(Calendar.HOUR_OF_DAY));
        // Home was seeded with the color 0xFF00FF00, and the event carries its project's color.
        assertEquals(0xFF00FF00, home.getColor());
    }

    /** Lays the week view out at phone size and draws it, as a frame does. */
    private static void drawFrame(CalendarFragment calendar) {
        calendar.weekView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        calendar.weekView.layout(0, 0, 720, 1200);
        calendar.weekView.draw(new Canvas(Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sevenDayViewOpensWithTodayAsItsSixthDay() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores 7 under the calendar's number-of-days key in the default shared-preferences file
        // before the screen opens, so the screen starts with it.
        new AppPreferenceStorage(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE))
                .set(PreferenceKeys.calendarNumberOfDays, 7);
        CalendarFragment calendar = (CalendarFragment) ProjectFormTest.open(R.id.calendarFragment, null);
        // The week view moves its first frame back to a week's start unless today starts the week.
        calendar.weekView.setFirstDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1);

        // The first day of the week was set to the day after today: DAY_OF_WEEK % 7 + 1 maps
        // Wednesday (4) to Thursday (5) and Saturday (7) to Sunday (1), so today is the week's
        // last day. Two frames are then drawn, draining the looper after each.
        drawFrame(calendar);
        drawFrame(calendar);
        assertEquals(7, calendar.weekView.getNumberOfVisibleDays());
        // With today as the sixth of seven visible days, the first visible day is 5 days back.
        assertEquals(new LocalDate().minusDays(5), LocalDate.fromCalendarFields(calendar.weekView.getFirstVisibleDay()));
    }

    @Test
    public void choosingThreeDaysInTheOptionSheetNarrowsTheWeekViewAndIsKept() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        CalendarFragment calendar = new CalendarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, calendar).commitNow();

        // The week view knows its first visible day once it has drawn.
        calendar.weekView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        calendar.weekView.layout(0, 0, 720, 1200);
        calendar.weekView.draw(new Canvas(Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888)));
        // The option sheet's choice is sent as a fragment result on the activity's manager under
        // the key the calendar listens to, with the 3-days item id as its value.
        Bundle result = new Bundle();
        result.putInt("KEY_ID_CLICKED", R.id.calendar_3_days);
        activity.getSupportFragmentManager().setFragmentResult("KEY_ID_CLICKED", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, calendar.weekView.getNumberOfVisibleDays());
        // The choice is also written to the preference store through the view model, under the
        // same key the 7-day test sets before opening.
        assertEquals(3, calendar.pendingChangesViewModel.localStorage.get(PreferenceKeys.calendarNumberOfDays).intValue());
    }

    @Test
    public void recordPopupShowsTheRecordItOpensWith() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        CalendarFragment calendar = new CalendarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, calendar).commitNow();
        List<Long> recordIds = seed((BoostedDatabase) calendar.pendingChangesViewModel.repository.recordDao.database);

        // The popup gets the first seeded record id, the Work record from 9:00 to 10:30.
        CalendarRecordDialogFragment popup = new CalendarRecordDialogFragment();
        Bundle args = new Bundle();
        args.putLong("recordId", recordIds.get(0));
        popup.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(popup, "record").commitNow();
        TextView project = popup.requireView().findViewById(R.id.tv_project_name);
        // The project name fills in after a background load, so up to 30 idle rounds are allowed.
        for (int i = 0; i < 30 && project.getText().length() == 0; i++) {
            idle();
        }

        assertEquals("Work", project.getText().toString());
        String time = ((TextView) popup.requireView().findViewById(R.id.tv_time)).getText().toString();
        // The start is accepted with or without a leading zero, so the check holds for either hour
        // format.
        assertEquals(true, time.startsWith("9:00") || time.startsWith("09:00"));
        assertEquals(true, time.contains("- 10:30"));
    }

    @Test
    public void calendarLeftOnTheBackStackSavesStateAgainAfterARestore() {
        org.robolectric.android.controller.ActivityController<StartupActivity> host =
                Robolectric.buildActivity(StartupActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.container, new CalendarFragment()).commitNow();
        // Replacing the calendar with a plain fragment on the back stack keeps the calendar in the
        // manager with no view.
        host.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, new androidx.fragment.app.Fragment())
                .addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity restores that back-stack entry; saving state a second time must
        // then still give a non-empty bundle.
        host.recreate();
        Bundle saved = new Bundle();
        host.saveInstanceState(saved);
        assertEquals(false, saved.isEmpty());
    }
}
