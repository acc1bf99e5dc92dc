/*
 * Robolectric tests of the record queries behind the reports. They reach them through
 * TrackedRangeViewModel, taken from the app's dependency graph, so the real database is used. seed
 * writes two projects and four records on background threads. Each test then waits for a LiveData
 * result with await and checks per-project totals or a daily average over a range of days.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.model.ProgressInfo;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.viewmodel.reports.TrackedRangeViewModel;

import java.util.List;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryTest {

    /**
     * The application's generated component, cast to AppComponent, is where the tests get their
     * view model instances from.
     */
    private final AppComponent graph =
            (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();

    /**
     * Observing forever makes the LiveData active, so its query starts. The loop then idles the
     * main looper up to 300 times, 10 ms apart, for about 3 seconds. If no value has arrived by
     * then, the method returns null.
     */
    private static Object await(LiveData<?> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /** Projects "Work" and "Home"; Work has 60 min on 1 March 2024, 30 min still tracking on 2 March and 45 min in April, Home 30 min in March. */
    private long[] seed(RecordRepository repository) throws Exception {
        // The nested database field is the BoostedDatabase that the write actions and
        // performBlocking need.
        BoostedDatabase db = (BoostedDatabase) repository.database.database;
        DateTime now = DateTime.now();
        Project work = new Project();
        work.setName("Work");
        work.setColor(3);
        work.setCompleted(false);
        work.setDateCreated(now);
        work.setLastUpdated(now);
        Project home = new Project();
        home.setName("Home");
        home.setColor(4);
        home.setCompleted(false);
        home.setDateCreated(now);
        home.setLastUpdated(now);
        // Action 1 returns the ids in array order, so ids.get(0) is Work and ids.get(1) is Home.
        List<Long> ids = Executors.newSingleThreadExecutor().submit(() -> (List<Long>) DBUtil.performBlocking(db, false, true,
                new ProjectWriteAction(db.getProjectDao(), new Project[]{work, home}, 1))).get();
        // Within the range, Work has 60 + 30 = 90 minutes, counting its tracking record, and all
        // projects together have 90 + 30 = 120 minutes, which is the total asserted. The 45-minute
        // record falls after the range.
        Record[] records = {
                record(ids.get(0), new LocalDate(2024, 3, 1), 60, false, now),
                record(ids.get(0), new LocalDate(2024, 3, 2), 30, true, now),
                record(ids.get(0), new LocalDate(2024, 4, 2), 45, false, now),
                record(ids.get(1), new LocalDate(2024, 3, 2), 30, false, now)};
        Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(db, false, true,
                new RecordWriteAction(db.getRecordDao(), records, 2))).get();
        return new long[]{ids.get(0), ids.get(1)};
    }

    /**
     * Builds one record with both stamps set to now. Only the tracking flag differs between the
     * seeded rows beyond project, date and length.
     */
    private static Record record(long projectId, LocalDate date, int minutes, boolean tracking, DateTime now) {
        Record record = new Record();
        record.setProjectId(projectId);
        record.setDate(date);
        record.setDuration(Duration.standardMinutes(minutes));
        record.setTracking(tracking);
        record.setDateCreated(now);
        record.setLastUpdated(now);
        return record;
    }

    @Test
    public void projectTotalsOverAPeriodComeBackThroughTheRangeViewModel() throws Exception {
        TrackedRangeViewModel viewModel =
                (TrackedRangeViewModel) graph.viewModels().get(TrackedRangeViewModel.class).get();
        seed(viewModel.repository);

        List<ProgressInfo> rows = (List<ProgressInfo>) await(
                viewModel.totals(new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31)));

        // Two rows come back, Work first and then Home. Work's spent value of 90 needs both of its
        // in-range records, including the tracking one.
        assertEquals(2, rows.size());
        assertEquals("Work", rows.get(0).name);
        assertEquals(Duration.standardMinutes(90), rows.get(0).spent);
        assertEquals(Duration.standardMinutes(120), rows.get(0).total);
        assertEquals("Home", rows.get(1).name);
        assertEquals(Duration.standardMinutes(30), rows.get(1).spent);
    }

    @Test
    public void dailyAverageLeavesOutTrackingRecordsAndOtherDays() throws Exception {
        RecordRepository repository =
                ((TrackedRangeViewModel) graph.viewModels().get(TrackedRangeViewModel.class).get()).repository;
        seed(repository);

        // Over the three days, only the non-tracking records count: Work's 60 and Home's 30 make
        // 90 minutes. Divided over 3 days, that gives the expected 30 per day, and the tracking
        // record's 30 minutes stays out.
        Duration perDay = (Duration) await(
                repository.observeRecords(new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 3), true));

        assertEquals(Duration.standardMinutes(30), perDay);
    }
}
