/*
 * Runnable that reads backup metadata from the Drive app-data space on whichever thread runs it,
 * and hands the outcome to observers through LiveData.postValue. The mode picks between the single
 * newest backup and a list of up to 30. Both branches build a fresh Drive client, call
 * DriveHelper.listFiles, and map each result through DriveHelper.toFileMetadata. Each branch posts
 * exactly one ResourceDataWrapper, holding either the data or an exception.
 */
package app.drive;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import v4.LogCategory;
import app.sort.DatedItem;
import com.torvania.app.components.google.model.GetFileMetadataException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DriveFetchTask implements Runnable {
    // 0 posts the newest backup's metadata, any other value the list of recent backups.
    public final int mode;
    public final DriveHelper helper;
    public final Context context;
    public final GoogleSignInAccount account;
    /**
     * Raw-typed: depending on mode and outcome, it receives a wrapper around one DatedItem (or
     * null), a list of DatedItem, or an exception.
     */
    public final MutableLiveData liveData;

    public DriveFetchTask(DriveHelper helper, Context context, GoogleSignInAccount account,
            MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.context = context;
        this.account = account;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The client is built outside the try, so any runtime failure while building it
                // leaves run() without posting a value.
                Drive drive = DriveHelper.createDriveService(this.context, this.account);
                try {
                    // Page size 1 combined with listFiles' "createdTime desc" order yields only
                    // the newest backup. An empty result posts a wrapper around null rather than
                    // an error.
                    List<File> files = DriveHelper.listFiles(drive, 1, null).getFiles();
                    DatedItem latest = files.size() > 0 ? DriveHelper.toFileMetadata(files.get(0)) : null;
                    liveData.postValue(new ResourceDataWrapper<>(latest));
                } catch (UserRecoverableAuthIOException e) {
                    // The auth exception is a subclass of IOException, so its catch must come
                    // first. It is posted unwrapped so the observer keeps the recoverable
                    // exception itself.
                    AppLogger.warn(LogCategory.GOOGLE_DRIVE,
                            "Authentication exception for google drive client.");
                    liveData.postValue(new ResourceDataWrapper<>(e));
                } catch (IOException e) {
                    // Any other IO failure is wrapped in GetFileMetadataException, keeping the
                    // original message and cause.
                    AppLogger.error(LogCategory.GOOGLE_DRIVE,
                            "Failed to retrieve file metadata from google drive.", e);
                    liveData.postValue(new ResourceDataWrapper<>(
                            new GetFileMetadataException(e.getMessage(), e)));
                }
                return;
            }
            default: {
                Drive drive = DriveHelper.createDriveService(this.context, this.account);
                try {
                    // Requests at most 30 backups, newest first, and only the first page; the
                    // returned page token is not used to fetch more.
                    List<File> files = DriveHelper.listFiles(drive, 30, null).getFiles();
                    // An empty Drive result posts an empty list.
                    ArrayList<DatedItem> items = new ArrayList<>();
                    for (File file : files) {
                        items.add(DriveHelper.toFileMetadata(file));
                    }
                    liveData.postValue(new ResourceDataWrapper<>(items));
                } catch (UserRecoverableAuthIOException e) {
                    // Same ordering of auth and IO handling as mode 0; only the log message
                    // differs.
                    AppLogger.warn(LogCategory.GOOGLE_DRIVE,
                            "Authentication exception for google drive client.");
                    liveData.postValue(new ResourceDataWrapper<>(e));
                } catch (IOException e) {
                    AppLogger.error(LogCategory.GOOGLE_DRIVE,
                            "Failed to retrieve file list from google drive.", e);
                    liveData.postValue(new ResourceDataWrapper<>(
                            new GetFileMetadataException(e.getMessage(), e)));
                }
                return;
            }
        }
    }
}
