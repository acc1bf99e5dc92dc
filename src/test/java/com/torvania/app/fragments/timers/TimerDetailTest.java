/*
 * Exercises TimerDetailFragment end to end under Robolectric. It creates a scheme from an empty
 * form, reopens it by id to edit it, and reopens it again to delete it through the options menu
 * and its confirmation dialog. After each step the test reads every TimerScheme row straight from
 * the Room database on a separate thread, ordered by name, so the new scheme sorts between
 * Countdown timer and Pomodoro at index 1. open builds the fragment through ProjectFormTest.open,
 * save taps the save button, and waitFor and waitForRows poll until the form or the table reaches
 * the expected state.
 */
package com.torvania.app.fragments.timers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.room.RoomDatabase;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The timer detail screen creates a scheme beside the two seeded ones, edits it in place and
 * deletes it, through its own buttons, menu and confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerDetailTest {

    /**
     * A null timerId leaves the arguments empty, which opens the create form. A value opens that
     * stored scheme for editing.
     */
    private TimerDetailFragment open(StartupActivity activity, Long timerId) {
        Bundle args = new Bundle();
        if (timerId != null) {
            args.putLong("timerId", timerId);
        }
        return (TimerDetailFragment) com.torvania.app.fragments.project.ProjectFormTest.open(R.id.timerDetailFragment, args);
    }

    private static void save(TimerDetailFragment fragment) throws InterruptedException {
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        ((ViewGroup) fragment.binding.fbSaveTimer).getChildAt(0).performClick();
        // Runs the click's posted main-thread work before the caller starts polling rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createEditAndDeleteAScheme() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        TimerDetailFragment fragment = open(activity, null);
        // The database behind the timer DAO is read directly, so the checks see stored rows rather
        // than the form's state.
        RoomDatabase db = fragment.viewModel.repository.timerDao.database;
        fragment.binding.etTimerName.setText("Focus");
        fragment.binding.ivActivityTimeForward.performClick();  // 25 -> 30 min
        fragment.binding.ivRoundsBack.performClick();           // 4 -> 3
        fragment.binding.swAutoStartActivities.performClick();  // off
        save(fragment);
        // Expects three rows by name: Countdown timer, Focus, Pomodoro.
        List<String[]> rows = waitForRows(db, 3);
        assertEquals("Countdown timer", rows.get(0)[0]);
        assertEquals("Pomodoro", rows.get(2)[0]);
        String[] focus = rows.get(1);
        // Columns follow the query in waitForRows: name, activity, short break, long break,
        // rounds, auto-start activities, auto-start breaks. 1800000 ms is the 30-minute activity
        // after one step up. copyOf drops column 7, the id the database assigned.
        assertArrayEquals(new String[]{"Focus", "1800000", "300000", "1800000", "3", "0", "1"},
                Arrays.copyOf(focus, 7));

        // Editing reads the stored scheme into the form and writes over the same row
        fragment = open(activity, Long.valueOf(focus[7]));
        // The form loads the stored scheme asynchronously, so the name must appear before rounds
        // is checked.
        waitFor(fragment, "Focus");
        assertEquals("3", fragment.binding.tvRounds.getText().toString());
        fragment.binding.etTimerName.setText("Deep work");
        fragment.binding.ivShortBreakBack.performClick();  // 5 -> 0 min
        save(fragment);
        // The name is awaited as well as the count, because the count is already 3 before the
        // update lands.
        rows = waitForRows(db, 3, "Deep work");
        // The same id as before shows the edit overwrote the row instead of inserting one. Only
        // the name and the short break (now 0) changed.
        assertArrayEquals(new String[]{"Deep work", "1800000", "0", "1800000", "3", "0", "1", focus[7]},
                rows.get(1));

        // Delete: the options menu, then the confirmation
        fragment = open(activity, Long.valueOf(focus[7]));
        waitFor(fragment, "Deep work");
        fragment.requireView().findViewById(R.id.ib_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with the delete item, as a tap on that entry
        // would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.it_delete_timer));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first; the positive button confirms.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back to the two seeded schemes once the row is gone.
        rows = waitForRows(db, 2);
        assertEquals("Countdown timer", rows.get(0)[0]);
        assertEquals("Pomodoro", rows.get(1)[0]);
    }

    /**
     * Tries up to 200 times, 10 ms apart, running the main looper each time (about two seconds).
     * The final assert reports the last text if the name never appears.
     */
    private static void waitFor(TimerDetailFragment fragment, String name) throws Exception {
        for (int i = 0; i < 200 && !name.equals(String.valueOf(fragment.binding.etTimerName.getText())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(name, String.valueOf(fragment.binding.etTimerName.getText()));
    }

    private static List<String[]> waitForRows(RoomDatabase db, int count) throws Exception {
        return waitForRows(db, count, null);
    }

    /** The schemes by name once there are count of them (and one is named name, when given). */
    private static List<String[]> waitForRows(RoomDatabase db, int count, String name) throws Exception {
        List<String[]> rows = null;
        // Up to 200 reads, 10 ms apart. After that the last read is returned unchanged, and the
        // caller's asserts report the mismatch.
        for (int i = 0; i < 200; i++) {
            // Each read runs the query on a new single-thread executor, and get() blocks the test
            // until the rows are collected.
            rows = Executors.newSingleThreadExecutor().submit(() -> {
                List<String[]> result = new ArrayList<>();
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT name, activityDuration, shortBreakDuration, longBreakDuration, totalRounds,"
                                + " autoStartActivities, autoStartBreaks, id FROM TimerScheme ORDER BY name")) {
                    while (c.moveToNext()) {
                        // All eight columns are read as strings, so numbers compare as decimal
                        // text, as in the expected arrays.
                        String[] row = new String[8];
                        for (int k = 0; k < 8; k++) {
                            row[k] = c.getString(k);
                        }
                        result.add(row);
                    }
                }
                return result;
            }).get();
            // A read is accepted only when the row count matches and, when a name is given, some
            // row has that name.
            if (rows.size() == count && (name == null || rows.stream().anyMatch(r -> name.equals(r[0])))) {
                return rows;
            }
            Thread.sleep(10);
        }
        return rows;
    }
}
