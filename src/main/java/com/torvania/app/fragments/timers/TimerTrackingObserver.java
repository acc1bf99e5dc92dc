/*
 * Renders timer-screen LiveData updates into the views of a TimerTrackingFragment, with one
 * observer class serving three streams selected by kind. Kind 0 hands a paged entry list to the
 * fragment's pickerCallbacks adapter. Kind 1 writes the project name into both action bars and
 * binds the project header through historyController. Any other kind builds the round caption and
 * then shows or hides the GoalDetailBinding groups, buttons and chronometer for the TimerProgress
 * state. All shared state lives in the fragment's fields, and the STOPPED branch registers a fresh
 * kind-0 observer itself.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import app.data.AppUtils;
import com.torvania.app.domain.entity.TimerState;
import androidx.paging.PagedList;
import app.model.ProjectRef;
import app.model.TimerProgress;
import app.ui.bindings.GoalDetailBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * The Observer is used raw, so onChanged receives Object and each branch casts it to the type its
 * kind expects.
 */
public final class TimerTrackingObserver implements androidx.lifecycle.Observer {

    // 0: entry list, 1: project header, anything else: timer progress
    public final int kind;
    /**
     * Every branch reads the fragment's binding, historyController, adapters and view models
     * through this reference at call time rather than caching them.
     */
    public final TimerTrackingFragment fragment;

