/*
 * Keeps a foreground notification for the timer or record being tracked. Starts come through
 * setTrackedEntity, startService or TrackingActionReceiver. onCreate goes foreground with an idle
 * notification and then pulls its dependencies from the application component. Each onStartCommand
 * refreshes the notification from the current LiveData values, reads the tracked ids, handles the
 * end-of-activity and end-of-break actions, and rebuilds observers through TrackingServiceRunnable
 * steps. The tracked ids, LiveData references, timer and handler are shared state that
 * removeObservers clears before re-observing, on stop and on destroy.
 */
package com.torvania.app.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import notification.AppNotificationBuilder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.torvania.app.R;
import com.torvania.framework.localstorage.LocalStorage;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;

import components.GeneratedComponentOwner;

import java.io.IOException;
import java.util.Timer;

import app.model.ActiveTimer;
import app.model.ProjectTimerInterval;
import notification.IdleNotificationBuilder;
import app.notification.TrackingNotificationBuilder;
import app.tracking.RecordRepositoryProvider;
import app.storage.PreferenceKeys;
import app.timer.scheduling.TimerController;
import app.data.Preconditions;
import v4.LogCategory;

public class TrackingForegroundService extends Service {

    public static final int DEFAULT_ID = 0;
    /**
     * Marks a start that has no tracked ids of its own: the service looks the tracked entity up,
     * as after a restart.
     */
    public static final String IGNORE_AUTOSTART_KEY = "IGNORE_AUTOSTART_KEY";
    public RecordRepositoryProvider recordRepository;
    public TimerController timerRepository;
    public LocalStorage localStorage;
    public Vibrator vibrator;
    public final TrackingServiceObserver recordObserver = new TrackingServiceObserver(this, 0);
    public final TrackingServiceObserver timerObserver = new TrackingServiceObserver(this, 1);
    /**
     * Main-looper handler; removeObservers clears all of its pending callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cancelled and set to null by removeObservers.
     */
    public Timer notificationTimer;
    /**
     * Null means nothing of that kind is tracked; onStartCommand maps a missing or -1 extra to
     * null.
     */
    public Long trackedTimerId;
    public Long trackedRecordId;
    /**
     * Read by onStartCommand to pick the notification; removeObservers posts a main-thread
     * runnable for each one that is non-null.
     */
    public LiveData recordLiveData;
    public LiveData timerLiveData;

    /**
     * Null ids are left out of the intent, so the service reads -1 and stores null. The intent has
     * no action, so only the ids and observers change.
     */
    public static void setTrackedEntity(Context context, Long timerId, Long recordId) {
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Setting tracked entity for TrackingForegroundService");
        try {
            Intent serviceIntent = new Intent(context.getApplicationContext(), TrackingForegroundService.class);

            if (recordId != null) {
                serviceIntent.putExtra("recordId", recordId);
            }

            if (timerId != null) {
                serviceIntent.putExtra("timerId", timerId);
            }

            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception ex) {
            AppLogger.error(LogCategory.TRACKING, "Cannot start foreground service from background", ex);
        }
    }

