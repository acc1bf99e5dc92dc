/*
 * Exercises the settings export screen: each test opens settings, taps the export row and writes
 * projects and records straight into Room through the screen's view models. The export helper
 * clears FileProvider's root cache, taps Export and polls for the share chooser the screen starts.
 * The tests then read export.csv from the external files directory. One test puts a named pipe
 * whose reader leaves early in the file's place to force a write error. Two others check the
 * project choice with and without a premium purchase row in the billing database.
 */
package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.android.billingclient.api.Purchase.PurchaseState;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.viewmodel.DashboardViewModel;
import com.torvania.app.viewmodel.ReportSupplier;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.framework.entities.ResourceDataWrapper;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.tracking.TrackingController;
import app.work.TaskRunnable;

/** The export screen, opened from settings: records of an interval written to export.csv and shared. */
@RunWith(RobolectricTestRunner.class)
public class ExportScreenTest {

    private static ExportDataFragment openExport(NavHostFragment host) throws Exception {
        SettingsScreensTest.top(host).requireView().findViewById(R.id.rr_export_data_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeping after the tap keeps a test's next tap past the 400 ms debounce.
        Thread.sleep(450); // the click debounce
        return (ExportDataFragment) SettingsScreensTest.top(host);
    }

    private static long project(ExportDataFragment screen, String name) throws Exception {
        Project project = new Project();
        project.setName(name);
        project.setColor(0xff4caf50);
        project.setCompleted(false);
        project.setDateCreated(new DateTime(1_700_000_000_000L));
        project.setLastUpdated(new DateTime(1_700_000_000_000L));
        app.data.dao.ProjectDao dao = screen.projectSelectionViewModel.repository.projectDao;
        // Written in a transaction on a fresh thread; get() waits for it, and the first element of
        // the returned list is the new project's id.
        return ((List<Long>) Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(
                dao.database, false, true, new ProjectWriteAction(dao, new Project[]{project}, 1))).get()).get(0);
    }