    /**
     * The kind must match the LiveData this observer is attached to. A mismatch makes the cast in
     * onChanged throw ClassCastException on the first non-null value.
     */
    public TimerTrackingObserver(TimerTrackingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Dispatches on kind. Every branch returns early on a null value, so a LiveData that emits
     * null leaves the views unchanged.
     */
    @Override
    public final void onChanged(Object obj) {
        TimerTrackingFragment trackingFragment = this.fragment;
        switch (this.kind) {
            case 0:
                PagedList entryList = (PagedList) obj;
                // Only non-null lists are submitted to pickerCallbacks.
                if (entryList != null) {
                    trackingFragment.pickerCallbacks.submitList(entryList);
                }
                return;
            case 1:
                ProjectRef projectRef = (ProjectRef) obj;
                if (projectRef != null) {
                    ProjectHeaderBinder projectHeaderBinder = trackingFragment.historyController;
                    // Both action bars receive projectRef.name, keeping their titles the same
                    // whichever one is visible.
                    String name = projectRef.name;
                    ((DefaultTransparentActionBar) projectHeaderBinder.binding.transparentActionBar).setTitle(name);
                    ((DefaultActionBar) projectHeaderBinder.binding.actionBar).setTitle(name);
                    // When a timer is present, its name and completion flag are bound next to the
                    // project colour and name, and the return skips the timer-less bind below.
                    if (projectRef.timer != null) {
                        trackingFragment.historyController.bind(projectRef.project.getColor(), projectRef.project.getName(), projectRef.timer.getName(), projectRef.timer.isCompleted(), trackingFragment.taskViewModel.isDarkThemeActive());
                        return;
                    }
                    // Without a timer, null is passed for both the timer name and its completion
                    // flag. The theme flag is read fresh from taskViewModel on each change.
                    trackingFragment.historyController.bind(projectRef.project.getColor(), projectRef.project.getName(), null, null, trackingFragment.taskViewModel.isDarkThemeActive());
                }
                return;
            default:
                TimerProgress timerProgress = (TimerProgress) obj;
                if (timerProgress == null) {
                    return;
                }
                // Progress without an id is dropped before any view changes, so the round caption
                // and state views keep their previous content.
                if (timerProgress.id == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // hasDurationOrRepeat only affects the next and skip buttons in the three activity
                // states. The break states show those buttons regardless.
                boolean hasDurationOrRepeat = AppUtils.hasDurationOrRepeat(timerProgress.totalDuration, timerProgress.breakDuration, timerProgress.rounds);
                boolean isGreaterThanOne = AppUtils.isGreaterThanOne(timerProgress.rounds);
                Integer round = timerProgress.round;
                // When the check holds for rounds, the caption is the round string, a space, the
                // current round, a slash and a total. Otherwise the slash and total are left out.
                if (isGreaterThanOne) {
                    sb.append(trackingFragment.getResources().getString(R.string.round));
                    sb.append(" ");
                    sb.append(round);
                    sb.append("/");
                    // The total starts from the current round, not from rounds, and is then
                    // adjusted against rounds.
                    Integer totalRounds = timerProgress.round;
                    Integer rounds = timerProgress.rounds;
                    // When AppUtils.isGreaterThanOne holds for rounds 4: round 3 is below 4, so
                    // the total is 4 ("3/4"). Round 5 leaves 5 % 4 = 1, so the total becomes (5 /
                    // 4 + 1) * 4 = 8 ("5/8"). Round 8 divides evenly and stays (8 / 4) * 4 = 8. A
                    // null round takes rounds as the total.
                    if (totalRounds == null || (AppUtils.isGreaterThanOne(rounds) && totalRounds.intValue() < rounds.intValue())) {
                        totalRounds = rounds;
                    } else if (AppUtils.isGreaterThanOne(rounds) && totalRounds.intValue() % rounds.intValue() > 0) {
                        totalRounds = Integer.valueOf((totalRounds.intValue() / rounds.intValue() + 1) * rounds.intValue());
                    } else if (AppUtils.isGreaterThanOne(rounds)) {
                        totalRounds = Integer.valueOf((totalRounds.intValue() / rounds.intValue()) * rounds.intValue());
                    }
                    sb.append(totalRounds);
                } else {
                    sb.append(trackingFragment.getResources().getString(R.string.round));
                    sb.append(" ");
                    sb.append(round);
                }
                // The caption and round container are set for every state that reaches this point,
                // including STOPPED and states the switch below ignores.
                trackingFragment.binding.roundText.setText(sb.toString());
                // Visibility ints are Android's View constants: 0 is VISIBLE, 4 is INVISIBLE and 8
                // is GONE.
                trackingFragment.binding.roundContainer.setVisibility(0);
                ProjectHeaderBinder headerBinder = trackingFragment.historyController;
                // Each non-stopped case sets breakLabel, the idle, active and paused groups, the
                // progress bar, nextButton, skipButton, finishButton, secondaryRow, footer and
                // controlsLayout. None of them touches stoppedGroup or idleControls.
                switch (timerProgress.state) {
                    // Idle activity shows the start control with the start arrow and start label.
                    // The progress bar is VISIBLE only when headerBinder.large is set.
                    case IDLE_ACTIVITY:
                        Duration idleElapsed = timerProgress.getElapsedDuration();
                        Integer idleRound = timerProgress.round;
                        boolean isPaused = timerProgress.paused;
                        GoalDetailBinding idleBinding = headerBinder.binding;
                        View idleLabel = idleBinding.breakLabel;
                        CountdownChronometerView idleChronometer = (CountdownChronometerView) idleBinding.chronometer;
                        View secondaryRow = idleBinding.secondaryRow;
                        View skipButton = idleBinding.skipButton;
                        View finishButton = idleBinding.finishButton;
                        View nextButton = idleBinding.nextButton;
                        idleLabel.setVisibility(8);
                        idleBinding.startIcon.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                        idleBinding.startLabel.setText(R.string.start);
                        idleBinding.idleGroup.setVisibility(0);
                        ((CircularProgressBar) idleBinding.progressBar).setVisibility(headerBinder.large ? 0 : 8);
                        idleBinding.activeGroup.setVisibility(8);
                        idleBinding.pausedGroup.setVisibility(8);
                        idleBinding.footer.setVisibility(0);
                        // On round 1 the secondary row and all three buttons are hidden. From
                        // round 2 on, finish and the row appear, and next and skip depend on
                        // hasDurationOrRepeat. This case unboxes round, so it needs a non-null
                        // round.
                        if (1 == idleRound.intValue()) {
                            nextButton.setVisibility(8);
                            finishButton.setVisibility(8);
                            skipButton.setVisibility(8);
                            secondaryRow.setVisibility(8);
                        } else {
                            nextButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                            skipButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                            finishButton.setVisibility(0);
                            secondaryRow.setVisibility(0);
                        }
                        ((LinearLayout) idleBinding.controlsLayout).setVisibility(!isPaused ? 8 : 0);
                        // Just above, controlsLayout is shown only when paused is true even though
                        // the state is idle. Ticking is stopped before setTimes, which receives
                        // the elapsed time with no end or start.
                        idleChronometer.stopTicking();
                        idleChronometer.setTimes(idleElapsed, null, null);
                        return;
                    // Running activity shows the active group, and finish and the secondary row
                    // are always visible. Unlike the idle and paused cases, ticking is not stopped
                    // here.
                    case ACTIVITY:
                        Duration runningElapsed = timerProgress.getElapsedDuration();
                        // endedAt and startedAt are converted through AppUtils. Only the running
                        // states pass a start time to setTimes.
                        Duration runningEnd = AppUtils.toDuration(timerProgress.endedAt);
                        DateTime runningStart = AppUtils.toDateTime(timerProgress.startedAt);
                        GoalDetailBinding runningBinding = headerBinder.binding;
                        View runningLabel = runningBinding.breakLabel;
                        CountdownChronometerView runningChronometer = (CountdownChronometerView) runningBinding.chronometer;
                        runningLabel.setVisibility(8);
                        runningBinding.idleGroup.setVisibility(8);
                        ((CircularProgressBar) runningBinding.progressBar).setVisibility(headerBinder.large ? 0 : 8);
                        runningBinding.activeGroup.setVisibility(0);
                        runningBinding.pausedGroup.setVisibility(8);
                        runningBinding.nextButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                        runningBinding.skipButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                        runningBinding.finishButton.setVisibility(0);
                        runningBinding.secondaryRow.setVisibility(0);
                        runningBinding.footer.setVisibility(0);
                        ((LinearLayout) runningBinding.controlsLayout).setVisibility(0);
                        // Elapsed, end and start are all set before the chronometer's ticking is
                        // started on the next line.
                        runningChronometer.setTimes(runningElapsed, runningEnd, runningStart);
                        ((Chronometer) runningChronometer.viewBinding.a).start();
                        return;
                    // Paused activity swaps in the resume icon, resume label and paused group,
                    // with next and skip still gated by hasDurationOrRepeat.
                    case PAUSED_ACTIVITY:
                        Duration pausedElapsed = timerProgress.getElapsedDuration();
                        Duration pausedEnd = AppUtils.toDuration(timerProgress.endedAt);
                        GoalDetailBinding pausedBinding = headerBinder.binding;
                        View pausedLabel = pausedBinding.breakLabel;
                        CountdownChronometerView pausedChronometer = (CountdownChronometerView) pausedBinding.chronometer;
                        pausedLabel.setVisibility(8);
                        pausedBinding.resumeIcon.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                        pausedBinding.resumeLabel.setText(R.string.resume);
                        pausedBinding.idleGroup.setVisibility(8);
                        pausedBinding.activeGroup.setVisibility(8);
                        ((CircularProgressBar) pausedBinding.progressBar).setVisibility(headerBinder.large ? 0 : 8);
                        pausedBinding.pausedGroup.setVisibility(0);
                        pausedBinding.nextButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                        pausedBinding.skipButton.setVisibility(hasDurationOrRepeat ? 0 : 8);
                        pausedBinding.finishButton.setVisibility(0);
                        pausedBinding.secondaryRow.setVisibility(0);
                        pausedBinding.footer.setVisibility(0);
                        ((LinearLayout) pausedBinding.controlsLayout).setVisibility(0);
                        pausedChronometer.stopTicking();
                        // Ticking is stopped first, and then the elapsed and end times are set
                        // with no start.
                        pausedChronometer.setTimes(pausedElapsed, pausedEnd, null);
                        return;
                    // Both idle break states share this case, and the label text picks short or
                    // long from the state.
                    case IDLE_SHORT_BREAK:
                    case IDLE_LONG_BREAK:
                        TimerState idleBreakState = timerProgress.state;
                        Duration idleBreakElapsed = timerProgress.getElapsedDuration();
                        GoalDetailBinding idleBreakBinding = headerBinder.binding;
                        TextView idleBreakLabel = idleBreakBinding.breakLabel;
                        CountdownChronometerView idleBreakChronometer = (CountdownChronometerView) idleBreakBinding.chronometer;
                        idleBreakLabel.setVisibility(0);
                        if (idleBreakState == TimerState.IDLE_SHORT_BREAK) {
                            idleBreakLabel.setText(R.string.short_break);
                        } else if (idleBreakState == TimerState.IDLE_LONG_BREAK) {
                            idleBreakLabel.setText(R.string.long_break);
                        } else {
                            idleBreakLabel.setVisibility(8);
                        }
                        // The start control shows the break icon and break label. In all break
                        // cases a large header makes the progress bar INVISIBLE rather than
                        // VISIBLE, so it keeps its space without being drawn.
                        idleBreakBinding.startIcon.setImageResource(R.drawable.ic_break_black_24dp);
                        idleBreakBinding.startLabel.setText(R.string._break);
                        ((CircularProgressBar) idleBreakBinding.progressBar).setVisibility(headerBinder.large ? 4 : 8);
                        idleBreakBinding.idleGroup.setVisibility(0);
                        idleBreakBinding.activeGroup.setVisibility(8);
                        idleBreakBinding.pausedGroup.setVisibility(8);
                        idleBreakBinding.nextButton.setVisibility(0);
                        idleBreakBinding.finishButton.setVisibility(0);
                        idleBreakBinding.skipButton.setVisibility(0);
                        idleBreakBinding.secondaryRow.setVisibility(0);
                        // In every break state the footer is hidden, while next, finish, skip and
                        // the secondary row are always shown.
                        idleBreakBinding.footer.setVisibility(8);
                        ((LinearLayout) idleBreakBinding.controlsLayout).setVisibility(0);
                        // As in idle activity, ticking stops and only the elapsed time is set.
                        idleBreakChronometer.stopTicking();
                        idleBreakChronometer.setTimes(idleBreakElapsed, null, null);
                        return;
                    // Running breaks mirror ACTIVITY, with the active group shown and end and
                    // start passed to setTimes before ticking starts. They differ in the break
                    // label, the INVISIBLE progress bar and the hidden footer.
                    case SHORT_BREAK:
                    case LONG_BREAK:
                        TimerState breakState = timerProgress.state;
                        Duration breakElapsed = timerProgress.getElapsedDuration();
                        Duration breakEnd = AppUtils.toDuration(timerProgress.endedAt);
                        DateTime breakStart = AppUtils.toDateTime(timerProgress.startedAt);
                        GoalDetailBinding breakBinding = headerBinder.binding;
                        TextView breakLabel = breakBinding.breakLabel;
                        CountdownChronometerView breakChronometer = (CountdownChronometerView) breakBinding.chronometer;
                        breakLabel.setVisibility(0);
                        if (breakState == TimerState.SHORT_BREAK) {
                            breakLabel.setText(R.string.short_break);
                        } else if (breakState == TimerState.LONG_BREAK) {
                            breakLabel.setText(R.string.long_break);
                        } else {
                            breakLabel.setVisibility(8);
                        }
                        ((CircularProgressBar) breakBinding.progressBar).setVisibility(headerBinder.large ? 4 : 8);
                        breakBinding.idleGroup.setVisibility(8);
                        breakBinding.activeGroup.setVisibility(0);
                        breakBinding.pausedGroup.setVisibility(8);
                        breakBinding.nextButton.setVisibility(0);
                        breakBinding.finishButton.setVisibility(0);
                        breakBinding.skipButton.setVisibility(0);
                        breakBinding.secondaryRow.setVisibility(0);
                        breakBinding.footer.setVisibility(8);
                        ((LinearLayout) breakBinding.controlsLayout).setVisibility(0);
                        breakChronometer.setTimes(breakElapsed, breakEnd, breakStart);
                        ((Chronometer) breakChronometer.viewBinding.a).start();
                        return;
                    // Paused breaks mirror PAUSED_ACTIVITY, but the resume control shows the break
                    // icon instead of the start arrow, and the break label and hidden footer are
                    // added.
                    case PAUSED_SHORT_BREAK:
                    case PAUSED_LONG_BREAK:
                        TimerState pausedBreakState = timerProgress.state;
                        Duration pausedBreakElapsed = timerProgress.getElapsedDuration();
                        Duration pausedBreakEnd = AppUtils.toDuration(timerProgress.endedAt);
                        GoalDetailBinding pausedBreakBinding = headerBinder.binding;
                        TextView pausedBreakLabel = pausedBreakBinding.breakLabel;
                        CountdownChronometerView pausedBreakChronometer = (CountdownChronometerView) pausedBreakBinding.chronometer;
                        pausedBreakLabel.setVisibility(0);
                        if (pausedBreakState == TimerState.PAUSED_SHORT_BREAK) {
                            pausedBreakLabel.setText(R.string.short_break);
                        } else if (pausedBreakState == TimerState.PAUSED_LONG_BREAK) {
                            pausedBreakLabel.setText(R.string.long_break);
                        } else {
                            pausedBreakLabel.setVisibility(8);
                        }
                        pausedBreakBinding.resumeIcon.setImageResource(R.drawable.ic_break_black_24dp);
                        pausedBreakBinding.resumeLabel.setText(R.string.resume);
                        ((CircularProgressBar) pausedBreakBinding.progressBar).setVisibility(headerBinder.large ? 4 : 8);
                        pausedBreakBinding.idleGroup.setVisibility(8);
                        pausedBreakBinding.activeGroup.setVisibility(8);
                        pausedBreakBinding.pausedGroup.setVisibility(0);
                        pausedBreakBinding.nextButton.setVisibility(0);
                        pausedBreakBinding.finishButton.setVisibility(0);
                        pausedBreakBinding.skipButton.setVisibility(0);
                        pausedBreakBinding.secondaryRow.setVisibility(0);
                        pausedBreakBinding.footer.setVisibility(8);
                        ((LinearLayout) pausedBreakBinding.controlsLayout).setVisibility(0);
                        // Ticking is stopped, then elapsed and end are set with no start, matching
                        // the paused activity case.
                        pausedBreakChronometer.stopTicking();
                        pausedBreakChronometer.setTimes(pausedBreakElapsed, pausedBreakEnd, null);
                        return;
                    // Stopping switches the list container to the pickerCallbacks adapter and
                    // starts feeding it the timer's timeline.
                    case STOPPED:
                        ((RecyclerViewContainer) trackingFragment.binding.recyclerContainer).setAdapter(trackingFragment.pickerCallbacks);
                        // Observers tied to the fragment are removed from the returned timeline
                        // before a fresh kind-0 observer is added. This way, repeated STOPPED
                        // updates on that same LiveData do not stack list observers that each
                        // submit the list.
                        trackingFragment.timerViewModel.getTimelineForTimer(trackingFragment.timerId).removeObservers(trackingFragment);
                        trackingFragment.timerViewModel.getTimelineForTimer(trackingFragment.timerId).observe(trackingFragment, new TimerTrackingObserver(trackingFragment, 0));
                        // The chronometer is stopped, and the stopped group and idle controls are
                        // shown. The other groups keep whatever the previous state set.
                        GoalDetailBinding stoppedBinding = trackingFragment.historyController.binding;
                        ((CountdownChronometerView) stoppedBinding.chronometer).stopTicking();
                        stoppedBinding.stoppedGroup.setVisibility(0);
                        stoppedBinding.idleControls.setVisibility(0);
                        return;
                    // Any other state returns after the caption update, leaving the state views
                    // untouched.
                    default:
                        return;
                }
        }
    }
}