    /**
     * With IGNORE_AUTOSTART_KEY as key, onStartCommand only checks that the extra exists, never
     * its value, and runs the background runnable instead of reading ids.
     */
    public static void startService(Context context, String key, boolean value) {
        Intent serviceIntent = new Intent(context.getApplicationContext(), TrackingForegroundService.class);
        serviceIntent.putExtra(key, value);
        ContextCompat.startForegroundService(context, serviceIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Service onCreate");

        IdleNotificationBuilder builder = new IdleNotificationBuilder(this);
        // A service started with startForegroundService must call startForeground promptly, so
        // this happens before anything else. On failure the service stops before its dependencies
        // are set, which leaves localStorage null.
        if (!showNotification(builder, true)) {
            stopSelf();
            return;
        }

        // The application context must implement GeneratedComponentOwner, and its component must
        // implement the entry point, or the casts throw ClassCastException.
        TrackingServiceEntryPoint appContainer = (TrackingServiceEntryPoint)
                ((GeneratedComponentOwner) getApplicationContext()).generatedComponent();
        recordRepository = appContainer.recordRepository();
        timerRepository = appContainer.timerRepository();
        localStorage = appContainer.localStorage();
        vibrator = appContainer.vibrator();

        AppLogger.debug(cat, "Service onCreate completed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Service onStartCommand");
        if (localStorage == null) {
            // onCreate could not go foreground and already stopped the service.
            return START_NOT_STICKY;
        }

        AppLogger.debug(cat, "Starting foreground");
        // A timer value wins over a record value. These values come from earlier observers, since
        // this start's observers are set up further down.
        if (timerLiveData != null && timerLiveData.getValue() != null) {
            TrackingNotificationBuilder builder = new TrackingNotificationBuilder(this,
                    (ActiveTimer) timerLiveData.getValue(), 1);
            showNotification(builder, true);
        } else if (recordLiveData != null && recordLiveData.getValue() != null) {
            TrackingNotificationBuilder builder = new TrackingNotificationBuilder(this,
                    (ProjectTimerInterval) recordLiveData.getValue(), 0);
            showNotification(builder, true);
        } else {
            IdleNotificationBuilder builder = new IdleNotificationBuilder(this);
            showNotification(builder, true);
        }

        // A null intent and one carrying IGNORE_AUTOSTART_KEY both take the else branch, which
        // leaves the tracked ids as they were.
        if (intent != null && !intent.hasExtra(IGNORE_AUTOSTART_KEY)) {
            // initialisation return value is -1, to recognise no matching entity
            long timerId = intent.getLongExtra("timerId", -1);
            // Example: a timerId extra of 42 gives 42, while an absent extra gives -1 and so null;
            // a real id of -1 therefore also reads as untracked.
            trackedTimerId = timerId != -1 ? timerId : null;
            long recordId = intent.getLongExtra("recordId", -1);
            trackedRecordId = recordId != -1 ? recordId : null;
            AppLogger.debug(cat, "Tracking intent: timer " + trackedTimerId + "  record " + trackedRecordId);

            if (intent.getAction() != null) {
                AppLogger.debug(cat, "Service handleAction " + intent.getAction());
                switch (intent.getAction()) {
                    case "com.torvania.app.timer.action.ACTION_END_TIMER_ACTIVITY":
                        AppLogger.debug(cat, "End of activity");
                        if (localStorage.get(PreferenceKeys.timerVibrationsEnabled)) {
                            // Vibration lasts 400 ms here and 200 ms at the end of a break.
                            vibrator.vibrate(400);
                        }
                        if (localStorage.get(PreferenceKeys.timerSoundsEnabled)) {
                            playSound(R.raw.timer_end_of_activity);
                        }
                        // The id was just set from this intent, so the runnable runs only when
                        // this start names a timer.
                        if (trackedTimerId != null) {
                            AsyncTask.execute(new TrackingServiceRunnable(this, 0));
                        }
                        break;
                    case "com.torvania.app.timer.action.ACTION_END_TIMER_BREAK":
                        AppLogger.debug(cat, "End of break");
                        if (localStorage.get(PreferenceKeys.timerVibrationsEnabled)) {
                            vibrator.vibrate(200);
                        }
                        if (localStorage.get(PreferenceKeys.timerSoundsEnabled)) {
                            playSound(R.raw.timer_end_of_break);
                        }
                        if (trackedTimerId != null) {
                            AsyncTask.execute(new TrackingServiceRunnable(this, 0));
                        }
                        break;
                }
                AppLogger.debug(cat, "Service endAction");
            }

            AppLogger.debug(cat, "Service initDataObservers");
            // Old observers go first so a new id does not leave the previous entity observed; a
            // timer id again takes precedence over a record id.
            removeObservers();
            if (trackedTimerId != null) {
                ThreadHelper.runOnMainThread(new TrackingServiceRunnable(this, 2));
            } else if (trackedRecordId != null) {
                ThreadHelper.runOnMainThread(new TrackingServiceRunnable(this, 3));
            }
        } else {
            AppLogger.debug(cat, "Intent is null.");

            ThreadHelper.runOnBackgroundThread(new TrackingServiceRunnable(this, 1));
        }

        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Destroying foreground");

        removeObservers();
    }

    /**
     * Returns false only when going foreground throws. The non-foreground path posts the
     * notification through builder.post() and always returns true.
     */
    public boolean showNotification(AppNotificationBuilder builder, boolean foreground) {
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Showing notification, foreground: " + foreground);

        if (foreground) {
            try {
                // Android Q and later go through AndroidApiCompat; older versions call
                // startForeground with notification id 101.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AndroidApiCompat.startForeground(this, builder.build());
                } else {
                    startForeground(101, builder.build());
                }
            } catch (Exception ex) {
                AppLogger.error(LogCategory.TRACKING, "Failed to start foreground", ex);
                return false;
            }
        } else {
            builder.post();
        }
        return true;
    }

    public void stopTracking(boolean removeNotification) {
        LogCategory cat = LogCategory.TRACKING;

        AppLogger.debug(cat, "Stopping foreground");
        // DETACH leaves the notification on screen after the service leaves the foreground; REMOVE
        // dismisses it.
        stopForeground(removeNotification ? Service.STOP_FOREGROUND_REMOVE : Service.STOP_FOREGROUND_DETACH);

        AppLogger.debug(cat, "Stopping self and removing observers");
        removeObservers();

        stopSelf();
    }

    public void playSound(Integer rawFileId) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(this, Preconditions.getRawResourceUri(this, rawFileId));

            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // prepare() is synchronous and must finish before start().
            player.prepare();

            player.setOnCompletionListener(new ReleasePlayerOnCompletion());

            player.start();

        } catch (IOException ex) {
            AppLogger.error(LogCategory.TRACKING, "Failed to play sound", ex);
            if (player != null) {
                player.release();
            }
        }
    }

    public void removeObservers() {
        LogCategory cat = LogCategory.TRACKING;
        AppLogger.debug(cat, "Removing notification observers");
        if (notificationTimer != null) {
            notificationTimer.cancel();
            notificationTimer = null;
        }
        // A null token removes every callback and message queued on the handler.
        handler.removeCallbacksAndMessages(null);

        if (recordLiveData != null) {
            // LiveData observers must be removed on the main thread, so removal is posted there.
            ThreadHelper.runOnMainThread(new TrackingServiceRunnable(this, 4));
        }
        if (timerLiveData != null) {
            ThreadHelper.runOnMainThread(new TrackingServiceRunnable(this, 5));
        }
    }

    /**
     * Implemented by the application's component; onCreate casts to it to obtain the four
     * dependencies.
     */
    public interface TrackingServiceEntryPoint {
        RecordRepositoryProvider recordRepository();
        TimerController timerRepository();
        LocalStorage localStorage();
        Vibrator vibrator();
    }

}
