package com.torvania.app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channels the program posts on; created at start from API 26 on.
 */
public final class NotificationChannels {

    public static final String TRACKING = "com.torvania.app.notification.channel.TRACKING";

    private NotificationChannels() {
    }

    public static void createChannels(NotificationManager manager) {
        NotificationChannel tracking = new NotificationChannel(TRACKING, "Tracking", NotificationManager.IMPORTANCE_LOW);
        tracking.setShowBadge(false);
        manager.createNotificationChannel(tracking);
    }
}
