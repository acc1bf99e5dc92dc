/*
 * Drives the project detail screen's view models against the app's own Room database, reached
 * through the Dagger graph of the Robolectric application. Rows are written straight through the
 * open helper on a background thread. The tests then watch LiveData until the expected value shows
 * up and cross-check the Record table with SQL. One test starts and then stops tracking for a
 * project, checking both the observed tracked state and the tracking column. The other seeds
 * records for two projects on different days and checks the shape and order of the feed for one of
 * them.
 */
package com.torvania.app.viewmodel;

import static com.torvania.app.fragments.project.ProjectFormTest.onBackground;
import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.model.RecordListItem;
import app.model.TrackedState;
import app.tracking.TrackingController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the project detail screen runs on: its start action (RecordViewModel.updateRecord), the
 * tracked state its button reads, the stop it sends, and the record feed of its records list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTrackingTest {

    /**
     * Asks the graph's view-model map for the provider registered under the class and calls get(),
     * so the result is whatever instance that provider hands out.
     */
    private static Object viewModel(Class<?> type) {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        return graph.viewModels().get(type).get();
    }

    private static RoomDatabase db() {
        // Takes the database from the DAO behind the record view model's repository, which this
        // cast assumes is a TrackingController. Project inserts and record queries in this class
        // all go through this one database.
        return ((TrackingController) ((RecordViewModel) viewModel(RecordViewModel.class)).repository).recordDao.database;
    }

    /**
     * pairs alternates column name and value. For example ("name", "Garden", "color", 5) puts
     * name=Garden and color="5", because every value goes in as its String form. An odd-length
     * list fails with an index error on the last name.
     */
    public static long insert(String table, Object... pairs) throws Exception {
        return onBackground(() -> {
            ContentValues v = new ContentValues();
            for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            // Runs on the background thread through onBackground and returns the new row id from
            // the open helper's insert.
            return db().getOpenHelper().getWritableDatabase().insert(table, 0, v);
        });
    }

    private static long project(String name) throws Exception {
        // Creates a not-completed project with a fixed color and timestamps, and returns its row
        // id for use as projectId.
        return insert("Project", "name", name, "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
    }

    /**
     * Registers a permanent observer, waits until a non-null value has arrived and returns the
     * latest one seen.
     */
    private static <T> T value(LiveData<T> data) throws Exception {
        Object[] seen = new Object[1];
        data.observeForever(v -> seen[0] = v);
        settle(() -> seen[0] != null);
        return (T) seen[0];
    }

    @Test
    public void startTracksTheProjectAndStopFinishesIt() throws Exception {
        long projectId = project("Garden");
        RecordViewModel records = (RecordViewModel) viewModel(RecordViewModel.class);
        LiveData state = records.observeRecordDetails(projectId);
        // A freshly inserted project has no record yet, so the first state must report not
        // tracking.
        assertFalse(((TrackedState) value(state)).tracking);

        // Starts tracking through the same call the screen's start action makes. The state is then
        // polled with getValue, since the observer attached by value stays in place.
        records.updateRecord("project_detail", projectId);
        settle(() -> ((TrackedState) state.getValue()).tracking);
        // The Record row created for the project must carry tracking = 1, read back as the string
        // "1".
        assertEquals("1", row("SELECT tracking FROM Record WHERE projectId = ?", projectId)[0]);

        ((TrackingController) records.repository).stopRecord("project_detail", true, projectId, null);
        // After the stop, the project's record row is expected to remain, now with tracking 0.
        settle(() -> !((TrackedState) state.getValue()).tracking);
        assertEquals("0", row("SELECT tracking FROM Record WHERE projectId = ?", projectId)[0]);
        // No record anywhere may still be tracking after the stop.
        assertNull(row("SELECT id FROM Record WHERE tracking = 1"));
    }

    @Test
    public void theRecordFeedHasTheNewRecordRowThenEachDayNewestFirstWithOnlyThisProjectsRecords() throws Exception {
        long garden = project("Garden");
        long other = project("Other");
        // One day in milliseconds. Garden's records sit at days 10 and 12 after the epoch, and the
        // other project's record at day 11 falls between them, so any leak of it into the feed
        // would change the item list.
        long day = 86_400_000L;
        long older = insert("Record", "projectId", garden, "date", 10 * day, "duration", 60_000, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        long newer = insert("Record", "projectId", garden, "date", 12 * day, "duration", 60_000, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        insert("Record", "projectId", other, "date", 11 * day, "duration", 60_000, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);

        LiveData pages = ((RecordFeedViewModel) viewModel(RecordFeedViewModel.class)).getRecordFeed(garden);
        // An empty observer keeps the LiveData active while the test polls its value directly.
        pages.observeForever(list -> { });
        settle(() -> pages.getValue() != null && !((List<?>) pages.getValue()).isEmpty());
        List<?> feed = (List<?>) pages.getValue();
        List<Integer> types = new ArrayList<>();
        for (Object item : feed) types.add(((RecordListItem) item).type);
        // 3 new record, 1 header, 2 record
        assertArrayEquals(new Object[]{3, 1, 2, 1, 2}, types.toArray());
        // Index 2 sits under the first header and must be the newer (day 12) record, while index 4
        // under the second header must be the older one.
        assertEquals(newer, (long) ((RecordListItem) feed.get(2)).record.getId());
        assertEquals(older, (long) ((RecordListItem) feed.get(4)).record.getId());
        // The first header's date must be later than the second's, which gives newest-first day
        // order.
        assertTrue(((RecordListItem) feed.get(1)).date.isAfter(((RecordListItem) feed.get(3)).date));
    }
}
