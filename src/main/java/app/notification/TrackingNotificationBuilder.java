/*
 * Builds the tracking notification in one of two shapes chosen by type: a project session from a
 * ProjectTimerInterval, or a phased timer from an ActiveTimer. Both shapes use the same channel,
 * custom RemoteViews layout and dismissable style. Both also set a delete intent that broadcasts
 * HIDE to TrackingNotificationActionReceiver. The layout's chronometer counts up elapsed time for
 * a session and shows a fixed remaining time for a timer. Tapping opens the main activity through
 * createContentIntent, and each button sends a broadcast built by createActionIntent; the timer's
 * buttons are picked from its state and rounds.
 */
package app.notification;

import app.model.ActiveTimer;
import app.model.ProjectTimerInterval;
import app.model.TimerAction;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import notification.AppNotificationBuilder;
import androidx.core.app.NotificationCompat;

import com.torvania.app.R;
import app.data.ViewFinder;
import com.torvania.app.domain.entity.TimerState;
import com.torvania.app.services.TrackingNotificationActionReceiver;

import java.util.ArrayList;
import java.util.List;

import app.data.AppUtils;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.base.BaseDuration;

public final class TrackingNotificationBuilder extends AppNotificationBuilder {

    /**
     * Selects the mode: 0 means trackingInfo is a ProjectTimerInterval, and any other value means
     * an ActiveTimer. The value must match the object passed in, or the casts in build() throw
     * ClassCastException.
     */
    public final int type;
    /**
     * Cast in build() according to type. createTimerActionIntent always casts it to ActiveTimer,
     * so it may only run when type is non-zero.
     */
    public final Object trackingInfo;

