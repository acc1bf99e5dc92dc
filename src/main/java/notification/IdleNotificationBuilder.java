/*
 * Builds a quiet placeholder showing the app name and an idle text, without a timestamp.
 */
package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torvania.app.R;
import com.torvania.app.notifications.NotificationChannels;

/**
 * The tracking service's notification while it has nothing to show yet, or nothing tracked.
 */
public final class IdleNotificationBuilder extends AppNotificationBuilder {

    public IdleNotificationBuilder(Context context) {
        super(context);
    }

    @Override
    public Notification build() {
        // setOnlyAlertOnce keeps re-posts under the same id from sounding or vibrating again.
        return new NotificationCompat.Builder(context, NotificationChannels.TRACKING)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.tracking_idle))
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * Slot 1 is also the tracking slot, so posting this replaces the tracking notification rather
     * than adding a second one.
     */
    @Override
    public int getSlot() {
        return 1;
    }
}
