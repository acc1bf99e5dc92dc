/*
 * Builds a notification from a title and a message string resource and posts it in slot 2, the
 * slot ServiceNotificationBuilder's backup kind also returns, so each post replaces the other.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.torvania.app.R;
import com.torvania.app.notifications.NotificationChannels;
import com.torvania.app.services.BackupNotificationIntentService;

/**
 * A backup message (a failure) in the backup's notification slot, replacing its progress
 * notification. Tapping it opens the backup screen; its action retries the backup. Both go through
 * BackupNotificationActionReceiver.
 */
public final class MessageNotificationBuilder extends AppNotificationBuilder {

    public final int titleId;
    public final int messageId;

    /**
     * titleId and messageId are string resource ids, resolved only when build() runs.
     */
    public MessageNotificationBuilder(Context context, int titleId, int messageId) {
        super(context);
        this.titleId = titleId;
        this.messageId = messageId;
    }

    /**
     * Both PendingIntents use request code 0 but carry different actions, so the system keeps them
     * apart; setClassName with the app's own context makes the broadcast explicit to that
     * receiver.
     */
    private PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(action).setClassName(context, "com.torvania.app.services.BackupNotificationActionReceiver");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public Notification build() {
        // Auto-cancel removes the notification once its body is tapped; icon 0 gives the retry
        // action no icon.
        return new NotificationCompat.Builder(context, NotificationChannels.TRACKING)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(titleId))
                .setContentText(context.getString(messageId))
                .setAutoCancel(true)
                .setContentIntent(broadcast(context, BackupNotificationIntentService.ACTION_SHOW_BACKUP_AND_RESTORE))
                .addAction(0, context.getString(R.string.retry),
                        broadcast(context, BackupNotificationIntentService.ACTION_RETRY_BACKUP))
                .build();
    }

    @Override
    public int getSlot() {
        return 2;
    }
}
