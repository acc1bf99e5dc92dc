/*
 * Shows one goal's details, rules, streaks, recent history and current-period progress, and offers
 * edit and delete actions. onCreate reads goalId from the arguments and creates the view models
 * and history adapter. onViewCreated builds the binding from required child views, starts
 * observing goal stats and active records, and wires the click and fragment-result listeners.
 * Every emission from either LiveData calls showGoal with the latest value of both. showGoal first
 * calls hideViews and then reveals only the sections the current data supports. onCreate must run
 * before onViewCreated, because the observers and listeners read goalId and the view models it
 * sets.
 */
package com.torvania.app.fragments.goal;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;
import com.torvania.app.domain.model.GoalConfig;
import com.torvania.app.viewmodel.GoalStatsViewModel;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.adapters.timeline.GoalHistoryAdapter;
import app.ui.bindings.FragmentGoalDetailBinding;
import app.model.GoalData;
import app.model.GoalHistoryModel;
import app.model.IdPair;
import renderers.ProgressCardRenderer;
import app.timeformat.DateTimeFormats;
import app.data.AppUtils;
import android.text.TextUtils;
import app.data.ViewFinder;
import widgets.ProgressCard;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holds the binding and view models in public fields that showGoal, hideViews and the listeners
 * share.
 */
public class GoalDetailFragment extends Hilt_GoalDetailFragment {

    /**
     * Null until onViewCreated assigns it; showGoal and hideViews dereference it without a check,
     * so they must run only after that.
     */
    public FragmentGoalDetailBinding binding;
    /**
     * Taken from the navigation arguments in onCreate; used both to query goal stats and as the id
     * for editing or deleting.
     */
    public long goalId;
    /**
     * Provides the goal stats LiveData and the repository used for deletion.
     */
    public GoalStatsViewModel goalViewModel;
    /**
     * Its getFontSizeSetting value is passed as a day value to the adapter, the active-period
     * lookup and the period-end calculation.
     */
    public ThemeSettingsViewModel settingsViewModel;
    /**
     * Provides the LiveData whose IdPair value identifies the currently active project and tag.
     */
    public RecordViewModel streakViewModel;
    /**
     * Created in onCreate, attached to the history list in onViewCreated, and given new items in
     * showGoal.
     */
    public GoalHistoryAdapter historyAdapter;

    @Override
    public final int getLayout() {
        return R.layout.fragment_goal_detail;
    }

