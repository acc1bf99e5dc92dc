/*
 * Runs DriveHelper's upload, DriveFetchTask in its newest and full listing modes, and a media
 * download against a DriveServer kept in a temporary folder. setUp points the client at that
 * server through the drive.root.url system property. tearDown clears the property before stopping
 * the server, so each test starts with a fresh server and folder.
 */
package app.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.model.File;
import com.torvania.framework.entities.ResourceDataWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.sort.DatedItem;
import driveserver.DriveServer;

/** The Drive calls of the backup jobs, through the real Drive client, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class DriveHelperTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer server;
    private Context context;
    private final GoogleSignInAccount account =
            GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));

    @Before
    public void setUp() throws Exception {
        server = DriveServer.start(folder.newFolder("drive"));
        System.setProperty("drive.root.url", server.rootUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The property is cleared here so that later tests cannot pick up the address of a server
        // that has stopped.
        System.clearProperty("drive.root.url");
        server.stop();
    }

    /**
     * Network calls run on a separate thread while the test waits on the future. Failures surface
     * as ExecutionException from get.
     */
    private static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    @Test
    public void uploadsListNewestFirstAndDownloads() throws Exception {
        // The uploads run one after the other, so the second file is the later one that the
        // listings should put first.
        File first = offMain(() -> DriveHelper.uploadBackup(context, account, "one".getBytes(), 0)).getData();
        File second = offMain(() -> DriveHelper.uploadBackup(context, account, "two".getBytes(), 0)).getData();
        assertNotNull(first.getCreatedTime());

        MutableLiveData<ResourceDataWrapper<Object>> latest = new MutableLiveData<>();
        // The fetch task posts to the LiveData from its own thread, and idling the main looper
        // delivers that value before it is read. Mode 0 yields a single DatedItem for the newest
        // upload, and its name holds the Drive file id.
        offMain(() -> { new DriveFetchTask(null, context, account, latest, 0).run(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.getId(), ((DatedItem) latest.getValue().getData()).name);

        MutableLiveData<ResourceDataWrapper<Object>> all = new MutableLiveData<>();
        // Mode 1 yields every upload as a list, with the newest first.
        offMain(() -> { new DriveFetchTask(null, context, account, all, 1).run(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        List<DatedItem> items = (List<DatedItem>) all.getValue().getData();
        assertEquals(2, items.size());
        assertEquals(second.getId(), items.get(0).name);
        assertEquals(first.getId(), items.get(1).name);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A Drive service from createDriveService fetches the first file's content directly, and
        // the downloaded bytes must match what was uploaded.
        offMain(() -> { DriveHelper.createDriveService(context, account).files().get(first.getId())
                .executeMediaAndDownloadTo(out); return null; });
        assertEquals("one", out.toString(StandardCharsets.UTF_8.name()));
    }
}
