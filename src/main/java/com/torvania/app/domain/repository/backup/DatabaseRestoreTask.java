/*
 * Restores the database from a Drive backup file and reports the outcome. run downloads the file
 * named by fileId into memory and decodes it as text. It then parses the text with the manager's
 * Gson into a DatabaseBackup, clears the existing tables and inserts each list from the backup.
 * Each path that finishes normally posts one ResourceDataWrapper to the result LiveData and passes
 * the same wrapper to analytics. That wrapper holds Boolean TRUE on success, or else the exception
 * from the main-thread guard, the download or the parse.
 */
package com.torvania.app.domain.repository.backup;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.data.dao.ProjectDao;
import app.data.dao.ProjectWriteAction;
import app.data.dao.RecordDao;
import app.data.dao.RecordWriteAction;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TaskWriteAction;
import app.data.dao.TimerDao;
import app.data.dao.TimerQuery;
import app.data.dao.TimerSchemeDatabase;
import app.data.dao.TimerSchemeInsertTask;
import app.drive.DriveHelper;
import app.navigation.DataRefreshCallback;

import com.torvania.app.components.google.model.DownloadException;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.TaskTemplate;
import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;

import v4.LogCategory;

import androidx.room.util.DBUtil;

public final class DatabaseRestoreTask implements Runnable {
    public final DatabaseBackupManager manager;
    public final GoogleSignInAccount account;
    public final String fileId;
    /**
     * Receives the outcome through postValue, which may be called from this background thread;
     * observers get the value on the main thread.
     */
    public final MutableLiveData result;

    public DatabaseRestoreTask(DatabaseBackupManager databaseBackupManager, GoogleSignInAccount account,
                        String fileId, MutableLiveData result) {
        this.manager = databaseBackupManager;
        this.account = account;
        this.fileId = fileId;
        this.result = result;
    }