    /**
     * Called by both observers, so it must tolerate either argument not having emitted yet. A null
     * goal returns before any view changes, and a null activeTimerIds simply means no timer
     * matches.
     */
    public final void showGoal(GoalData goalData, IdPair activeTimerIds) {
        if (goalData == null) {
            return;
        }
        // Resets the optional sections so that repeated calls do not leave sections visible from
        // an earlier emission; the code below only ever turns sections on.
        hideViews();
        Context ctx = binding.root.getContext();

        IrisCollapsingActionBar actionBarLayout = (IrisCollapsingActionBar) binding.actionBar;
        actionBarLayout.setActionBarText(goalData.name);
        // TextUtils.isEmpty treats null and "" alike, so a missing description hides the view
        // while setText still receives the value.
        binding.goalDescription.setVisibility(TextUtils.isEmpty(goalData.description) ? View.GONE : View.VISIBLE);
        binding.goalDescription.setText(goalData.description);

        // The project row, history card and start/stop icon are shown only when the goal has a
        // projectId.
        boolean hasGoal = goalData.projectId != null;
        if (hasGoal) {
            binding.historyCard.setVisibility(View.VISIBLE);
            binding.viewMoreHistory.setVisibility(View.VISIBLE);
            ((TextView) binding.projectName).setText(goalData.colour);
            binding.projectColor.setColorFilter(goalData.sortOrder);
            ((TextView) binding.taskName).setVisibility(TextUtils.isEmpty(goalData.icon) ? View.GONE : View.VISIBLE);
            ((TextView) binding.taskName).setText(goalData.icon);
            boolean isCurrentActive = false;
            if (activeTimerIds != null) {
                Long goalProjectId = goalData.projectId;
                Long goalTagId = goalData.tagId;
                Long activeProjectId = activeTimerIds.first;
                Long activeTagId = activeTimerIds.second;
                // A match needs equal project ids and tag ids that are both null or equal,
                // compared with equals on the boxed Longs. Example: goal (5, null) against active
                // (5, 7) is false; against (5, null) it is true.
                isCurrentActive = (
                        goalProjectId != null && goalProjectId.equals(activeProjectId) &&
                                (goalTagId == null && activeTagId == null || (goalTagId != null && goalTagId.equals(activeTagId)))
                );
            }
            // A matching active timer shows a red stop icon; otherwise a start arrow is shown in
            // the secondary text colour.
            if (isCurrentActive) {
                binding.startEndIcon.setImageResource(R.drawable.ic_stop_black_24dp);
                binding.startEndIcon.setColorFilter(ctx.getColor(R.color.app_red));
            } else {
                binding.startEndIcon.setImageResource(R.drawable.ic_start_arrow_black_24dp);
                binding.startEndIcon.setColorFilter(ctx.getColor(R.color.iris_text_2));
            }
        }

        String rulesHeader;
        // The goal's type, target and period fields are copied into one GoalConfig so each a_2
        // text call below reads the same settings.
        GoalConfig settings = new GoalConfig();
        settings.setType(goalData.goalType);
        settings.setTargetType(goalData.trackingTargetType);
        settings.setTargetAmount(goalData.targetAmount);
        settings.setTargetDuration(goalData.targetDuration);
        settings.setPeriodType(goalData.periodType);
        settings.setPeriodAmount(goalData.periodAmount);
        rulesHeader = a_2.goalTypeText(settings, getResources());
        // The whole rules block, including every text set inside it, is shown only when the header
        // text is non-empty.
        if (!TextUtils.isEmpty(rulesHeader)) {
            ((TextView) binding.rulesTarget).setVisibility(View.VISIBLE);
            binding.rulesCard.setVisibility(View.VISIBLE);
            binding.rulesTargetCard.setVisibility(View.VISIBLE);
            ((TextView) binding.rulesValue).setText(rulesHeader);
            String descText = a_2.targetTypeText(settings, getResources());
            ((TextView) binding.rulesTargetDesc).setText(descText);

            String cycleText = a_2.targetAmountText(settings, getResources());
            ((TextView) binding.rulesRepeatValue).setText(cycleText);
            String targetText = a_2.repeatText(settings, getResources());
            // The target card appears only when its own text is non-empty, independently of the
            // rest of the rules block.
            if (!TextUtils.isEmpty(targetText)) {
                binding.targetCard.setVisibility(View.VISIBLE);
                ((TextView) binding.targetValue).setText(targetText);
            }
            // if goal has due date, then show start and end dates
            if (goalData.dueDate != null) {
                binding.startCard.setVisibility(View.VISIBLE);
                ((RelativeLayout) binding.endCard).setVisibility(View.VISIBLE);
                binding.repeatCard.setVisibility(View.VISIBLE);
                ((TextView) binding.endsValue).setText(DateTimeFormats.formatDate(goalData.dueDate));

                // With no start date the field reads "never" in the secondary text colour instead
                // of the primary one.
                if (goalData.startDate != null) {
                    binding.startsValue.setText(DateTimeFormats.formatDate(goalData.startDate));
                    binding.startsValue.setTextColor(ctx.getColor(R.color.main_text1));
                } else {
                    binding.startsValue.setText(R.string.never);
                    binding.startsValue.setTextColor(ctx.getColor(R.color.main_text2));
                }
            }
        }

        ((TextView) binding.activityHeader).setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.streakCard).setVisibility(View.VISIBLE);

        // Counts the leading run of history entries that reached the target and stops at the first
        // miss. Example: [hit, hit, miss, hit] gives 2, and a list starting with a miss gives 0.
        int currentStreak = 0;
        for (int i = 0; goalData.history != null && i < goalData.history.size(); i++) {
            GoalHistoryModel history = (GoalHistoryModel) goalData.history.get(i);
            if (history.isTargetReached()) {
                currentStreak++;
            } else {
                break;
            }
        }
        binding.currentStreakValue.setText(String.valueOf(currentStreak));

        // Tracks the longest run anywhere in the history by resetting the counter on each miss.
        // Example: [miss, hit, hit, hit] gives a current streak of 0 but a longest streak of 3.
        int longestStreak = 0;
        int streak = 0;
        // A null history is iterated as an empty list, so the longest streak shows 0.
        for (GoalHistoryModel record : goalData.history == null ? new ArrayList<GoalHistoryModel>() : (ArrayList<GoalHistoryModel>) goalData.history) {
            if (record.isTargetReached()) {
                streak++;
                if (streak > longestStreak) {
                    longestStreak = streak;
                }
            } else {
                streak = 0;
            }
        }
        binding.longestStreakValue.setText(String.valueOf(longestStreak));

