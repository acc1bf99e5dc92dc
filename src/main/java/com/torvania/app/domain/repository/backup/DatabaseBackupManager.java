/*
 * Builds and uploads a backup. On a background thread it reads each backed-up table through its
 * DAO's database and wraps the rows in a DatabaseBackup. Gson turns that into JSON, and
 * DriveHelper uploads the bytes to Google Drive. The result comes back in a ResourceDataWrapper.
 * DatabaseRestoreTask reads the public final fields to reuse the same DAOs, Gson, context and
 * tracker in the reverse direction.
 */
package com.torvania.app.domain.repository.backup;

import android.content.Context;

import app.callbacks.LoadGoalHistoryTask;

import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TimerDao;
import app.data.dao.TimerQuery;
import app.data.dao.TimerSchemeDatabase;
import app.drive.DriveHelper;
import app.navigation.DataRefreshCallback;

import com.torvania.app.domain.model.exception.DatabaseEmptyException;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import java.util.List;

import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;

import v4.LogCategory;

import androidx.room.util.DBUtil;

public final class DatabaseBackupManager {

    public final Context context;
    public final TaskDao taskDao;
    public final RecordDao recordDao;
    public final ProjectDao projectDao;
    public final TimerSchemeDatabase timerSchemeDao;
    public final TimerDao timerDao;
    public final TaskTemplateDao taskTemplateDao;
    public final Gson gson;
    public final DriveHelper driveHelper;
    public final AnalyticsTracker analyticsTracker;

    public DatabaseBackupManager(Context context, TaskDao baseTaskRepository,
                                 RecordDao recordDao, ProjectDao baseProjectRepository,
                                 TimerSchemeDatabase timerSchemeDao, TimerDao timerDao,
                                 TaskTemplateDao taskTemplateDao, Gson gson, DriveHelper driveHelper,
                                 AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.taskDao = baseTaskRepository;
        this.recordDao = recordDao;
        this.projectDao = baseProjectRepository;
        this.timerSchemeDao = timerSchemeDao;
        this.timerDao = timerDao;
        this.taskTemplateDao = taskTemplateDao;
        this.gson = gson;
        this.driveHelper = driveHelper;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Creates json backup from selected data from the database
     * and serialize it to byte payload to be uploaded to the google drive api.
     */
    public ResourceDataWrapper createAndUploadBackup(GoogleSignInAccount account) {
        // performBlocking and the Drive upload both block, so a call from the main thread is
        // refused at once with an IllegalStateException in the wrapper, and that result still goes
        // to analytics.
        if (ThreadHelper.isMainThread()) {
            ResourceDataWrapper result = new ResourceDataWrapper(new IllegalStateException("Cannot call method from main thread."));
            ((AnalyticsTrackerImpl) analyticsTracker).onBackupCreated(result);
            return result;
        }
        AppLogger.debug(LogCategory.BACKUP, "Starting to create and upload backup");
        // Each table is read through performBlocking on its DAO's database as a read-only
        // operation outside a transaction. The raw List result is cast without checking its
        // elements.
        List projects = (List) DBUtil.performBlocking(projectDao.database, true, false, new DataRefreshCallback(18));
        List tasks = (List) DBUtil.performBlocking(taskDao.database, true, false, new DataRefreshCallback(26));
        List records = (List) DBUtil.performBlocking(recordDao.database, true, false, new DataRefreshCallback(23));
        List timerSchemes = (List) DBUtil.performBlocking(timerSchemeDao.database, true, false, new TimerQuery(5));
        List timers = (List) DBUtil.performBlocking(timerDao.database, true, false, new TimerQuery(4));
        List taskTemplates = (List) DBUtil.performBlocking(taskTemplateDao.database, true, false, new DataRefreshCallback(27));
        String json = null;
        // A backup is built only when at least one project exists. With no projects, json stays
        // null and the method returns DatabaseEmptyException, even if other tables hold rows.
        if (!projects.isEmpty()) {
            json = gson.toJson(new DatabaseBackup(projects, tasks, records, timerSchemes, timers, taskTemplates));
        }
        if (json != null) {
            // getBytes uses the platform default charset, which on Android is UTF-8. The restore
            // side decodes with new String, so both ends use the same charset.
            ResourceDataWrapper uploadBackup = DriveHelper.uploadBackup(context, account, json.getBytes(), 5);
            // After the upload call returns, a LoadGoalHistoryTask is queued on a background
            // thread, whatever the upload result.
            ThreadHelper.runOnBackgroundThread(new LoadGoalHistoryTask(driveHelper, 16, context, account));
            ((AnalyticsTrackerImpl) analyticsTracker).onBackupCreated(uploadBackup);
            return uploadBackup;
        } else {
            // This branch returns without sending an analytics event.
            return new ResourceDataWrapper<>(new DatabaseEmptyException());
        }
    }
}
