/*
 * Shows a paged list of TimerSnapshot items as four kinds of timeline row plus a fallback.
 * getItemViewType picks a layout resource id based on which snapshot fields are set.
 * onCreateViewHolder inflates that layout, checks its required child views and wraps them in a
 * binding and holder, and onBindViewHolder switches on the holder's type to fill it. Running times
 * are shown by giving chronometers a base on the SystemClock.elapsedRealtime scale, worked out
 * from stored durations and wall-clock start times. Timer cards go through showViewOrCheckBox and
 * tracking cards through bindTrackingCard, and both colour the card from the project.
 */
package app.adapters.timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.components.views.TimerCardView;
import com.torvania.app.components.views.TrackingCardView;
import app.data.AppUtils;
import app.data.ViewFinder;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import com.torvania.app.fragments.timeline.TimelineFragmentListener;
import app.model.TimerBase;
import app.model.TimerInterval;
import app.model.TimerSnapshot;
import app.model.TimerStatus;
import app.ui.bindings.TimerCardBinding;

import androidx.paging.PagedListAdapter;
import android.view.LayoutInflater;
import common.FragmentTasksBinding;
import reports.ProjectsReportBinding;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Paged updates are diffed with an EntryDiffCallback built from the adapter's context.
 */
public final class TimelineAdapter2 extends PagedListAdapter<TimerSnapshot, RecyclerView.ViewHolder> {

    /**
     * Used to build the header status text in onBindViewHolder.
     */
    public final Context context;
    public TimelineFragmentListener startListener;
    public TimelineFragmentListener stopListener;
    public TimelineFragmentListener pauseListener;
    public TimelineFragmentListener resumeListener;
    public TimelineFragmentListener editListener;
    public TimelineFragmentListener deleteListener;
    public TimelineFragmentListener continueListener;

    public TimelineAdapter2(Context context) {
        super(new EntryDiffCallback(context));
        this.context = context;
    }