    public TrackingNotificationBuilder(Context context, Object trackingInfo, int type) {
        super(context);
        this.type = type;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Creates a {@link PendingIntent} to start an activity when the notification is clicked.
     *
     * @param context the context calling this method
     * @param projectId the project id
     * @param taskId the task id
     * @param timerId the timer id
     * @return the pending intent to launch the main activity
     */
    public static PendingIntent createContentIntent(Context context,
                                                    Long projectId,
                                                    Long taskId, Long timerId) {
        Intent intent = ViewFinder.createMainIntent(context);
        intent.putExtra("taskId", taskId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("timerId", timerId);

        // PendingIntents are matched by request code and intent, not by extras. With request code
        // 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and overwrites its ids
        // with the latest ones. The parent stack gives the opened screen its normal back
        // navigation.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        return stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final Notification build() {
        // Type 0 takes the session branch; every other value takes the timer branch under default.
        switch(this.type) {
            case 0:
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.torvania.app.notification.channel.TRACKING");
                ProjectTimerInterval trackingInfo = (ProjectTimerInterval) this.trackingInfo;
                // Started sessions show the tracking icon; stopped ones show the plain
                // notification icon.
                int icon = trackingInfo.isStarted() ? R.drawable.boosted_ic_tracking : R.drawable.icon_notification;
                notificationBuilder.setSmallIcon(icon);
                notificationBuilder.setShowWhen(false);
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                Intent intent = new Intent(context.getApplicationContext(), TrackingNotificationActionReceiver.class);
                intent.setAction("com.torvania.app.tracking.action.HIDE");
                // Both branches build this same HIDE broadcast with request code 24, so they share
                // one PendingIntent. It fires when the user dismisses the notification, which
                // setOngoing(false) allows.
                PendingIntent deleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 24, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setDeleteIntent(deleteIntent);

                // Rebuilding the notification to refresh it does not sound or vibrate again after
                // the first post.
                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.setOngoing(false);

                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_tracking_content);
                contentView.setTextViewText(R.id.tv_project_name, trackingInfo.timer.getName());
                contentView.setInt(R.id.iv_project_color, "setColorFilter", trackingInfo.timer.getColor());

                // Elapsed time is breakTime, plus the time since startedAt while started and
                // startedAt is set; a null breakTime yields zero. Example: breakTime 10 min and
                // started 5 min ago gives 15 min, or 10 min when not started.
                Duration elapsedTime = trackingInfo.breakTime == null ? Duration.ZERO : (trackingInfo.isStarted() ? trackingInfo.breakTime.plus(trackingInfo.startedAt != null ? new Duration(new DateTime().getMillis() - trackingInfo.startedAt.getMillis()) : Duration.ZERO) : trackingInfo.breakTime);
                // The base is set that much elapsed time before now, so the chronometer starts at
                // that value. For example, 15 min elapsed shows 15:00, counting up only while
                // started and frozen otherwise.
                contentView.setChronometer(R.id.chr_task_duration, SystemClock.elapsedRealtime() - elapsedTime.getMillis(), null, trackingInfo.isStarted());

                // This shape has no timer name or break hint, so the timer-name group is hidden
                // and both texts are blanked.
                contentView.setViewVisibility(R.id.vg_timer_name, View.GONE);
                contentView.setTextViewText(R.id.tv_timer_name, null);
                contentView.setTextViewText(R.id.tv_timer_break, null);

                // The project line is shown only when a project is attached; otherwise the row
                // collapses with GONE.
                if (trackingInfo.project != null) {
                    contentView.setViewVisibility(R.id.tv_task_name, View.VISIBLE);
                    contentView.setTextViewText(R.id.tv_task_name, trackingInfo.project.getName());
                } else {
                    contentView.setViewVisibility(R.id.tv_task_name, View.GONE);
                    contentView.setTextViewText(R.id.tv_task_name, null);
                }
                notificationBuilder.setCustomContentView(contentView);
                // goalId is passed as the task id, and no timer id is sent.
                notificationBuilder.setContentIntent(createContentIntent(context, trackingInfo.projectId, trackingInfo.goalId, null));

                // One button toggles tracking: STOP while started, START otherwise. The goal id
                // lands in the taskId extra, since createActionIntent writes its second argument
                // there.
                if (trackingInfo.isStarted()) {
                    notificationBuilder.addAction(R.drawable.ic_stop_black_24dp, context.getResources().getText(R.string.stop), createActionIntent(trackingInfo.projectId, trackingInfo.goalId, null, "com.torvania.app.tracking.action.STOP_TRACKING"));
                } else {
                    notificationBuilder.addAction(R.drawable.ic_start_arrow_black_24dp, context.getResources().getText(R.string.start), createActionIntent(trackingInfo.projectId, trackingInfo.goalId, null, "com.torvania.app.tracking.action.START_TRACKING"));
                }
                return notificationBuilder.build();
            default:
                notificationBuilder = new NotificationCompat.Builder(context, "com.torvania.app.notification.channel.TRACKING");
                ActiveTimer trackingInfo1 = (ActiveTimer) this.trackingInfo;
                // Running states get the tracking icon; every other state gets the plain icon.
                icon = !trackingInfo1.state.isRunningState() ? R.drawable.icon_notification : R.drawable.boosted_ic_tracking;
                notificationBuilder.setSmallIcon(icon);
                notificationBuilder.setShowWhen(false);
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                intent = new Intent(context.getApplicationContext(), TrackingNotificationActionReceiver.class);
                intent.setAction("com.torvania.app.tracking.action.HIDE");
                deleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 24, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setDeleteIntent(deleteIntent);

                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.setOngoing(false);

                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_tracking_content);
                // The timer's name2 is the title, and rounds2 is applied as the color filter of
                // the project color view.
                contentView.setTextViewText(R.id.tv_project_name, trackingInfo1.name2);
                contentView.setInt(R.id.iv_project_color, "setColorFilter", trackingInfo1.rounds2);

                long elapsedRealtime = SystemClock.elapsedRealtime();
                TimerState currentState = trackingInfo1.state;
                Duration remaining;
                // A stopped timer shows its stored remaining time. Otherwise remaining is the
                // phase length from selectDuration minus elapsedMillis, minus the time since
                // startMillis while running. Example: a 25 min phase with 10 min elapsed, running
                // for 3 min, gives 12 min; paused, it gives 15 min.
                if (currentState == TimerState.STOPPED) {
                    remaining = trackingInfo1.remaining;
                } else {
                    Duration phaseDuration = AppUtils.selectDuration(currentState, trackingInfo1.rounds, trackingInfo1.round, trackingInfo1.activityDuration, trackingInfo1.longBreakDuration, trackingInfo1.breakDuration);
                    Duration elapsed = AppUtils.millisToDuration(trackingInfo1.elapsedMillis);
                    // A null elapsed value counts as nothing elapsed.
                    if (elapsed == null) {
                        elapsed = Duration.ZERO;
                    }
                    DateTime startedAt = AppUtils.millisToDateTime(trackingInfo1.startMillis);
                    remaining = currentState.isRunningState() && startedAt != null
                            ? phaseDuration.minus(elapsed).minus(new Duration(startedAt, new DateTime()))
                            : phaseDuration.minus(elapsed);
                }
                // Drop the sub-second part so the chronometer ticks on whole seconds
                BaseDuration roundedRemaining = remaining.minus(remaining.getMillis() % 1000L);
                // The chronometer is not running, so it shows the remaining value frozen; for
                // example, 12 min 30.7 s displays as 12:30. A value of zero or below shows zero,
                // so -2.4 s, truncated to -2 s by the remainder, displays as zero.
                contentView.setChronometer(R.id.chr_task_duration, elapsedRealtime - (roundedRemaining.getMillis() <= 0L ? Duration.ZERO : roundedRemaining).getMillis(), null, false);

                // The timer shape shows the timer name, and the break hint appears only in break
                // states.
                contentView.setViewVisibility(R.id.vg_timer_name, View.VISIBLE);
                contentView.setTextViewText(R.id.tv_timer_name, trackingInfo1.name);
                contentView.setTextViewText(R.id.tv_timer_break, context.getString(R.string.break_tip));
                contentView.setViewVisibility(R.id.tv_timer_break, trackingInfo1.state.isBreakState() ? View.VISIBLE : View.GONE);

                // The tag fills the task line when present; a null tag hides it.
                if (trackingInfo1.tag != null) {
                    contentView.setViewVisibility(R.id.tv_task_name, View.VISIBLE);
                    contentView.setTextViewText(R.id.tv_task_name, trackingInfo1.tag);
                } else {
                    contentView.setViewVisibility(R.id.tv_task_name, View.GONE);
                    contentView.setTextViewText(R.id.tv_task_name, null);
                }
                notificationBuilder.setCustomContentView(contentView);
                // The content intent carries projectId2 as the project, id as the task and id2 as
                // the timer, the same ids that createTimerActionIntent sends.
                notificationBuilder.setContentIntent(createContentIntent(context, trackingInfo1.projectId2, trackingInfo1.id, trackingInfo1.id2));


                List<TimerAction> actions = new ArrayList<>();
                TimerState state = trackingInfo1.state;
                Integer rounds = trackingInfo1.rounds;
                int round = trackingInfo1.round;
                boolean hasRepeat = AppUtils.hasDurationOrRepeat(trackingInfo1.breakDuration, trackingInfo1.longBreakDuration, round);
                // Buttons are listed by the ordinal of the timer state, so reordering TimerState's
                // constants changes which buttons appear. In ordinals 0 to 2, SKIP depends on
                // hasRepeat, which is computed from the break durations and the current round. In
                // ordinals 3 to 8, SKIP and END always follow, and any other ordinal adds no
                // buttons.
                switch (state.ordinal()) {
                    case 0:
                        actions.add(TimerAction.START);
                        // Ordinal 0 adds SKIP and END only when rounds is set and positive; null
                        // or zero rounds leaves START on its own.
                        if (rounds != null && rounds > 0) {
                            if (hasRepeat) actions.add(TimerAction.SKIP);
                            actions.add(TimerAction.END);
                        }
                        break;
                    case 1:
                        actions.add(TimerAction.PAUSE);
                        if (hasRepeat) actions.add(TimerAction.SKIP);
                        actions.add(TimerAction.END);
                        break;
                    case 2:
                        actions.add(TimerAction.RESUME);
                        if (hasRepeat) actions.add(TimerAction.SKIP);
                        actions.add(TimerAction.END);
                        break;
                    case 3:
                    case 6:
                        actions.add(TimerAction.START);
                        actions.add(TimerAction.SKIP);
                        actions.add(TimerAction.END);
                        break;
                    case 4:
                    case 7:
                        actions.add(TimerAction.PAUSE);
                        actions.add(TimerAction.SKIP);
                        actions.add(TimerAction.END);
                        break;
                    case 5:
                    case 8:
                        actions.add(TimerAction.RESUME);
                        actions.add(TimerAction.SKIP);
                        actions.add(TimerAction.END);
                        break;
                    default:
                        break;
                }

                // Each list entry becomes a button by TimerAction ordinal: 0 START_TIMER, 1
                // RESUME_TIMER, 2 PAUSE_TIMER, 3 SKIP_TIMER, 4 STOP_TIMER. The order of the
                // constants therefore decides the mapping, and an ordinal outside 0 to 4 adds
                // nothing.
                for (TimerAction it : actions) {
                    switch (it.ordinal()) {
                        case 0:
                            // In an activity state the start button shows the start arrow and
                            // start label; in any other state it shows the break icon and break
                            // label.
                            notificationBuilder.addAction(trackingInfo1.state.isActivityState() ? R.drawable.ic_start_arrow_black_24dp : R.drawable.ic_break_black_24dp, context.getResources().getText(trackingInfo1.state.isActivityState() ? R.string.start : R.string._break), createTimerActionIntent("com.torvania.app.tracking.action.START_TIMER"));
                            break;
                        case 1:
                            // Resume keeps one label but switches to the break icon outside
                            // activity states.
                            notificationBuilder.addAction(trackingInfo1.state.isActivityState() ? R.drawable.ic_start_arrow_black_24dp : R.drawable.ic_break_black_24dp, context.getResources().getText(R.string.resume), createTimerActionIntent("com.torvania.app.tracking.action.RESUME_TIMER"));
                            break;
                        case 2:
                            notificationBuilder.addAction(R.drawable.ic_pause_black_24dp, context.getResources().getText(R.string.pause), createTimerActionIntent("com.torvania.app.tracking.action.PAUSE_TIMER"));
                            break;
                        case 3:
                            notificationBuilder.addAction(R.drawable.ic_skip_next_black_24dp, context.getResources().getText(R.string.skip), createTimerActionIntent("com.torvania.app.tracking.action.SKIP_TIMER"));
                            break;
                        case 4:
                            notificationBuilder.addAction(R.drawable.ic_stop_black_24dp, context.getResources().getText(R.string.end), createTimerActionIntent("com.torvania.app.tracking.action.STOP_TIMER"));
                            break;
                    }
                }

                return notificationBuilder.build();
        }


    }

    @Override
    public final int getSlot() {
        return 1;
    }

    /**
     * Arguments shift by name: id goes into the projectId extra and projectId into the taskId
     * extra. All buttons share request code 101, but PendingIntent matching compares the action.
     * Each action therefore keeps its own PendingIntent, while FLAG_UPDATE_CURRENT replaces its
     * ids on each build.
     */
    public final PendingIntent createActionIntent(Long id, Long projectId, Long timerId, String action) {
        Intent intent = new Intent(context, TrackingNotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("taskId", projectId);
        intent.putExtra("projectId", id);
        intent.putExtra("timerId", timerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getBroadcast(context, 101,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sends the timer's projectId2, id and id2 as the project, task and timer extras; only valid
     * when trackingInfo is an ActiveTimer.
     */
    public PendingIntent createTimerActionIntent(String action) {
        ActiveTimer trackingInfo = (ActiveTimer) this.trackingInfo;
        return createActionIntent(trackingInfo.projectId2, trackingInfo.id, trackingInfo.id2, action);
    }
}
