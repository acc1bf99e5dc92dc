/*
 * Persists app log entries and exports them as a shareable file. The single instance comes from
 * the double-checked getInstance and registers itself with AppLogger. Each onLog callback is
 * queued on a background thread as a PersistedLogWriteTask, which calls back through dispatchOnLog
 * into persistLog to insert the entry and trim the table to mMaxPersistedLogsCount. getLogFileUri
 * returns an empty result at once and fills it from a background thread. That thread writes a
 * device header and the newest stored entries, Base64-encoded, to a timestamped file exposed
 * through FileProvider.
 */
package com.torvania.framework.logging.database.persistedlog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.torvania.framework.entities.LiveResult;
import com.torvania.framework.entities.MutableLiveResult;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.logging.FrameworkLog;
import com.torvania.framework.logging.database.LoggingDatabase;
import com.torvania.framework.utils.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersistedLogRepositoryImpl implements PersistedLogRepository, AppLogger.LogObserver {
    private final Context mApplicationContext;
    private final PersistedLogDao mPersistedLogDao;
    /**
     * Upper bound on stored rows, used both when trimming after each insert and as the row limit
     * when exporting.
     */
    private final int mMaxPersistedLogsCount;
    private final String mBillingId;
    private final String mCrashlyticsId;
    private static final String LOG_FILE_NAME_PATTERN = "boosted-%d.log";

    private static final String PACKAGE_NAME_GOOGLE_PLAY_SERVICES = "com.google.android.gms";
    private static final String PACKAGE_NAME_GOOGLE_PLAY_STORE = "com.android.vending";

    /**
     * Declared volatile so that a thread which sees a non-null INSTANCE outside the lock also sees
     * its fully built fields.
     */
    private static volatile PersistedLogRepositoryImpl INSTANCE;

    private PersistedLogRepositoryImpl(Context applicationContext, int maxPersistedLogsCount, String billingId, String crashlyticsId) {
        this.mApplicationContext = applicationContext;
        this.mPersistedLogDao = LoggingDatabase.getInstance(applicationContext).getPersistedLogDao();
        this.mMaxPersistedLogsCount = maxPersistedLogsCount;
        this.mBillingId = billingId;
        this.mCrashlyticsId = crashlyticsId;

        AppLogger.addObserver(this);
    }

    /**
     * The arguments only matter on the first call; later calls return the existing instance
     * whatever count or ids they pass. The application context is stored, not the context passed
     * in.
     */
    public static PersistedLogRepositoryImpl getInstance(Context context, int maxPersistedLogsCount, String billingId, String crashlyticsId) {
        if (INSTANCE == null) {
            synchronized (LoggingDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PersistedLogRepositoryImpl(context.getApplicationContext(), maxPersistedLogsCount, billingId, crashlyticsId);
                }
            }
        }
        return INSTANCE;
    }

    // Entry point used by PersistedLogWriteTask
    public static void dispatchOnLog(PersistedLogRepositoryImpl repository, int priority, String tag, String message, Throwable throwable) {
        repository.persistLog(priority, tag, message, throwable);
    }

    @Override
    public LiveResult<ResourceDataWrapper<Uri>> getLogFileUri() {
        final MutableLiveResult<ResourceDataWrapper<Uri>> result = new MutableLiveResult<>();
        // The result is returned before the file exists; observers receive either the URI or the
        // IOException once the background work posts it.
        ThreadHelper.runOnBackgroundThread(() -> createLogFileUri(result));
        return result;
    }

    @Override
    public void onLog(int priority, String tag, String message, Throwable throwable) {
        // Moves the database insert and trim off the calling thread.
        ThreadHelper.runOnBackgroundThread(new PersistedLogWriteTask(this, priority, tag, message, throwable));
    }

    private File createLogFile(Context context) {
        // The name embeds the current epoch milliseconds, as boosted-<millis>.log, so each export
        // creates a new file in the app's external files directory.
        final String fileName = String.format(Locale.ENGLISH, LOG_FILE_NAME_PATTERN, new Date().getTime());
        return new File(context.getExternalFilesDir(null), fileName);
    }

    /**
     * Any failure, such as a package that is not installed, is logged as a warning and returns
     * null, which the header then prints as the text null.
     */
    private String getAppVersion(String appPackageName) {
        try {
            return mApplicationContext.getPackageManager().getPackageInfo(appPackageName, 0).versionName;
        } catch (Exception e) {
            AppLogger.warn(FrameworkLog.GENERAL, "Could not read app " + appPackageName + " version.", e);
            return null;
        }
    }

    /**
     * Levels not listed, including VERBOSE and the literal 8 that persistLog accepts, are labelled
     * DEFAULT.
     */
    private String getLogLevelLabel(int level) {
        switch (level) {
            case Log.INFO:
                return "INFO";
            case Log.DEBUG:
                return "DEBUG";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            default:
                return "DEFAULT";
        }
    }

    private void createLogFileUri(MutableLiveResult<ResourceDataWrapper<Uri>> liveResult) {
        try {
            final File logFile = createLogFile(mApplicationContext);

            // The return value of createNewFile is ignored, since writeLogsToFile opens the file
            // for overwriting anyway. The FileProvider authority is the package name plus
            // .provider, which must match a declared provider for getUriForFile to succeed.
            logFile.createNewFile();
            writeLogsToFile(mPersistedLogDao.list(mMaxPersistedLogsCount), logFile);
            final Uri logFileUri = FileProvider.getUriForFile(mApplicationContext,
                    mApplicationContext.getApplicationContext().getPackageName() + ".provider", logFile);
            liveResult.postResult(new ResourceDataWrapper<>(logFileUri));
        } catch (IOException e) {
            liveResult.postResult(new ResourceDataWrapper<>(e));
        }
    }

    private void persistLog(int priority, String tag, String message, Throwable throwable) {
        // Only these priorities are persisted
        final List<Integer> managedPriorities = Arrays.asList(Log.INFO, Log.WARN, Log.ERROR, 8);
        // Debug and verbose calls fail this check and are never stored.
        if (managedPriorities.contains(priority)) {
            final PersistedLog persistedLog = new PersistedLog(priority, tag, message, throwable);
            mPersistedLogDao.insert(persistedLog);
            // Trimming runs after the insert so the new row counts toward the cap: with a cap of
            // 500 and 500 rows stored, the insert makes 501 and deleteOld removes the single
            // oldest row.
            mPersistedLogDao.deleteOld(mMaxPersistedLogsCount);
        }
    }

    private String serializePersistedLog(PersistedLog persistedLog) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each entry becomes one text block: a timestamp with milliseconds, the level label, a
        // slash, the tag and a space, as in "… INFO/Sync started". The message and stack trace
        // follow, separated by a newline only when both exist.
        stringBuilder.append(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(persistedLog.getCreatedMillis()))
        );
        stringBuilder.append(" ");
        stringBuilder.append(getLogLevelLabel(persistedLog.getLevel()));
        stringBuilder.append("/");
        stringBuilder.append(persistedLog.getTag());
        stringBuilder.append(" ");
        if (persistedLog.getMessage() != null) {
            stringBuilder.append(persistedLog.getMessage());
        }
        if (persistedLog.getThrowableStacktrace() != null) {
            if (persistedLog.getMessage() != null) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(persistedLog.getThrowableStacktrace());
        }

        return stringBuilder.toString();
    }

    private void writeGeneralInfoToFile(PrintWriter printWriter) {
        printWriter.println("App version: " + getAppVersion(mApplicationContext.getPackageName()));
        printWriter.println("Billing id: " + mBillingId);
        printWriter.println("Crashlytics id: " + mCrashlyticsId);
        printWriter.println("Phone manufacturer: " + Build.MANUFACTURER);
        printWriter.println("Phone model: " + Build.MODEL);
        printWriter.println("Phone Android version: " + Build.VERSION.SDK_INT);
        printWriter.println("Play Services version: " + getAppVersion(PACKAGE_NAME_GOOGLE_PLAY_SERVICES));
        printWriter.println("Play Store version: " + getAppVersion(PACKAGE_NAME_GOOGLE_PLAY_STORE));
    }

    private void writeLogsToFile(List<PersistedLog> persistedLogs, File logFile) throws IOException {
        // Text passes from the PrintWriter through the Base64 encoder into the file, so the file
        // holds Base64 text, not plain log lines. The streams close in reverse order, which
        // flushes the writer and lets the encoder write its final block before the file closes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(logFile)) {
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(fileOutputStream, Base64.DEFAULT)) {
                try (PrintWriter printWriter = new PrintWriter(base64OutputStream)) {
                    writeGeneralInfoToFile(printWriter);
                    for (PersistedLog persistedLog : persistedLogs) {
                        printWriter.println(serializePersistedLog(persistedLog));
                    }
                }
            }
        }
    }
}
