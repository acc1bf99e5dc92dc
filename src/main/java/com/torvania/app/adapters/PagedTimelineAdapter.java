/*
 * Feeds a paged list of timeline items into a RecyclerView with four row kinds: headers, plain
 * project/task records, a live tracking card and a timer card. getItemViewType picks a layout
 * resource id for each item, onCreateViewHolder inflates that same layout into the matching
 * holder, and onBindViewHolder fills the holder from the item, again keyed by that id. Holders
 * turn taps into actions by casting the adapter's recordListener or timerListener to a concrete
 * listener type and calling the fragment's tracking or timer services. TimelineDiffCallback tells
 * the paging list which rows are the same item and when they need rebinding.
 */
package com.torvania.app.adapters;

import android.content.Context;
import app.data.AppUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChip;
import com.torvania.app.components.views.TimerCardView;
import com.torvania.app.components.views.TrackingCardView;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.fragments.timeline.TimelineFragment;

import internal.shared.core.listeners.EmptyViewHolder;
import internal.shared.core.listeners.RecordCheckedListener;
import internal.shared.core.listeners.RecordClickListener;
import internal.shared.core.listeners.RecordLongClickListener;
import internal.shared.core.listeners.ContinueClickListener;
import internal.shared.core.listeners.ChronometerClickListener;
import internal.shared.core.listeners.TimerCardClickListener;
import internal.shared.core.listeners.TimerStartClickListener;
import internal.shared.core.listeners.TimerResumeClickListener;
import internal.shared.core.listeners.TimerPauseClickListener;
import internal.shared.core.listeners.TimerSkipClickListener;
import internal.shared.core.listeners.TimerEndClickListener;
import internal.shared.core.listeners.TimerCheckedListener;
import internal.shared.core.listeners.TrackingButtonClickListener;
import internal.shared.core.listeners.TrackingCardClickListener;
import internal.shared.core.listeners.TrackingCheckedListener;
import internal.shared.core.data.timeline.HeaderType;
import internal.shared.core.data.timeline.TimelineItem;
import internal.shared.core.data.timeline.TimelineHeader;
import internal.shared.core.data.timeline.TimerAction;
import internal.shared.core.data.timeline.TimerState;
import internal.shared.core.data.timeline.TrackingState;
import internal.shared.core.ui.util.DensityUtils;
import internal.shared.core.ui.timeline.PagedSource;
import internal.shared.core.ui.timeline.TimerRequest;
import internal.shared.core.ui.timeline.TimelineTimerListener;
import internal.shared.core.ui.timeline.TimelineRecordListener;
import internal.shared.core.ui.timeline.TimelineRefreshRunnable;
import internal.shared.core.callback.Callback;
import internal.shared.core.controller.TimerController;
import internal.shared.navigation.routing.dispatch.Dispatcher;
import internal.shared.navigation.routing.dispatch.NavigateCommand;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * As a PagedListAdapter, getItem(position) can return null for placeholders that are not loaded
 * yet. Each getItem call in this class checks for that null before using the item.
 */
public class PagedTimelineAdapter extends PagedListAdapter<TimelineItem, RecyclerView.ViewHolder> {

    public HeaderActionListener headerListener;
    /**
     * When set, this must be a TimelineRecordListener. continueProject casts it to reach the
     * fragment, so any other implementation fails there with ClassCastException.
     */
    public RecordActionListener recordListener;
    public TrackingActionListener trackingListener;
    /**
     * The same rule applies here: onTimerAction casts this to TimelineTimerListener to reach the
     * fragment's timer controller.
     */
    public TimerActionListener timerListener;
    public Callback<TimerState> timerSelectionListener;
    public Callback<TimelineItem> timelineSelectionListener;
    /**
     * Used to resolve header titles during binding.
     */
    public Context context;
    public PagedSource<TimelineItem> pagedSource;

