package com.torvania.app.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SummaryViewModelTest {

    @Test
    public void createdSchemeIsWrittenBesideTheSeededOnesAndDeleteRemovesIt() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        SummaryViewModel viewModel = (SummaryViewModel) graph.viewModels().get(SummaryViewModel.class).get();
        RoomDatabase db = viewModel.repository.timerDao.database;

        viewModel.createTimer("Focus", 50 * 60000L, 10 * 60000L, 20 * 60000L, 3, false, true);
        List<String[]> rows = waitForRows(db, 3);
        assertEquals("Countdown timer", rows.get(0)[0]);
        assertEquals("Pomodoro", rows.get(2)[0]);
        String[] focus = rows.get(1);
        assertArrayEquals(new String[]{"Focus", "3000000", "600000", "1200000", "3", "0", "1"},
                java.util.Arrays.copyOf(focus, 7));

        viewModel.deleteTimer(Long.valueOf(focus[7]));
        rows = waitForRows(db, 2);
        assertEquals("Countdown timer", rows.get(0)[0]);
        assertEquals("Pomodoro", rows.get(1)[0]);
    }

    private static List<String[]> waitForRows(RoomDatabase db, int count) throws Exception {
        List<String[]> rows = null;
        for (int i = 0; i < 200; i++) {
            rows = Executors.newSingleThreadExecutor().submit(() -> {
                List<String[]> result = new ArrayList<>();
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT name, activityDuration, shortBreakDuration, longBreakDuration, totalRounds,"
                                + " autoStartActivities, autoStartBreaks, id FROM TimerScheme ORDER BY name")) {
                    while (c.moveToNext()) {
                        String[] row = new String[8];
                        for (int k = 0; k < 8; k++) {
                            row[k] = c.getString(k);
                        }
                        result.add(row);
                    }
                }
                return result;
            }).get();
            if (rows.size() == count) {
                return rows;
            }
            Thread.sleep(10);
        }
        return rows;
    }
}
