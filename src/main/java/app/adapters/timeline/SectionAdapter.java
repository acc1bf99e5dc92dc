/*
 * Paged RecyclerView adapter that shows one of five row families, chosen by the viewType fixed at
 * construction: finished goals, not-started goals, task pick rows, timer history, or timer scheme
 * cards. getItemViewType gives each position a row code. Code 0 is used for null items (and, in
 * history, also for records with neither a round nor timer settings); for null items it becomes a
 * CarouselViewHolder. onCreateViewHolder inflates the layout for the code, checks its required
 * child views and wraps them in a binding and holder. onBindViewHolder fills that binding from the
 * item at the position. The three methods must agree on the codes: a code that onCreateViewHolder
 * does not handle throws IllegalStateException.
 */
package app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import app.ui.bindings.HintBinding;
import app.ui.bindings.RowNotStartGoalBinding;
import chart.SliceShare;
import tasks.FragmentTasksBinding;
import androidx.paging.PagedListAdapter;
import inapp.BuyInAppBinding;
import app.model.ActivityNote;
import app.model.GoalEntity;
import app.model.ProjectSummary;
import app.model.RoundSettings;
import app.model.TimerSettings;
import app.timeformat.DateTimeFormats;
import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import android.view.LayoutInflater;

/**
 * The adapter extends the raw PagedListAdapter type, so getItem yields Object and each branch
 * casts the item to the class its family expects; an item of any other class fails with
 * ClassCastException on the first cast.
 */
public final class SectionAdapter extends PagedListAdapter {
    // Selects the rows shown:
    // 0 = finished goals, 1 = not started goals, 2 = task pick,
    // 3 = timer history, any other value = timer schemes
    public final int viewType;
    /**
     * Held as Object and cast to Context only when creating the placeholder holders of families 0
     * and 1; only the Context constructor sets it, so it stays null after the other two
     * constructors.
     */
    public Object context;
    public Object data;

