package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.a0_2;

import com.torvania.app.R;
import com.torvania.app.notifications.NotificationChannels;

import app.model.TagData;

/**
 * Tells the user that a target goal has been reached; each goal has its own notification.
 */
public final class GoalNotification extends a0_2 {

    public final TagData goal;

    public GoalNotification(Context context, TagData goal) {
        super(context);
        this.goal = goal;
    }

    @Override
    public Notification b() {
        Context context = (Context) a;
        return new NotificationCompat.Builder(context, NotificationChannels.TRACKING)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.goal_reached))
                .setContentText(goal.name)
                .setAutoCancel(true)
                .build();
    }

    @Override
    public int e() {
        return 100 + (int) (goal.id % 100000);
    }

    public void show() {
        f();
    }
}
