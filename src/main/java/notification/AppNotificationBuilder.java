package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's base for the notifications it builds: a subclass makes the notification in build()
 * and names its slot in getSlot(); post() posts it under id 100 + getSlot(), so the tracking slot
 * 1 is the foreground service's notification 101.
 */
public abstract class AppNotificationBuilder {

    public final Context context;

    public AppNotificationBuilder(Context context) {
        this.context = context;
    }

    public abstract Notification build();

    public abstract int getSlot();

    public final void post() {
        NotificationManagerCompat.from(context).notify(100 + getSlot(), build());
    }
}