    /**
     * Family chosen by the caller with a caller-supplied diff callback; context is left unset.
     */
    public SectionAdapter(DiffUtil.ItemCallback diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    public SectionAdapter(Context context, int viewType) {
        // The diff callback receives 3 for family 1 and 1 for every other family, so new
        // SectionAdapter(ctx, 0) passes 1 and new SectionAdapter(ctx, 1) passes 3.
        super(new ItemDiffCallback(viewType == 1 ? 3 : 1));
        this.viewType = viewType;
        this.context = context;
    }

    /**
     * Fixed to the timer history family (3) with diff callback argument 11; history placeholders
     * take their context from the parent view, so the unset context field is not read for this
     * family.
     */
    public SectionAdapter() {
        super(new ItemDiffCallback(11));
        this.viewType = 3;
    }

    @Override
    public Object getItem(int position) {
        // With paging placeholders, PagedListAdapter returns null for a position whose page is not
        // loaded yet; every caller here checks for that null before reading fields.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Switches on the family field, not the position, so every position in one adapter is
        // mapped by the same rule.
        switch (this.viewType) {
            case 0:
                GoalEntity currentItem = (GoalEntity) getItem(position);

                // A null item gets code 0 (placeholder row) and a loaded goal gets code 1.
                return currentItem == null ? 0 : 1;
            case 1:
                GoalEntity currentNotStartItem = (GoalEntity) getItem(position);

                return currentNotStartItem == null ? 0 : 1;
            case 2:
                ActivityNote currentPinning = (ActivityNote) getItem(position);

                // Same rule for task pick notes: null gives 0, a loaded note gives 1.
                return currentPinning == null ? 0 : 1;
            case 3:
                RoundSettings currentSettings = (RoundSettings) getItem(position);

                // History items map to three codes. For example, round 1 or 2 gives 1 (header),
                // round 0 with timer settings gives 2 (record row), and a null item or round 0
                // without settings gives 0.
                if (currentSettings != null && currentSettings.round != 0) {
                    return 1;
                } else if (currentSettings != null && currentSettings.timerSettings != null) {
                    return 2;
                } else {
                    return 0;
                }
            default:
                // Reached for any family value other than 0 to 3, for example 4 or -1, and treats
                // items as project summaries.
                ProjectSummary currentProjectSummary = (ProjectSummary) getItem(position);

                return currentProjectSummary == null ? 0 : 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field this.viewType picks the family, while the parameter viewType shadows it and
        // holds the row code from getItemViewType; without the this. prefix the outer switch would
        // test the row code instead.
        switch (this.viewType) {
            case 0:
                switch (viewType) {
                    case 1: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_finished_goal_item, parent, false);
                        // Each required child is checked in turn; the first missing id is reported.
                        int id;
                        // A break lookup leaves the labeled block with id still holding the ID
                        // just tried, so the throw after the block names it; the return inside the
                        // block is reached only when every lookup has succeeded.
                        lookup:
                        {
                            id = R.id.fl_goal_status_container;
                            // Views looked up only inside a condition are checked for presence and
                            // then dropped; only the title and type label are kept for binding.
                            if ((FrameLayout) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.iv_goal_status;
                            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.lpi_progress_bar;
                            if ((LinearProgressIndicator) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.tv_goal_title;
                            TextView goalTitle = (TextView) ViewFinder.findChildViewById(id, view);
                            if (goalTitle == null) break lookup;
                            id = R.id.tv_goal_type;
                            TextView goalTypeView = (TextView) ViewFinder.findChildViewById(id, view);
                            if (goalTypeView == null) break lookup;
                            id = R.id.tv_progress;
                            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.tv_progress_desc;
                            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.vg_progress;
                            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break lookup;

                            // Assumes the layout root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            ConstraintLayout root = (ConstraintLayout) view;
                            e0_2 goalBinding = new e0_2(root, goalTitle, goalTypeView);
                            return new RowViewHolder(this, goalBinding);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    case 0:
                        // This placeholder is built from the stored context field, so this family
                        // needs the Context constructor; families 2 to 4 use the parent's context
                        // instead.
                        return new CarouselViewHolder(((Context) context));
                    default:
                        throw new IllegalStateException("Unknown view type " + viewType);
                }

            case 1:
                switch (viewType) {
                    case 1: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_not_start_goal_list_item, parent, false);
                        int id;
                        lookup:
                        {
                            id = R.id.iv_project_color;
                            ImageView projectColor = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (projectColor == null) break lookup;
                            // The root cast sits between the lookups but is used only after all of
                            // them pass; it throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            LinearLayout root = (LinearLayout) view;
                            id = R.id.ll_activity_card;
                            LinearLayout activityCard = (LinearLayout) ViewFinder.findChildViewById(id, view);
                            if (activityCard == null) break lookup;
                            id = R.id.ll_progress_stats_container;
                            // The stats container is checked but left out of the binding.
                            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.tv_progress_end_bottom;
                            TextView progressEndBottom = (TextView) ViewFinder.findChildViewById(id, view);
                            if (progressEndBottom == null) break lookup;
                            id = R.id.tv_progress_end_mid;
                            TextView progressEndMid = (TextView) ViewFinder.findChildViewById(id, view);
                            if (progressEndMid == null) break lookup;
                            id = R.id.tv_progress_end_top;
                            TextView progressEndTop = (TextView) ViewFinder.findChildViewById(id, view);
                            if (progressEndTop == null) break lookup;
                            id = R.id.tv_project_name;
                            TextView projectName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (projectName == null) break lookup;
                            id = R.id.tv_setup;
                            TextView setup = (TextView) ViewFinder.findChildViewById(id, view);
                            if (setup == null) break lookup;
                            id = R.id.tv_start_mid;
                            TextView startMid = (TextView) ViewFinder.findChildViewById(id, view);
                            if (startMid == null) break lookup;
                            id = R.id.tv_start_top;
                            TextView startTop = (TextView) ViewFinder.findChildViewById(id, view);
                            if (startTop == null) break lookup;
                            id = R.id.tv_task_name;
                            TextView taskName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (taskName == null) break lookup;
                            id = R.id.v_activity_delimiter;
                            View activityDelimiter = ViewFinder.findChildViewById(id, view);
                            if (activityDelimiter == null) break lookup;
                            id = R.id.v_setup_delimiter;
                            View setupDelimiter = ViewFinder.findChildViewById(id, view);
                            if (setupDelimiter == null) break lookup;

                            // The binding receives every looked-up view except the stats
                            // container, in the order its constructor expects.
                            RowNotStartGoalBinding notStartBinding = new RowNotStartGoalBinding(root, projectColor,
                                    activityCard, progressEndBottom, progressEndMid, progressEndTop, projectName, setup,
                                    startMid, startTop, taskName, activityDelimiter, setupDelimiter);
                            return new RowViewHolder2(this, notStartBinding);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    case 0:
                        // Same stored-context placeholder as in family 0.
                        return new CarouselViewHolder(((Context) context));
                    default:
                        throw new IllegalStateException("Unknown view type " + viewType);
                }

            case 2:
                switch (viewType) {
                    case 1: {
                        // Task pick rows need only the checkbox and the name; a layout missing
                        // either fails with the NullPointerException below.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_task_item, parent, false);
                        int id;
                        lookup:
                        {
                            id = R.id.bcb_task_checkbox;
                            BoostedCheckBox taskCheckbox = (BoostedCheckBox) ViewFinder.findChildViewById(id, view);
                            if (taskCheckbox == null) break lookup;
                            id = R.id.tv_task_name;
                            TextView taskName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (taskName == null) break lookup;

                            RelativeLayout root = (RelativeLayout) view;
                            // The root is passed twice: as the first argument and again as the
                            // last.
                            w2_2 pickBinding = new w2_2(root, taskCheckbox, taskName, root);
                            return new TaskPickViewHolder(this, pickBinding);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    case 0:
                        // Uses the parent's context, so this family works with any constructor.
                        Context context = parent.getContext();

                        return new CarouselViewHolder(context);
                    default:
                        throw new IllegalStateException("Unknown view type " + viewType);
                }

            case 3:
                switch (viewType) {
                    // Code 2 is the record row, matching the case in getItemViewType where round
                    // is 0 and timer settings are present.
                    case 2: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_history_record, parent, false);
                        int id;
                        lookup:
                        {
                            id = R.id.fcv_chronometer;
                            FormattedChronometerView chronometer =
                                    (FormattedChronometerView) ViewFinder.findChildViewById(id, view);
                            if (chronometer == null) break lookup;
                            id = R.id.iv_project_color;
                            ImageView projectColor = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (projectColor == null) break lookup;
                            id = R.id.iv_select_activity_arrow;
                            ImageView selectActivityArrow = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (selectActivityArrow == null) break lookup;
                            id = R.id.ll_project_section;
                            // The project section, the delimiter and the duration group are
                            // checked for presence but not kept in the binding.
                            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.rl_task_section;
                            RelativeLayout taskSection = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                            if (taskSection == null) break lookup;
                            id = R.id.tcb_task_checkbox;
                            BoostedCheckBox taskCheckbox = (BoostedCheckBox) ViewFinder.findChildViewById(id, view);
                            if (taskCheckbox == null) break lookup;
                            id = R.id.tv_project_name;
                            TextView projectName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (projectName == null) break lookup;
                            id = R.id.tv_task_name;
                            TextView taskName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (taskName == null) break lookup;
                            id = R.id.v_delimiter;
                            if (ViewFinder.findChildViewById(id, view) == null) break lookup;
                            id = R.id.vg_duration;
                            if ((RelativeLayout) ViewFinder.findChildViewById(id, view) == null) break lookup;

                            RelativeLayout root = (RelativeLayout) view;
                            FragmentTasksBinding recordBinding = new FragmentTasksBinding(root, chronometer,
                                    projectColor, selectActivityArrow, taskSection, taskCheckbox, projectName, taskName,
                                    root);
                            return new CheckableRowHolder(this, recordBinding);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    case 0:
                        // History placeholders take the parent's context, which lets the
                        // no-argument constructor work without a stored context.
                        Context contextHistoryAdvert = parent.getContext();

                        return new CarouselViewHolder(contextHistoryAdvert);
                    // Code 1 is the header row, returned by getItemViewType for any nonzero round.
                    case 1: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_history_header, parent, false);
                        int id;
                        lookup:
                        {
                            id = R.id.tv_header_title;
                            TextView headerTitle = (TextView) ViewFinder.findChildViewById(id, view);
                            if (headerTitle == null) break lookup;
                            id = R.id.v_delimiter;
                            if (ViewFinder.findChildViewById(id, view) == null) break lookup;

                            LinearLayout root = (LinearLayout) view;
                            HintBinding hintBinding = new HintBinding(headerTitle, root);
                            // The binding is set on the holder after construction;
                            // onBindViewHolder reads it for header rows to set the title.
                            BindingViewHolder headerHolder = new BindingViewHolder(root);
                            headerHolder.binding = hintBinding;
                            return headerHolder;
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    default:
                        throw new IllegalStateException("Unknown view type " + viewType);
                }
            default:
                // Timer scheme cards: code 1 is a card and code 0 a placeholder; any other code
                // throws.
                switch (viewType) {
                    case 1: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_scheme_item, parent, false);
                        int id;
                        lookup:
                        {
                            id = R.id.fb_start;
                            FloatingBottomButton startButton =
                                    (FloatingBottomButton) ViewFinder.findChildViewById(id, view);
                            if (startButton == null) break lookup;
                            id = R.id.ll_timer_item;
                            LinearLayout timerItem = (LinearLayout) ViewFinder.findChildViewById(id, view);
                            if (timerItem == null) break lookup;
                            id = R.id.pc_chart;
                            PieChart chart = (PieChart) ViewFinder.findChildViewById(id, view);
                            if (chart == null) break lookup;
                            id = R.id.tv_activity;
                            TextView activity = (TextView) ViewFinder.findChildViewById(id, view);
                            if (activity == null) break lookup;
                            id = R.id.tv_long_break;
                            TextView longBreak = (TextView) ViewFinder.findChildViewById(id, view);
                            if (longBreak == null) break lookup;
                            id = R.id.tv_short_break;
                            TextView shortBreak = (TextView) ViewFinder.findChildViewById(id, view);
                            if (shortBreak == null) break lookup;
                            id = R.id.tv_timer_name;
                            TextView timerName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (timerName == null) break lookup;

                            CardView root = (CardView) view;
                            // The binding takes all seven looked-up children plus the CardView
                            // root.
                            BuyInAppBinding timerBinding = new BuyInAppBinding(root, startButton, timerItem, chart,
                                    activity, longBreak, shortBreak, timerName);
                            return new TimerCardHolder(this, timerBinding);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    case 0:
                        Context contextTimerCard = parent.getContext();

                        return new CarouselViewHolder(contextTimerCard);
                    default:
                        throw new IllegalStateException("Unknown view type " + viewType);
                }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Each family first reads its item and returns early on null, so placeholder rows keep the
        // state they were created with.
        switch (this.viewType) {
            case 0:
                GoalEntity currentGoalItem = (GoalEntity) getItem(position);

                // The instanceof check skips binding when the holder is not a finished-goal row,
                // such as a placeholder created for an earlier null item.
                if (currentGoalItem == null || !(baseHolder instanceof RowViewHolder)) return;

                RowViewHolder eventHolder = (RowViewHolder) baseHolder;
                e0_2 binding = eventHolder.binding;

                Context context = ((ConstraintLayout) binding.a).getContext();

                ((TextView) binding.b).setText(currentGoalItem.name);

                // Empty text from a_2.goalTypeHint leaves the type label unchanged.
                String goalType = a_2.goalTypeHint(context.getResources(), currentGoalItem.goalType);

                if (!TextUtils.isEmpty(goalType)) {
                    ((TextView) binding.c).setText(goalType);
                }

                break;
            case 1:
                GoalEntity currentGoalNotStartItem = (GoalEntity) getItem(position);

                // Same guard for not-started rows: a null item or a holder of another class binds
                // nothing.
                if (currentGoalNotStartItem == null || !(baseHolder instanceof RowViewHolder2)) return;

                RowViewHolder2 startGoalEventHolder = (RowViewHolder2) baseHolder;
                RowNotStartGoalBinding startGoalBinding = startGoalEventHolder.binding;

                // Resources for every text lookup below come from the root view's context.
                Context startGoalContext = startGoalBinding.root.getContext();

                // Holders are recycled, so every optional view is hidden first; later steps only
                // make views visible again, and without this reset a reused row would keep labels
                // from the previous goal.
                startGoalBinding.startMid.setVisibility(View.GONE);
                startGoalBinding.progressEndTop.setVisibility(View.GONE);
                startGoalBinding.progressEndMid.setVisibility(View.GONE);
                startGoalBinding.progressEndBottom.setVisibility(View.GONE);
                startGoalBinding.activityDelimiter.setVisibility(View.GONE);
                startGoalBinding.activityCard.setVisibility(View.GONE);
                startGoalBinding.setupDelimiter.setVisibility(View.GONE);
                startGoalBinding.setup.setVisibility(View.GONE);
                startGoalBinding.taskName.setVisibility(View.GONE);

                // The goal name is the only text set unconditionally.
                startGoalBinding.startTop.setText(currentGoalNotStartItem.name);

                // Same hint call as the finished row, but here an empty result keeps startMid
                // hidden because of the reset above.
                String startGoalType = a_2.goalTypeHint(startGoalContext.getResources(), currentGoalNotStartItem.goalType);

                if (!TextUtils.isEmpty(startGoalType)) {
                    startGoalBinding.startMid.setText(startGoalType);
                    startGoalBinding.startMid.setVisibility(View.VISIBLE);
                }

                Resources res = startGoalContext.getResources();

                // LocalDate.now() uses the device's default time zone, so the day count follows
                // the device clock.
                LocalDate nowDate = LocalDate.now();
                String daysLeftString = "";

                if (currentGoalNotStartItem.dueDate != null) {
                    // Whole days from today to the due date. For example, a due date tomorrow
                    // gives 1 and the starts_tomorrow text, a date five days away gives 5 and
                    // starts_in_days formatted with 5, and today or a past date gives 0 or less,
                    // leaving the string empty.
                    int daysLeft = Days.daysBetween(nowDate, currentGoalNotStartItem.dueDate).getDays();

                    if (daysLeft == 1) {
                        daysLeftString = res.getString(R.string.starts_tomorrow);
                    } else if (daysLeft > 0) {
                        String pattern = res.getString(R.string.starts_in_days);
                        // The starts_in_days pattern must take one integer argument, since
                        // String.format fills it with daysLeft.
                        daysLeftString = String.format(pattern, daysLeft);
                    }
                }

                // An empty string from the steps above (no due date, or a date not in the future)
                // leaves this label hidden.
                if (!TextUtils.isEmpty(daysLeftString)) {
                    startGoalBinding.progressEndTop.setText(daysLeftString);
                    startGoalBinding.progressEndTop.setVisibility(View.VISIBLE);
                }

                // The amount text is built from the tracking target type, sortOrder and target
                // duration; an empty result keeps the middle label hidden.
                String finishTarget = a_2.amountText(currentGoalNotStartItem.trackingTargetType, currentGoalNotStartItem.sortOrder, currentGoalNotStartItem.targetDuration, startGoalContext.getResources());

                if (!TextUtils.isEmpty(finishTarget)) {
                    startGoalBinding.progressEndMid.setText(finishTarget);
                    startGoalBinding.progressEndMid.setVisibility(View.VISIBLE);
                }

                // The target description uses the goal type, tracking target type and duration,
                // and shows only when non-empty.
                String targetDescription = a_2.targetDurationText(currentGoalNotStartItem.goalType, currentGoalNotStartItem.trackingTargetType, currentGoalNotStartItem.targetDuration, startGoalContext.getResources());

                if (!TextUtils.isEmpty(targetDescription)) {
                    startGoalBinding.progressEndBottom.setText(targetDescription);
                    startGoalBinding.progressEndBottom.setVisibility(View.VISIBLE);
                }

                // The project card and its delimiter show only when projectId is non-null; inside
                // it the fields are used as they stand: description for the name, periodAmount for
                // the tint, colour for the task name.
                if (currentGoalNotStartItem.projectId != null) {
                    startGoalBinding.activityDelimiter.setVisibility(View.VISIBLE);
                    startGoalBinding.activityCard.setVisibility(View.VISIBLE);

                    startGoalBinding.projectName.setText(currentGoalNotStartItem.description);
                    startGoalBinding.projectColor.setColorFilter(currentGoalNotStartItem.periodAmount);

                    // TextUtils.isEmpty treats both null and "" as empty, so the task name stays
                    // hidden in either case.
                    startGoalBinding.taskName.setVisibility(TextUtils.isEmpty(currentGoalNotStartItem.colour) ? View.GONE : View.VISIBLE);
                    startGoalBinding.taskName.setText(currentGoalNotStartItem.colour);
                }

                // The setup prompt is shown when a_2.areRulesComplete returns false or when no due date is set.
                // Otherwise it stays hidden from the reset above.
                if (!a_2.areRulesComplete(currentGoalNotStartItem.goalType, currentGoalNotStartItem.trackingTargetType, currentGoalNotStartItem.sortOrder, currentGoalNotStartItem.targetDuration) || currentGoalNotStartItem.dueDate == null) {
                    // Both the delimiter and the setup label turn on together, so the delimiter
                    // never shows without the label.
                    startGoalBinding.setupDelimiter.setVisibility(View.VISIBLE);
                    startGoalBinding.setup.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                ActivityNote currentPin = (ActivityNote) getItem(position);

                // A null item returns before the holder cast, leaving a placeholder row as
                // created.
                if (currentPin == null) return;

                // Cast without an instanceof check: a non-null note gets code 1 from
                // getItemViewType, and code 1 creates a TaskPickViewHolder in this family.
                TaskPickViewHolder taskPickViewHolder = (TaskPickViewHolder) baseHolder;
                w2_2 pickListItemBinding = taskPickViewHolder.binding;

                ((TextView) pickListItemBinding.c).setText(currentPin.text);
                ((BoostedCheckBox) pickListItemBinding.b).setChecked(currentPin.pinned);

                break;
            case 3:
                RoundSettings currentItem = (RoundSettings) getItem(position);

                // Null history items are placeholder rows and receive no binding.
                if (currentItem == null) {
                    return;
                }

                // Dispatches on the holder's own row code, which RecyclerView matched to
                // getItemViewType when the holder was chosen.
                switch (baseHolder.getItemViewType()) {
                    case 1:
                        BindingViewHolder bindingViewHolder = (BindingViewHolder) baseHolder;

                        // For example, round 1 shows the tracking title and any other nonzero
                        // round shows the worked title.
                        bindingViewHolder.binding.textView.setText(
                                currentItem.round == 1 ? R.string.tracking : R.string.worked);

                        break;
                    case 2:
                        CheckableRowHolder taskRow = (CheckableRowHolder) baseHolder;
                        FragmentTasksBinding taskRowBinding = taskRow.binding;

                        // Non-null here because code 2 is given only when timerSettings is
                        // present.
                        TimerSettings settings = currentItem.timerSettings;

                        ((TextView) taskRowBinding.projectName).setText(settings.name);

                        ImageView projectColor_imageView = (ImageView) taskRowBinding.projectColor;
                        View taskSection = (RelativeLayout) taskRowBinding.taskSection;
                        ImageView selectActivityArrow_imageView = (ImageView) taskRowBinding.selectActivityArrow;
                        FormattedChronometerView chronometer = (FormattedChronometerView) taskRowBinding.chronometer;

                        Integer projectColor = settings.rounds;
                        // The rounds value is used as the tint colour; when it is null the tint
                        // falls back to 0.
                        projectColor_imageView.setColorFilter(projectColor != null ? projectColor : 0);

                        // Auto-start records show the selection arrow in place of the chronometer,
                        // and the two swap for other records.
                        if (settings.autoStart) {
                            chronometer.setVisibility(View.GONE);
                            selectActivityArrow_imageView.setVisibility(View.VISIBLE);
                        } else {
                            chronometer.setVisibility(View.VISIBLE);
                            selectActivityArrow_imageView.setVisibility(View.GONE);

                            // The base is set in the past by the activity duration; for example,
                            // 90 000 ms puts the base 90 seconds before now, so the chronometer
                            // starts from 1:30.
                            chronometer.setBase(SystemClock.elapsedRealtime() - settings.activityDuration.getMillis());
                        }

                        // The task section shows only when schemeId is non-null, with tag as the
                        // task name and archived as the checkbox state; otherwise it is hidden, so
                        // a recycled row drops an earlier task.
                        if (settings.schemeId != null) {
                            ((TextView) taskRowBinding.taskName).setText(settings.tag);
                            taskSection.setVisibility(View.VISIBLE);

                            ((BoostedCheckBox) taskRowBinding.taskCheckbox).setChecked(settings.archived);
                        } else {
                            taskSection.setVisibility(View.GONE);
                        }

                        break;
                    // Code 0 records (round 0 without timer settings) reach here and get nothing
                    // bound.
                    default:
                        // do nothing
                        break;
                }

                break;
            default:
                ProjectSummary currentProjectSummary = (ProjectSummary) getItem(position);

                // Binds only card rows; a null summary or a placeholder holder returns here.
                if (currentProjectSummary == null || baseHolder.getItemViewType() != 1) {
                    return;
                }

                TimerCardHolder timerCardHolder = (TimerCardHolder) baseHolder;
                BuyInAppBinding binding4 = timerCardHolder.binding;

                TextView timerName = (TextView) binding4.timerName;
                TextView totalTime = (TextView) binding4.activity;
                timerName.setText(currentProjectSummary.name);

                PieChart pieChart = (PieChart) binding4.chart;

                Context pieContext = totalTime.getContext();

                // Each label is formatted from milliseconds by DateTimeFormats.formatDurationLabel
                // with the text view's context.
                String activityTotal = DateTimeFormats.formatDurationLabel(pieContext, currentProjectSummary.activity.getMillis());
                String breaksTotal = DateTimeFormats.formatDurationLabel(pieContext, currentProjectSummary.breaks.getMillis());
                // The third label uses total only when AppUtils.isGreaterThanOne(count) and
                // AppUtils.hasPositiveDuration(total) both return true, and Duration.ZERO
                // otherwise; the chart slice below repeats the same choice so label and slice
                // match.
                String total = DateTimeFormats.formatDurationLabel(pieContext, ((AppUtils.isGreaterThanOne(currentProjectSummary.count) && AppUtils.hasPositiveDuration(currentProjectSummary.total)) ? currentProjectSummary.total : Duration.ZERO).getMillis());

                // The labels map as follows: activity text goes to the activity view, breaks to
                // the short-break view and the chosen total to the long-break view.
                totalTime.setText(activityTotal);
                ((TextView) binding4.shortBreak).setText(breaksTotal);
                ((TextView) binding4.longBreak).setText(total);

                PieData pieData;

                PieDataSet set;

                ArrayList<PieEntry> yVals = new ArrayList<>();
                ArrayList<Integer> colors;

                // Initialize Chart
                Context baseContext = pieChart.getContext();
                // Clearing the highlight and data first drops anything left from the project this
                // recycled chart showed before.
                pieChart.highlightValue(null);
                pieChart.setData(null);

                // Empty no-data text and no description, so nothing is drawn while the chart has
                // no data set.
                pieChart.setNoDataText(null);
                pieChart.setDescription(null);
                Legend l = pieChart.getLegend();
                l.setEnabled(false);
                pieChart.setRotationEnabled(false);
                pieChart.setHoleColor(baseContext.getColor(R.color.transparent));
                // The hole radius is a percentage of the pie radius in this charting library, so
                // 70 turns the pie into a ring with a transparent centre.
                pieChart.setHoleRadius(70f);
                pieChart.setMinOffset(0f);

                pieChart.setMinOffset(0f);
                // A zero transparent circle radius removes the translucent band around the hole.
                pieChart.setTransparentCircleRadius(0f);

                // The chart is made display-only: no click, focus or per-tap highlight, so taps
                // pass to the card.
                pieChart.setClickable(false);
                pieChart.setFocusable(false);

                pieChart.setHighlightPerTapEnabled(false);

                // Slice sizes are exact millisecond counts held as BigDecimal; the third slice
                // uses the same total-or-zero choice as the label above.
                BigDecimal activity = BigDecimal.valueOf(currentProjectSummary.activity.getMillis());
                BigDecimal breaks = BigDecimal.valueOf(currentProjectSummary.breaks.getMillis());
                BigDecimal totalDecimal = BigDecimal.valueOf(((AppUtils.isGreaterThanOne(currentProjectSummary.count) && AppUtils.hasPositiveDuration(currentProjectSummary.total)) ? currentProjectSummary.total : Duration.ZERO).getMillis());
                // The sum of all three slices in milliseconds, passed to each SliceShare with its
                // own slice. For example, activity 3 600 000, breaks 900 000 and total 0 give 4
                // 500 000.
                BigDecimal totalHours = activity.add(breaks).add(totalDecimal);
                // Entries are added in the order activity, breaks, total; the colour list below
                // follows the same order.
                yVals.add(new PieEntry(activity.floatValue(), new SliceShare(activity, totalHours)));
                yVals.add(new PieEntry(breaks.floatValue(), new SliceShare(breaks, totalHours)));
                yVals.add(new PieEntry(totalDecimal.floatValue(), new SliceShare(totalDecimal, totalHours)));

                // The data set has no label, and the legend is already disabled above.
                set = new PieDataSet(yVals, null);
                set.setDrawValues(false); // should hide values
                set.setHighlightEnabled(true);
                // slice colors in entry order: activity, breaks, total
                colors = new ArrayList<>();

                colors.add(baseContext.getColor(R.color.app_green));
                colors.add(baseContext.getColor(R.color.progress_chip_neutral));
                colors.add(baseContext.getColor(R.color.app_red));

                set.setColors(colors);

                pieData = new PieData();
                pieData.addDataSet(set);
                // After setData, notifyDataSetChanged and invalidate make the chart recompute and
                // redraw with the new entries.
                pieChart.setData(pieData);

                pieChart.notifyDataSetChanged();
                pieChart.invalidate();

                pieChart.setVisibility(View.VISIBLE);
                // Clears any centre text, so the hole stays empty on reused rows.
                pieChart.setCenterText(null);
                break;
        }
    }
}