    /**
     * Gives public access to the protected getItem. It returns null for a position whose page is
     * not loaded yet when placeholders are on.
     */
    public TimerSnapshot getSnapshot(int position) {
        return getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        TimerSnapshot item = getItem(position);
        if (item != null) {
            // Order decides the type. With a project, a set base always gives a timer card, even when
            // the timer is started. Without a base, a started timer gives a tracking card, and
            // anything else a plain row. Status only counts when project is null.
            if (item.project != null || item.status != null) {
                if (item.project != null) {
                    if (item.base != null) {
                        return R.layout.row_timer_card;
                    }
                    if (item.timer != null && item.timer.isStarted()) {
                        return R.layout.row_tracking_card;
                    }
                    return R.layout.row_timeline_item;
                }
                if (item.status != null) {
                    return R.layout.row_timeline_header;
                }
            }
        }
        // A null item, or one with neither project nor status, gives 0. That falls to the default
        // case and gets a CarouselViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type is the layout resource id it inflates, so every case below inflates the
        // id it is labelled with; 0 and any other value reach default.
        switch (viewType) {
            case R.layout.row_timeline_header: {
                // attachToRoot is false because RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_header, parent, false);
                // missingId is moved forward before each lookup, so the exception names the first
                // required child that was not found.
                int missingId = R.id.chr_timer;
                FormattedChronometerView timerView = (FormattedChronometerView) ViewFinder.findChildViewById(R.id.chr_timer, view);
                if (timerView != null) {
                    missingId = R.id.rl_header;
                    // rl_header must exist, but only its presence is checked; it is not kept in
                    // the binding.
                    if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_header, view) != null) {
                        missingId = R.id.tv_header_title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_header_title, view);
                        if (titleView != null) {
                            missingId = R.id.v_delimiter;
                            View delimiter = ViewFinder.findChildViewById(R.id.v_delimiter, view);
                            if (delimiter != null) {
                                LinearLayout layout = (LinearLayout) view;
                                androidx.core.app.e0_2 headerBinding = new androidx.core.app.e0_2(timerView, titleView, delimiter);
                                // The holder takes only the root. Its binding is set on the next
                                // line and read back in onBindViewHolder under the same view type.
                                PlaceholderViewHolder placeholderVH = new PlaceholderViewHolder(layout);
                                placeholderVH.binding = headerBinding;
                                return placeholderVH;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.row_timeline_item: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_item, parent, false);
                // Nine children are required in turn. ll_project_section and v_delimiter are
                // checked for presence only and are not passed to the binding.
                int missingId = R.id.chc_chronometer;
                ChronometerChipView chronometer = (ChronometerChipView) ViewFinder.findChildViewById(R.id.chc_chronometer, view);
                if (chronometer != null) {
                    missingId = R.id.iv_project_color;
                    ImageView projectColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                    if (projectColor != null) {
                        missingId = R.id.ll_project_section;
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_project_section, view) != null) {
                            missingId = R.id.rl_task_section;
                            RelativeLayout taskSection = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_task_section, view);
                            if (taskSection != null) {
                                missingId = R.id.tcb_task_checkbox;
                                BoostedCheckBox taskCheckBox = (BoostedCheckBox) ViewFinder.findChildViewById(R.id.tcb_task_checkbox, view);
                                if (taskCheckBox != null) {
                                    missingId = R.id.tv_project_name;
                                    TextView projectName = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                                    if (projectName != null) {
                                        missingId = R.id.tv_task_name;
                                        TextView taskName = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
                                        if (taskName != null) {
                                            missingId = R.id.v_continue_project;
                                            View continueProject = ViewFinder.findChildViewById(R.id.v_continue_project, view);
                                            if (continueProject != null) {
                                                missingId = R.id.v_delimiter;
                                                if (ViewFinder.findChildViewById(R.id.v_delimiter, view) != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    // The root RelativeLayout is passed as both the
                                                    // first and the last argument.
                                                    FragmentTasksBinding entryBinding = new FragmentTasksBinding(root, chronometer,
                                                            projectColor, taskSection, taskCheckBox, projectName, taskName,
                                                            continueProject, root);
                                                    return new TimelineViewHolder(this, entryBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.row_timer_card: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_card, parent, false);
                // A timer card needs only cv_card; if it is missing, the same kind of exception is
                // thrown as for the other rows.
                TimerCardView cardView = (TimerCardView) ViewFinder.findChildViewById(R.id.cv_card, view);
                if (cardView == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.cv_card)));
                }
                FrameLayout layout = (FrameLayout) view;
                return new TimerViewHolder(this, new ProjectsReportBinding(layout, cardView, 9));
            }
            case R.layout.row_tracking_card: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tracking_card, parent, false);
                // Built the same way as the timer card, with a TrackingCardView in place of the
                // TimerCardView.
                TrackingCardView cardView = (TrackingCardView) ViewFinder.findChildViewById(R.id.cv_card, view);
                if (cardView == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.cv_card)));
                }
                FrameLayout layout = (FrameLayout) view;
                return new TrackingViewHolder(this, new ProjectsReportBinding(layout, cardView, 10));
            }
            default:
                return new CarouselViewHolder(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A placeholder snapshot binds nothing and leaves the holder's views as they were.
        TimerSnapshot item = getItem(position);
        if (item != null) {
            // Switching on the holder's own type keeps each cast below matched to the holder class
            // created for that type.
            switch (holder.getItemViewType()) {
                case R.layout.row_timeline_header:
                    PlaceholderViewHolder placeholderVH = (PlaceholderViewHolder) holder;
                    androidx.core.app.e0_2 headerBinding = placeholderVH.binding;
                    // status is non-null here because the header type is only chosen when project
                    // is null and status is set.
                    TimerStatus status = item.status;

                    // For type 1 the chronometer base is set status.duration before now on the
                    // elapsedRealtime clock, so it reads that duration: with 90 000 ms it shows
                    // 1:30. Types 2 and 3 hide the chronometer and make the delimiter INVISIBLE,
                    // which keeps its space. Type 2 shows the R.string.tracking label instead of
                    // the status text.
                    if (status.type == 1) {
                        ((TextView) headerBinding.b).setText(status.getStatusText(context));
                        ((FormattedChronometerView) headerBinding.a).setBase(SystemClock.elapsedRealtime() - status.duration.getMillis());
                        ((FormattedChronometerView) headerBinding.a).setVisibility(View.VISIBLE);
                        ((View) headerBinding.c).setVisibility(View.VISIBLE);
                    } else if (status.type == 2) {
                        ((TextView) headerBinding.b).setText(R.string.tracking);
                        ((FormattedChronometerView) headerBinding.a).setVisibility(View.GONE);
                        ((View) headerBinding.c).setVisibility(View.INVISIBLE);
                    } else if (status.type == 3) {
                        ((TextView) headerBinding.b).setText(status.getStatusText(context));
                        ((FormattedChronometerView) headerBinding.a).setVisibility(View.GONE);
                        ((View) headerBinding.c).setVisibility(View.INVISIBLE);
                    }
                    break;
                // Timer cards are filled by showViewOrCheckBox, which reads item.base; base is set
                // for this type.
                case R.layout.row_timer_card:
                    TimerViewHolder timerVH = (TimerViewHolder) holder;
                    ProjectsReportBinding timerBinding = timerVH.binding;
                    showViewOrCheckBox(timerBinding, item);
                    break;
                case R.layout.row_tracking_card:
                    TrackingViewHolder trackingVH = (TrackingViewHolder) holder;
                    ProjectsReportBinding trackingBinding = trackingVH.binding;
                    bindTrackingCard(trackingBinding, item);
                    break;
                case R.layout.row_timeline_item:
                    TimelineViewHolder timelineVH = (TimelineViewHolder) holder;
                    FragmentTasksBinding entryBinding = timelineVH.binding;
                    // project is non-null by view type. A null project color becomes a TRANSPARENT
                    // filter.
                    Project project = item.project;
                    Task task = item.task;
                    TimerInterval interval = item.timer;

                    ((TextView) entryBinding.projectName).setText(project.getName());
                    ((ImageView) entryBinding.projectColor).setColorFilter(project.getColor() != null ? project.getColor() : Color.TRANSPARENT);

                    // Without a task the whole task section is hidden, so a recycled row does not
                    // show the previous task's name.
                    if (task != null) {
                        ((TextView) entryBinding.taskName).setText(task.getName());
                        ((RelativeLayout) entryBinding.taskSection).setVisibility(View.VISIBLE);
                        ((BoostedCheckBox) entryBinding.taskCheckBox).setChecked(task.isCompleted());
                    } else {
                        ((RelativeLayout) entryBinding.taskSection).setVisibility(View.GONE);
                    }

                    // The chronometer counts from base on the elapsedRealtime clock, so base is
                    // moved back by the total time: the stored elapsed duration plus the
                    // wall-clock time since startedAt. A null interval sets base to now, so the
                    // chip shows zero.
                    if (interval != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Duration running;
                        if (interval.startedAt != null) {
                            // startedAt is a wall-clock time, so the running part is measured
                            // against a new DateTime rather than SystemClock.
                            running = new Duration(new DateTime().getMillis() - interval.startedAt.getMillis());
                        } else {
                            // With no start time, only the stored elapsed duration counts.
                            running = Duration.ZERO;
                        }
                        // Example in ms: elapsedRealtime 500 000, elapsed 60 000 and running 30
                        // 000 give base 410 000, and the chip shows 1:30.
                        long base = elapsedRealtime - interval.elapsed.plus(running).getMillis();
                        ((ChronometerChipView) entryBinding.chronometer).setBase(base);
                    } else {
                        ((ChronometerChipView) entryBinding.chronometer).setBase(SystemClock.elapsedRealtime());
                    }

                    break;
            }
        }
    }