    public PagedTimelineAdapter(Context context) {
        // The diff callback gets the same context because it compares DATE header titles, and
        // those titles are built from a context.
        super(new TimelineDiffCallback(context));
        this.context = context;
    }

    public interface HeaderActionListener { }

    public interface RecordActionListener { }

    public interface TrackingActionListener { }

    public interface TimerActionListener { }

    /**
     * Holds one header row and is bound for DATE, TRACKING and TIMER headers alike. The
     * chronometer and delimiter visibility are set per type on each bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header_title)
        public TextView tvHeaderTitle;

        @BindView(R.id.chr_timer)
        public Chronometer chrTotalDateTime;

        @BindView(R.id.v_delimiter)
        public View vDelimiter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; they stay null until this returns, so it must come
            // before any use of them.
            ButterKnife.bind(this, itemView);
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_task)
        public ViewGroup vgRecord;
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.rl_task_section)
        public ViewGroup vgTaskSection;
        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;
        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;
        @BindView(R.id.tcb_task_checkbox)
        public BoostedCheckBox cbCheckBox;
        @BindView(R.id.chc_chronometer)
        public ChronometerChip chcChronometer;
        @BindView(R.id.v_continue_project)
        public View vContinueProject;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Binding must happen first because every listener below is attached to one of the
            // fields it fills.
            ButterKnife.bind(this, itemView);
            vgRecord.setOnClickListener(new RecordClickListener(this));
            vgRecord.setOnLongClickListener(new RecordLongClickListener(this));
            vContinueProject.setOnClickListener(new ContinueClickListener(this));
            chcChronometer.setOnClickListener(new ChronometerClickListener(this));
            cbCheckBox.setOnCheckedChangeListener(new RecordCheckedListener(this));
        }

        /**
         * Starts tracking for this row's project, and for its task if it has one, then schedules a
         * timeline refresh. It does nothing when no recordListener is set, when the holder has no
         * adapter position (for example while its row is being removed), or when the item is still
         * a placeholder.
         */
        public final void continueProject() {
            if (recordListener != null && this.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                TimelineItem timelineItem = getItem(this.getBindingAdapterPosition());
                if(timelineItem != null) {
                    Long taskId = timelineItem.task != null ? timelineItem.task.getId() : null;
                    // Only items with a project get a record row, so project is treated as
                    // non-null here. The task is optional and is passed as null when absent.
                    Long projectId = timelineItem.project.getId();
                    TimelineFragment fragment = ((TimelineRecordListener) recordListener).fragment;
                    fragment.trackingController.trackingService.startTracking(projectId, taskId, null, "timeline");
                    // The no-argument Handler posts to the calling thread's looper, here the
                    // thread that handled the click. The refresh therefore runs on that thread 500
                    // ms later rather than immediately.
                    new Handler().postDelayed(new TimelineRefreshRunnable(fragment), 500L);
                }
            }
        }

    }

    public class TrackingCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_card)
        public TrackingCardView trackingCardView;

        public TrackingCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The button label is set once at creation, not on each bind, because this holder is
            // only created for rows whose tracking state reports isTracking().
            trackingCardView.setButtonText(R.string.stop);
            trackingCardView.getButtonView().setOnClickListener(new TrackingButtonClickListener(this));
            trackingCardView.getCardView().setOnClickListener(new TrackingCardClickListener(this));
            trackingCardView.getTaskCheckBoxView().setOnCheckedChangeListener(new TrackingCheckedListener(this));
        }
    }

    /**
     * Holds a timer card and attaches a listener bound to this holder to each of the five action
     * buttons, the card itself and the task checkbox. This happens once per holder, not per bind.
     */
    public class TimerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_card)
        public TimerCardView timerCardView;

        public TimerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            timerCardView.getCardView().setOnClickListener(new TimerCardClickListener(this));
            timerCardView.getStartButton().setOnClickListener(new TimerStartClickListener(this));
            timerCardView.getResumeButton().setOnClickListener(new TimerResumeClickListener(this));
            timerCardView.getPauseButton().setOnClickListener(new TimerPauseClickListener(this));
            timerCardView.getSkipButton().setOnClickListener(new TimerSkipClickListener(this));
            timerCardView.getEndButton().setOnClickListener(new TimerEndClickListener(this));
            timerCardView.getTaskCheckBoxView().setOnCheckedChangeListener(new TimerCheckedListener(this));
        }

        /**
         * Sends one timer command for the timer in this row. It is skipped when no timerListener
         * is set, when the holder has lost its position, when the item is a placeholder, or when
         * the item carries no timer.
         */
        public void onTimerAction(TimerAction action) {
            if (PagedTimelineAdapter.this.timerListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                TimelineItem timelineItem = getItem(getBindingAdapterPosition());
                if(timelineItem != null) {
                    TimerState timerState = timelineItem.timer;
                    if (timerState != null) {
                        Long timerId = timerState.id;
                        TimelineFragment fragment = ((TimelineTimerListener) timerListener).fragment;
                        // Dispatches on the action's declaration order: 0 start, 1 pause, 2
                        // resume, 3 skip, 4 end. Reordering the TimerAction constants changes
                        // which service call each tap makes, and any ordinal above 4 does nothing.
                        switch (action.ordinal()) {
                            case 0:
                                fragment.timerController.timerService.startTimer(timerId);
                                break;
                            case 1:
                                fragment.timerController.timerService.pauseTimer(timerId);
                                break;
                            case 2:
                                fragment.timerController.timerService.resumeTimer(timerId);
                                break;
                            case 3:
                                fragment.timerController.timerService.skipTimer(timerId);
                                break;
                            case 4: {
                                // Ending clears the active timer and opens the timer screen
                                TimerController timerController = fragment.timerController;
                                timerController.timerService.endTimer(timerId);
                                timerController.activeTimer = null;
                                Dispatcher dispatcher = fragment.getDispatcher();
                                // The request is built with a null argument and carries the timer
                                // id only through its arguments map.
                                TimerRequest request = new TimerRequest(null);
                                // timerId is unboxed here, so a timer state with a null id throws
                                // NullPointerException after the timer has been ended but before
                                // navigation.
                                long timerIdValue = timerId;
                                request.arguments.put("timerId", timerIdValue);
                                dispatcher.dispatch(new NavigateCommand(dispatcher, request));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can inflate it
     * directly. A project takes precedence over a header, and within project items a timer beats
     * tracking. An item with a project, a timer and an active tracking state gets row_timer_card.
     * The same item with no timer and isTracking() false gets row_timeline_item. Placeholders, and
     * items with neither a project nor a header, get 0.
     */
    @Override
    public int getItemViewType(int position) {
        TimelineItem timelineItem = getItem(position);
        if (timelineItem != null && (timelineItem.project != null || timelineItem.header != null)) {
            if (timelineItem.project != null) {
                if (timelineItem.timer != null) {
                    return R.layout.row_timer_card;
                }
                else if (timelineItem.trackingState != null && timelineItem.trackingState.isTracking()) {
                    return R.layout.row_tracking_card;
                }
                else {
                return R.layout.row_timeline_item;
                }
            }
            if (timelineItem.header != null) {
                return R.layout.row_timeline_header;
            }
        }
        // 0 is never a valid resource id, so it matches none of the layouts and reaches the
        // default branch of onCreateViewHolder.
        return 0;
    }

    /**
     * Fills a holder from its item, choosing the branch by the holder's own view type rather than
     * recomputing it from the item. Holders are recycled between items, so visibility is set on
     * both sides of each condition. Otherwise a view hidden for one row would stay hidden for the
     * next.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimelineItem timelineItem = getItem(position);
        if (timelineItem == null) {
            // A null item is a paging placeholder, and the holder is left exactly as it was.
            return;
        }
        // Type 0, used for the EmptyViewHolder, matches no case and is left untouched.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case R.layout.row_timeline_item: {
                RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                Project project = timelineItem.project;
                Task task = timelineItem.task;
                TrackingState trackingState = timelineItem.trackingState;
                recordViewHolder.tvProjectName.setText(project.getName());
                // A project without a color passes 0, so a recycled row never keeps the previous
                // project's tint.
                recordViewHolder.ivProjectColor.setColorFilter(project.getColor() != null ? project.getColor().intValue() : 0);
                if (task != null) {
                    recordViewHolder.tvTaskName.setText(task.getName());
                    recordViewHolder.vgTaskSection.setVisibility(View.VISIBLE);
                    recordViewHolder.cbCheckBox.setChecked(task.isCompleted());
                } else {
                    recordViewHolder.vgTaskSection.setVisibility(View.GONE);
                }
                if (trackingState != null) {
                    // Setting the base to now minus the tracked duration makes the chronometer
                    // count from that duration. For example, 90,000 ms tracked gives a base 90 s
                    // in the past, so it reads 90 s. The chronometer is not started here.
                    recordViewHolder.chcChronometer.setBase(SystemClock.elapsedRealtime() - trackingState.getDuration().getMillis());
                } else {
                    // With no tracking state the base is now, which means zero elapsed.
                    recordViewHolder.chcChronometer.setBase(SystemClock.elapsedRealtime());
                }
                break;
            }
            case R.layout.row_timeline_header: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                TimelineHeader header = timelineItem.header;
                // Writing the constant first avoids a null dereference when type is unset. A type
                // other than these three leaves the views as the recycled holder last had them.
                if (HeaderType.DATE.equals(header.type)) {
                    headerViewHolder.tvHeaderTitle.setText(header.getTitle(context));
                    // The same base arithmetic as in record rows, applied to the header's total
                    // duration.
                    headerViewHolder.chrTotalDateTime.setBase(SystemClock.elapsedRealtime() - header.totalDuration.getMillis());
                    headerViewHolder.chrTotalDateTime.setVisibility(View.VISIBLE);
                    headerViewHolder.vDelimiter.setVisibility(View.VISIBLE);
                } else if (HeaderType.TRACKING.equals(header.type)) {
                    headerViewHolder.tvHeaderTitle.setText(R.string.tracking);
                    headerViewHolder.chrTotalDateTime.setVisibility(View.GONE);
                    // INVISIBLE, unlike GONE, keeps the delimiter's space in the layout.
                    headerViewHolder.vDelimiter.setVisibility(View.INVISIBLE);
                } else if (HeaderType.TIMER.equals(header.type)) {
                    headerViewHolder.tvHeaderTitle.setText(header.getTitle(context));
                    headerViewHolder.chrTotalDateTime.setVisibility(View.GONE);
                    headerViewHolder.vDelimiter.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.layout.row_tracking_card: {
                TrackingCardViewHolder trackingCardViewHolder = (TrackingCardViewHolder) holder;
                Project project = timelineItem.project;
                Task task = timelineItem.task;
                TrackingState trackingState = timelineItem.trackingState;
                TrackingCardView trackingCardView = trackingCardViewHolder.trackingCardView;
                // The card background is a top-to-bottom gradient from the project color to a
                // blend of that color with a fixed constant, rounded to 9 dp. A null color passes
                // 0 to setCardBackground instead. The unboxing on the next line is reached only
                // after the null check.
                if (project.getColor() != null) {
                    int color = project.getColor();
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{color, DensityUtils.blendColors(color, -1994514397)});
                    drawable.setCornerRadius(AppUtils.dpToPx(trackingCardView.getContext(), 9.0F));
                    // An alpha of 254 out of 255 leaves the drawable just short of fully opaque.
                    drawable.setAlpha(254);
                    drawable.setDither(true);
                    trackingCardView.setCardBackground(drawable);
                } else {
                    trackingCardView.setCardBackground(0);
                }
                trackingCardView.setProjectName(project.getName());
                // The task name and checkbox are shown or hidden together, depending on whether
                // the item has a task.
                if (task != null) {
                    trackingCardView.setTaskName(task.getName());
                    trackingCardView.setTaskCheckBox(task.isCompleted());
                    trackingCardView.getTaskNameView().setVisibility(View.VISIBLE);
                    trackingCardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
                } else {
                    trackingCardView.getTaskNameView().setVisibility(View.GONE);
                    trackingCardView.getTaskCheckBoxView().setVisibility(View.GONE);
                }
                // The tracking state is checked again even though this view type already implies
                // tracking. The chronometer is started only in the tracking case; otherwise its
                // base is reset to zero elapsed.
                if (trackingState != null && trackingState.isTracking()) {
                    trackingCardView.getDurationView().setBase(SystemClock.elapsedRealtime() - trackingState.getDuration().getMillis());
                    trackingCardView.getDurationView().chronometer.start();
                } else {
                    trackingCardView.getDurationView().setBase(SystemClock.elapsedRealtime());
                }
                break;
            }
            case R.layout.row_timer_card: {
                TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
                Project project = timelineItem.project;
                Task task = timelineItem.task;
                TimerState timerState = timelineItem.timer;
                TimerCardView timerCardView = timerViewHolder.timerCardView;
                // Uses the same gradient background as the tracking card, built from the same
                // project color.
                if (project.getColor() != null) {
                    int color = project.getColor();
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{color, DensityUtils.blendColors(color, -1994514397)});
                    drawable.setCornerRadius(AppUtils.dpToPx(timerCardView.getContext(), 9.0F));
                    drawable.setAlpha(254);
                    drawable.setDither(true);
                    timerCardView.setCardBackground(drawable);
                } else {
                    timerCardView.setCardBackground(0);
                }
                timerCardView.setProjectName(project.getName());
                if (task != null) {
                    timerCardView.getTaskNameView().setText(task.getName());
                    timerCardView.setTaskCheckBox(task.isCompleted());
                    timerCardView.getTaskNameView().setVisibility(View.VISIBLE);
                    timerCardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
                } else {
                    timerCardView.getTaskNameView().setVisibility(View.GONE);
                    timerCardView.getTaskCheckBoxView().setVisibility(View.GONE);
                }
                // For focus phases, this decides whether the skip button and its delimiter show.
                // The break branches show skip unconditionally.
                boolean breaksEnabled = DensityUtils.hasBreaks(timerState.breakDuration, timerState.longBreakDuration, timerState.longBreakInterval);
                // Status ordinals: 0-2 focus (idle, running, paused), 3-8 break phases, 9 finished
                switch (timerState.status.ordinal()) {
                    // Idle focus. The shared start button gets the start arrow and label here
                    // because the break-waiting branch reuses the same button with a break icon.
                    case 0: {
                        Duration duration = timerState.getTotalDuration();
                        Integer completedSessions = timerState.completedSessions;
                        timerCardView.ivActionStart.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                        timerCardView.tvActionStart.setText(R.string.start);
                        timerCardView.btnStart.setVisibility(View.VISIBLE);
                        timerCardView.btnPause.setVisibility(View.GONE);
                        timerCardView.btnResume.setVisibility(View.GONE);
                        // Before any session has been completed, only start is offered. After one,
                        // end is shown, and skip only when breaks are configured.
                        // completedSessions is unboxed here, so it must not be null.
                        if (completedSessions.intValue() == 0) {
                            timerCardView.btnSkip.setVisibility(View.GONE);
                            timerCardView.btnEnd.setVisibility(View.GONE);
                            timerCardView.vDelimiterFirst.setVisibility(View.GONE);
                            timerCardView.vDelimiterSecond.setVisibility(View.GONE);
                        } else {
                            timerCardView.btnSkip.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                            timerCardView.vDelimiterFirst.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                            timerCardView.btnEnd.setVisibility(View.VISIBLE);
                            timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        }
                        // Stopping the chronometer first keeps a recycled holder that was running
                        // from ticking on an idle card. setTime then receives only the total
                        // duration.
                        timerCardView.cvTimer.chronometer.stop();
                        timerCardView.cvTimer.setTime(duration, null, null);
                        break;
                    }
                    case 1: {
                        Duration duration = timerState.getTotalDuration();
                        Duration elapsed = timerState.getElapsedDuration();
                        DateTime startTime = timerState.getStartTime();
                        timerCardView.btnStart.setVisibility(View.GONE);
                        timerCardView.btnPause.setVisibility(View.VISIBLE);
                        timerCardView.btnResume.setVisibility(View.GONE);
                        timerCardView.btnSkip.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                        timerCardView.vDelimiterFirst.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                        timerCardView.btnEnd.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        // The chronometer is started only after setTime has received the total,
                        // elapsed and start values.
                        timerCardView.cvTimer.setTime(duration, elapsed, startTime);
                        timerCardView.cvTimer.chronometer.start();
                        break;
                    }
                    // Paused focus. The resume button gets the start arrow, and the chronometer is
                    // stopped and set with the elapsed duration but no start time.
                    case 2: {
                        Duration duration = timerState.getTotalDuration();
                        Duration elapsed = timerState.getElapsedDuration();
                        timerCardView.ivActionResume.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                        timerCardView.tvActionResume.setText(R.string.resume);
                        timerCardView.btnStart.setVisibility(View.GONE);
                        timerCardView.btnPause.setVisibility(View.GONE);
                        timerCardView.btnResume.setVisibility(View.VISIBLE);
                        timerCardView.btnSkip.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                        timerCardView.vDelimiterFirst.setVisibility(breaksEnabled ? View.VISIBLE : View.GONE);
                        timerCardView.btnEnd.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        timerCardView.cvTimer.chronometer.stop();
                        timerCardView.cvTimer.setTime(duration, elapsed, null);
                        break;
                    }
                    // Break waiting to start, shared by ordinals 3 and 6. The start button
                    // switches to the break icon and label, and skip and end show regardless of
                    // breaksEnabled.
                    case 3:
                    case 6: {
                        Duration duration = timerState.getTotalDuration();
                        timerCardView.ivActionStart.setImageResource(R.drawable.ic_break_black_24dp);
                        timerCardView.tvActionStart.setText(R.string._break);
                        timerCardView.btnStart.setVisibility(View.VISIBLE);
                        timerCardView.btnPause.setVisibility(View.GONE);
                        timerCardView.btnResume.setVisibility(View.GONE);
                        timerCardView.btnSkip.setVisibility(View.VISIBLE);
                        timerCardView.btnEnd.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterFirst.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        timerCardView.cvTimer.chronometer.stop();
                        timerCardView.cvTimer.setTime(duration, null, null);
                        break;
                    }
                    // Running break, ordinals 4 and 7. Same as running focus except that skip and
                    // its delimiter always show.
                    case 4:
                    case 7: {
                        Duration duration = timerState.getTotalDuration();
                        Duration elapsed = timerState.getElapsedDuration();
                        DateTime startTime = timerState.getStartTime();
                        timerCardView.btnStart.setVisibility(View.GONE);
                        timerCardView.btnPause.setVisibility(View.VISIBLE);
                        timerCardView.btnResume.setVisibility(View.GONE);
                        timerCardView.btnSkip.setVisibility(View.VISIBLE);
                        timerCardView.btnEnd.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterFirst.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        timerCardView.cvTimer.setTime(duration, elapsed, startTime);
                        timerCardView.cvTimer.chronometer.start();
                        break;
                    }
                    // Paused break, ordinals 5 and 8. Resume gets the break icon instead of the
                    // start arrow, and skip always shows.
                    case 5:
                    case 8: {
                        Duration duration = timerState.getTotalDuration();
                        Duration elapsed = timerState.getElapsedDuration();
                        timerCardView.ivActionResume.setImageResource(R.drawable.ic_break_black_24dp);
                        timerCardView.tvActionResume.setText(R.string.resume);
                        timerCardView.btnStart.setVisibility(View.GONE);
                        timerCardView.btnPause.setVisibility(View.GONE);
                        timerCardView.btnResume.setVisibility(View.VISIBLE);
                        timerCardView.btnSkip.setVisibility(View.VISIBLE);
                        timerCardView.btnEnd.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterFirst.setVisibility(View.VISIBLE);
                        timerCardView.vDelimiterSecond.setVisibility(View.VISIBLE);
                        timerCardView.cvTimer.chronometer.stop();
                        timerCardView.cvTimer.setTime(duration, elapsed, null);
                        break;
                    }
                    // Finished. Every action button and delimiter is hidden, and the chronometer
                    // is stopped and set to zero.
                    case 9:
                        timerCardView.btnStart.setVisibility(View.GONE);
                        timerCardView.btnPause.setVisibility(View.GONE);
                        timerCardView.btnResume.setVisibility(View.GONE);
                        timerCardView.btnSkip.setVisibility(View.GONE);
                        timerCardView.btnEnd.setVisibility(View.GONE);
                        timerCardView.vDelimiterFirst.setVisibility(View.GONE);
                        timerCardView.vDelimiterSecond.setVisibility(View.GONE);
                        timerCardView.cvTimer.chronometer.stop();
                        timerCardView.cvTimer.setTime(Duration.ZERO, null, null);
                        break;
                    // Any other ordinal leaves the card as it was last bound.
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * Inflates the layout whose id is the view type into its holder. attachToRoot is false because
     * RecyclerView attaches item views itself. Holder constructors bind views and attach
     * listeners, so that work happens once per holder rather than on every bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.row_timeline_header:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_header, parent, false));
                break;
            case R.layout.row_tracking_card:
                viewHolder = new TrackingCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tracking_card, parent, false));
                break;
            case R.layout.row_timer_card:
                viewHolder = new TimerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_card, parent, false));
                break;
            case R.layout.row_timeline_item:
                viewHolder = new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_item, parent, false));
                break;
            default:
                // Unknown view types get an empty view holder
                viewHolder = new EmptyViewHolder(context);
                break;
        }
        return viewHolder;
    }

    /**
     * Lets the paging list compute minimal updates. areItemsTheSame decides whether two items are
     * the same row, and areContentsTheSame decides whether a matched row must be rebound.
     */
    public static class TimelineDiffCallback extends DiffUtil.ItemCallback<TimelineItem> {

        public Context context;

        public TimelineDiffCallback(Context context) {
            this.context = context;
        }

        @Override
        public boolean areContentsTheSame(TimelineItem oldItem, TimelineItem newItem) {
            boolean oldItemEqualsToNewItem = oldItem.equals(newItem);
            if(oldItem.header != null && newItem.header != null && HeaderType.DATE.equals(oldItem.header.type) && oldItemEqualsToNewItem) {
                return oldItem.header.getTitle(context).equals(newItem.header.getTitle(context));
            } else return oldItemEqualsToNewItem;
        }

        @Override
        public boolean areItemsTheSame(TimelineItem oldItem, TimelineItem newItem) {
            if(oldItem.task != null) {
                return newItem.task != null && oldItem.task.getId().equals(newItem.task.getId());
            } else if(oldItem.project != null) {
                return newItem.project != null && oldItem.project.getId().equals(newItem.project.getId());
            } else if(oldItem.header != null) {
                // Headers must share a type. TRACKING and TIMER headers then match on type alone,
                // while DATE headers must also have equal dates, and the old date must be
                // non-null.
                return newItem.header != null
                        && oldItem.header.type.equals(newItem.header.type)
                        && (oldItem.header.type == HeaderType.TRACKING || oldItem.header.type == HeaderType.TIMER || oldItem.header.date.equals(newItem.header.date));
            }
            return false;
        }
    }
}