        // With null or empty history the streak values (both 0) stay visible, but the history list
        // and progress card remain hidden from hideViews.
        if (goalData.history == null || goalData.history.isEmpty()) {
            return;
        }

        // if goal is recurring then it has period
        if (goalData.periodType != null) {
            binding.historyHeader.setVisibility(View.VISIBLE);
            binding.historyContainer.setVisibility(View.VISIBLE);
            // Shows at most the first 10 entries; 25 entries give items for indices 0 to 9, and 3
            // entries give all 3.
            int showItemsCount = Math.min(goalData.history.size(), 10);
            historyAdapter.submitList(AppUtils.buildHistoryItems(showItemsCount,
                    goalData.history.isEmpty() ? new ArrayList<>() : goalData.history.subList(0, showItemsCount)));
        }

        // The first history entry that reports itself active for this value becomes the period
        // shown in the progress card; later matches are ignored.
        int currentDay = settingsViewModel.getFontSizeSetting();
        GoalHistoryModel activePeriodItem = null;
        for (GoalHistoryModel item : (ArrayList<GoalHistoryModel>) goalData.history) {
            if (item.isActiveInPeriod(currentDay)) {
                activePeriodItem = item;
                break;
            }
        }

        // The progress card is revealed only when some entry is active; otherwise it stays hidden
        // from hideViews.
        if (activePeriodItem != null) {
            FragmentGoalDetailBinding b = binding;
            Resources res = getResources();
            int currentDayOfWeek = settingsViewModel.getFontSizeSetting();
            View v = b.root;
            // The local names are crossed: progressLegend1 holds binding.progressLegend2 and
            // progressLegend2 holds binding.progressLegend1, and the switch below writes through
            // these locals.
            TextView progressLegend1 = (TextView) b.progressLegend2;
            TextView progressLegend2 = b.progressLegend1;
            Context context = v.getContext();
            b.progressCard.setVisibility(View.VISIBLE);
            View dateDelimiterView = b.dateDelimiter;
            // Hidden first so it becomes visible only when the period position computed below is
            // non-negative.
            dateDelimiterView.setVisibility(View.GONE);
            ProgressCard pCard = (ProgressCard) b.progressContainer;
            ImageView iconProgressLegendColor1 = b.progressLegendColor1;
            ImageView progressLegendArrow = b.progressLegendArrow;

            iconProgressLegendColor1.setColorFilter(context.getColor(R.color.goal_progress_bar));
            // The period runs from the item's getDueDate value to the end that
            // AppUtils.getPeriodEnd derives from the item's period fields.
            LocalDate startDate = activePeriodItem.getDueDate(currentDayOfWeek);
            LocalDate endDate = AppUtils.getPeriodEnd(
                    currentDayOfWeek,
                    activePeriodItem.dueDate,
                    activePeriodItem.startDate,
                    activePeriodItem.periodType,
                    activePeriodItem.periodAmount,
                    activePeriodItem.minDateInPeriod
            );
            LocalDate currentDate = LocalDate.now();
            // Computed once and shared with the text, fraction, colour and render calls, so they
            // all agree on whether the target was reached.
            boolean targetReached = a_2.isTargetReached(
                    activePeriodItem.type,
                    activePeriodItem.trackingTarget,
                    activePeriodItem.currentAmount,
                    activePeriodItem.targetAmount,
                    activePeriodItem.currentDuration,
                    activePeriodItem.targetDuration
            );
            // Likewise shared, so the over-limit state drives the amount text, remaining text, bar
            // fraction, colour and legend together.
            boolean isOverLimit = a_2.isOverLimit(
                    activePeriodItem.type,
                    activePeriodItem.trackingTarget,
                    activePeriodItem.currentAmount,
                    activePeriodItem.targetAmount,
                    activePeriodItem.currentDuration,
                    activePeriodItem.targetDuration
            );
            // Receives the current year alongside the period bounds.
            String startText = a_2.periodLabel(activePeriodItem.periodType, startDate, endDate, currentDate.getYear());
            String endText = a_2.daysLeftText(res, currentDate, endDate);
            String hintText = a_2.goalTypeHint(res, activePeriodItem.type);
            // Uses DateTime.now for the position, while the day counts above use LocalDate.now.
            float periodProgress = a_2.periodPosition(startDate, endDate, DateTime.now());
            String currentText = a_2.currentAmountText(res, activePeriodItem.type, activePeriodItem.trackingTarget, activePeriodItem.currentAmount, activePeriodItem.targetAmount, activePeriodItem.currentDuration, isOverLimit);
            String targetText = a_2.remainingText(res, activePeriodItem.type, activePeriodItem.trackingTarget, activePeriodItem.currentAmount, activePeriodItem.targetAmount, activePeriodItem.currentDuration, activePeriodItem.targetDuration, targetReached, isOverLimit);
            float goalProgress = a_2.progressFraction(activePeriodItem.type, activePeriodItem.trackingTarget, activePeriodItem.currentAmount, activePeriodItem.targetAmount, activePeriodItem.currentDuration, activePeriodItem.targetDuration, isOverLimit);
            // This one colour is reused for the rendered bar, the legend arrow and any highlighted
            // legend text.
            int progressColor = a_2.progressColor(context, targetReached, isOverLimit);
            ProgressCardRenderer.render(pCard, activePeriodItem.type, activePeriodItem.trackingTarget, startText, hintText, endText, currentText, targetText, periodProgress, goalProgress, progressColor, targetReached, isOverLimit);
            // A negative position leaves the date delimiter hidden.
            if (periodProgress >= 0) {
                dateDelimiterView.setVisibility(View.VISIBLE);
            }
            // The arrow always takes the progress colour, whatever the goal type.
            progressLegendArrow.setColorFilter(progressColor);
            // Only TARGET and LIMIT set legend texts; any other type leaves the legend views as
            // they already were.
            switch (activePeriodItem.type) {
                case TARGET:
                    progressLegend2.setText(R.string.tracked);
                    progressLegend1.setText(R.string.remaining);
                    // The "tracked" legend is coloured only once the target is reached; otherwise
                    // its colour is not touched here.
                    if (targetReached) {
                        progressLegend2.setTextColor(progressColor);
                    }
                    break;
                case LIMIT:
                    progressLegend2.setText(R.string.spent);
                    // When over the limit, the second legend shows "over limit" in the progress
                    // colour instead of "remaining".
                    if (isOverLimit) {
                        progressLegend1.setText(R.string.over_limit);
                        progressLegend1.setTextColor(progressColor);
                    } else {
                        progressLegend1.setText(R.string.remaining);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate runs first, before the arguments and view models are read.
        super.onCreate(savedInstanceState);
        // getSafeArguments supplies the bundle from which the generated args class reads the goal
        // id.
        goalId = GoalDetailFragmentArgs.fromBundle(getSafeArguments())
                .getGoalId();
        goalViewModel = getViewModel(GoalStatsViewModel.class);
        settingsViewModel = getViewModel(ThemeSettingsViewModel.class);
        streakViewModel = getViewModel(RecordViewModel.class);
        // The adapter is built once per fragment with the settings value read at this moment.
        historyAdapter = new GoalHistoryAdapter(settingsViewModel.getFontSizeSetting());

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first; the views below are then looked up from the inflated root.
        super.onViewCreated(view, savedInstanceState);
        // Every lookup goes through findRequiredView, so a layout missing any of these ids fails
        // immediately with its resource name. Calls whose result is discarded exist only to check
        // that the view is present.
        IrisCollapsingActionBar actionBar = findRequiredView(view, R.id.ab_action_bar);
        ProgressCard progressContainer = ProgressCard.bind(findRequiredView(view, R.id.inc_progress_container));
        ImageView progressLegendArrow = findRequiredView(view, R.id.iv_progress_legend_arrow);
        ImageView progressLegendColor1 = findRequiredView(view, R.id.iv_progress_legend_color_1);
        findRequiredView(view, R.id.iv_progress_legend_color_2);
        ImageView projectColor = findRequiredView(view, R.id.iv_project_color);
        ImageView startEndProject = findRequiredView(view, R.id.iv_start_end_project);
        findRequiredView(view, R.id.ll_activity_container);
        LinearLayout historyCard = findRequiredView(view, R.id.ll_history_card);
        LinearLayout progressCard = findRequiredView(view, R.id.ll_progress_card);
        findRequiredView(view, R.id.ll_progress_legend);
        findRequiredView(view, R.id.ll_progress_legend_1);
        findRequiredView(view, R.id.ll_progress_legend_2);
        LinearLayout progressLegendArrowRow = findRequiredView(view, R.id.ll_progress_legend_arrow);
        LinearLayout rulesCard = findRequiredView(view, R.id.ll_rules_card);
        findRequiredView(view, R.id.ll_rules_target);
        ConstraintLayout streakCard = findRequiredView(view, R.id.ll_streak_card);
        LinearLayout viewMoreHistoryCard = findRequiredView(view, R.id.ll_view_more_history_card);
        RelativeLayout activityCard = findRequiredView(view, R.id.rl_activity_card);
        RelativeLayout endCard = findRequiredView(view, R.id.rl_end_card);
        RelativeLayout rulesRepeatCard = findRequiredView(view, R.id.rl_rules_repeat_card);
        RelativeLayout rulesTargetCard = findRequiredView(view, R.id.rl_rules_target_card);
        RelativeLayout startCard = findRequiredView(view, R.id.rl_start_card);
        RecyclerView goalHistory = findRequiredView(view, R.id.rv_goal_history);
        findRequiredView(view, R.id.sv_scroll_container);
        TextView activityHeader = findRequiredView(view, R.id.tv_activity_header);
        TextView currentStreakValue = findRequiredView(view, R.id.tv_current_streak_value);
        findRequiredView(view, R.id.tv_ends);
        TextView endsValue = findRequiredView(view, R.id.tv_ends_value);
        TextView goalDescription = findRequiredView(view, R.id.tv_goal_description);
        TextView historyHeader = findRequiredView(view, R.id.tv_history_header);
        TextView longestStreakValue = findRequiredView(view, R.id.tv_longest_streak_value);
        TextView progressLegend1 = findRequiredView(view, R.id.tv_progress_legend_1);
        TextView progressLegend2 = findRequiredView(view, R.id.tv_progress_legend_2);
        findRequiredView(view, R.id.tv_progress_legend_arrow);
        TextView projectName = findRequiredView(view, R.id.tv_project_name);
        TextView rulesHeader = findRequiredView(view, R.id.tv_rules_header);
        findRequiredView(view, R.id.tv_rules_repeat);
        TextView rulesRepeatValue = findRequiredView(view, R.id.tv_rules_repeat_value);
        TextView rulesTarget = findRequiredView(view, R.id.tv_rules_target);
        TextView rulesTargetDesc = findRequiredView(view, R.id.tv_rules_target_desc);
        TextView rulesValue = findRequiredView(view, R.id.tv_rules_value);
        findRequiredView(view, R.id.tv_starts);
        TextView startsValue = findRequiredView(view, R.id.tv_starts_value);
        TextView streakHeader = findRequiredView(view, R.id.tv_streak_header);
        TextView taskName = findRequiredView(view, R.id.tv_task_name);
        View dateDelimiter = findRequiredView(view, R.id.v_date_delimiter);
        // The root is cast to CoordinatorLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = new FragmentGoalDetailBinding((CoordinatorLayout) view, actionBar, progressContainer,
                progressLegendArrow, progressLegendColor1, projectColor, startEndProject,
                historyCard, progressCard, progressLegendArrowRow, rulesCard, streakCard,
                viewMoreHistoryCard, activityCard, endCard, rulesRepeatCard, rulesTargetCard,
                startCard, goalHistory, activityHeader, currentStreakValue, endsValue,
                goalDescription, historyHeader, longestStreakValue, progressLegend1,
                progressLegend2, projectName, rulesHeader, rulesRepeatValue, rulesTarget,
                rulesTargetDesc, rulesValue, startsValue, streakHeader, taskName, dateDelimiter);
        // The binding is assigned before the observers are registered. LiveData delivers only once
        // the view lifecycle is started, so hideViews runs before the first showGoal.
        observeAndShowGoal();
        hideViews();
        ((RecyclerView) binding.historyList).setAdapter(historyAdapter);
        ((RecyclerView) binding.historyList).setLayoutManager(new LinearLayoutManager(getContext()));
        ((IrisCollapsingActionBar) binding.actionBar).setOnOptionsClickListener(
                new GoalDetailClickListener(this, 0)
        );
        // Each listener gets a distinct integer: 0 for the action bar options, 1 for "view more
        // history" and 2 for the legend arrow row.
        binding.viewMoreHistory.setOnClickListener(
                new GoalDetailClickListener(this, 1)
        );
        binding.progressLegendArrowRow.setOnClickListener(
                new GoalDetailClickListener(this, 2)
        );
        // Registered with the view lifecycle owner, so the listener is dropped when the view is
        // destroyed; it reads the clicked id from the bundle under the same key as the request.
        getParentFragmentManager().setFragmentResultListener(
                "KEY_ID_CLICKED",
                getViewLifecycleOwner(),
                (requestKey, result) -> {
                    // getInt returns 0 when the key is absent, which matches neither menu id, so
                    // nothing happens.
                    int idClicked = result.getInt("KEY_ID_CLICKED");
                    // Edit navigates to the create screen with the current goalId in its
                    // arguments.
                    if (idClicked == R.id.edit_goal) {
                        ActionGoalDetailFragmentToCreateGoalFragment actionEditGoal = new ActionGoalDetailFragmentToCreateGoalFragment();
                        actionEditGoal.args.put("goalId", goalId);
                        findNavController().navigate(actionEditGoal);
                    } else if (idClicked == R.id.delete_goal) {
                        // Deletion only goes ahead through the positive button.
                        new androidx.appcompat.app.AlertDialog.Builder(binding.root.getContext())
                                .setMessage(R.string.prevent_delete_goal_message)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.delete, (dialog, which) -> {
                                    // The repository is fetched on the main thread, and only the
                                    // deleteGoal call runs in the background.
                                    repository.GoalRepository goals = goalViewModel.getGoalRepository();
                                    long id = goalId;
                                    // The id is copied to a local before being captured, so the
                                    // background task deletes the goal shown when the button was
                                    // pressed.
                                    com.torvania.framework.utils.ThreadHelper.runOnBackgroundThread(() -> goals.deleteGoal(id));
                                    // Navigation and the toast happen right away, without waiting
                                    // for the background delete to finish.
                                    findNavController().navigateUp();
                                    android.widget.Toast.makeText(binding.actionBar.getContext(), R.string.toast_goal_deleted, android.widget.Toast.LENGTH_SHORT).show();
                                })
                                .create().show();
                    }
                }
        );
    }

