/*
 * Builds the goal-reached notification from the goal's name and a main-screen intent; show() hands
 * it to post(), which calls getSlot() and build() and notifies under 100 plus the slot.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.torvania.app.R;
import com.torvania.app.fragments.goal.GoalListFragment;
import com.torvania.app.notifications.NotificationChannels;

import app.data.ViewFinder;
import app.model.TagData;

/**
 * Tells the user that a target goal has been reached; each goal has its own notification. A tap
 * opens the main screen on the goal list.
 */
public final class GoalNotification extends AppNotificationBuilder {

    public final TagData goal;

    public GoalNotification(Context context, TagData goal) {
        super(context);
        this.goal = goal;
    }

    @Override
    public Notification build() {
        Intent intent = ViewFinder.createMainIntent(context);
        // NEW_TASK and CLEAR_TOP let the tap, fired from outside any activity, reuse the main
        // activity's task and drop activities stacked above an existing main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INITIAL_FRAGMENT", GoalListFragment.class);
        return new NotificationCompat.Builder(context, NotificationChannels.TRACKING)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.goal_reached))
                .setContentText(goal.name)
                .setContentIntent(PendingIntent.getActivity(context, getSlot(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
    }

    @Override
    public int getSlot() {
        // The slot doubles as the PendingIntent request code, keeping each goal's intent apart;
        // goal id 123456 gives slot 100 + 23456 = 23556 and notification id 23656.
        return 100 + (int) (goal.id % 100000);
    }

    public void show() {
        post();
    }
}
