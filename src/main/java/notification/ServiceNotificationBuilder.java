package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torvania.app.R;
import com.torvania.app.notifications.NotificationChannels;

/**
 * A notification shown while a service works in the background. Kind 0 is the tracking service's
 * (value is the notification slot it covers); kind 1 is the backup's (value is the message).
 */
public final class ServiceNotificationBuilder extends AppNotificationBuilder {

    public final int value;
    public final int kind;

    public ServiceNotificationBuilder(Context context, int value, int kind) {
        super(context);
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Notification build() {
        int message = kind == 0 ? R.string.updating_tracking : value;
        return new NotificationCompat.Builder(context, NotificationChannels.TRACKING)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(message))
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .build();
    }

    @Override
    public int getSlot() {
        return kind == 0 ? value : 2;
    }
}
