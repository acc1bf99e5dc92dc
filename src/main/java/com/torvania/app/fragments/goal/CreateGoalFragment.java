/*
 * Edits one goal in a form, either a blank new Goal or one read from the Goal table by the goalId
 * argument, and keeps it in CreateGoalViewModel so edits live outside the view. onViewCreated
 * binds the layout's views into a GoalFormBinding, then routes clicks, editor actions, title
 * changes and fragment results to listener objects that call back into this fragment. bindGoal
 * redraws the form from the view model's goal; showProject, which loadProjectAndTask calls
 * directly when no project or task is set, ends by rerunning it. onPause copies the typed title
 * and description back into the goal, and isGoalValid decides whether the save button is enabled.
 */
package com.torvania.app.fragments.goal;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.IrisActionBar;
import com.torvania.app.components.views.containers.IrisScrollView;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.model.GoalConfig;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import app.data.AppUtils;
import app.data.Preconditions;
import app.data.ViewFinder;
import app.ui.bindings.GoalFormBinding;
import app.timeformat.DateTimeFormats;
import app.timeformat.WindowInsetsPaddingListener;
import observers.GoalObserver;
import com.google.android.material.internal.TextWatcherAdapter;
import queries.GoalQuery;

import java.util.HashMap;

import org.joda.time.LocalDate;

/**
 * The view models are set in onCreate and binding only in onViewCreated, so any method that
 * touches binding needs the view to exist.
 */
public class CreateGoalFragment extends Hilt_CreateGoalFragment {

    /**
     * Null until every lookup in onViewCreated succeeds; onPause, bindGoal, isGoalValid and
     * showProject all dereference it.
     */
    public GoalFormBinding binding;
    public RecordListViewModel projectViewModel;
    public CreateGoalViewModel goalViewModel;
    public TaskDetailViewModel2 taskViewModel;

    /**
     * Fragments are recreated through a public no-argument constructor, so this one has to stay.
     */
    public CreateGoalFragment() { }

