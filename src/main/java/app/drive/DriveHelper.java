/*
 * Static helpers around the Google Drive v3 client that keep backups in the hidden per-app folder.
 * They build an authorized client, list and map backup files, upload a new backup and delete one
 * by id. listFiles and deleteFile take a Drive instance built elsewhere, such as by
 * createDriveService, while uploadBackup builds its own. Every Drive call is a blocking network
 * request. Failed uploads and deletes are retried by recursion, and upload failures come back as
 * ResourceDataWrapper errors instead of thrown exceptions.
 */
package app.drive;

import android.content.Context;

import com.torvania.app.R;
import app.sort.DatedItem;
import com.torvania.app.components.google.model.UploadException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;

import org.joda.time.DateTime;

import static v4.LogCategory.GOOGLE_DRIVE;

public final class DriveHelper {

    /**
     * The client is scoped only to DRIVE_APPDATA, so it reaches the per-app folder but not the
     * user's other files. The credential is bound to the signed-in account before any request is
     * made.
     */
    public static Drive createDriveService(
            Context context, GoogleSignInAccount googleSignInAccount) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(googleSignInAccount.getAccount());

        // Each HTTP request is passed through the credential, which attaches the account's OAuth
        // authorization before sending.
        HttpRequestInitializer requestInitializer = request -> credential.initialize(request);

        // The "drive.root.url" setting points the client at another Drive server (the replacement
        // on this machine); without it the client talks to Google's.
        return new Drive.Builder(
                new NetHttpTransport(), new GsonFactory(), requestInitializer)
                .setApplicationName(context.getString(R.string.app_name))
                .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL))
                .build();
    }

    /**
     * Retries by recursion, so retries counts extra attempts: with retries 2, three deletes fail
     * before the warning is logged, and 0 or less means one attempt. A final failure is only
     * logged; nothing is returned or thrown.
     */
    public static void deleteFile(Drive drive, String fileId, int retries) {
        try {
            drive.files().delete(fileId).execute();
            AppLogger.debug(GOOGLE_DRIVE, "Successfully deleted file: " + fileId);
        } catch (IOException e) {
            if (retries <= 0) {
                AppLogger.warn(GOOGLE_DRIVE, "Failed to delete file after retries: " + fileId);
                return;
            }
            deleteFile(drive, fileId, retries - 1);
        }
    }

    /**
     * Returns one page of backup-named files in appDataFolder, newest first. Only id, createdTime
     * and nextPageToken are requested, so the other fields of each File, name included, come back
     * unset. A null pageToken asks for the first page.
     */
    public static FileList listFiles(Drive drive, Integer pageSize, String pageToken)
            throws IOException {
        return drive.files()
                .list()
                .setSpaces("appDataFolder")
                .setQ("name = 'Orbit.backup'")
                .setFields("files/id,files/createdTime,nextPageToken")
                .setPageSize(pageSize)
                .setPageToken(pageToken)
                .setOrderBy("createdTime desc")
                .execute();
    }

    /**
     * The DatedItem's name holds the Drive file id, not the file name. Its date stays unset when
     * createdTime was not returned, and a null file maps to null.
     */
    public static DatedItem toFileMetadata(File file) {
        if (file == null) {
            return null;
        }

        var metadata = new DatedItem();
        metadata.name = file.getId();
        file.getName();

        if (file.getCreatedTime() != null) {
            // Drive's RFC 3339 timestamp becomes epoch milliseconds, then a Joda DateTime in the
            // default time zone.
            metadata.date = new DateTime(file.getCreatedTime().getValue());
        }

        return metadata;
    }

    /**
     * Every call creates a new file rather than overwriting one, so backups accumulate and
     * listFiles sees the latest first. retry counts extra attempts: retry 1 allows two. The
     * wrapper holds the created File, with only id and createdTime set, or an exception.
     */
    public static ResourceDataWrapper<File> uploadBackup(
            Context context,
            GoogleSignInAccount account,
            final byte[] bytes,
            int retry) {
        // Blocking network I/O is refused on the main thread, and the refusal comes back as an
        // error wrapper instead of being thrown.
        if (ThreadHelper.isMainThread()) {
            return new ResourceDataWrapper<>(
                    new IllegalStateException("Cannot call method from main thread."));
        }

        // A new client is built on every attempt, retries included.
        Drive drive = createDriveService(context, account);

        File fileMetadata = new File();
        fileMetadata.setName("Orbit.backup");
        fileMetadata.setParents(Collections.singletonList("appDataFolder"));
        // The bytes are sent unchanged under a JSON content type, so the caller must supply the
        // already serialized backup.
        var content = new ByteArrayContent("application/json", bytes);

        try {
            File file = drive.files().create(fileMetadata, content)
                    .setFields("id,createdTime")
                    .execute();
            AppLogger.debug(GOOGLE_DRIVE, "Successfully created file appDataFolder/" +
                    "Orbit.backup");

            return new ResourceDataWrapper<>(file);
        } catch (UserRecoverableAuthIOException e) {
            // Auth errors are returned at once without spending retries; this catch must precede
            // the IOException one because the type is its subclass.
            AppLogger.warn(GOOGLE_DRIVE,
                    "Authentication exception for google drive client.");
            return new ResourceDataWrapper<>(e);
        } catch (IOException e) {
            // Once retries are exhausted, the IOException is wrapped in UploadException with its
            // message and cause.
            if (retry <= 0) {
                AppLogger.error(GOOGLE_DRIVE, "Failed to upload file to google drive.",
                        e);
                return new ResourceDataWrapper<>(
                        new UploadException(e.getMessage(), e));
            }

            AppLogger.debug(GOOGLE_DRIVE, "Retrying failed upload attempt.");

            // Recursion depth equals the starting retry count.
            return uploadBackup(context, account, bytes, retry - 1);
        }
    }
}
