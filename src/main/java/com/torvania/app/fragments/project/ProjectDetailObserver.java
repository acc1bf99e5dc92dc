/*
 * Updates the project detail screen from LiveData values, with kind choosing which handler a value
 * goes to. Tracking state selects one of three layouts. A running timer shows the countdown and
 * timer name. Plain tracking shows an elapsed chronometer and a stop label, and the idle state
 * hides the tracking area and shows a start button. Project data paints the app bar gradient from
 * the project color and pushes the name, color and completion flag into the header and action bar.
 * Both paths write straight to the fragment's viewHolder, so its views must exist when a value
 * arrives.
 */
package com.torvania.app.fragments.project;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.torvania.app.R;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.domain.entity.Project;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.base.BaseDuration;

import app.model.ProjectSettings;
import app.model.TimerActiveFields;
import app.model.TrackedState;
import app.model.TimerInterval;
import app.data.AppUtils;

public final class ProjectDetailObserver implements Observer {

    public final ProjectDetailFragment fragment;

    public final int kind;

    public ProjectDetailObserver(ProjectDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind 0 observes the tracking state, any other kind observes the project
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            default:
                onProjectChanged((ProjectSettings) value);
                break;
            case 0:
                onTimerFlagsChanged((TrackedState) value);
                break;
        }
    }

    /**
     * A present timer takes precedence: when timer is set, the tracking branch is skipped even if
     * tracking is true.
     */
    private void onTimerFlagsChanged(TrackedState timerFlags) {
        if (timerFlags.timer != null) {
            fragment.viewHolder.trackingLayout.setVisibility(View.VISIBLE);
            ((CountdownChronometerView) fragment.viewHolder.countdownChronometer).setVisibility(View.VISIBLE);
            fragment.viewHolder.labeledChronometer.setVisibility(View.GONE);
            TimerActiveFields timer = timerFlags.timer;
            ((CountdownChronometerView) fragment.viewHolder.countdownChronometer).setTimes(
                    AppUtils.selectDuration(timer.currentState, timer.totalRounds, timer.currentRound,
                            timer.activityDuration, timer.longBreakDuration, timer.shortBreakDuration),
                    AppUtils.toDuration(timer.currentActionCompletedMillis),
                    AppUtils.toDateTime(timer.currentActionStartMillis));
            // The chronometer ticks only in a running state; otherwise stopTicking leaves the
            // displayed time frozen.
            if (timer.currentState.isRunningState()) {
                ((Chronometer) ((CountdownChronometerView) fragment.viewHolder.countdownChronometer)
                        .viewBinding.a)
                        .start();
            } else {
                ((CountdownChronometerView) fragment.viewHolder.countdownChronometer).stopTicking();
            }
            fragment.viewHolder.timerNameText.setText(
                    timerFlags.timer.name);
            fragment.viewHolder.timerNameText.setVisibility(View.VISIBLE);
            fragment.viewHolder.trackingStatusLayout.setVisibility(View.GONE);
            // The task row is shown only while tracking, with an interval that carries a project
            // id.
            if (!timerFlags.tracking || timerFlags.info == null || timerFlags.info.projectId == null) {
                fragment.viewHolder.taskLayout.setVisibility(View.GONE);
            } else {
                fragment.viewHolder.taskLayout.setVisibility(View.VISIBLE);
                fragment.viewHolder.taskCheckBox.setChecked(timerFlags.taskCompleted);
                fragment.viewHolder.taskNameText.setText(timerFlags.taskName);
            }
            // In timer mode the bottom button is restyled to open the timer. The tracking branch
            // sets the stop label through the fragment instead.
            fragment.viewHolder.bottomButton.setColor(R.color.app_blue);
            fragment.viewHolder.bottomButton.setText(R.string.go_to_timer);
            fragment.viewHolder.bottomButton.setTextColor(R.color.white);
            fragment.viewHolder.bottomButton.setIcon(R.drawable.ic_timer_white_24dp);
        } else if (timerFlags.tracking) {
            fragment.viewHolder.trackingLayout.setVisibility(View.VISIBLE);
            fragment.viewHolder.trackingStatusLayout.setVisibility(View.VISIBLE);
            fragment.viewHolder.timerNameText.setVisibility(View.GONE);
            ((CountdownChronometerView) fragment.viewHolder.countdownChronometer).setVisibility(View.GONE);
            fragment.viewHolder.labeledChronometer.setVisibility(View.VISIBLE);
            LabeledChronometerView chronometerView = (LabeledChronometerView) fragment.viewHolder.labeledChronometer;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            TimerInterval interval = timerFlags.info;
            // tracked time so far, plus the time since the running interval started
            BaseDuration duration;
            // Example: 10 minutes already elapsed and a running interval started 2 minutes ago
            // give 12 minutes. The base is then set 12 minutes before elapsedRealtime, so the
            // chronometer shows 12:00 and counts on from there.
            if (interval.elapsed == null) {
                duration = Duration.ZERO;
            } else if (interval.isStarted()) {
                Duration runningDuration;
                if (interval.startedAt != null) {
                    long millis = new DateTime().getMillis() - interval.startedAt.getMillis();
                    runningDuration = new Duration(millis);
                } else {
                    // A started interval without startedAt adds no running time, so only the
                    // stored elapsed time is shown.
                    runningDuration = Duration.ZERO;
                }
                duration = interval.elapsed.plus(runningDuration);
            } else {
                duration = interval.elapsed;
            }
            chronometerView.setBase(elapsedRealtime - duration.getMillis());
            // Tracking is already true in this branch, so only the interval and its project id
            // decide between the task row with the stop-task label and the stop-project label.
            if (!timerFlags.tracking || timerFlags.info == null || timerFlags.info.projectId == null) {
                fragment.viewHolder.taskLayout.setVisibility(View.GONE);
                fragment.setStopButtonState(R.string.stop_project);
            } else {
                fragment.viewHolder.taskLayout.setVisibility(View.VISIBLE);
                fragment.viewHolder.taskCheckBox.setChecked(timerFlags.taskCompleted);
                fragment.viewHolder.taskNameText.setText(timerFlags.taskName);
                fragment.setStopButtonState(R.string.stop_task);
            }
            ((Chronometer) ((LabeledChronometerView) fragment.viewHolder.labeledChronometer).views.a).start();
        } else {
            // The idle state hides the tracking area and restyles the bottom button as the green
            // start button.
            fragment.viewHolder.trackingLayout.setVisibility(View.GONE);
            fragment.viewHolder.bottomButton.setColor(R.color.app_green);
            fragment.viewHolder.bottomButton.setText(R.string.start_project);
            fragment.viewHolder.bottomButton.setTextColor(R.color.white);
            fragment.viewHolder.bottomButton.setIcon(R.drawable.ic_start_arrow_white_24dp);
        }
    }

    /**
     * A null project leaves the header exactly as it was.
     */
    private void onProjectChanged(Project project) {
        if (project != null) {
            int projectColor = project.getColor();
            int[] colors = new int[2];
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            // The top of the gradient blends the project color with the dimmed top color. The
            // bottom uses only the fixed dimmed color, so the app bar fades from tinted to
            // neutral.
            colors[0] = AppUtils.blendColors(projectColor,
                    fragment.viewHolder.headerContainer.getContext().getColor(R.color.dimmed_project_color_top));
            colors[1] = fragment.viewHolder.headerContainer.getContext().getColor(R.color.dimmed_project_color_bottom);
            GradientDrawable drawable = new GradientDrawable(orientation, colors);
            drawable.setCornerRadius(0.0F);
            drawable.setAlpha(254);
            drawable.setDither(true);
            fragment.viewHolder.appBarLayout.setBackground(drawable);
            fragment.viewHolder.projectNameText.setText(project.getName());
            ((ImageView) fragment.viewHolder.projectColorIcon).setColorFilter(project.getColor().intValue());
            ((ProjectActionBar) fragment.viewHolder.actionBar).setProjectName(project.getName());
            ((ProjectActionBar) fragment.viewHolder.actionBar).setProjectColor(project.getColor());
            // isCompleted is unboxed, and the completed label is shown only when it is true.
            fragment.viewHolder.completedLabel.setVisibility(
                    project.isCompleted().booleanValue() ? View.VISIBLE : View.GONE);
        }
    }
}