    /** Projects Garden, Kitchen and Office with one record a day for ten days (today back to 9 days ago), in turn. */
    private static long[] tenDaysOnThreeProjects(ExportDataFragment screen) throws Exception {
        long[] projects = {project(screen, "Garden"), project(screen, "Kitchen"), project(screen, "Office")};
        Record[] records = new Record[10];
        for (int day = 0; day < 10; day++) {
            Record record = new Record();
            // day % 3 spreads the days over the projects: Garden gets days 0, 3, 6 and 9, Kitchen
            // 1, 4 and 7, Office 2, 5 and 8, each lasting 30 + day minutes.
            record.setProjectId(projects[day % 3]);
            record.setDate(new LocalDate().minusDays(day));
            record.setDuration(Duration.standardMinutes(30 + day));
            record.setDateCreated(new DateTime(1_700_000_000_000L));
            record.setLastUpdated(new DateTime(1_700_000_000_000L));
            records[day] = record;
        }
        // The record repository is cast to TrackingController to reach its DAO, and all ten
        // records go in with one write.
        app.data.dao.RecordDao recordDao = ((TrackingController) screen.projectsViewModel.recordRepository).recordDao;
        Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(
                recordDao.database, false, true, new RecordWriteAction(recordDao, records, 2))).get();
        return projects;
    }

    /** Taps Export and returns the share chooser it starts. */
    private static Intent export(ExportDataFragment screen) throws Exception {
        // FileProvider keeps each authority's roots in a static cache: one process in the app, but
        // here an earlier test's files directory, which this test's sandbox no longer has.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection needs setAccessible, and get(null) reads
        // the class's own map.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        ((android.view.ViewGroup) screen.binding.fbExportButton).getChildAt(0).performClick();
        ShadowActivity activity = shadowOf(screen.requireActivity());
        Intent chooser = null;
        // Polls up to 100 times, 50 ms apart, idling the main looper so the export's result
        // reaches the screen; returns null if no activity was started, which callers assert
        // against.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
            chooser = started == null ? null : started.intent;
        }
        return chooser;
    }

    @Test
    public void exportingTheLastSevenDaysSharesTheirRowsAndTheCleanupRemovesTheFile() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        ExportDataFragment screen = openExport(host);
        tenDaysOnThreeProjects(screen);

        Intent chooser = export(screen);
        assertNotNull("no share chooser", chooser);
        ShadowActivity activity = shadowOf(screen.requireActivity());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/csv", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("export.csv", uri.getLastPathSegment());

        // The shared URI's file is export.csv in the app's external files directory, read here
        // directly.
        File file = new File(screen.requireContext().getExternalFilesDir(null), "export.csv");
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // The header, then the seven days from six days ago to today, oldest first.
        assertEquals(lines.toString(), 8, lines.size());
        // Day 6 falls on Garden (6 % 3 == 0) with 30 + 6 = 36 minutes, giving 0:36:00; today is
        // day 0, also Garden, with 30 minutes.
        assertEquals(new LocalDate().minusDays(6) + ",,Garden,,0:36:00", lines.get(1));
        assertEquals(new LocalDate() + ",,Garden,,0:30:00", lines.get(7));

        // Answering the chooser with RESULT_OK runs the screen's cleanup, which the next assert
        // checks by the file being gone.
        activity.receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
    }

    /**
     * The export's rows cannot be written (export.csv is a pipe whose reader leaves after the
     * header, as a disk that fills mid-export): the export posts the write error, not a file.
     */
    @Test
    public void aWriteFailureAfterTheHeaderIsPostedAsAnErrorNotAsAFile() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        ExportDataFragment screen = openExport(host);
        tenDaysOnThreeProjects(screen);
        DashboardViewModel viewModel = screen.projectsViewModel;
        File file = new File(screen.requireContext().getExternalFilesDir(null), "export.csv");
        // mkfifo puts a named pipe at the path the export writes to; exit code 0 means it was
        // made.
        assertEquals(0, new ProcessBuilder("mkfifo", file.getPath()).start().waitFor());
        java.util.concurrent.Future<FileInputStream> reader =
                Executors.newSingleThreadExecutor().submit(() -> new FileInputStream(file));
        ReportSupplier days = new ReportSupplier(viewModel, new LocalDate().minusDays(6), new LocalDate(), false);
        Provider<Object> rowsAfterTheReaderLeft = () -> {
            try {
                // Waiting on the future makes sure the exporter holds the pipe before the reader
                // closes; after this close the pipe has no reader, so later writes to it fail with
                // an IOException.
                reader.get().close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The rows handed over are those of the seven days from six days ago to today.
            return days.get();
        };
        MutableLiveData<Object> result = new MutableLiveData<>();
        Executors.newSingleThreadExecutor().submit(new TaskRunnable(viewModel.exporter,
                viewModel.getApplication(), rowsAfterTheReaderLeft, result, 1)).get();
        shadowOf(Looper.getMainLooper()).idle();

        ResourceDataWrapper<?> posted = (ResourceDataWrapper<?>) result.getValue();
        assertNull("a file posted for an export whose rows were not written", posted.getData());
        // The assertion message shows the posted exception if it is of the wrong kind.
        assertTrue(String.valueOf(posted.getException()), posted.getException() instanceof IOException);
    }

    @Test
    public void withoutPremiumTheProjectChoiceStaysLocked() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        ExportDataFragment screen = openExport(host);
        // Unpaid: the premium tag shows in place of the row's arrow, and a tap opens the purchase
        // screen, not the project choice.
        assertEquals(android.view.View.VISIBLE, screen.binding.tvPremiumTag.getVisibility());
        assertEquals(android.view.View.GONE, screen.binding.ivProjectsArrow.getVisibility());
        screen.binding.rrProjectsRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.buySubscriptionPremiumFragment, host.getNavController().getCurrentDestination().getId());
        // The tap leaves the selection untouched, still on all projects.
        assertTrue(screen.allProjectsSelected);
    }
    /** Paid (a purchase row written by this test alone): two of three projects chosen, only their rows are exported. */
    @Test
    public void aPaidUserExportsOnlyTheChosenProjects() throws Exception {
        CachedPurchaseDao purchases = BillingDatabase.getInstance(RuntimeEnvironment.getApplication()).getCachedPurchaseDao();
        Executors.newSingleThreadExecutor().submit(() -> purchases.insertOrUpdate(
                new CachedPurchase("tok", "GPA.1", "inapp.boosted.premium", true, PurchaseState.PURCHASED, 1L, true, "inapp"))).get();
        try {
            NavHostFragment host = SettingsScreensTest.openSettings();
            ExportDataFragment screen = openExport(host);
            long[] projects = tenDaysOnThreeProjects(screen);
            // The premium state arrives asynchronously; up to 300 rounds of 10 ms wait for the tag
            // to hide, since before that a tap would open the purchase screen.
            for (int i = 0; i < 300 && screen.binding.tvPremiumTag.getVisibility() != View.GONE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            screen.binding.rrProjectsRow.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            SelectMultipleProjectsFragment sheet = (SelectMultipleProjectsFragment) SettingsScreensTest.top(host);
            RecyclerView list = sheet.requireView().findViewById(R.id.rv_projects);
            // The sheet's list fills asynchronously; this waits for all three projects.
            for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            list.measure(0, 0);
            // An explicit measure and layout make the RecyclerView create its row views, which
            // getChildAt needs.
            list.layout(0, 0, 1080, 2000);
            // All three start chosen (all projects); a tap on Office takes it out.
            CheckBox all = sheet.requireView().findViewById(R.id.cb_select_all);
            assertTrue(all.isChecked());
            // Child 2 should be Office, the third project inserted; the name check guards that
            // order.
            View office = list.getChildAt(2);
            assertEquals("Office", ((TextView) office.findViewById(R.id.tv_project_name)).getText().toString());
            office.performClick();
            assertFalse(all.isChecked());
            sheet.requireView().findViewById(R.id.btn_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(screen.allProjectsSelected);
            // Cloned before sorting so the fragment's own array keeps its order, and sorted so the
            // comparison ignores the order of choice.
            long[] chosen = screen.selectedProjectIds.clone();
            java.util.Arrays.sort(chosen);
            assertArrayEquals(new long[]{projects[0], projects[1]}, chosen);
            assertNotNull("no share chooser", export(screen));
            List<String> lines = Files.readAllLines(
                    new File(screen.requireContext().getExternalFilesDir(null), "export.csv").toPath(), StandardCharsets.UTF_8);
            // The header, then Garden's three days and Kitchen's two of the seven; none of Office's.
            assertEquals(lines.toString(), 6, lines.size());
            // Every data row must name a chosen project: Garden on days 0, 3 and 6, Kitchen on
            // days 1 and 4.
            for (String line : lines.subList(1, 6)) {
                assertTrue(line, line.contains(",Garden,") || line.contains(",Kitchen,"));
            }
        } finally {
            Executors.newSingleThreadExecutor().submit(() -> purchases.delete("tok")).get();
        }
    }
}
