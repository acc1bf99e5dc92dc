/*
 * Shows a list of goal history rows, where a null item becomes a CarouselViewHolder and any other
 * item is bound as a GoalHistoryModel. onCreateViewHolder inflates row_goal_history_item and looks
 * up each required child in a fixed order. It fails with the name of the first one that is absent.
 * onBindViewHolder computes due date, period start, target state, limit state and progress
 * fraction through the a_2 helpers. From these it fills the period label, current value, signed
 * difference to the target, progress bar, period arrow and status colours. referenceDay is the one
 * setting shared by all of these period calculations.
 */
package app.adapters.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Locale;

import app.model.DisplayHelpers;
import app.model.GoalHistoryModel;
import app.timeformat.DateTimeFormats;
import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import android.support.v4.media.session.a_2;

public final class GoalHistoryAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Passed to every period calculation in onBindViewHolder: the due date, the period start from
     * getPeriodEnd, and isActiveInPeriod, which picks the status branch.
     */
    public final int referenceDay;

    public GoalHistoryAdapter(int referenceDay) {
        super(new ItemDiffCallback(2));
        this.referenceDay = referenceDay;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gets view type 0, so placeholder rows can sit among goal rows. Every
        // non-null item is cast to GoalHistoryModel when bound.
        if (getItem(position) == null) return 0;
        return R.layout.row_goal_history_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The carousel holder is built from the context alone. onBindViewHolder leaves it
        // untouched because it is not a GoalHistoryViewHolder.
        if (viewType == 0) {
            return new CarouselViewHolder(parent.getContext());
        }
        if (viewType != R.layout.row_goal_history_item) {
            throw new IllegalStateException("Unknown view type " + viewType);
        }
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.row_goal_history_item, parent, false);
        // missingId always holds the id being looked up next and advances after each successful
        // lookup. When the chain stops it names the first absent view, and the exception below
        // reports it. For example, if tv_progress is absent, missingId is R.id.tv_progress when
        // the throw is reached.
        int missingId = R.id.cl_progress_bar;
        // cl_progress_bar and vg_progress are only checked for presence; neither is stored in the
        // binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_progress_bar, view) != null) {
            missingId = R.id.iv_goal_status;
            ImageView goalStatusView = (ImageView) ViewFinder.findChildViewById(R.id.iv_goal_status, view);
            if (goalStatusView != null) {
                missingId = R.id.iv_progress_arrow;
                ImageView progressArrowView = (ImageView) ViewFinder.findChildViewById(R.id.iv_progress_arrow, view);
                if (progressArrowView != null) {
                    missingId = R.id.lpi_progress_bar;
                    LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(
                            R.id.lpi_progress_bar, view);
                    if (progressIndicator != null) {
                        missingId = R.id.tv_goal_period;
                        TextView goalPeriodView = (TextView) ViewFinder.findChildViewById(R.id.tv_goal_period, view);
                        if (goalPeriodView != null) {
                            missingId = R.id.tv_progress;
                            TextView progressView = (TextView) ViewFinder.findChildViewById(R.id.tv_progress, view);
                            if (progressView != null) {
                                missingId = R.id.tv_progress_desc;
                                TextView progressDescView = (TextView) ViewFinder.findChildViewById(
                                        R.id.tv_progress_desc, view);
                                if (progressDescView != null) {
                                    missingId = R.id.v_delimiter;
                                    View delimiterView = ViewFinder.findChildViewById(R.id.v_delimiter, view);
                                    if (delimiterView != null) {
                                        // The row root itself must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        LinearLayout layout = (LinearLayout) view;
                                        missingId = R.id.vg_progress;
                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.vg_progress, view) != null) {
                                            // onBindViewHolder reads these views back through
                                            // fields a to g and uses them as status image,
                                            // delimiter, period text, arrow, progress bar, value
                                            // text and difference text.
                                            y3_2 binding = new y3_2(goalStatusView, delimiterView, goalPeriodView,
                                                    progressArrowView, progressIndicator, progressView, progressDescView);
                                            GoalHistoryViewHolder goalHistoryViewHolder = new GoalHistoryViewHolder(
                                                    layout);
                                            // The holder's binding field is not final and is set
                                            // only here, right after construction, so it is in
                                            // place before the first bind.
                                            goalHistoryViewHolder.binding = binding;
                                            return goalHistoryViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        // Placeholder holders fall through and get no binding work.
        if (h instanceof GoalHistoryViewHolder) {
            GoalHistoryViewHolder holder = (GoalHistoryViewHolder) h;
            y3_2 binding = holder.binding;
            GoalHistoryModel goal = (GoalHistoryModel) getItem(pos);
            ((ImageView) binding.d).setVisibility(View.GONE);
            TextView progressDiffTextView = (TextView) binding.g;
            ImageView progressArrowImageView = (ImageView) binding.d;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) binding.e;
            ImageView goalStatusImageView = (ImageView) binding.a;
            progressDiffTextView.setVisibility(View.GONE);
            final LocalDate dueDate = goal.getDueDate(referenceDay);
            // The value from getPeriodEnd is used as the period start for both the label and the
            // arrow position.
            final LocalDate startDate = AppUtils.getPeriodEnd(
                    referenceDay, goal.dueDate, goal.startDate, goal.periodType, goal.periodAmount, goal.minDateInPeriod);
            // Only the current year of today's date reaches periodLabel.
            final LocalDate endDate = LocalDate.now();
            Context context = holder.itemView.getContext();
            final boolean targetReached = a_2.isTargetReached(
                    goal.type, goal.trackingTarget, goal.currentAmount, goal.targetAmount,
                    goal.currentDuration, goal.targetDuration);
            // This limit result is also passed into progressFraction. It changes the LIMIT value
            // shown below and the colour from progressColor.
            final boolean goalIsEmpty = a_2.isOverLimit(
                    goal.type, goal.trackingTarget, goal.currentAmount, goal.targetAmount,
                    goal.currentDuration, goal.targetDuration);
            final float progress = a_2.progressFraction(
                    goal.type, goal.trackingTarget, goal.currentAmount, goal.targetAmount,
                    goal.currentDuration, goal.targetDuration, goalIsEmpty);
            String displayPeriod = a_2.periodLabel(
                    goal.periodType, dueDate, startDate, endDate.getYear());
            ((TextView) binding.c).setText(displayPeriod);

            // Current goal value
            String displayCurrentValue = "";
            TextView progressTextView = (TextView) binding.f;
            // For TARGET goals the current amount is shown over the target, so 3 of 5 days reads
            // "3/5"; durations are formatted by formatHms. For LIMIT goals a true goalIsEmpty
            // shows 0 instead, as in "0/5" or a zero duration. Any other goal type leaves the text
            // empty.
            if (goal.type == GoalType.TARGET) {
                switch (goal.trackingTarget) {
                    case DAY:
                    case RECORD:
                        displayCurrentValue = String.format(Locale.getDefault(), "%d/%d",
                                goal.currentAmount, goal.targetAmount);
                        break;
                    case DURATION:
                        displayCurrentValue = DateTimeFormats.formatHms(goal.currentDuration);
                        break;
                }
            } else if (goal.type == GoalType.LIMIT) {
                switch (goal.trackingTarget) {
                    case DAY:
                    case RECORD:
                        int amount = goalIsEmpty ? 0 : goal.currentAmount;
                        displayCurrentValue = String.format(Locale.getDefault(), "%d/%d",
                                amount, goal.targetAmount);
                        break;
                    case DURATION:
                        Duration duration = goalIsEmpty ? Duration.ZERO : goal.currentDuration;
                        displayCurrentValue = DateTimeFormats.formatHms(duration);
                        break;
                }
            }
            progressTextView.setText(displayCurrentValue);

            // Difference between the goal and the current value
            String displayProgressDiff = "";
            // The difference is current minus target and ignores goal type and goalIsEmpty. Counts
            // get a "+" only when positive: current 7 and target 5 give "+2", and current 3 and
            // target 5 give "-2" through String.valueOf.
            switch (goal.trackingTarget) {
                case DAY:
                case RECORD:
                    int progressDiff = goal.currentAmount - goal.targetAmount;
                    displayProgressDiff = progressDiff > 0 ? "+" + progressDiff : String.valueOf(progressDiff);
                    break;
                case DURATION:
                    // durationHrMin always receives a non-negative value, so the sign is added
                    // here: positive gets "+", zero gets no sign, negative gets "-" before the
                    // absolute value.
                    Duration difference = goal.currentDuration.minus(goal.targetDuration);
                    long diffMillis = difference.getMillis();
                    displayProgressDiff = diffMillis > 0
                            ? "+" + DateTimeFormats.durationHrMin(diffMillis)
                            : (diffMillis == 0
                            ? DateTimeFormats.durationHrMin(diffMillis)
                            : "-" + DateTimeFormats.durationHrMin(Math.abs(diffMillis)));
                    break;
            }
            // The text stays empty, and the view hidden, only when trackingTarget is none of the
            // three handled cases.
            if (!android.text.TextUtils.isEmpty(displayProgressDiff)) {
                progressDiffTextView.setText(displayProgressDiff);
                progressDiffTextView.setVisibility(View.VISIBLE);
            }

            // Progress bar
            int delta = (int) (progress * 100);
            // The fraction becomes a percentage by truncation: a progress of 0.456 gives 45.
            progressBar.setProgress(delta);
            progressBar.setIndicatorDirection(goal.type == GoalType.LIMIT ? 3 : 2);

            // No delimiter on the first row
            ((View) binding.b).setVisibility(pos == 0 ? View.GONE : View.VISIBLE);

            // Position the progress arrow
            float arrowBias = a_2.periodPosition(
                    dueDate, startDate, DateTime.now());
            // The bias is used only inside 0 to 1, where ConstraintLayout puts 0 at the start and
            // 1 at the end. A value such as -0.2 or 1.3 leaves the arrow hidden from the reset
            // above.
            if (arrowBias >= 0 && arrowBias <= 1) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) progressArrowImageView.getLayoutParams();
                params.horizontalBias = arrowBias;
                progressArrowImageView.setLayoutParams(params);
                progressArrowImageView.setColorFilter(context.getColor(R.color.goal_progress_bar));
                progressArrowImageView.setVisibility(View.VISIBLE);
            }

            // Goal status
            if (goal.isActiveInPeriod(referenceDay)) {
                // A goal still active in its period gets the colour from progressColor on its bar
                // and difference text. Its status icon keeps the plain progress bar colour.
                int goalProgressColor = a_2.progressColor(context, targetReached, goalIsEmpty);
                goalStatusImageView.setImageResource(R.drawable.goal_status_inprogress);
                goalStatusImageView.setColorFilter(context.getColor(R.color.goal_progress_bar));
                progressBar.setIndicatorColor(goalProgressColor);
                progressDiffTextView.setTextColor(goalProgressColor);
            } else if (goal.isTargetReached()) {
                goalStatusImageView.setImageResource(R.drawable.circle);
                goalStatusImageView.setColorFilter(context.getColor(R.color.goal_succeed));
                progressBar.setIndicatorColor(context.getColor(R.color.goal_succeed));
                progressDiffTextView.setTextColor(context.getColor(R.color.goal_succeed));
            } else { // Failed goal
                goalStatusImageView.setImageResource(R.drawable.circle);
                goalStatusImageView.setColorFilter(context.getColor(R.color.goal_failed));
                progressBar.setIndicatorColor(context.getColor(R.color.goal_failed));
                progressDiffTextView.setTextColor(context.getColor(R.color.goal_failed));
            }
        }
    }
}
