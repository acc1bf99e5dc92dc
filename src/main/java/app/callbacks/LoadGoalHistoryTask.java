/*
 * Executes one job chosen by kind when run. Kind 16 builds a Drive client from first (a Context)
 * and second (a signed-in Google account), pages through the listed backups, and deletes every
 * file after the first KEPT_BACKUPS returned.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.torvania.framework.logging.AppLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.drive.DriveHelper;
import v4.LogCategory;

/**
 * Background jobs chosen by kind. 16: after a backup upload, deletes the backups in the Drive
 * app data folder beyond the newest KEPT_BACKUPS, the ones the restore list (30 newest) never
 * shows.
 */
public final class LoadGoalHistoryTask implements Runnable {

    /**
     * Serves both as the listing's page size and as the number of files left in place.
     */
    static final int KEPT_BACKUPS = 30;

    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public LoadGoalHistoryTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                Drive drive = DriveHelper.createDriveService((Context) first, (GoogleSignInAccount) second);
                try {
                    List<String> older = new ArrayList<>();
                    // The count runs across pages. With 30 per page, the whole first page is kept,
                    // and the 31st file seen is the first marked for deletion.
                    int seen = 0;
                    String pageToken = null;
                    do {
                        FileList page = DriveHelper.listFiles(drive, KEPT_BACKUPS, pageToken);
                        for (File file : page.getFiles()) {
                            if (++seen > KEPT_BACKUPS) {
                                older.add(file.getId());
                            }
                        }
                        pageToken = page.getNextPageToken();
                    } while (pageToken != null);
                    // Deleting starts only after the last page is read, so the listing does not
                    // change while it is being paged.
                    for (String fileId : older) {
                        DriveHelper.deleteFile(drive, fileId, 1);
                    }
                } catch (IOException e) {
                    // An IOException while listing or deleting ends the job with a warning. Files
                    // already deleted stay deleted, and the rest are left.
                    AppLogger.warn(LogCategory.GOOGLE_DRIVE, "Failed to list old backups.", e);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
