package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;
import androidx.room.util.DBUtil;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordWriteAction;
import app.tracking.TrackingController;

/** The export screen, opened from settings: records of an interval written to export.csv and shared. */
@RunWith(RobolectricTestRunner.class)
public class ExportScreenTest {

    private static ExportDataFragment openExport(NavHostFragment host) throws Exception {
        SettingsScreensTest.top(host).requireView().findViewById(R.id.rr_export_data_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        return ((List<Long>) Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(
                dao.database, false, true, new ProjectWriteAction(dao, new Project[]{project}, 1))).get()).get(0);
    }

    @Test
    public void exportingTheLastSevenDaysSharesTheirRowsAndTheCleanupRemovesTheFile() throws Exception {
        NavHostFragment host = SettingsScreensTest.openSettings();
        ExportDataFragment screen = openExport(host);
        long[] projects = {project(screen, "Garden"), project(screen, "Kitchen"), project(screen, "Office")};
        // One record a day for ten days (today back to 9 days ago), on the three projects in turn.
        Record[] records = new Record[10];
        for (int day = 0; day < 10; day++) {
            Record record = new Record();
            record.setProjectId(projects[day % 3]);
            record.setDate(new LocalDate().minusDays(day));
            record.setDuration(Duration.standardMinutes(30 + day));
            record.setDateCreated(new DateTime(1_700_000_000_000L));
            record.setLastUpdated(new DateTime(1_700_000_000_000L));
            records[day] = record;
        }
        app.data.dao.RecordDao recordDao = ((TrackingController) screen.projectsViewModel.recordRepository).recordDao;
        Executors.newSingleThreadExecutor().submit(() -> DBUtil.performBlocking(
                recordDao.database, false, true, new RecordWriteAction(recordDao, records, 2))).get();

        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        ((android.view.ViewGroup) screen.binding.fbExportButton).getChildAt(0).performClick();
        ShadowActivity activity = shadowOf(screen.requireActivity());
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
            chooser = started == null ? null : started.intent;
        }
        assertNotNull("no share chooser", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/csv", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("export.csv", uri.getLastPathSegment());

        File file = new File(screen.requireContext().getExternalFilesDir(null), "export.csv");
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // The header, then the seven days from six days ago to today, oldest first.
        assertEquals(lines.toString(), 8, lines.size());
        assertEquals(new LocalDate().minusDays(6) + ",,Garden,,0:36:00", lines.get(1));
        assertEquals(new LocalDate() + ",,Garden,,0:30:00", lines.get(7));

        activity.receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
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
        assertTrue(screen.allProjectsSelected);
    }
}