    @Override
    public final int getLayout() {
        // Every id looked up in onViewCreated has to exist in this layout, or that method throws.
        return R.layout.fragment_create_goal;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle safeArgs = getSafeArguments();
        CreateGoalFragmentArgs args = new CreateGoalFragmentArgs();
        // A missing argument falls back to -1, which later selects create mode.
        boolean hasGoalId = safeArgs.containsKey("goalId");
        HashMap arguments = args.arguments;
        if (hasGoalId) {
            arguments.put("goalId", safeArgs.getLong("goalId"));
        } else {
            arguments.put("goalId", -1L);
        }
        // Read back through the args object, so goalId is either the passed id or the -1 sentinel.
        long goalId = args.getGoalId();

        // The view models are fetched before the goal check because the goal itself is held by
        // goalViewModel.
        goalViewModel = getViewModel(CreateGoalViewModel.class);
        projectViewModel = getViewModel(RecordListViewModel.class);
        taskViewModel = getViewModel(TaskDetailViewModel2.class);

        // When goalViewModel already holds a goal, neither branch runs, so edits kept there are
        // not replaced by a fresh or reloaded goal.
        if (goalId == -1L && goalViewModel.goal == null) {
            goalViewModel.goal = new Goal();
        } else if (goalViewModel.goal == null) {
            // Observe the stored goal, refreshed whenever the Goal table changes
            androidx.lifecycle.LiveData goalLiveData = goalViewModel.goalRepository.goalDao.database
                    .getInvalidationTracker().createLiveData(new String[]{"Goal"}, false, new GoalQuery(goalId, 1));
            // Observed with the fragment as lifecycle owner, because onCreate runs before any view
            // lifecycle exists.
            goalLiveData.observe(this, new GoalObserver(this, goalLiveData, 1));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The goal can still be null while the stored one loads; there is then nothing to copy
        // into.
        if (goalViewModel.goal == null) return;

        // A null Editable becomes a null name rather than an empty string.
        Editable title = binding.titleInput.getText();
        goalViewModel.goal.setName(title == null ? null : title.toString());
        Editable description = binding.descriptionInput.getText();
        goalViewModel.goal.setDescription(description != null ? description.toString() : null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks up every view of the layout; the first missing one is reported below
        int missingId = R.id.ab_action_bar;
        // Each lookup sets missingId before trying, so a break leaves the id of the first view
        // that was not found; the successful path returns at the end of the block, so falling out
        // of it always means a failed lookup.
        bind:
        {
            IrisActionBar actionBar = (IrisActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
            if (actionBar == null) break bind;
            missingId = R.id.et_description;
            ActionEditText descriptionInput = (ActionEditText) ViewFinder.findChildViewById(R.id.et_description, view);
            if (descriptionInput == null) break bind;
            missingId = R.id.et_title;
            ActionEditText titleInput = (ActionEditText) ViewFinder.findChildViewById(R.id.et_title, view);
            if (titleInput == null) break bind;
            missingId = R.id.fb_save_goal;
            FloatingBottomButton saveButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_save_goal, view);
            if (saveButton == null) break bind;
            missingId = R.id.iv_arrow2;
            // Some views are only checked for presence and are not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow2, view) == null) break bind;
            missingId = R.id.iv_arrow_activity;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow_activity, view) == null) break bind;
            missingId = R.id.iv_arrow_rules_repeat;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow_rules_repeat, view) == null) break bind;
            missingId = R.id.iv_arrow_rules_value;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow_rules_value, view) == null) break bind;
            missingId = R.id.iv_cancel_end;
            ImageView cancelEndButton = (ImageView) ViewFinder.findChildViewById(R.id.iv_cancel_end, view);
            if (cancelEndButton == null) break bind;
            missingId = R.id.iv_cancel_start;
            ImageView cancelStartButton = (ImageView) ViewFinder.findChildViewById(R.id.iv_cancel_start, view);
            if (cancelStartButton == null) break bind;
            missingId = R.id.iv_project_color;
            ImageView projectColorIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
            if (projectColorIcon == null) break bind;
            missingId = R.id.ll_activity_container;
            LinearLayout projectLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_activity_container, view);
            if (projectLayout == null) break bind;
            missingId = R.id.ll_goal_name_card;
            LinearLayout goalNameCard = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_goal_name_card, view);
            if (goalNameCard == null) break bind;
            missingId = R.id.ll_rules_target;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_rules_target, view) == null) break bind;
            missingId = R.id.rl_activity_card;
            RelativeLayout activityCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_activity_card, view);
            if (activityCard == null) break bind;
            missingId = R.id.rl_add_rules_card;
            RelativeLayout addRulesCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_add_rules_card, view);
            if (addRulesCard == null) break bind;
            missingId = R.id.rl_date_card;
            LinearLayout dateCard = (LinearLayout) ViewFinder.findChildViewById(R.id.rl_date_card, view);
            if (dateCard == null) break bind;
            missingId = R.id.rl_end_card;
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_end_card, view) == null) break bind;
            missingId = R.id.rl_end_date;
            RelativeLayout endDateCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_end_date, view);
            if (endDateCard == null) break bind;
            missingId = R.id.rl_rules_card;
            RelativeLayout rulesCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_rules_card, view);
            if (rulesCard == null) break bind;
            missingId = R.id.rl_rules_repeat_card;
            RelativeLayout rulesRepeatCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_rules_repeat_card, view);
            if (rulesRepeatCard == null) break bind;
            missingId = R.id.rl_rules_target_card;
            RelativeLayout rulesTargetCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_rules_target_card, view);
            if (rulesTargetCard == null) break bind;
            missingId = R.id.rl_start_card;
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_start_card, view) == null) break bind;
            missingId = R.id.rl_start_date;
            RelativeLayout startDateCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_start_date, view);
            if (startDateCard == null) break bind;
            missingId = R.id.sv_scroll_container;
            IrisScrollView scrollContainer = (IrisScrollView) ViewFinder.findChildViewById(R.id.sv_scroll_container, view);
            if (scrollContainer == null) break bind;
            missingId = R.id.tv_add_activity;
            TextView addActivityHint = (TextView) ViewFinder.findChildViewById(R.id.tv_add_activity, view);
            if (addActivityHint == null) break bind;
            missingId = R.id.tv_ends;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_ends, view) == null) break bind;
            missingId = R.id.tv_ends_value;
            TextView endsValue = (TextView) ViewFinder.findChildViewById(R.id.tv_ends_value, view);
            if (endsValue == null) break bind;
            missingId = R.id.tv_project_name;
            TextView projectNameText = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
            if (projectNameText == null) break bind;
            missingId = R.id.tv_rules_repeat;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_rules_repeat, view) == null) break bind;
            missingId = R.id.tv_rules_repeat_value;
            TextView rulesRepeatValue = (TextView) ViewFinder.findChildViewById(R.id.tv_rules_repeat_value, view);
            if (rulesRepeatValue == null) break bind;
            missingId = R.id.tv_rules_target;
            TextView rulesTargetText = (TextView) ViewFinder.findChildViewById(R.id.tv_rules_target, view);
            if (rulesTargetText == null) break bind;
            missingId = R.id.tv_rules_target_desc;
            TextView rulesTargetDescText = (TextView) ViewFinder.findChildViewById(R.id.tv_rules_target_desc, view);
            if (rulesTargetDescText == null) break bind;
            missingId = R.id.tv_rules_value;
            TextView rulesValueText = (TextView) ViewFinder.findChildViewById(R.id.tv_rules_value, view);
            if (rulesValueText == null) break bind;
            missingId = R.id.tv_starts;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_starts, view) == null) break bind;
            missingId = R.id.tv_starts_value;
            TextView startsValue = (TextView) ViewFinder.findChildViewById(R.id.tv_starts_value, view);
            if (startsValue == null) break bind;
            missingId = R.id.tv_task_name;
            TextView taskNameText = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
            if (taskNameText == null) break bind;

            RelativeLayout rootView = (RelativeLayout) view;
            // Built only after every lookup has passed, so every field in the binding is non-null.
            binding = new GoalFormBinding(actionBar, descriptionInput, titleInput, saveButton, cancelEndButton,
                    cancelStartButton, projectColorIcon, projectLayout, goalNameCard, activityCard,
                    addRulesCard, dateCard, endDateCard, rulesCard,
                    rulesRepeatCard, rulesTargetCard, startDateCard, scrollContainer, addActivityHint,
                    endsValue, projectNameText, rulesRepeatValue, rulesTargetText, rulesTargetDescText,
                    rulesValueText, startsValue, taskNameText);

            // getDimension returns pixels as a float; the cast truncates any fraction.
            int topContainerHeight =
                    (int) goalNameCard.getResources().
                            getDimension(R.dimen.iris_action_bar_height);
            goalNameCard.setOnApplyWindowInsetsListener(
                    new WindowInsetsPaddingListener(topContainerHeight, goalNameCard));
            binding.scrollContainer.setOnScrollTopListener(binding.actionBar);

            // With the goal still loading, the form stays unfilled here.
            if (goalViewModel.goal != null) {
                bindGoal();
                loadProjectAndTask(goalViewModel.goal.getProjectId(),
                        goalViewModel.goal.getTaskId());
            }

            // Each click listener gets this fragment and an index that selects its action; one
            // class serves the save button and all the cards.
            binding.fbSaveGoal.setOnClickListener(new CreateGoalClickListener(this, 3));
            binding.activityCard.setOnClickListener(new CreateGoalClickListener(this, 4));
            binding.rulesCard.setOnClickListener(new CreateGoalClickListener(this, 5));
            // Hides the keyboard bound to the title field before navigating up.
            binding.actionBar.getBackButton().setOnClickListener(v -> {
                AppUtils.hideKeyboard(binding.titleInput);
                findNavController().navigateUp();
            });
            binding.titleInput.setOnEditorActionListener(new CreateGoalEditorActionListener(this, 0));
            binding.descriptionInput.setOnEditorActionListener(new CreateGoalEditorActionListener(this, 1));
            binding.titleInput.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // A whitespace-only name counts as empty and keeps saving disabled.
                    if (charSequence.toString().trim().length() != 0) {
                        // Non-blank text reruns the full check, which reads titleInput again and
                        // also compares the dates; a null goal keeps saving disabled.
                        binding.fbSaveGoal.setEnabled(goalViewModel.goal != null && isGoalValid(goalViewModel.goal));
                    } else {
                        binding.fbSaveGoal.setEnabled(false);
                    }
                }
            });
            binding.startDateCard.setOnClickListener(new CreateGoalClickListener(this, 6));
            binding.cancelStartButton.setOnClickListener(new CreateGoalClickListener(this, 0));
            binding.endDateCard.setOnClickListener(new CreateGoalClickListener(this, 1));
            binding.cancelEndButton.setOnClickListener(new CreateGoalClickListener(this, 2));

            // Results come through the parent fragment manager under these keys; tying them to the
            // view lifecycle owner stops delivery once the view is destroyed.
            getParentFragmentManager().setFragmentResultListener("RESULT_GOAL_CONFIG", getViewLifecycleOwner(),
                    new CreateGoalResultListener(this, 0));

            getParentFragmentManager().setFragmentResultListener("RESULT_PROJECT_PICKED", getViewLifecycleOwner(),
                    new CreateGoalResultListener(this, 1));

            getParentFragmentManager().setFragmentResultListener("RESULT_TASK_PICKED", getViewLifecycleOwner(),
                    new CreateGoalResultListener(this, 2));
            return;
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Requires a non-null goal. Absent keys read as -1, which is turned into null, so a bundle
     * without KEY_PICK_TASK_ID clears the task while keeping the picked project.
     */
    public final void applyPickerResult(Bundle result) {
        Long projectId = result.getLong("KEY_PICK_PROJECT_ID", -1L);
        Long taskId = result.getLong("KEY_PICK_TASK_ID", -1L);

        // The comparison unboxes the Long, so it matches the -1 default.
        if (projectId == -1) projectId = null;
        if (taskId == -1) taskId = null;

        goalViewModel.goal.setProjectId(projectId);
        goalViewModel.goal.setTaskId(taskId);

        loadProjectAndTask(projectId, taskId);
    }

    public final void loadProjectAndTask(Long projectId, Long taskId) {
        // A task takes priority over a project; the project is looked up only when no task id is
        // set.
        if (taskId != null) {
            // Load task
            androidx.lifecycle.LiveData taskLiveData = taskViewModel.observeTask(taskId);
            // Observing with the view lifecycle owner ends the observation when the view is
            // destroyed.
            taskLiveData.observe(getViewLifecycleOwner(), new CreateGoalProjectObserver(this, taskLiveData, 0));
        } else if (projectId != null) {
            // Load project
            androidx.lifecycle.LiveData projectLiveData = projectViewModel.observeProjectRecords(projectId);
            projectLiveData.observe(getViewLifecycleOwner(), new CreateGoalProjectObserver(this, projectLiveData, 1));
        } else {
            // With neither id set, the empty state is shown at once instead of waiting on a query.
            showProject(null, null, null);
        }
    }

    /**
     * Resets every section to its default before applying the goal, so a repeated call never
     * leaves visibility or colors from an earlier state.
     */
    public final void bindGoal() {
        Goal goal = goalViewModel.goal;
        binding.titleInput.setText(goal.getName());
        binding.descriptionInput.setText(goal.getDescription());

        binding.rulesCard.setVisibility(View.VISIBLE);
        binding.addRulesCard.setVisibility(View.VISIBLE);
        binding.rulesTargetCard.setVisibility(View.GONE);
        binding.rulesRepeatCard.setVisibility(View.GONE);
        binding.activityCard.setVisibility(View.GONE);
        binding.dateCard.setVisibility(View.GONE);

        // Default dates read never in the secondary color, with both cancel buttons hidden.
        AppUtils.setTextColorRes(binding.startsValue, R.color.main_text2);
        AppUtils.setTextColorRes(binding.endsValue, R.color.main_text2);
        binding.startsValue.setText(R.string.never);
        binding.endsValue.setText(R.string.never);
        binding.cancelStartButton.setVisibility(View.GONE);
        binding.cancelEndButton.setVisibility(View.GONE);

        GoalConfig config = android.support.v4.media.session.a_2.toGoalConfig(goal);
        // Only when this check passes are the rules details, the activity card and possibly the
        // dates shown; otherwise only the add-rules card remains.
        if (android.support.v4.media.session.a_2.areRulesComplete(
                config.getType(), config.getTargetType(),
                config.getTargetAmount(), config.getTargetDuration())
        ) {
            binding.addRulesCard.setVisibility(View.GONE);
            binding.rulesTargetCard.setVisibility(View.VISIBLE);
            binding.rulesTargetText.setText(android.support.v4.media.session.a_2.goalTypeText(config, getResources()));
            binding.rulesTargetDescText.setText(android.support.v4.media.session.a_2.targetTypeText(config, getResources()));
            binding.rulesValueText.setText(android.support.v4.media.session.a_2.targetAmountText(config, getResources()));

            String description = android.support.v4.media.session.a_2.repeatText(config, getResources());
            // TextUtils.isEmpty is true for null as well, so the repeat card stays hidden for a
            // null or empty repeat text.
            if (!android.text.TextUtils.isEmpty(description)) {
                binding.rulesRepeatValue.setText(description);
                binding.rulesRepeatCard.setVisibility(View.VISIBLE);
            }
            binding.activityCard.setVisibility(View.VISIBLE);

            // Date settings appear only once a project is set on the goal.
            if (goalViewModel.goal.getProjectId() != null) {
                binding.dateCard.setVisibility(View.VISIBLE);

                // One-time default: an unsaved goal gets today as its start date on its first full
                // bind; clearing the flag keeps it from refilling after the user cancels the start
                // date.
                if (goalViewModel.goal.getId() == null && goalViewModel.isNewGoal) {
                    goalViewModel.isNewGoal = false;
                    goalViewModel.goal.setStartDate(LocalDate.now());
                }

                if (goalViewModel.goal.getStartDate() != null) {
                    LocalDate date = goalViewModel.goal.getStartDate();
                    binding.startsValue.setText(DateTimeFormats.formatDayLabel(
                            binding.startsValue.getContext(), date));
                    AppUtils.setTextColorRes(binding.startsValue, R.color.main_text1);
                    binding.cancelStartButton.setVisibility(View.VISIBLE);
                }

                if (goalViewModel.goal.getDueDate() != null) {
                    LocalDate date = goalViewModel.goal.getDueDate();
                    binding.endsValue.setText(DateTimeFormats.formatDayLabel(
                            binding.startsValue.getContext(), date));
                    AppUtils.setTextColorRes(binding.endsValue, R.color.main_text1);
                    binding.cancelEndButton.setVisibility(View.VISIBLE);

                    // A due date before the start date turns the end text red, and a due date with
                    // no start turns the start text red; both are the cases isGoalValid rejects.
                    if (goalViewModel.goal.getStartDate() != null) {
                        if (goalViewModel.goal.getDueDate().isBefore(goalViewModel.goal.getStartDate()))
                            AppUtils.setTextColorRes(binding.endsValue, R.color.app_red);
                    } else {
                        AppUtils.setTextColorRes(binding.startsValue, R.color.app_red);
                    }
                }
            }
        }

        // An empty or null name opens the keyboard on the title field.
        if (android.text.TextUtils.isEmpty(goalViewModel.goal.getName())) {
            AppUtils.showKeyboardFor(binding.titleInput);
        }

        // Recomputed on every bind so the button follows date and project changes as well as
        // typing.
        binding.fbSaveGoal.setEnabled(isGoalValid(goalViewModel.goal));
    }

    /**
     * The title field, not the goal's name, decides the title check. Example: title "Run", start
     * set and due one day earlier gives false; equal dates give true; no dates at all give true; a
     * title of only spaces gives false.
     */
    public final boolean isGoalValid(Goal goal) {
        // getText can return null, and trimming makes a whitespace-only title fail.
        if (binding.titleInput.getText() != null && binding.titleInput.getText().toString().trim().length() > 0) {
            if (goal.getStartDate() == null) {
                // An end date requires a start date
                return goal.getDueDate() == null;
            }
            // isBefore is false for equal dates, so a goal may end on its start day.
            return goal.getDueDate() == null || !goal.getDueDate().isBefore(goal.getStartDate());
        }
        return false;
    }

    /**
     * A null projectName selects the empty state; otherwise color must be non-null for intValue.
     * Ends by rebinding so rules and dates are reevaluated against the current goal.
     */
    public final void showProject(String projectName, Integer color, String taskName) {
        if (projectName == null) {
            binding.projectLayout.setVisibility(View.GONE);
            binding.addActivityHint.setVisibility(View.VISIBLE);
        } else {
            binding.projectNameText.setText(projectName);
            binding.projectColorIcon.setColorFilter(color.intValue());
            binding.taskNameText.setText(taskName);
            // The task line is hidden when only a project is set.
            binding.taskNameText.setVisibility(taskName == null ? View.GONE : View.VISIBLE);
            binding.projectLayout.setVisibility(View.VISIBLE);
            binding.addActivityHint.setVisibility(View.GONE);
        }
        bindGoal();
    }

    /**
     * target is passed unchanged to GoalDateSetListener; a null activeDate opens the picker on
     * today.
     */
    public final void showDatePicker(Integer target, LocalDate activeDate) {
        if (activeDate == null) {
            activeDate = LocalDate.now();
        }

        DatePickerDialog dialog = new DatePickerDialog(binding.dateCard.getContext(),
                new GoalDateSetListener(this, target, 0),
                activeDate.getYear(),
                activeDate.getMonthOfYear() - 1,
                activeDate.getDayOfMonth());

        dialog.show();
    }

}