    @Override
    public final void run() {
        String fileId = this.fileId;
        DatabaseBackupManager databaseBackupManager = this.manager;
        AnalyticsTracker analyticsTracker = databaseBackupManager.analyticsTracker;
        Context context = databaseBackupManager.context;
        ResourceDataWrapper downloadBackup;
        // Download and database work both block, so on the main thread the task skips them and
        // falls through to the failure path at the end with an IllegalStateException.
        if (ThreadHelper.isMainThread()) {
            downloadBackup = new ResourceDataWrapper(new IllegalStateException("Cannot call method from main thread."));
        } else {
            Drive createDriveService = DriveHelper.createDriveService(context, account);
              try {
                  ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                  // Streams the file's media content into memory, so the whole backup is held as
                  // one byte array.
                  createDriveService.files().get(fileId).executeMediaAndDownloadTo(byteArrayOutputStream);
                  downloadBackup = new ResourceDataWrapper(byteArrayOutputStream.toByteArray());
              } catch (UserRecoverableAuthIOException e) {
                  AppLogger.warn(LogCategory.GOOGLE_DRIVE, "Authentication exception for google drive client.");
                  downloadBackup = new ResourceDataWrapper(e);
              } catch (IOException | IllegalStateException e) {
                  AppLogger.error(LogCategory.GOOGLE_DRIVE, "Failed to retrieve file from google drive.", e);
                  downloadBackup = new ResourceDataWrapper(new DownloadException(e.getMessage(), e));
              }
        }
      
        MutableLiveData mutableLiveData = this.result;
        // Non-null data means the download succeeded; otherwise the wrapper holds the exception
        // that the last lines of run forward.
        if (downloadBackup.getData() != null) {
            // Decodes with the platform default charset, matching the getBytes call that wrote the
            // backup.
            String str = new String((byte[]) downloadBackup.getData());
            TimerSchemeDatabase timerSchemeDatabase = databaseBackupManager.timerSchemeDao;
            AppLogger.debug(LogCategory.BACKUP, "Starting to restore database backup...");
            RuntimeException parseError = null;
            DatabaseBackup databaseBackup = null;
            try {
                // Gson returns null for empty input and throws JsonSyntaxException, a
                // JsonParseException, for malformed JSON. Both cases lead to the failure branch
                // below before any table is touched.
                databaseBackup = databaseBackupManager.gson.fromJson(str, DatabaseBackup.class);
            } catch (JsonParseException e) {
                AppLogger.error(LogCategory.BACKUP, "Failed to parse database backup.", e);
                parseError = e;
            }
            // Reports the parse exception when there is one, or otherwise an IllegalStateException
            // for an empty backup, and returns before anything is deleted.
            if (databaseBackup == null) {
                ResourceDataWrapper failure = new ResourceDataWrapper(parseError != null ? parseError
                        : new IllegalStateException("Backup file contains no data."));
                mutableLiveData.postValue(failure);
                ((AnalyticsTrackerImpl) analyticsTracker).onBackupRestored(failure);
                return;
            }
            // Clear existing data before inserting the backup contents
            RecordDao recordDao = databaseBackupManager.recordDao;
            // Each call runs as a write in its own transaction, so the clears and inserts below
            // commit separately. An exception from any step propagates out of run, and no result
            // is posted for it.
            DBUtil.performBlocking(recordDao.database, false, true, new DataRefreshCallback(22));
            TaskDao taskDao = databaseBackupManager.taskDao;
            DBUtil.performBlocking(taskDao.database, false, true, new DataRefreshCallback(25));
            ProjectDao projectDao = databaseBackupManager.projectDao;
            DBUtil.performBlocking(projectDao.database, false, true, new DataRefreshCallback(17));
            TimerDao timerDao = databaseBackupManager.timerDao;
            DBUtil.performBlocking(timerDao.database, false, true, new DataRefreshCallback(29));
            TaskTemplateDao taskTemplateDao = databaseBackupManager.taskTemplateDao;
            DBUtil.performBlocking(taskTemplateDao.database, false, true, new DataRefreshCallback(28));
            // Inserts run in a fixed order: projects, task templates, tasks, timer schemes,
            // timers, records. A list that is null, for example because its key was missing from
            // the JSON, or empty leaves its table as cleared.
            if (databaseBackup.getProjects() != null && databaseBackup.getProjects().size() > 0) {
                // toArray with a zero-length array gives a correctly typed array for the write
                // action.
                Project[] projectArr = databaseBackup.getProjects().toArray(new Project[0]);
                DBUtil.performBlocking(projectDao.database, false, true, new ProjectWriteAction(projectDao, projectArr, 1));
            }
            if (databaseBackup.getTaskTemplates() != null && databaseBackup.getTaskTemplates().size() > 0) {
                TaskTemplate[] taskTemplateArr = databaseBackup.getTaskTemplates().toArray(new TaskTemplate[0]);
                // Inserts the templates directly through the DAO's insert adapter on the
                // connection that performBlocking supplies; the returned id list is not used.
                DBUtil.performBlocking(taskTemplateDao.database, false, true, connection -> taskTemplateDao.insertAdapter.insertAndReturnIdsList(connection, taskTemplateArr));
            }
            if (databaseBackup.getTasks() != null && databaseBackup.getTasks().size() > 0) {
                Task[] taskArr = databaseBackup.getTasks().toArray(new Task[0]);
                DBUtil.performBlocking(taskDao.database, false, true, new TaskWriteAction(taskDao, taskArr, 0));
            }
            if (databaseBackup.getTimerSchemes() != null && databaseBackup.getTimerSchemes().size() > 0) {
                // Timer schemes are not cleared with the other tables. Their database gets this
                // extra write just before the insert, and only when the backup holds schemes.
                DBUtil.performBlocking(timerSchemeDatabase.database, false, true, new TimerQuery(6));
                TimerScheme[] timerSchemeArr = databaseBackup.getTimerSchemes().toArray(new TimerScheme[0]);
                DBUtil.performBlocking(timerSchemeDatabase.database, false, true, new TimerSchemeInsertTask(timerSchemeDatabase, timerSchemeArr, 1));
            }
            if (databaseBackup.getTimers() != null && databaseBackup.getTimers().size() > 0) {
                Timer[] timerArr = databaseBackup.getTimers().toArray(new Timer[0]);
                // Uses the same direct-adapter pattern as the templates, through the timer DAO's
                // insertTimer adapter.
                DBUtil.performBlocking(timerDao.database, false, true, connection -> timerDao.insertTimer.insertAndReturnIdsList(connection, timerArr));
            }
            if (databaseBackup.getRecords() != null && databaseBackup.getRecords().size() > 0) {
                Record[] recordArr = databaseBackup.getRecords().toArray(new Record[0]);
                DBUtil.performBlocking(recordDao.database, false, true, new RecordWriteAction(recordDao, recordArr, 2));
            }
            AppLogger.debug(LogCategory.BACKUP, "Database backup restore complete.");
            // Success is reported only after every insert step has returned.
            Boolean success = Boolean.TRUE;
            ResourceDataWrapper<Boolean> resourceDataWrapper = new ResourceDataWrapper(success);
            mutableLiveData.postValue(resourceDataWrapper);
            ((AnalyticsTrackerImpl) analyticsTracker).onBackupRestored(resourceDataWrapper);
            return;
        }
        // Reached after the main-thread guard or a failed download; forwards that exception to the
        // LiveData and to analytics.
        ResourceDataWrapper resourceDataWrapper2 = new ResourceDataWrapper(downloadBackup.getException());
        mutableLiveData.postValue(resourceDataWrapper2);
        ((AnalyticsTrackerImpl) analyticsTracker).onBackupRestored(resourceDataWrapper2);
    }
}
