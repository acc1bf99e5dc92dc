/*
 * Pages GoalEntity items into goal rows and compares them with ItemDiffCallback type 0. A null
 * placeholder from the paged list gets view type 0 and a CarouselViewHolder; a loaded goal gets
 * type 1 and an ActiveGoalViewHolder built from row_active_goal_list_item. Binding derives the
 * goal's current period from type and the goal's dates, then hands the computed texts, fractions
 * and colour to ProgressCardRenderer. It then shows or hides the project views. GoalClickListener
 * reads the two public listeners only at tap time, so they can be assigned at any point.
 */
package app.adapters.timeline;

import android.content.Context;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import app.model.DisplayHelpers;
import app.model.GoalEntity;

import com.torvania.app.R;
import com.torvania.app.fragments.goal.GoalItemListener;
import com.torvania.app.fragments.promo.CarouselViewHolder;

import androidx.paging.PagedListAdapter;
import widgets.ProgressCard;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import renderers.ProgressCardRenderer;

import purchase.BuyInAppBinding;


public final class GoalAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Passed as the first argument to AppUtils.getPeriodStart and getPeriodEnd for every goal that
     * is bound.
     */
    public final int type;
    public GoalItemListener onEditListener;
    public GoalItemListener onDeleteListener;

    public GoalAdapter(Context context, int type) {
        super(new ItemDiffCallback(0));
        this.context = context;
        this.type = type;
    }

    /**
     * Widened to public so holders and GoalClickListener can fetch items by position; it returns
     * null for unloaded placeholder positions.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders map to 0 and loaded goals to 1, and this choice decides which holder class
        // onCreateViewHolder builds.
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than 0 and 1 are rejected; type 1 inflates the goal row and checks each
        // required child view.
        if (viewType != 0) {
            if (viewType != 1) {
                String message = "Unknown view type " + viewType;
                throw new IllegalStateException(message);
            }
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.row_active_goal_list_item, parent, false);
            // missingId is moved to each id just before that id is looked up, so the exception
            // below names the first view that is absent. For example, if iv_project_color is
            // missing, the chain stops there and the message names iv_project_color.
            int missingId = R.id.inc_progress_container;
            View progressContainer = ViewFinder.findChildViewById(R.id.inc_progress_container, view);
            if (progressContainer != null) {
                ProgressCard progressBinding = ProgressCard.bind(progressContainer);
                missingId = R.id.iv_project_color;
                ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                if (colorView != null) {
                    missingId = R.id.iv_start_end_project;
                    ImageView startEndView = (ImageView) ViewFinder.findChildViewById(R.id.iv_start_end_project, view);
                    if (startEndView != null) {
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.ll_activity_container;
                        // This container is only checked for presence; the root LinearLayout is
                        // passed twice to the binding instead.
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_activity_container, view) != null) {
                            missingId = R.id.rl_activity_card;
                            RelativeLayout activityCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_activity_card, view);
                            if (activityCard != null) {
                                missingId = R.id.tv_project_name;
                                TextView projectNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                                if (projectNameView != null) {
                                    missingId = R.id.tv_task_name;
                                    TextView taskNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
                                    if (taskNameView != null) {
                                        BuyInAppBinding binding = new BuyInAppBinding(root, progressBinding, colorView,
                                                startEndView, root, activityCard, projectNameView, taskNameView);
                                        return new ActiveGoalViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Placeholder rows get a CarouselViewHolder built from the adapter's context, with no
        // inflation here.
        return new CarouselViewHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Nothing is bound for placeholders. The instanceof check leaves any holder that is not an
        // ActiveGoalViewHolder untouched.
        GoalEntity activeGoal = (GoalEntity) getItem(position);
        if (activeGoal != null) {
            if (h instanceof ActiveGoalViewHolder) {
                ActiveGoalViewHolder holder = ((ActiveGoalViewHolder) h);
                Context context =
                        ((LinearLayout) holder.binding.a).getContext();
                // Both ends of the current period come from the adapter type and the goal's start
                // date, due date, period type and currentAmount, evaluated against today's date.
                LocalDate from = AppUtils.getPeriodStart(
                        type,
                        activeGoal.startDate,
                        activeGoal.dueDate,
                        activeGoal.periodType,
                        activeGoal.currentAmount, LocalDate.now());
                LocalDate to = AppUtils.getPeriodEnd(
                        type,
                        activeGoal.startDate,
                        activeGoal.dueDate,
                        activeGoal.periodType,
                        activeGoal.currentAmount, LocalDate.now());
                LocalDate today = LocalDate.now();
                // completed and isOverdue are computed once from the same six goal fields. They
                // then feed the text, fraction and colour calls and the renderer, so every part of
                // the card works from the same pair of flags.
                boolean completed = a_2.isTargetReached(
                        activeGoal.goalType,
                        activeGoal.trackingTargetType,
                        activeGoal.targetAmount,
                        activeGoal.sortOrder,
                        activeGoal.currentDuration,
                        activeGoal.targetDuration
                );
                boolean isOverdue = a_2.isOverLimit(
                        activeGoal.goalType,
                        activeGoal.trackingTargetType,
                        activeGoal.targetAmount,
                        activeGoal.sortOrder,
                        activeGoal.currentDuration,
                        activeGoal.targetDuration
                );
                String goalName = activeGoal.name;
                // The time text takes today and the period end. dateProgress below takes the
                // period start, the period end and the current instant.
                String timeDescriptor = a_2.daysLeftText(context.getResources(),
                        today,
                        to);
                String goalTypeHint = a_2.goalTypeHint(context.getResources(),
                        activeGoal.goalType);
                float dateProgress =
                        a_2.periodPosition(from,
                                to,
                                DateTime.now());
                String progressText = a_2.currentAmountText(context.getResources(),
                        activeGoal.goalType,
                        activeGoal.trackingTargetType,
                        activeGoal.targetAmount,
                        activeGoal.sortOrder,
                        activeGoal.currentDuration,
                        isOverdue
                );
                String completionText = a_2.remainingText(context.getResources(),
                        activeGoal.goalType,
                        activeGoal.trackingTargetType,
                        activeGoal.targetAmount,
                        activeGoal.sortOrder,
                        activeGoal.currentDuration,
                        activeGoal.targetDuration,
                        completed,
                        isOverdue);
                float goalProgress =
                        a_2.progressFraction(activeGoal.goalType,
                                activeGoal.trackingTargetType,
                                activeGoal.targetAmount,
                                activeGoal.sortOrder,
                                activeGoal.currentDuration,
                                activeGoal.targetDuration, isOverdue);
                // movedPosition holds the int returned by a_2.progressColor for this context,
                // completed and isOverdue, and is passed to the renderer right after the two
                // fractions.
                int movedPosition =
                        a_2.progressColor(context, completed, isOverdue);
                TextView projectNameView = (TextView) holder.binding.g;
                // The progress card gets every computed value in one call; the project views below
                // are set separately.
                ProgressCardRenderer.render(
                        (ProgressCard) holder.binding.b,
                        activeGoal.goalType,
                        activeGoal.trackingTargetType,
                        goalName,
                        goalTypeHint,
                        timeDescriptor,
                        progressText,
                        completionText,
                        dateProgress,
                        goalProgress,
                        movedPosition,
                        completed,
                        isOverdue);
                // Rows are recycled, so each branch sets the visibility of the project views
                // itself rather than relying on whatever the previous goal left behind.
                if (activeGoal.projectId != null) {
                    TextView taskNameView = (TextView) holder.binding.h;
                    ImageView startEndView = (ImageView) holder.binding.d;
                    projectNameView
                            .setVisibility(View.VISIBLE);
                    ((RelativeLayout) holder.binding.f)
                            .setVisibility(View.VISIBLE);
                    projectNameView.setText(
                            activeGoal.description);
                    ((ImageView) holder.binding.c)
                            .setColorFilter(activeGoal.periodAmount.intValue());
                    // TextUtils.isEmpty treats null and an empty string alike, so the second text
                    // view is hidden in both cases.
                    taskNameView
                            .setVisibility(android.text.TextUtils.isEmpty(activeGoal.colour)
                                    ? View.GONE : View.VISIBLE);
                    taskNameView.setText(
                            activeGoal.colour);
                    // archived selects the stop icon tinted app_red, and otherwise the start arrow
                    // tinted iris_text_2. Both branches set the icon and the tint, so a recycled
                    // row never keeps the other state.
                    if (activeGoal.archived) {
                        startEndView.setImageResource(
                                R.drawable.ic_stop_black_24dp);
                        startEndView.setColorFilter(
                                context.getColor(R.color.app_red));
                    } else {
                        startEndView.setImageResource(
                                R.drawable.ic_start_arrow_black_24dp);
                        startEndView.setColorFilter(
                                context.getColor(R.color.iris_text_2));
                    }
                } else {
                    // Without a projectId, the name view, the activity card and the second text
                    // view are all hidden.
                    projectNameView.setVisibility(View.GONE);
                    ((RelativeLayout) holder.binding.f).setVisibility(View.GONE);
                    ((TextView) holder.binding.h).setVisibility(View.GONE);
                }
            }
        }
    }
}
