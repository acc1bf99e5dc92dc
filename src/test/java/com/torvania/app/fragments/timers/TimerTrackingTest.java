/*
 * Drives TimerTrackingFragment under Robolectric from a picked project through the timer's phases,
 * checking the Timer and Record tables after each button. startPomodoro opens the screen on scheme
 * id 1, inserts a project, and sends it back as the project picker's fragment result. It then
 * waits until a Timer row built from the scheme sits idle on round 1 and the fragment holds its
 * timerId; every test starts from that point. Database checks go through query, which flattens a
 * result into a comma and semicolon string, and await, which repeats query until that string
 * matches while running the main looper.
 */
package com.torvania.app.fragments.timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomDatabase;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragment;
import com.torvania.app.fragments.project.ProjectDetailFragment;
import com.torvania.app.fragments.project.ProjectFormTest;

import java.util.concurrent.Executors;

import app.model.RoundSettings;
import app.storage.PreferenceKeys;
import app.timer.scheduling.TimerAlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting a scheme on the timer screen: the project comes back from the picker, the timer is made
 * from the scheme, and the screen's start, pause, resume, skip and end buttons move the Timer row
 * through its phases while the project's record is tracked; the project's detail leads back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTrackingTest {

    /**
     * Each row becomes its columns joined by commas and closed by a semicolon; for example, two
     * rows give "ACTIVITY,1;STOPPED,1;". No rows give an empty string, and a SQL NULL is appended
     * as "null". The query runs on a new single-thread executor, and get() blocks the test until
     * it finishes.
     */
    static String query(RoomDatabase db, String sql) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
                StringBuilder sb = new StringBuilder();
                while (c.moveToNext()) {
                    for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : ",").append(c.getString(i));
                    sb.append(";");
                }
                return sb.toString();
            }
        }).get();
    }

    /**
     * Tries up to 300 times, 10 ms apart, running the main looper between reads. It returns the
     * last string read, so callers assert it equals the expected value and a failure shows what
     * was actually stored.
     */
    static String await(RoomDatabase db, String sql, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 300 && !expected.equals(got = query(db, sql)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a match, one more pause and looper run let main-thread work that follows the
        // database change finish before the caller continues.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    /** Opens the timer screen on the seeded Pomodoro and answers its project picker with a new project. */
    static TimerTrackingFragment startPomodoro(String projectName) throws Exception {
        Bundle args = new Bundle();
        args.putLong("timerSchemeId", 1L);  // the seeded Pomodoro: 25/5/30 min, 4 rounds, auto-start
        TimerTrackingFragment fragment = (TimerTrackingFragment) ProjectFormTest.open(R.id.timerTrackingFragment, args);
        // The database is reached through the view model's repository cast to TimerAlarmScheduler,
        // the same path db() uses.
        RoomDatabase db = ((TimerAlarmScheduler) fragment.timerViewModel.repository).timerRepository.database;
        assertEquals("Pomodoro;", query(db, "SELECT name FROM TimerScheme WHERE id = 1"));
        long project = insertProject(db, projectName);

        // The project picker answers; the timer is made from the scheme, waiting to start
        Bundle picked = new Bundle();
        // Setting RESULT_PROJECT_PICKED on the parent manager is how the picker's answer reaches
        // this screen.
        picked.putLong("KEY_PICK_PROJECT_ID", project);
        fragment.getParentFragmentManager().setFragmentResult("RESULT_PROJECT_PICKED", picked);
        String timer = "SELECT name, currentState, currentRound, totalRounds, currentProjectId FROM Timer";
        // Expects name Pomodoro, state IDLE_ACTIVITY, round 1 of 4, and the picked project.
        assertEquals("Pomodoro,IDLE_ACTIVITY,1,4," + project + ";", await(db, timer, "Pomodoro,IDLE_ACTIVITY,1,4," + project + ";"));
        // timerId is set on the fragment separately from the row, so it needs its own wait.
        ProjectFormTest.settle(() -> fragment.timerId != null);
        assertNotNull(fragment.timerId);
        return fragment;
    }

    /**
     * Writes a Project row with fixed color, completion and timestamps. It returns the new row id
     * from insert, using conflict algorithm 0, run on a separate thread.
     */
    public static long insertProject(RoomDatabase db, String name) throws Exception {
        ContentValues work = new ContentValues();
        work.put("name", name);
        work.put("color", 5);
        work.put("completed", 0);
        work.put("dateCreated", 1L);
        work.put("lastUpdated", 1L);
        return Executors.newSingleThreadExecutor().submit(
                () -> db.getOpenHelper().getWritableDatabase().insert("Project", 0, work)).get();
    }

    static RoomDatabase db(TimerTrackingFragment fragment) {
        return ((TimerAlarmScheduler) fragment.timerViewModel.repository).timerRepository.database;
    }

    @Test
    public void startAPomodoroThenPauseResumeSkipAndEndIt() throws Exception {
        TimerTrackingFragment fragment = startPomodoro("Work");
        RoomDatabase db = db(fragment);
        // activeProjectId holds the project picked in startPomodoro.
        long project = fragment.activeProjectId;
        TextView round = fragment.requireView().findViewById(R.id.tv_round);
        // The round label updates asynchronously; this waits up to about three seconds for Round
        // 1/4.
        for (int i = 0; i < 300 && !"Round 1/4".contentEquals(round.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Round 1/4", round.getText().toString());

        String state = "SELECT currentState, currentRound FROM Timer";
        String records = "SELECT projectId, timerId, tracking FROM Record";
        fragment.binding.llActionStart.performClick();
        assertEquals("ACTIVITY,1;", await(db, state, "ACTIVITY,1;"));
        // Starting opens one tracking record tied to both the project and this timer.
        assertEquals(project + "," + fragment.timerId + ",1;", await(db, records, project + "," + fragment.timerId + ",1;"));

        fragment.binding.llActionPause.performClick();
        assertEquals("PAUSED_ACTIVITY,1;", await(db, state, "PAUSED_ACTIVITY,1;"));
        // Pausing stops tracking on that same record (tracking 0); the query still expects exactly
        // one row, so no second record is created.
        assertEquals(project + "," + fragment.timerId + ",0;", await(db, records, project + "," + fragment.timerId + ",0;"));

        fragment.binding.llActionResume.performClick();
        assertEquals("ACTIVITY,1;", await(db, state, "ACTIVITY,1;"));

        // Skipping the activity of round 1 of 4 starts the short break (breaks start by themselves)
        fragment.binding.llActionSkip.performClick();
        assertEquals("SHORT_BREAK,1;", await(db, state, "SHORT_BREAK,1;"));

        // Ending from the short break leaves the timer STOPPED on round 1.
        fragment.binding.llActionEnd.performClick();
        assertEquals("STOPPED,1;", await(db, state, "STOPPED,1;"));
    }

    @Test
    public void optionsSheetTurnsTimerSoundsOff() throws Exception {
        TimerTrackingFragment fragment = startPomodoro("Work");
        // The more button inside the action bar opens a SimpleOptionsBottomDialogFragment in the
        // parent manager, which is then found by type.
        fragment.requireView().findViewById(R.id.ab_action_bar).findViewById(R.id.ib_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleOptionsBottomDialogFragment sheet = (SimpleOptionsBottomDialogFragment)
                fragment.getParentFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof SimpleOptionsBottomDialogFragment).findFirst().get();
        OptionItem soundsOff = sheet.getOptionsItems().stream()
                .filter(o -> o.targetId == R.id.disable_sounds).findFirst().get();
        // onOptionClicked is called directly with the disable_sounds item, as a tap on it would
        // do.
        sheet.onOptionClicked(soundsOff);
        shadowOf(Looper.getMainLooper()).idle();
        // The setting is read back from the view model's local storage.
        assertFalse(fragment.timerViewModel.localStorage.get(PreferenceKeys.timerSoundsEnabled));
    }

    @Test
    public void aProjectPickedForARunningTimerRecordsThereAndShowsInTheWorkedHistory() throws Exception {
        TimerTrackingFragment fragment = startPomodoro("Work");
        RoomDatabase db = db(fragment);
        long work = fragment.activeProjectId;
        fragment.binding.llActionStart.performClick();
        // Ordering by id puts the older record first in the joined string.
        String records = "SELECT projectId, tracking FROM Record ORDER BY id";
        assertEquals(work + ",1;", await(db, records, work + ",1;"));

        long writing = insertProject(db, "Writing");
        Bundle picked = new Bundle();
        picked.putLong("KEY_PICK_PROJECT_ID", writing);
        fragment.getParentFragmentManager().setFragmentResult("RESULT_PROJECT_PICKED", picked);
        // Picking another project while the timer runs closes the Work record (tracking 0) and
        // opens a tracking one for Writing.
        assertEquals(work + ",0;" + writing + ",1;", await(db, records, work + ",0;" + writing + ",1;"));
        // The timer stays in ACTIVITY and now points at Writing.
        assertEquals("ACTIVITY," + writing + ";", query(db, "SELECT currentState, currentProjectId FROM Timer"));

        // The history below the timer: the tracked project under TRACKING, the earlier one under WORKED
        NavHostFragment history = (NavHostFragment) fragment.getChildFragmentManager().findFragmentById(R.id.f_history_container);
        // The history is a nested NavHostFragment, and its primary navigation fragment is the
        // list.
        TimerWorkedHistoryFragment list = (TimerWorkedHistoryFragment) history.getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits for four items: index 1 must be the Writing entry and index 3 the earlier Work
        // entry, each read as RoundSettings by its timer settings name.
        for (int i = 0; i < 300 && list.historyAdapter.getItemCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.historyAdapter.getItemCount());
        assertEquals("Writing", ((RoundSettings) list.historyAdapter.getItem(1)).timerSettings.name);
        assertEquals("Work", ((RoundSettings) list.historyAdapter.getItem(3)).timerSettings.name);
    }

    @Test
    public void startOnTheDetailOfTheTimersProjectOpensTheTimerScreen() throws Exception {
        TimerTrackingFragment fragment = startPomodoro("Work");
        fragment.binding.llActionStart.performClick();
        // The timer must be running before the project's detail is opened.
        await(db(fragment), "SELECT currentState FROM Timer", "ACTIVITY;");

        Bundle args = new Bundle();
        args.putLong("projectId", fragment.activeProjectId);
        ProjectDetailFragment detail = (ProjectDetailFragment) ProjectFormTest.open(R.id.projectDetailFragment, args);
        TextView start = detail.requireView().findViewById(R.id.fb_start_button).findViewById(R.id.tv_btn_text);
        // The start button's label becomes Go to timer once the detail shows a running timer for
        // its project.
        ProjectFormTest.settle(() -> "Go to timer".contentEquals(start.getText()));
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        ((ViewGroup) detail.requireView().findViewById(R.id.fb_start_button)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the button's first child navigates to the timer screen, whose timerId argument
        // must match the running timer; the (long) cast unboxes the fragment's Long.
        TimerTrackingFragment timer = (TimerTrackingFragment) ProjectFormTest.host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals((long) fragment.timerId, timer.requireArguments().getLong("timerId"));
    }
}