    // Looks up a child of the layout and fails the same way a generated view binding does when it is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        // ViewFinder returns null when no child has the id, which is turned into a
        // NullPointerException below.
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null) {
            // getResourceName yields the readable id name, so the message tells exactly which view
            // the layout lacks.
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        // The unchecked cast is resolved at the caller's assignment, where a view of the wrong
        // type throws ClassCastException.
        return (T) found;
    }

    private void observeAndShowGoal() {
        // Both sources are obtained once, before the two observers capture them.
        LiveData<Object> live = goalViewModel.getGoalStats(goalId);
        LiveData<Object> activeTaskLive = streakViewModel.observeRecords();
        // Each observer pairs its own emission with the other source's current getValue, which is
        // null until that source emits; showGoal returns on a null goal and treats a null pair as
        // no active timer.
        live.observe(
                getViewLifecycleOwner(),
                goal -> showGoal((GoalData) goal, (IdPair) activeTaskLive.getValue())
        );
        activeTaskLive.observe(
                getViewLifecycleOwner(),
                active -> showGoal((GoalData) live.getValue(), (IdPair) active)
        );
    }

    /**
     * Views not listed here, such as the start, end, target and repeat cards and the date
     * delimiter, keep the visibility an earlier showGoal call gave them.
     */
    public final void hideViews() {
        binding.goalDescription.setVisibility(View.GONE);
        binding.historyCard.setVisibility(View.GONE);
        binding.progressCard.setVisibility(View.GONE);
        binding.historyCard.setVisibility(View.GONE);
        binding.viewMoreHistory.setVisibility(View.GONE);
        ((TextView) binding.rulesTarget).setVisibility(View.GONE);
        binding.rulesCard.setVisibility(View.GONE);
        ((TextView) binding.activityHeader).setVisibility(View.GONE);
        ((ConstraintLayout) binding.streakCard).setVisibility(View.GONE);
        binding.historyHeader.setVisibility(View.GONE);
        binding.historyContainer.setVisibility(View.GONE);
    }

}