    /**
     * Binds a tracking card. project is non-null because that view type requires it.
     */
    private void bindTrackingCard(ProjectsReportBinding binding, TimerSnapshot item) {
        // Project, task and interval are read once here, and the card view is the binding's
        // secondaryView cast to TrackingCardView.
        Project project = item.project;
        Task task = item.task;
        TimerInterval interval = item.timer;
        TrackingCardView cardView = (TrackingCardView) binding.secondaryView;

        // With a colour, the card gets a top-to-bottom gradient from the project colour to
        // AppUtils.blendColors of it with a fixed colour; without one, setCardBackground(0) is
        // used instead.
        if (project.getColor() != null) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{project.getColor(),
                            AppUtils.blendColors(project.getColor(), -1994514397)});
            // The 9 dp corner radius is converted to pixels for this card's display density.
            drawable.setCornerRadius(AppUtils.dpToPx(cardView.getContext(), 9.0F));
            drawable.setAlpha(254);
            drawable.setDither(true);
            cardView.setCardBackground(drawable);
        } else {
            cardView.setCardBackground(0);
        }
        cardView.setProjectName(project.getName());
        // Task name and checkbox are shown together or hidden together, so a recycled card does
        // not keep a stale task.
        if (task != null) {
            cardView.setTaskName(task.getName());
            cardView.setTaskCheckBox(task.isCompleted());
            cardView.getTaskNameView().setVisibility(View.VISIBLE);
            cardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
        } else {
            cardView.getTaskNameView().setVisibility(View.GONE);
            cardView.getTaskCheckBoxView().setVisibility(View.GONE);
        }

        // Only a started interval gets a base back-dated by elapsed plus the time since startedAt,
        // worked out as in onBindViewHolder. Its Chronometer is then started so it ticks.
        // Otherwise the base is now and the view reads zero without being started here.
        if (interval != null && interval.isStarted()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Duration running;
            if (interval.startedAt != null) {
                running = new Duration(new DateTime().getMillis() - interval.startedAt.getMillis());
            } else {
                running = Duration.ZERO;
            }
            long base = elapsedRealtime - interval.elapsed.plus(running).getMillis();
            cardView.getDurationView().setBase(base);
            ((Chronometer) cardView.getDurationView().views.a).start();
        } else {
            cardView.getDurationView().setBase(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Fills a timer card from item.base: the same colour background and names as a tracking card,
     * then buttons and countdown chosen by timer.state. item.base and item.project are non-null
     * here because getItemViewType only picks this type when both are set.
     */
    private void showViewOrCheckBox(ProjectsReportBinding binding, TimerSnapshot item) {
        TimerBase timer = item.base;
        Project project = item.project;
        Task task = item.task;
        TimerCardView cardView = (TimerCardView) binding.secondaryView;

        if (project.getColor() != null) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{project.getColor(),
                            AppUtils.blendColors(project.getColor(), -1994514397)});
            drawable.setCornerRadius(AppUtils.dpToPx(cardView.getContext(), 9.0F));
            drawable.setAlpha(254);
            drawable.setDither(true);
            cardView.setCardBackground(drawable);
        } else {
            cardView.setCardBackground(0);
        }
        cardView.setProjectName(project.getName());
        if (task != null) {
            // The task name is set through its view here, where the tracking card uses a setter.
            cardView.getTaskNameView().setText(task.getName());
            cardView.setTaskCheckBox(task.isCompleted());
            cardView.getTaskNameView().setVisibility(View.VISIBLE);
            cardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
        } else {
            cardView.getTaskNameView().setVisibility(View.GONE);
            cardView.getTaskCheckBoxView().setVisibility(View.GONE);
        }

        TimerCardBinding cardBinding = cardView.binding;
        // hasDuration controls the skip button and its spacer in IDLE_ACTIVITY with rounds,
        // ACTIVITY and PAUSED_ACTIVITY. The break states show skip regardless.
        boolean hasDuration = AppUtils.hasDurationOrRepeat(timer.breakDuration, timer.longBreakDuration, timer.round);
        // Every listed state sets all seven controls (start, pause, resume, skip, stop and the two
        // spacers) because a recycled card may carry any earlier state. The start button's icon
        // and label are set in each state that shows it, and likewise for resume.
        switch (timer.state) {
            // Idle before an activity: start shows with the start arrow and label, pause and
            // resume are hidden, and the countdown shows only the total with null for the other
            // two arguments.
            case IDLE_ACTIVITY: {
                Duration total = timer.computeTotal();
                Integer rounds = timer.rounds;
                cardBinding.startIcon.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                cardBinding.startText.setText(R.string.start);
                cardBinding.startButton.setVisibility(View.VISIBLE);
                cardBinding.pauseButton.setVisibility(View.GONE);
                cardBinding.resumeButton.setVisibility(View.GONE);
                // With zero rounds, skip, stop and their spacers are hidden; otherwise stop shows
                // and skip follows hasDuration.
                if (rounds.intValue() == 0) {
                    cardBinding.skipButton.setVisibility(View.GONE);
                    cardBinding.stopButton.setVisibility(View.GONE);
                    cardBinding.skipSpacer.setVisibility(View.GONE);
                    cardBinding.stopSpacer.setVisibility(View.GONE);
                } else {
                    cardBinding.skipButton.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                    cardBinding.skipSpacer.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                    cardBinding.stopButton.setVisibility(View.VISIBLE);
                    cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                }
                cardBinding.countdown.stopTicking();
                cardBinding.countdown.setTimes(total, null, null);
                break;
            }
            // Running break: pause, skip and stop show. setTimes gets the total, a duration from
            // AppUtils.toDuration(timer.version) and a time from
            // AppUtils.toDateTime(timer.projectId), and then the countdown's Chronometer is
            // started. Idle and paused states call stopTicking instead and pass null as the last
            // argument.
            case SHORT_BREAK:
            case LONG_BREAK: {
                Duration total = timer.computeTotal();
                Duration remaining = AppUtils.toDuration(timer.version);
                DateTime screenWake = AppUtils.toDateTime(timer.projectId);
                cardBinding.startButton.setVisibility(View.GONE);
                cardBinding.pauseButton.setVisibility(View.VISIBLE);
                cardBinding.resumeButton.setVisibility(View.GONE);
                cardBinding.skipButton.setVisibility(View.VISIBLE);
                cardBinding.stopButton.setVisibility(View.VISIBLE);
                cardBinding.skipSpacer.setVisibility(View.VISIBLE);
                cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                cardBinding.countdown.setTimes(total, remaining, screenWake);
                ((Chronometer) cardBinding.countdown.viewBinding.a).start();
                break;
            }
            // A running activity differs from a running break only in that skip and its spacer
            // follow hasDuration.
            case ACTIVITY: {
                Duration total = timer.computeTotal();
                Duration remaining = AppUtils.toDuration(timer.version);
                DateTime screenWake = AppUtils.toDateTime(timer.projectId);
                cardBinding.startButton.setVisibility(View.GONE);
                cardBinding.pauseButton.setVisibility(View.VISIBLE);
                cardBinding.resumeButton.setVisibility(View.GONE);
                cardBinding.skipButton.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                cardBinding.skipSpacer.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                cardBinding.stopButton.setVisibility(View.VISIBLE);
                cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                cardBinding.countdown.setTimes(total, remaining, screenWake);
                ((Chronometer) cardBinding.countdown.viewBinding.a).start();
                break;
            }
            // Paused activity: resume shows with the start arrow, the countdown is stopped, and
            // setTimes gets the total and the remaining duration with a null time.
            case PAUSED_ACTIVITY: {
                Duration total = timer.computeTotal();
                Duration remaining = AppUtils.toDuration(timer.version);
                cardBinding.resumeIcon.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                cardBinding.resumeText.setText(R.string.resume);
                cardBinding.startButton.setVisibility(View.GONE);
                cardBinding.pauseButton.setVisibility(View.GONE);
                cardBinding.resumeButton.setVisibility(View.VISIBLE);
                cardBinding.skipButton.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                cardBinding.skipSpacer.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
                cardBinding.stopButton.setVisibility(View.VISIBLE);
                cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                cardBinding.countdown.stopTicking();
                cardBinding.countdown.setTimes(total, remaining, null);
                break;
            }
            // Idle before a break: start uses the break icon and label, skip and stop show in this
            // state, and the countdown shows only the total.
            case IDLE_SHORT_BREAK:
            case IDLE_LONG_BREAK: {
                Duration total = timer.computeTotal();
                cardBinding.startIcon.setImageResource(R.drawable.ic_break_black_24dp);
                cardBinding.startText.setText(R.string._break);
                cardBinding.startButton.setVisibility(View.VISIBLE);
                cardBinding.pauseButton.setVisibility(View.GONE);
                cardBinding.resumeButton.setVisibility(View.GONE);
                cardBinding.skipButton.setVisibility(View.VISIBLE);
                cardBinding.stopButton.setVisibility(View.VISIBLE);
                cardBinding.skipSpacer.setVisibility(View.VISIBLE);
                cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                cardBinding.countdown.stopTicking();
                cardBinding.countdown.setTimes(total, null, null);
                break;
            }
            // Paused break: like a paused activity, but with the break icon on resume and skip
            // shown in every case.
            case PAUSED_SHORT_BREAK:
            case PAUSED_LONG_BREAK: {
                Duration total = timer.computeTotal();
                Duration remaining = AppUtils.toDuration(timer.version);
                cardBinding.resumeIcon.setImageResource(R.drawable.ic_break_black_24dp);
                cardBinding.resumeText.setText(R.string.resume);
                cardBinding.startButton.setVisibility(View.GONE);
                cardBinding.pauseButton.setVisibility(View.GONE);
                cardBinding.resumeButton.setVisibility(View.VISIBLE);
                cardBinding.skipButton.setVisibility(View.VISIBLE);
                cardBinding.stopButton.setVisibility(View.VISIBLE);
                cardBinding.skipSpacer.setVisibility(View.VISIBLE);
                cardBinding.stopSpacer.setVisibility(View.VISIBLE);
                cardBinding.countdown.stopTicking();
                cardBinding.countdown.setTimes(total, remaining, null);
                break;
            }
            // Stopped hides every control and sets the countdown to zero with no remaining time.
            case STOPPED:
                cardBinding.startButton.setVisibility(View.GONE);
                cardBinding.pauseButton.setVisibility(View.GONE);
                cardBinding.resumeButton.setVisibility(View.GONE);
                cardBinding.skipButton.setVisibility(View.GONE);
                cardBinding.stopButton.setVisibility(View.GONE);
                cardBinding.skipSpacer.setVisibility(View.GONE);
                cardBinding.stopSpacer.setVisibility(View.GONE);
                cardBinding.countdown.stopTicking();
                cardBinding.countdown.setTimes(Duration.ZERO, null, null);
                break;
            default:
                break;
        }
    }
}
