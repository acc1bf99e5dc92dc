package com.torvania.app.fragments.timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomDatabase;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;

import java.util.concurrent.Executors;

import app.timer.scheduling.TimerAlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting a scheme on the timer screen: the project comes back from the picker, the timer is made
 * from the scheme, and the screen's start, pause, resume, skip and end buttons move the Timer row
 * through its phases while the project's record is tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTrackingTest {

    static TimerTrackingFragment open(StartupActivity activity, Bundle args) {
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController controller = host.getNavController();
        NavigatorProvider provider = controller.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination tracking = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        tracking.setId(R.id.timerTrackingFragment);
        tracking.setClassName(TimerTrackingFragment.class.getName());
        graph.addDestination(tracking);
        graph.setStartDestination(R.id.timerTrackingFragment);
        controller.setGraph(graph, args);
        shadowOf(Looper.getMainLooper()).idle();
        return (TimerTrackingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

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

    static String await(RoomDatabase db, String sql, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 300 && !expected.equals(got = query(db, sql)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void startAPomodoroThenPauseResumeSkipAndEndIt() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putLong("timerSchemeId", 1L);  // the seeded Pomodoro: 25/5/30 min, 4 rounds, auto-start
        TimerTrackingFragment fragment = open(activity, args);
        RoomDatabase db = ((TimerAlarmScheduler) fragment.timerViewModel.repository).timerRepository.database;
        assertEquals("Pomodoro;", query(db, "SELECT name FROM TimerScheme WHERE id = 1"));
        ContentValues work = new ContentValues();
        work.put("name", "Work");
        work.put("color", 5);
        work.put("completed", 0);
        work.put("dateCreated", 1L);
        work.put("lastUpdated", 1L);
        long project = Executors.newSingleThreadExecutor().submit(
                () -> db.getOpenHelper().getWritableDatabase().insert("Project", 0, work)).get();

        // The project picker answers; the timer is made from the scheme, waiting to start
        Bundle picked = new Bundle();
        picked.putLong("KEY_PICK_PROJECT_ID", project);
        fragment.getParentFragmentManager().setFragmentResult("RESULT_PROJECT_PICKED", picked);
        String timer = "SELECT name, currentState, currentRound, totalRounds, currentProjectId FROM Timer";
        assertEquals("Pomodoro,IDLE_ACTIVITY,1,4," + project + ";", await(db, timer, "Pomodoro,IDLE_ACTIVITY,1,4," + project + ";"));
        assertNotNull(fragment.timerId);
        TextView round = fragment.requireView().findViewById(R.id.tv_round);
        for (int i = 0; i < 300 && !"Round 1/4".contentEquals(round.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Round 1/4", round.getText().toString());

        String state = "SELECT currentState, currentRound FROM Timer";
        String records = "SELECT projectId, timerId, tracking FROM Record";
        fragment.binding.llActionStart.performClick();
        assertEquals("ACTIVITY,1;", await(db, state, "ACTIVITY,1;"));
        assertEquals(project + "," + fragment.timerId + ",1;", await(db, records, project + "," + fragment.timerId + ",1;"));

        fragment.binding.llActionPause.performClick();
        assertEquals("PAUSED_ACTIVITY,1;", await(db, state, "PAUSED_ACTIVITY,1;"));
        assertEquals(project + "," + fragment.timerId + ",0;", await(db, records, project + "," + fragment.timerId + ",0;"));

        fragment.binding.llActionResume.performClick();
        assertEquals("ACTIVITY,1;", await(db, state, "ACTIVITY,1;"));

        // Skipping the activity of round 1 of 4 starts the short break (breaks start by themselves)
        fragment.binding.llActionSkip.performClick();
        assertEquals("SHORT_BREAK,1;", await(db, state, "SHORT_BREAK,1;"));

        fragment.binding.llActionEnd.performClick();
        assertEquals("STOPPED,1;", await(db, state, "STOPPED,1;"));
    }
}
