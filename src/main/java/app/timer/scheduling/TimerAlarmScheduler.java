/*
 * Drives a timer's cycle of phases. It saves timers through the GoalDao and picks the phase that
 * follows the current one. It starts that phase with an exact alarm clock set for its end, and
 * starts or stops time tracking for activity phases. onTimerStateChanged hands the chosen
 * transition to a background TimerTransitionTask, with one code per target state. End alarms
 * broadcast an action to TrackingActionReceiver, and cancelTimerAlarms rebuilds matching
 * PendingIntents to remove them. Analytics events are logged for created rows and for started
 * tracking.
 */
package app.timer.scheduling;

import app.model.RunningTimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.work.TaskRunnable;

import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerState;
import com.torvania.app.fragments.timers.TimerTrackingFragment;
import com.torvania.app.services.TrackingActionReceiver;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;

import app.tracking.RecordRepositoryProvider;
import app.tracking.TrackingController;

import android.support.v4.media.session.a_2;

import java.util.Collection;
import java.util.List;

import app.data.AppUtils;
import app.data.ViewFinder;

import org.joda.time.Duration;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;

import v4.LogCategory;

import app.data.dao.GoalDao;
import app.data.dao.RecordDao;
import app.data.dao.TimerSchemeDatabase;
import app.data.dao.TimerWriteTask;

import androidx.room.util.DBUtil;

public final class TimerAlarmScheduler extends a_2 implements TimerController {
  public final Context context;
  public final GoalDao timerRepository;
  public final RecordDao trackingRepository;
  public final TimerSchemeDatabase eventNotifier;
  /**
   * This field is cast to AnalyticsTrackerImpl in insertRows, so it must be that implementation.
   */
  public final AnalyticsTracker analytics;
  public final AlarmManager alarmManager;
  /**
   * This field is cast to TrackingController when tracking starts or stops, so it must be that
   * class.
   */
  public final RecordRepositoryProvider trackingController;

  public TimerAlarmScheduler(
      Context context,
      GoalDao timerRepository,
      RecordDao trackingRepository,
      TimerSchemeDatabase eventNotifier,
      AnalyticsTracker analytics,
      AlarmManager alarmManager,
      RecordRepositoryProvider trackingController) {
    super(0);
    this.context = context;
    this.timerRepository = timerRepository;
    this.trackingRepository = trackingRepository;
    this.eventNotifier = eventNotifier;
    this.analytics = analytics;
    this.alarmManager = alarmManager;
    this.trackingController = trackingController;
  }

  /**
   * Logs one ENTITY_CREATED event per row, tagged "timer", before the blocking write, so the
   * events are logged even if the write then fails. Every element must be a Timer, or toArray
   * throws ArrayStoreException. The returned list is whatever TimerWriteTask with code 1 produces.
   */
  @Override
  public final List insertRows(List list) {
    AnalyticsTrackerImpl tracker = (AnalyticsTrackerImpl) analytics;
    for (int i = 0, size = list.size(); i < size; i++) {
      Bundle params = new Bundle();
      params.putString(AnalyticsEvent.paramName(1), "timer");
      tracker.logEvent(AnalyticsEvent.ENTITY_CREATED, params);
    }
    Timer[] timers = (Timer[]) list.toArray(new Timer[0]);
    GoalDao timerRepository = this.timerRepository;
    return (List) DBUtil.performBlocking(timerRepository.database, false, true,
        new TimerWriteTask(timerRepository, timers, 1));
  }

  /**
   * Writes the rows with TimerWriteTask code 2 and blocks the calling thread until it is done.
   * Every element must be a Timer.
   */
  @Override
  public final void updateRows(Collection entities) {
    super.updateRows(entities);
    // super.updateRows runs before the write and the log line.
    Timer[] timers = (Timer[]) entities.toArray(new Timer[0]);
    GoalDao timerRepository = this.timerRepository;
    DBUtil.performBlocking(timerRepository.database, false, true,
        new TimerWriteTask(timerRepository, timers, 2));
    AppLogger.debug(LogCategory.TRACKING, "Updated timer");
  }

