/*
 * Runs tracking end to end on the real application graph. Records are started, stopped and saved
 * through the graph's TrackingController. The test then checks the Record and Goal rows through
 * raw SQL and watches the services and notifications that follow. Database work goes through one
 * background executor. Main-thread effects are reached by idling the main looper inside await
 * until a probe yields a value. startTracking is the common entry: it starts a record, catches the
 * service intent carrying the record id, and runs TrackingForegroundService with it. Each test
 * builds on that.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.services.TrackingForegroundService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Start and stop tracking, the foreground service and its notification, its action and the restart after boot. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Every raw query and insert runs on this one thread and the caller blocks on get(), keeping
     * database access off the test thread while keeping it sequential.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private BoostedApplication app;
    private TrackingController controller;
    private RoomDatabase db;

    @Before
    public void setUp() {
        app = (BoostedApplication) RuntimeEnvironment.getApplication();
        // The graph's record repository is the TrackingController; its record DAO exposes the Room
        // database the raw queries use.
        controller = (TrackingController) ((AppComponent) app.generatedComponent()).recordRepository();
        db = controller.recordDao.database;
    }

    /**
     * Returns the first column of the first row as a string, or null when the query returns no
     * rows.
     */
    private String query(String sql, Object... args) throws Exception {
        return background.submit(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }).get();
    }

    /**
     * Inserts a minimal Project row with fixed color and timestamps and returns the new row id
     * that the tracking calls take as projectId.
     */
    private long insertProject(String name) throws Exception {
        return background.submit(() -> {
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("name", name);
            v.put("color", 5);
            v.put("completed", 0);
            v.put("dateCreated", 1L);
            v.put("lastUpdated", 1L);
            return db.getOpenHelper().getWritableDatabase().insert("Project", 0, v);
        }).get();
    }

    /** Waits, running the main looper, until the probe gives a value. */
    static <T> T await(Callable<T> probe) throws Exception {
        // Up to 250 polls with 20 ms sleeps, so about five seconds before failing; each poll first
        // runs pending main-looper work so posted callbacks can produce the value.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            // Null and Boolean.FALSE both count as not ready, which lets boolean probes such as
            // isStoppedBySelf be awaited.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Takes the next started-service intent off the application's queue, so each call sees a later
     * start.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    /** Starts tracking the project and runs the service with the intent that hands it the record. */
    private ServiceController<TrackingForegroundService> startTracking(long projectId) throws Exception {
        // Starting tracking starts the foreground service twice: first plainly, then with an
        // intent naming the record, which is awaited next.
        controller.startRecord(projectId, null, "test");
        assertEquals(TrackingForegroundService.class.getName(), nextService().getComponent().getClassName());
        Intent tracked = await(this::nextService);
        String recordId = query("SELECT id FROM Record WHERE tracking = 1 AND projectId = ? AND duration IS NULL", projectId);
        // The intent's recordId must be the one open record for the project (tracking = 1, no
        // duration yet); -1 is returned when the extra is missing and fails the check.
        assertEquals(Long.parseLong(recordId), tracked.getLongExtra("recordId", -1));
        // The service is created and given the record intent as start command with flags 0 and
        // start id 1.
        return Robolectric.buildService(TrackingForegroundService.class, tracked).create().startCommand(0, 1);
    }

    private static CharSequence actionTitle(Notification notification) {
        // The first action's title, or null when the notification has no actions yet.
        return notification.actions == null ? null : notification.actions[0].title;
    }

    @Test
    public void startingWritesATrackingRecordAndTheServiceShowsItWithAStopAction() throws Exception {
        long projectId = insertProject("Work");
        ServiceController<TrackingForegroundService> service = startTracking(projectId);
        // Waits for a foreground notification whose first action reads "Stop", since an earlier
        // notification may lack actions.
        Notification shown = await(() -> shadowOf(service.get()).getLastForegroundNotification() != null
                && "Stop".equals(String.valueOf(actionTitle(shadowOf(service.get()).getLastForegroundNotification())))
                ? shadowOf(service.get()).getLastForegroundNotification() : null);
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        // The notification must carry a custom view, in either the normal or the expanded slot.
        assertNotNull(shown.contentView != null ? shown.contentView : shown.bigContentView);
    }

    @Test
    public void stoppingFinishesTheRecordWithADurationAndTheServiceLeavesTheForeground() throws Exception {
        long projectId = insertProject("Work");
        ServiceController<TrackingForegroundService> service = startTracking(projectId);
        controller.stopRecord("test", true, projectId, null);
        // Stopping gives the project's record a duration and clears its tracking flag, after which
        // no tracking record remains and the service stops itself.
        assertNotNull(await(() -> query("SELECT duration FROM Record WHERE tracking = 0 AND projectId = ?", projectId)));
        assertNull(query("SELECT id FROM Record WHERE tracking = 1"));
        assertTrue(await(() -> shadowOf(service.get()).isStoppedBySelf()));
    }

    @Test
    public void theNotificationsStopActionEndsTheRecord() throws Exception {
        long projectId = insertProject("Work");
        ServiceController<TrackingForegroundService> service = startTracking(projectId);
        Notification shown = await(() -> {
            Notification n = shadowOf(service.get()).getLastForegroundNotification();
            return n != null && n.actions != null ? n : null;
        });
        // The Stop action's PendingIntent is unwrapped to the intent it will send, so its action
        // and extras can be replayed.
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.torvania.app.tracking.action.STOP_TRACKING", stop.getAction());

        new com.torvania.app.services.TrackingNotificationActionReceiver().onReceive(app, stop);
        // Copies the action and extras into a fresh intent and runs the intent service's
        // onHandleWork on the test thread, so the stop happens within this test.
        Intent work = new Intent(stop.getAction()).putExtras(stop);
        com.torvania.app.services.TrackingNotificationIntentService intentService =
                Robolectric.buildService(com.torvania.app.services.TrackingNotificationIntentService.class).create().get();
        intentService.onHandleWork(work);
        assertNotNull(await(() -> query("SELECT duration FROM Record WHERE tracking = 0 AND projectId = ?", projectId)));
    }

    @Test
    public void afterBootTheServiceComesBackForTheRunningRecord() throws Exception {
        long projectId = insertProject("Work");
        // Destroys the service while its record stays open, then drains the started-service queue
        // so the next intent seen can only come from the boot handling.
        startTracking(projectId).destroy();
        while (nextService() != null) { }

        new com.torvania.app.services.BootCompletedActionReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        com.torvania.app.services.BootCompletedJobIntentService boot =
                Robolectric.buildService(com.torvania.app.services.BootCompletedJobIntentService.class).create().get();
        // The boot work is run directly; it must start TrackingForegroundService again for the
        // record still marked as tracking.
        boot.onHandleWork(new Intent());
        Intent restart = await(this::nextService);
        assertEquals(TrackingForegroundService.class.getName(), restart.getComponent().getClassName());

        ServiceController<TrackingForegroundService> service =
                Robolectric.buildService(TrackingForegroundService.class, restart).create().startCommand(0, 1);
        String recordId = query("SELECT id FROM Record WHERE tracking = 1");
        // The restarted service must pick up the open record's id and then load that record into
        // its live data.
        assertEquals(Long.valueOf(recordId), await(() -> service.get().trackedRecordId));
        await(() -> service.get().recordLiveData != null ? service.get().recordLiveData.getValue() : null);
    }

    @Test
    public void aSavedRecordThatReachesATargetGoalPostsTheGoalNotification() throws Exception {
        long projectId = insertProject("Work");
        // A weekly duration target of 3,600,000 ms, which is one hour, for the project.
        long goalId = background.submit(() -> {
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("projectId", projectId);
            v.put("name", "Hour a week");
            v.put("type", "TARGET");
            v.put("targetType", "DURATION");
            v.put("targetDuration", 3600000L);
            v.put("periodType", "WEEK");
            v.put("periodAmount", 1);
            v.put("startDate", 0L);
            v.put("dateCreated", 1L);
            v.put("lastUpdated", 1L);
            return db.getOpenHelper().getWritableDatabase().insert("Goal", 0, v);
        }).get();

        // A two-hour record on today's date exceeds the one-hour weekly target.
        controller.saveRecord(TrackingController.createRecord(projectId, null, null, LocalDate.now(), null, false,
                Duration.standardHours(2)));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The goal notification's id is 200 plus the goal's row id, for example 201 for goal 1,
        // and its text is the goal name.
        Notification shown = await(() -> shadowOf(manager).getNotification((int) (200 + goalId)));
        assertEquals("Hour a week", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
