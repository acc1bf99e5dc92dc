/*
 * Binds one timer card of TimelineAdapter2. Each card button gets a TimerActionClickListener with
 * a fixed code, and the task checkbox saves the task's checked state. handleTimerAction takes the
 * current snapshot's base id as timerId and dispatches on the TimerAction ordinal. It queues a
 * TimerActionRunnable with its own code against the timer view model's repository on a background
 * thread. Ordinals 0 to 3 first call TrackingForegroundService.setTrackedEntity with a null third
 * argument. Ordinal 4 skips that call and navigates to timer tracking instead.
 */
package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import reports.ProjectsReportBinding;
import com.torvania.app.components.views.BoostedCheckBox;

import com.torvania.app.components.views.TimerCardView;
import com.torvania.app.fragments.timeline.TimelineFragment;
import com.torvania.app.fragments.timeline.TimelineFragmentListener;
import com.torvania.app.fragments.timeline.TimelineToTimerTrackingDirections;
import com.torvania.app.services.TrackingForegroundService;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ThreadHelper;

import app.model.TimerAction;
import app.model.TimerSnapshot;
import app.timer.scheduling.TimerActionRunnable;
import app.timer.scheduling.TimerAlarmScheduler;
import app.timer.scheduling.TimerController;

public final class TimerViewHolder extends RecyclerView.ViewHolder {
    public final ProjectsReportBinding binding;
    public final TimelineAdapter2 adapter;

    public TimerViewHolder(
            TimelineAdapter2 adapter,
            ProjectsReportBinding binding) {
        super((FrameLayout) binding.primaryView);
        this.adapter = adapter;
        this.binding = binding;
        // secondaryView must be a TimerCardView; its card and five buttons get codes 0 to 5.
        TimerCardView view = (TimerCardView) binding.secondaryView;
        view.getCardView().setOnClickListener(new TimerActionClickListener(this, 0));
        view.getStartButton().setOnClickListener(new TimerActionClickListener(this, 1));
        view.getResumeButton().setOnClickListener(new TimerActionClickListener(this, 2));
        view.getPauseButton().setOnClickListener(new TimerActionClickListener(this, 3));
        view.getSkipButton().setOnClickListener(new TimerActionClickListener(this, 4));
        // Code 5 has no case of its own in TimerActionClickListener and reaches END through its
        // default branch.
        view.getEndButton().setOnClickListener(new TimerActionClickListener(this, 5));
        ((BoostedCheckBox) view.getTaskCheckBoxView()).setOnCheckedChangeListener(checked -> {
            // Ticking the box completes or reopens the card's task.
            TimerSnapshot snapshot = getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    ? adapter.getSnapshot(getBindingAdapterPosition()) : null;
            // Ignored without a resumeListener, a bound position or a task on the snapshot.
            // Otherwise the task is saved in the background with the new checked value.
            if (adapter.resumeListener != null && snapshot != null && snapshot.task != null) {
                adapter.resumeListener.fragment.taskDetailViewModel.saveTaskInBackground(snapshot.task.getId(), checked);
            }
        });
    }

    /**
     * Acts only with a continueListener, a bound position and a snapshot whose base is set. The
     * switch uses action.ordinal(), so reordering TimerAction's constants changes which runnable
     * code each action sends.
     */
    public void handleTimerAction(TimerAction action) {
        if (adapter.continueListener != null
                && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            TimerSnapshot snapshot = adapter.getSnapshot(getBindingAdapterPosition());
            if (snapshot != null && snapshot.base != null) {
                TimelineFragmentListener listener = adapter.continueListener;
                Long timerId = snapshot.base.id;
                TimelineFragment fragment = listener.fragment;
                switch (action.ordinal()) {
                    case 0: {
                        // The repository is cast to TimerAlarmScheduler, and its context is passed
                        // to the service call.
                        TimerAlarmScheduler controller = (TimerAlarmScheduler) fragment.timerViewModel.repository;
                        // setTrackedEntity runs on the calling thread before the runnable is
                        // queued, so it always happens first.
                        TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                        // Ordinal 0 queues code 3; ordinals 1, 2 and 3 queue codes 4, 0 and 6.
                        ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 3));
                        break;
                    }
                    case 1: {
                        TimerAlarmScheduler controller = (TimerAlarmScheduler) fragment.timerViewModel.repository;
                        TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                        ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 4));
                        break;
                    }
                    case 2: {
                        TimerAlarmScheduler controller = (TimerAlarmScheduler) fragment.timerViewModel.repository;
                        TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                        ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 0));
                        break;
                    }
                    case 3: {
                        TimerAlarmScheduler controller = (TimerAlarmScheduler) fragment.timerViewModel.repository;
                        TrackingForegroundService.setTrackedEntity(controller.context, timerId, null);
                        ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 6));
                        break;
                    }
                    case 4: {
                        TimerAlarmScheduler controller = (TimerAlarmScheduler) fragment.timerViewModel.repository;
                        // The runnable is only queued, so navigation to timer tracking with
                        // timerId happens at once and does not wait for it.
                        ThreadHelper.runOnBackgroundThread(new TimerActionRunnable(controller, timerId, 5));
                        SafeNavController navController = fragment.findNavController();
                        TimelineToTimerTrackingDirections directions = new TimelineToTimerTrackingDirections();
                        directions.arguments.put("timerId", timerId);
                        navController.navigate(directions);
                        break;
                    }
                    // Any ordinal above 4 does nothing.
                    default:
                        break;
                }
            }
        }
    }
}