  /**
   * Builds the PendingIntent that opens the main screen on TimerTrackingFragment for this timer.
   * It serves as the alarm clock's show intent.
   */
  public final PendingIntent createTimerActivityIntent(Long timerId) {
    Intent intent = ViewFinder.createMainIntent(context);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("TIMER_ID", timerId);
    intent.putExtra("INITIAL_FRAGMENT", TimerTrackingFragment.class);
    return PendingIntent
        .getActivity(context, -1, intent, PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * The request code is always 22 and the timer id is only an extra, which PendingIntent matching
   * ignores. So there is one PendingIntent per action, and FLAG_UPDATE_CURRENT replaces its
   * timerId with the latest one. cancelTimerAlarms relies on this matching to find the alarms it
   * cancels.
   */
  public final PendingIntent createTimerActionIntent(String action, Long timerId) {
    Intent intentEnd = new Intent(context, TrackingActionReceiver.class);
    intentEnd.setAction(action);
    intentEnd.putExtra("timerId", timerId);
    intentEnd.setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
    return PendingIntent.getBroadcast(context, 22, intentEnd, PendingIntent.FLAG_UPDATE_CURRENT
        | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Fires at now plus diff, in wall-clock milliseconds. For example, now 1,000,000 and diff
   * 300,000 fires at 1,300,000 and broadcasts ACTION_END_TIMER_BREAK. Because the PendingIntent
   * matches, any earlier break alarm is replaced.
   */
  public final void scheduleBreakEnd(Long timerId, Duration diff) {
    AppLogger.debug(LogCategory.TRACKING, "Scheduling end of break in : " + diff);
    long nowMillis = System.currentTimeMillis();
    long scheduleTime = nowMillis + diff.getMillis();
    PendingIntent pendingIntent = createTimerActivityIntent(timerId);
    PendingIntent endPendingIntent = createTimerActionIntent(
        "com.torvania.app.timer.action.ACTION_END_TIMER_BREAK", timerId);
    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(scheduleTime,
        pendingIntent);
    alarmManager.setAlarmClock(alarmClockInfo, endPendingIntent);
  }

  /**
   * Same as scheduleBreakEnd but broadcasts ACTION_END_TIMER_ACTIVITY, so an activity alarm and a
   * break alarm can be pending at the same time.
   */
  public final void scheduleActivityEnd(Long timerId, Duration diff) {
    AppLogger.debug(LogCategory.TRACKING, "Scheduling end of activity in : " + diff);
    long nowMillis = System.currentTimeMillis();
    long scheduleTime = nowMillis + diff.getMillis();
    PendingIntent pendingIntent = createTimerActivityIntent(timerId);
    PendingIntent endPendingIntent = createTimerActionIntent(
        "com.torvania.app.timer.action.ACTION_END_TIMER_ACTIVITY", timerId);
    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(scheduleTime,
        pendingIntent);
    alarmManager.setAlarmClock(alarmClockInfo, endPendingIntent);
  }

  // Timer event handling

  public final void onTimerStateChanged(RunningTimer timer) {
    // A null timer is ignored. After an activity with breaks configured, a long-break round goes
    // to LONG_BREAK if that duration is positive, and otherwise to SHORT_BREAK, even when the
    // short break is not positive. Any other activity round goes to SHORT_BREAK, or straight to
    // ACTIVITY when the short break is not positive. A break, or an activity with no breaks, leads
    // to ACTIVITY.
    if (timer != null) {
      TimerState currentState = timer.getCurrentState();
      Integer currentRound = timer.getCurrentRound();
      Integer rounds = timer.getTotalRounds();
      Duration shortBreakDuration = timer.getShortBreakDuration();
      Duration safeLongBreakDuration = timer.getLongBreakDuration();
      boolean autoStartBreaks = timer.isAutoStartBreaks();
      boolean autoStartActivities = timer.isAutoStartActivities();

      TimerState nextState;
      if (currentState.isActivityState()
          && AppUtils.hasBreaks(shortBreakDuration, safeLongBreakDuration, rounds)) {
        if (AppUtils.isLongBreakRound(currentRound, rounds, safeLongBreakDuration)) {
          if (AppUtils.isPositive(safeLongBreakDuration)) {
            nextState = TimerState.LONG_BREAK;
          } else {
            nextState = TimerState.SHORT_BREAK;
          }
        } else {
          if (AppUtils.isPositive(shortBreakDuration)) {
            nextState = TimerState.SHORT_BREAK;
          } else {
            nextState = TimerState.ACTIVITY;
          }
        }
      } else {
        nextState = TimerState.ACTIVITY;
      }

      // Without auto start the next phase waits in its idle state
      TimerState newState;
      // For example, an activity on a long-break round with a positive long break and
      // autoStartBreaks false ends in IDLE_LONG_BREAK, which dispatches code 8 below.
      if (nextState == TimerState.LONG_BREAK) {
        newState = autoStartBreaks ? TimerState.LONG_BREAK : TimerState.IDLE_LONG_BREAK;
      } else if (nextState == TimerState.SHORT_BREAK) {
        newState = autoStartBreaks ? TimerState.SHORT_BREAK : TimerState.IDLE_SHORT_BREAK;
      } else {
        newState = autoStartActivities ? TimerState.ACTIVITY : TimerState.IDLE_ACTIVITY;
      }

      // The transition runs on a background thread, so this method returns before it completes.
      switch (newState) {
        case ACTIVITY:
          ThreadHelper.runOnBackgroundThread(new TimerTransitionTask(this, timer.getId(), 1));
          break;
        case IDLE_ACTIVITY:
          ThreadHelper.runOnBackgroundThread(new TimerTransitionTask(this, timer.getId(), 9));
          break;
        case SHORT_BREAK:
        case LONG_BREAK:
          ThreadHelper.runOnBackgroundThread(new TimerTransitionTask(this, timer.getId(), 7));
          break;
        case IDLE_SHORT_BREAK:
        case IDLE_LONG_BREAK:
          ThreadHelper.runOnBackgroundThread(new TimerTransitionTask(this, timer.getId(), 8));
          break;
        default:
          break;
      }
    }
  }

  /**
   * Both action alarms are cancelled, whichever phase is running. The rebuilt PendingIntents match
   * the scheduled ones by action and component.
   */
  public final void cancelTimerAlarms(RunningTimer timer) {
    PendingIntent pendingEndActivityIntent = createTimerActionIntent(
        "com.torvania.app.timer.action.ACTION_END_TIMER_ACTIVITY", timer.getId());
    alarmManager.cancel(pendingEndActivityIntent);
    PendingIntent pendingEndBreakIntent = createTimerActionIntent(
        "com.torvania.app.timer.action.ACTION_END_TIMER_BREAK", timer.getId());
    alarmManager.cancel(pendingEndBreakIntent);
  }

  /**
   * Recording starts on a background thread through TaskRunnable code 5. The TRACKING_STARTED
   * event is logged without waiting for that work. The entity type is "task" when a task is set
   * and "project" otherwise.
   */
  public final void onTrackingStarted(RunningTimer timer) {
    Long currentProjectId = timer.getCurrentProjectId();
    Long currentTaskId = timer.getCurrentTaskId();
    Long timerId = timer.getId();
    TrackingController controller = (TrackingController) trackingController;
    ThreadHelper.runOnBackgroundThread(
        new TaskRunnable(controller, timerId, currentProjectId, currentTaskId, 5));
    String entityType = currentTaskId != null ? "task" : "project";
    AnalyticsTrackerImpl tracker = (AnalyticsTrackerImpl) controller.analytics;
    Bundle params = new Bundle();
    params.putString(AnalyticsEvent.paramName(4), "timer");
    params.putString(AnalyticsEvent.paramName(1), entityType);
    tracker.logEvent(AnalyticsEvent.TRACKING_STARTED, params);
  }

  /**
   * Stops the record on the calling thread, passing the timer's current project and task ids.
   */
  public final void onTrackingStopped(RunningTimer timer) {
    Long currentProjectId = timer.getCurrentProjectId();
    Long currentTaskId = timer.getCurrentTaskId();
    ((TrackingController) trackingController)
        .stopRecord("timer", false, currentProjectId, currentTaskId);
  }

  /**
   * Runs the given phase from now: the timer is saved, the end of what is left of the phase is
   * scheduled, and an activity starts tracking.
   */
  public final void startPhase(RunningTimer timer, TimerState state) {
    // State and start time are set before save, so the stored row holds the new phase, and
    // remaining is read only after both. Only activity phases start tracking; breaks just get
    // their end alarm.
    timer.setCurrentState(state);
    timer.setCurrentActionStartMillis(System.currentTimeMillis());
    save(timer);
    Duration remaining = timer.getRemainingDuration();
    if (state.isActivityState()) {
      scheduleActivityEnd(timer.getId(), remaining);
      onTrackingStarted(timer);
    } else {
      scheduleBreakEnd(timer.getId(), remaining);
    }
  }

  public final RunningTimer findTimer(Long timerId) {
    return timerRepository.findTimerScheme(timerId);
  }
}
