/*
 * Checks how a hand-made record is stored by calling RecordCreationViewModel.createManualRecord
 * and then reading the Record table back. A project row is inserted before each test, and its id
 * is used for every record. All raw database work runs on one single-thread executor, and the main
 * looper is idled between polls so work posted there can go ahead. The last test checks a running
 * Record's total duration directly, with no database.
 */
package com.torvania.app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.di.components.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracking.TrackingController;

import static org.robolectric.Shadows.shadowOf;

/** A record added by hand: its duration, and its split into days when it spans midnight. */
@RunWith(RobolectricTestRunner.class)
public class RecordCreationTest {
    /**
     * A single thread for all raw inserts and queries, shared by setUp and awaitRecords.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private RecordCreationViewModel viewModel;
    private RoomDatabase db;
    private long projectId;

    @Before
    public void setUp() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        viewModel = (RecordCreationViewModel) graph.viewModels().get(RecordCreationViewModel.class).get();
        // The database comes from the record DAO behind the view model's repository, which this
        // cast assumes is a TrackingController.
        db = ((TrackingController) viewModel.repository).recordDao.database;
        projectId = background.submit(() -> {
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("name", "Work");
            v.put("color", 5);
            v.put("completed", 0);
            v.put("dateCreated", 1L);
            v.put("lastUpdated", 1L);
            // The insert returns the new row id, which .get() hands back to the test thread as
            // projectId.
            return db.getOpenHelper().getWritableDatabase().insert("Project", 0, v);
        }).get();
    }

    /** date and duration of each record of the project, oldest date first, once there are n. */
    private List<String> awaitRecords(int n) throws Exception {
        // Polls up to 250 times with 20 ms pauses, roughly five seconds plus query time, before
        // failing with "no records".
        for (int i = 0; i < 250; i++) {
            // Runs pending main-looper tasks before each read, so work the view model queued there
            // can finish.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> rows = background.submit((Callable<List<String>>) () -> {
                List<String> out = new ArrayList<>();
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT date, duration, tracking FROM Record WHERE projectId = ? ORDER BY date",
                        new Object[]{projectId})) {
                    while (c.moveToNext()) {
                        // Each row becomes a string such as "2024-03-05 PT1H30M tracking=0": the
                        // date millis as a local date in the default zone, the duration millis as
                        // an ISO period, and the tracking flag.
                        out.add(new LocalDate(c.getLong(0)) + " " + new Duration(c.getLong(1)).toPeriod()
                                + " tracking=" + c.getInt(2));
                    }
                }
                return out;
            }).get();
            // Returns as soon as at least n rows exist, so an extra row already present shows up
            // as a longer list in the assertion.
            if (rows.size() >= n) {
                return rows;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no records");
    }

    @Test
    public void recordFromNineToHalfPastTenLastsAnHourAndAHalf() throws Exception {
        LocalDate day = new LocalDate(2024, 3, 5);
        // The Duration argument and the 09:00 to 10:30 times agree at 90 minutes. One row is
        // expected on the given day with PT1H30M.
        viewModel.createManualRecord(projectId, null, Duration.standardMinutes(90), day,
                new LocalTime(9, 0), new LocalTime(10, 30));
        assertEquals(List.of("2024-03-05 PT1H30M tracking=0"), awaitRecords(1));
    }

    /** The first day's piece ends at 23:59:59, the last piece gets the rest. */
    @Test
    public void recordOverMidnightIsSplitIntoTwoDays() throws Exception {
        LocalDate day = new LocalDate(2024, 3, 5);
        // Runs from 23:00 to 01:00 with two hours. The row on 03-05 covers 23:00 to 23:59:59,
        // which is PT59M59S, and the row on 03-06 is expected to be PT1H.
        viewModel.createManualRecord(projectId, null, Duration.standardHours(2), day,
                new LocalTime(23, 0), new LocalTime(1, 0));
        assertEquals(List.of("2024-03-05 PT59M59S tracking=0", "2024-03-06 PT1H tracking=0"), awaitRecords(2));
    }

    @Test
    public void aRunningRecordMadeInAnotherOffsetCountsFromItsStart() {
        DateTime start = new DateTime().minusMinutes(30);
        // The stored offset is three hours ahead of the default zone at the start instant. If the
        // default zone is UTC, the offset is 10,800,000 ms.
        int offset = DateTimeZone.getDefault().getOffset(start) + 3 * 3600000;
        Record record = new Record();
        record.setStartDateTime(start);
        record.setTimeZoneOffset(offset);
        // The date is taken in the shifted offset, so a start at 22:00 in the default zone falls
        // on the next day there.
        record.setDate(start.withZone(DateTimeZone.forOffsetMillis(offset)).toLocalDate());
        // The total must still be 30 whole minutes counted from the start instant.
        // getStandardMinutes truncates, and the call runs just after a start taken 30 minutes
        // back.
        assertEquals(30, record.getTotalDuration().getStandardMinutes());
    }
}
