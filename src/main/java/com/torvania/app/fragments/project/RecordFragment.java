/*
 * Lets the user create or edit a time record: its start, end and duration, and the project and
 * task it belongs to. onCreate rebuilds the selection and the start, end and duration values from
 * the saved-state bundle, falling back to the navigation arguments and the current time.
 * onViewCreated binds the views, shows those values, wires the click and toggle listeners, loads
 * the record, task or project through LiveData, and registers fragment result listeners for the
 * pickers. Clicks go through changeDate, changeTime and shiftDuration, which rewrite the shared
 * start, end and duration fields and refresh the text, arrows and colors. onSaveInstanceState
 * writes the same keys that onCreate reads, so the editing state survives recreation.
 */
package com.torvania.app.fragments.project;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.viewmodel.RecordCreationViewModel;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import bindings.RecordFragmentBinding;
import app.data.queries.ConnectionQuery;
import app.model.Task2;
import app.tracking.TrackingController;
import app.timeformat.DateTimeFormats;
import app.data.AppUtils;
import app.data.ViewFinder;

/**
 * Manages interactions for creating new Record instances as well as edit selected existing records.
 */
public class RecordFragment extends Hilt_RecordFragment implements View.OnClickListener
{
    /**
     * Built in onViewCreated; setDate, setTime, setDuration and the other UI setters all read it,
     * so none of them may run before the view exists.
     */
    public RecordFragmentBinding binding;

    /**
     * onViewCreated looks up its views by id in this layout, and findRequiredView throws if any of
     * them is missing.
     */
    @Override
    public final int getLayout()
    {
        return R.layout.fragment_create_record;
    }

    /**
     * Fetched in onCreate, before any view work, because onViewCreated and the time formatting in
     * setTime already use them.
     */
    public RecordCreationViewModel recordViewModel;
    public TaskDetailViewModel taskViewModel;
    public ThemeSettingsViewModel settingsViewModel;
    public RecordListViewModel projectViewModel;

    /**
     * Saved and restored with the instance state; changeTime sets it to true whenever a start or
     * end time is changed.
     */
    public boolean isTimeSet = false;
    /**
     * When {@code true} the record cannot be moved past today and its duration is hidden.
     */
    public boolean isLocked = false;
    /**
     * Set by every click that reaches onClick; onBackPressed reads it to decide whether to ask
     * before leaving.
     */
    public boolean hasChanges = false;
    /**
     * Chooses between one shared date row and separate start and end date rows; setMultiDay keeps
     * the field and the layout in step.
     */
    public boolean isMultiDay = false;

    /**
     * -1 means a new record: the title becomes new_record, no options listener is set and no
     * record is loaded.
     */
    public long recordId = -1L;

    /**
     * -1 means nothing is selected; onCreate prefers the saved state over the arguments, and
     * setProjectAndTask overwrites both ids.
     */
    public long selectedProjectId = -1L;
    public long selectedTaskId = -1L;

    /**
     * Kept in a field so that onDestroy can dismiss a discard prompt that is still showing.
     */
    public AlertDialog dialog;

    /**
     * The edited interval; setDate and setTime replace these immutable DateTime values instead of
     * changing them in place.
     */
    public DateTime start;
    public DateTime end;
    /**
     * setDuration stores Duration.ZERO in place of any negative value; only shiftDuration caps the
     * upper end.
     */
    public Duration duration;

    /**
     * Moves the duration by a number of minutes and clamps it between zero and 23:59:59 before
     * storing it with setDuration.
     */
    public final void shiftDuration(int minutes)
    {
        // For example, a 3-minute duration (180,000 ms) shifted by -5 gives -120,000 ms.
        long timestamp = minutes * 60 * 1000L + duration.getMillis();

        // The upper bound is 86,399,000 ms (23:59:59), so -120,000 becomes 0, and 23:57:00 plus 5
        // minutes becomes 86,399,000.
        timestamp = Math.min(1000L * 60 * 60 * 24 - 1000, Math.max(0L, timestamp));

        // Because the value is already clamped to one day, the time-of-day round trip in UTC
        // returns the same millisecond count.
        setDuration(new Duration(new LocalTime(timestamp, DateTimeZone.UTC).getMillisOfDay()));
    }

    /**
     * Checks if there are changes to be discarded and has not been saved yet.
     *
     * @return {@code true} if there are unsaved changes detected, {@code false} otherwise
     */
    @Override
    public final boolean onBackPressed()
    {
        // A new record whose only change leaves the duration at zero skips the prompt, unless the
        // record is locked.
        if (hasChanges && (duration.getMillis() != 0 || isLocked))
        { // Unsaved changes, ask before discarding them.
            // The context comes from a bound view, but the prompt is only built when the fragment
            // itself is still attached.
            Context context = binding.chrRecordDuration.getContext();
            if (getContext() != null)
            {
                dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.prevent_back_record_message)
                    .setPositiveButton(R.string.keep_editing, null)
                    .setNegativeButton(R.string.discard, (d, which) -> findNavController().navigateUp())
                    .create();
                dialog.show();
            }

            // The back press is consumed even when no dialog could be shown, so the screen stays
            // open.
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view)
    {
        // Any click marks the record as changed, including one that only opens a picker and is
        // then cancelled.
        hasChanges = true;

        if (view.getId() == R.id.iv_duration_back)
        {
            shiftDuration(-5);
        }
        else if (view.getId() == R.id.iv_duration_forward)
        {
            shiftDuration(5);
        }
        else if (view.getId() == R.id.chr_record_duration)
        {
            // The duration is passed to the time picker as a time of day, so 1 h 30 min opens the
            // picker at 01:30:00.
            navigateToTimePicker(R.id.chr_record_duration, LocalTime.fromMillisOfDay(duration.getMillis()), true);
        }
        else if (view.getId() == R.id.iv_date_back)
        {
            // In single-day mode the shared date moves the end back one day and then puts the
            // start on that same date.
            DateTime dateTime = end.plusDays(-1);
            changeDate(R.id.tv_date, dateTime.toLocalDate());
            changeDate(R.id.tv_start_date, dateTime.toLocalDate());
        }
        else if (view.getId() == R.id.iv_start_date_back)
        {
            // Only the start date moves; in multi-day mode the end keeps its date.
            changeDate(R.id.tv_start_date, start.plusDays(-1).toLocalDate());
        }
        else if (view.getId() == R.id.iv_date_forward)
        {
            DateTime dateTime = end.plusDays(1);
            changeDate(R.id.tv_date, dateTime.toLocalDate());
            changeDate(R.id.tv_start_date, dateTime.toLocalDate());
        }
        else if (view.getId() == R.id.iv_start_date_forward)
        {
            changeDate(R.id.tv_start_date, start.plusDays(1).toLocalDate());
        }
        else if (view.getId() == R.id.iv_end_date_back)
        {
            changeDate(R.id.tv_end_date, end.plusDays(-1).toLocalDate());
        }
        else if (view.getId() == R.id.iv_end_date_forward)
        {
            changeDate(R.id.tv_end_date, end.plusDays(1).toLocalDate());
        }
        else if (view.getId() == R.id.tv_date)
        {
            showDatePicker(R.id.tv_date);
        }
        else if (view.getId() == R.id.tv_start_date)
        {
            showDatePicker(R.id.tv_start_date);
        }
        else if (view.getId() == R.id.tv_end_date)
        {
            showDatePicker(R.id.tv_end_date);
        }
        else if (view.getId() == R.id.rl_project_container)
        {
            // The task picker only opens after a project has been chosen, and the picker is scoped
            // to that project.
            if (selectedProjectId != -1)
            {
                SafeNavController controller = findNavController();
                ActionToPickTaskBottomSheet action = new ActionToPickTaskBottomSheet(selectedProjectId);
                // The picker gets this extra flag next to the project id, set to FALSE.
                action.arguments.put("showProjects", Boolean.FALSE);
                controller.navigate(action);
            }
        }
        else if (view.getId() == R.id.iv_start_back)
        {
            // The five-minute step is applied to the time only, and setTime keeps the old date, so
            // 00:02 stepped back becomes 23:57 on the same date.
            changeTime(R.id.tv_start_time, start.plusMinutes(-5).toLocalTime());
        }
        else if (view.getId() == R.id.iv_start_forward)
        {
            changeTime(R.id.tv_start_time, start.plusMinutes(5).toLocalTime());
        }
        else if (view.getId() == R.id.tv_start_time)
        {
            // The settings flag is passed through to the time picker, as it is in setTime when the
            // times are formatted.
            navigateToTimePicker(R.id.tv_start_time, start.toLocalTime(), settingsViewModel.isFeatureEnabled());
        }
        else if (view.getId() == R.id.iv_end_back)
        {
            changeTime(R.id.tv_end_time, end.plusMinutes(-5).toLocalTime());
        }
        else if (view.getId() == R.id.iv_end_forward)
        {
            changeTime(R.id.tv_end_time, end.plusMinutes(5).toLocalTime());
        }
        else if (view.getId() == R.id.tv_end_time)
        {
            navigateToTimePicker(R.id.tv_end_time, end.toLocalTime(), settingsViewModel.isFeatureEnabled());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Each view model is obtained through the base fragment's getViewModel.
        recordViewModel = getViewModel(RecordCreationViewModel.class);
        taskViewModel = getViewModel(TaskDetailViewModel.class);
        settingsViewModel = getViewModel(ThemeSettingsViewModel.class);
        projectViewModel = getViewModel(RecordListViewModel.class);

        // An empty bundle on first creation makes every restore call below fall back to its
        // default.
        if (savedInstanceState == null)
        {
            savedInstanceState = new Bundle();
        }

        Bundle safeArguments = getSafeArguments();
        // -1 is the default for any id that was not passed as an argument.
        Long defaultId = -1L;
        RecordFragmentArgs args = new RecordFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        safeArguments.setClassLoader(RecordFragmentArgs.class.getClassLoader());
        boolean hasProjectId = safeArguments.containsKey("projectId");
        HashMap arguments = args.arguments;
        // Each id missing from the arguments is stored as -1, so the getters on args never see an
        // absent key.
        if (hasProjectId)
        {
            arguments.put("projectId", safeArguments.getLong("projectId"));
        }
        else
        {
            arguments.put("projectId", defaultId);
        }
        if (safeArguments.containsKey("taskId"))
        {
            arguments.put("taskId", safeArguments.getLong("taskId"));
        }
        else
        {
            arguments.put("taskId", defaultId);
        }
        if (safeArguments.containsKey("recordId"))
        {
            arguments.put("recordId", safeArguments.getLong("recordId"));
        }
        else
        {
            arguments.put("recordId", defaultId);
        }

        // The record id is taken only from the arguments; it is not part of the saved state.
        recordId = args.getRecordId();
        // A selection saved before recreation takes precedence over the one passed in the
        // arguments.
        selectedProjectId = savedInstanceState.getLong("KEY_SELECTED_PROJECT_ID", args.getProjectId());
        selectedTaskId = savedInstanceState.getLong("KEY_SELECTED_TASK_ID", args.getTaskId());
        // The order matters: duration and end must exist before start, because start defaults to
        // end minus duration. On first creation this is now minus zero, so start equals end.
        duration = new Duration(savedInstanceState.getLong("KEY_SELECTED_DURATION", 0L));
        end = new DateTime(savedInstanceState.getLong("KEY_SELECTED_END", DateTime.now().getMillis()));
        start = new DateTime(savedInstanceState.getLong("KEY_SELECTED_START", end.minus(duration.getMillis()).getMillis()));
        isTimeSet = savedInstanceState.getBoolean("KEY_IS_TIME_SET", false);
        isMultiDay = savedInstanceState.getBoolean("KEY_MULTI_DAY_ENABLED", false);
    }

    @Override
    public final void onDestroy()
    {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the fragment
        // that owns it.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // These keys must match those read in onCreate, or the restored values silently fall back
        // to their defaults.
        outState.putLong("KEY_SELECTED_PROJECT_ID", selectedProjectId);
        outState.putLong("KEY_SELECTED_TASK_ID", selectedTaskId);
        outState.putLong("KEY_SELECTED_DURATION", duration.getMillis());
        outState.putLong("KEY_SELECTED_START", start.getMillis());
        outState.putLong("KEY_SELECTED_END", end.getMillis());
        outState.putBoolean("KEY_IS_TIME_SET", isTimeSet);
        outState.putBoolean("KEY_MULTI_DAY_ENABLED", isMultiDay);

        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up a view of the layout, failing with the resource name of the first missing one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id)
    {
        // Throws a NullPointerException with the resource name of the missing id, so a layout
        // mismatch fails at once rather than on first use.
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) found;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup goes through findRequiredView, so any missing view stops the screen here.
        DefaultActionBar actionBar = findRequiredView(view, R.id.action_bar);
        LabeledChronometerView chrRecordDuration = findRequiredView(view, R.id.chr_record_duration);
        FloatingBottomButton fbSave = findRequiredView(view, R.id.fb_save);
        ImageView ivDateBack = findRequiredView(view, R.id.iv_date_back);
        ImageView ivDateForward = findRequiredView(view, R.id.iv_date_forward);
        ImageView ivDurationBack = findRequiredView(view, R.id.iv_duration_back);
        ImageView ivDurationForward = findRequiredView(view, R.id.iv_duration_forward);
        ImageView ivEndBack = findRequiredView(view, R.id.iv_end_back);
        ImageView ivEndDateBack = findRequiredView(view, R.id.iv_end_date_back);
        ImageView ivEndDateForward = findRequiredView(view, R.id.iv_end_date_forward);
        ImageView ivEndForward = findRequiredView(view, R.id.iv_end_forward);
        ImageView ivProjectColor = findRequiredView(view, R.id.iv_project_color);
        // The result is discarded; the call only makes sure this view is present in the layout.
        findRequiredView(view, R.id.iv_restore_arrow);
        ImageView ivStartBack = findRequiredView(view, R.id.iv_start_back);
        ImageView ivStartDateBack = findRequiredView(view, R.id.iv_start_date_back);
        ImageView ivStartDateForward = findRequiredView(view, R.id.iv_start_date_forward);
        ImageView ivStartForward = findRequiredView(view, R.id.iv_start_forward);
        LinearLayout periodContainer = findRequiredView(view, R.id.ll_period_container);
        findRequiredView(view, R.id.ll_project_section);
        RelativeLayout rlProjectContainer = findRequiredView(view, R.id.rl_project_container);
        RelativeLayout rlTaskSection = findRequiredView(view, R.id.rl_task_section);
        RelativeLayout rrSetTimePeriod = findRequiredView(view, R.id.rr_set_time_period);
        SwitchCompat swTimePeriod = findRequiredView(view, R.id.sw_time_period);
        BoostedCheckBox tcbTaskCheckbox = findRequiredView(view, R.id.tcb_task_checkbox);
        TextView tvDate = findRequiredView(view, R.id.tv_date);
        TextView tvEndDate = findRequiredView(view, R.id.tv_end_date);
        TextView tvEndTime = findRequiredView(view, R.id.tv_end_time);
        TextView tvEndTimeLabel = findRequiredView(view, R.id.tv_end_time_label);
        TextView tvProjectName = findRequiredView(view, R.id.tv_project_name);
        TextView tvSetMultidayRecord = findRequiredView(view, R.id.tv_set_multiday_record);
        TextView tvStartDate = findRequiredView(view, R.id.tv_start_date);
        TextView tvStartTime = findRequiredView(view, R.id.tv_start_time);
        TextView tvTaskName = findRequiredView(view, R.id.tv_task_name);
        LinearLayout vgDateContainer = findRequiredView(view, R.id.vg_date_container);
        RelativeLayout vgDuration = findRequiredView(view, R.id.vg_duration);
        RelativeLayout vgEndDate = findRequiredView(view, R.id.vg_end_date);
        findRequiredView(view, R.id.vg_end_time);
        RelativeLayout vgStartDate = findRequiredView(view, R.id.vg_start_date);
        findRequiredView(view, R.id.vg_start_time);

        binding = new RecordFragmentBinding(actionBar, chrRecordDuration, fbSave, ivDateBack, ivDateForward,
            ivDurationBack, ivDurationForward, ivEndBack, ivEndDateBack, ivEndDateForward,
            ivEndForward, ivProjectColor, ivStartBack, ivStartDateBack, ivStartDateForward,
            ivStartForward, periodContainer, rlProjectContainer, rlTaskSection,
            rrSetTimePeriod, swTimePeriod, tcbTaskCheckbox, tvDate, tvEndDate,
            tvEndTime, tvEndTimeLabel, tvProjectName, tvSetMultidayRecord, tvStartDate,
            tvStartTime, tvTaskName, vgDateContainer, vgDuration,
            vgEndDate, vgStartDate);

        // The title depends only on whether a record id was passed.
        binding.actionBar.setTitle(recordId == -1 ? R.string.new_record : R.string.record);
        // Show the initial duration, dates and times of the Record
        setDuration(duration);
        // The dates and times are written back unchanged; the calls are only there to fill the
        // text views and set the forward-arrow state.
        setDate(R.id.tv_date, end.toLocalDate());
        setDate(R.id.tv_start_date, start.toLocalDate());
        setDate(R.id.tv_end_date, end.toLocalDate());
        setTime(R.id.tv_start_time, start.toLocalTime());
        setTime(R.id.tv_end_time, end.toLocalTime());
        // The period section follows the switch state at this moment; the toggle listener handles
        // later changes.
        binding.periodContainer.setVisibility(binding.swTimePeriod.isChecked() ? View.VISIBLE : View.GONE);
        // A restored true value is kept; otherwise multi-day mode is turned on when the end falls
        // on a later calendar day than the start.
        if (!isMultiDay)
        {
            isMultiDay = end.toLocalDate().isAfter(start.toLocalDate());
        }
        setMultiDay(isMultiDay);
        updateTimeColors();

        // Registering listeners
        binding.ivDurationBack.setOnClickListener(this);
        binding.ivDurationForward.setOnClickListener(this);
        // Views that open pickers, dialogs or navigation get a RecordClickListener instead of this
        // fragment; the arrow buttons call onClick directly.
        binding.chrRecordDuration.setOnClickListener(new RecordClickListener(this, 1));
        binding.ivDateBack.setOnClickListener(this);
        binding.ivDateForward.setOnClickListener(this);
        binding.tvDate.setOnClickListener(new RecordClickListener(this, 1));
        binding.rlProjectContainer.setOnClickListener(new RecordClickListener(this, 1));
        binding.ivStartBack.setOnClickListener(this);
        binding.ivStartForward.setOnClickListener(this);
        binding.tvStartTime.setOnClickListener(new RecordClickListener(this, 1));
        binding.ivEndBack.setOnClickListener(this);
        binding.ivEndForward.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(new RecordClickListener(this, 1));
        binding.tvStartDate.setOnClickListener(new RecordClickListener(this, 1));
        binding.tvEndDate.setOnClickListener(new RecordClickListener(this, 1));
        binding.ivStartDateBack.setOnClickListener(this);
        binding.ivEndDateBack.setOnClickListener(this);
        binding.ivStartDateForward.setOnClickListener(this);
        binding.ivEndDateForward.setOnClickListener(this);
        binding.swTimePeriod.setOnCheckedChangeListener(new RecordAllDayToggleListener(this));

        // The action bar options listener is only set when an existing record is being edited.
        if (recordId != -1)
        {
            binding.actionBar.setOnOptionsClickListener(new RecordClickListener(this, 3));
        }

        // The save button and the multi-day link each get their own RecordClickListener mode.
        binding.fbSave.setOnClickListener(new RecordClickListener(this, 0));

        binding.tvSetMultidayRecord.setOnClickListener(new RecordClickListener(this, 2));

        // Only one source is loaded: the stored record when no selection exists yet, otherwise the
        // selected task, otherwise the selected project. A restored selection therefore skips
        // reloading the record.
        if (recordId != -1 && selectedProjectId == -1)
        {
            RecordCreationViewModel viewModel = recordViewModel;
            // The LiveData is created once and cached on the view model, watching the Record,
            // Project and Task tables, so recreating the view reuses the same query.
            if (viewModel.records == null)
            {
                viewModel.records = ((TrackingController) viewModel.repository).recordDao.database
                    .getInvalidationTracker()
                    .createLiveData(new String[]{"Record", "Project", "Task"}, false, new ConnectionQuery(recordId, 6));
            }
            LiveData records = viewModel.records;
            records.observe(getViewLifecycleOwner(), new RecordDataObserver(this, records, 0));
        }
        else if (selectedTaskId != -1)
        {
            // The task query watches the Task, Project and Record tables and is stored on the task
            // view model.
            LiveData task = taskViewModel.repository.repository.database
                .getInvalidationTracker()
                .createLiveData(new String[]{"Task", "Project", "Record"}, false, new ConnectionQuery(selectedTaskId, 9));
            taskViewModel.task = task;
            task.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    // Detaches after the first task, as the record and project observers do.
                    Task2 loaded = (Task2) value;
                    // A null emission leaves the observer attached, so it waits for the first task
                    // that exists.
                    if (loaded != null) {
                        task.removeObserver(this);
                        setProjectAndTask(loaded.getProjectId(), loaded.project.getName(), loaded.project.getColor(),
                            loaded.getId(), loaded.getName(), loaded.isCompleted());
                    }
                }
            });
        }
        else if (selectedProjectId != -1)
        {
            // The project branch reads from the record list view model and hands the data to
            // RecordDataObserver in its project mode.
            LiveData projectRecords = projectViewModel.observeProjectRecords(selectedProjectId);
            projectRecords.observe(getViewLifecycleOwner(),
                new RecordDataObserver(this, projectRecords, 1));
        }

        // setup result listeners
        getParentFragmentManager().setFragmentResultListener("KEY_ID_CLICKED",
            getViewLifecycleOwner(), new RecordResultListener(this, 0));

        // Like the listener above, these are tied to the view lifecycle owner, so they are dropped
        // when the view is destroyed and registered again with the next one.
        getParentFragmentManager().setFragmentResultListener("RESULT_TASK_PICKED",
            getViewLifecycleOwner(), new RecordResultListener(this, 1));

        getParentFragmentManager().setFragmentResultListener(
            "RESULT_PROJECT_PICKED", getViewLifecycleOwner(),
            new RecordResultListener(this, 2));

        getParentFragmentManager().setFragmentResultListener("RESULT_TIME_PICKED",
            getViewLifecycleOwner(), new RecordResultListener(this, 3));

        getParentFragmentManager().setFragmentResultListener("RESULT_PROJECT_CREATED",
            getViewLifecycleOwner(), new RecordResultListener(this, 4));
    }

    /**
     * Applies a project and task picked elsewhere, unless the result is marked as cancelled.
     */
    public final void applyPickedResult(Bundle result)
    {
        if (!result.containsKey("KEY_DIALOG_CANCELLED"))
        {
            // Updating the user's selection
            long projectId = result.getLong("KEY_PICK_PROJECT_ID", -1L);
            // The keys and defaults here must match those written by the picker; a missing id
            // reads as -1 and a missing name as null.
            int color = result.getInt("KEY_PICK_PROJECT_COLOr", -1);
            String projectName = result.getString("KEY_PICK_PROJECT_NAME");
            long taskId = result.getLong("KEY_PICK_TASK_ID", -1L);
            String taskName = result.getString("KEY_PICK_TASK_NAME");
            boolean completed = result.getBoolean("KEY_PICK_TASK_COMPLETED", false);
            // A missing task id or task name makes setProjectAndTask hide the task section.
            setProjectAndTask(projectId, projectName, color, taskId, taskName, completed);
        }
    }

    /**
     * Updates the displayed Color and Project name using the provided arguments.
     * Optionally, a Task may be specified with its description and completed status.
     *
     * @param projectId   Id of the selected Project.
     * @param projectName Name of the selected Project.
     * @param color       Refers to the tint for the ImageView of the Project on the UI.
     * @param taskId      Id of the selected Task, or -1 for none.
     * @param taskDesc    Description of the selected Task.
     * @param isCompleted Completed status of the selected Task.
     */
    public final void setProjectAndTask(Long projectId, String projectName, Integer color, long taskId,
                                        String taskDesc, Boolean isCompleted)
    {
        // The ids are stored before any view changes, so onSaveInstanceState picks up the new
        // selection.
        selectedProjectId = projectId;
        selectedTaskId = taskId;

        // Update and show the selected project container
        binding.rlProjectContainer.setVisibility(View.VISIBLE);
        // The project color is applied as a color filter on the icon, so the same drawable can
        // show any project color.
        binding.ivProjectColor.setColorFilter(color);
        binding.tvProjectName.setText(projectName);

        // Also check if Task details should be displayed
        if (taskId != -1 && taskDesc != null && isCompleted != null)
        {
            binding.tcbTaskCheckbox.setChecked(isCompleted);
            binding.tvTaskName.setText(taskDesc);
            binding.rlTaskSection.setVisibility(View.VISIBLE);
        }
        else
        {
            // The task row is hidden unless the id is not -1 and both the name and the completed
            // flag are non-null.
            binding.rlTaskSection.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the new date and updates the layout.
     *
     * @param viewId Id of the view of the Date TextView to be changed.
     * @param date   The new date to replace the previous one for this Record
     */
    public final void setDate(Integer viewId, LocalDate date)
    {
        // Only the date of the chosen field changes; withDate keeps the time of day.
        if (viewId == R.id.tv_date)
        {
            // The shared date and the end date both write to end; in single-day mode changeDate
            // then copies the date to start.
            end = end.withDate(date);
        }
        else if (viewId == R.id.tv_start_date)
        {
            start = start.withDate(date);
        } else if (viewId == R.id.tv_end_date)
        {
            end = end.withDate(date);
        }
        // All three date labels are refreshed from start and end, whichever field changed.
        binding.tvDate.setText(DateTimeFormats.formatDate(end.toLocalDate()));
        binding.tvStartDate.setText(DateTimeFormats.formatDate(start.toLocalDate()));
        binding.tvEndDate.setText(DateTimeFormats.formatDate(end.toLocalDate()));

        // A locked record whose end is today cannot move forward; the end-date forward arrow is
        // not part of this check.
        if (isLocked && end.toLocalDate().equals(LocalDate.now()))
        { // Selected date for Record is Today, disable next selection.
            binding.ivDateForward.setAlpha(0.4f);
            binding.ivDateForward.setClickable(false);
            binding.ivStartDateForward.setAlpha(0.4f);
            binding.ivStartDateForward.setClickable(false);
        }
        else
        {
            binding.ivDateForward.setAlpha(1f);
            binding.ivDateForward.setClickable(true);
            binding.ivStartDateForward.setAlpha(1f);
            binding.ivStartDateForward.setClickable(true);
        }
    }

    /**
     * Changes the date, recalculates the duration when a time period is set and updates the
     * time colors.
     *
     * @param viewId Id of the view of the Date TextView to be changed.
     * @param date   The new date to replace the previous one for this Record
     */
    public final void changeDate(Integer viewId, LocalDate date)
    {
        // Sets the date and, for the shared single-day date, also the start date, so both ends of
        // the record stay on one day.
        setDate(viewId, date);

        if (viewId == R.id.tv_date)
        {
            setDate(R.id.tv_start_date, date);
        }

        // The duration is recalculated only while the time-period switch is on; otherwise it stays
        // as it was.
        if (binding.swTimePeriod.isChecked())
        {
            setDuration(new Duration(start, end));
        }

        // Called here as well because setDuration leaves the colors alone when the record is
        // locked.
        updateTimeColors();
    }

    /**
     * Sets the new duration of the {@link RecordFragment} and updates the UI.
     *
     * @param duration The new duration to replace the previous one
     */
    public final void setDuration(Duration duration)
    {
        // For a locked record the duration is not stored at all; its section is hidden instead.
        if (!isLocked)
        {
            // A negative interval, for example a start at 10:30 and an end at 10:00, is stored as
            // zero.
            this.duration = duration.getMillis() <= 0 ? Duration.ZERO : duration;
            // Moving the chronometer base back by the duration makes it show that duration as
            // elapsed time.
            binding.chrRecordDuration.setBase(SystemClock.elapsedRealtime() - this.duration.getMillis());

            if (this.duration.getMillis() == 0)
            {
                binding.ivDurationBack.setAlpha(0.4f);
                binding.ivDurationBack.setEnabled(false);
            }
            else
            {
                binding.ivDurationBack.setAlpha(1f);
                binding.ivDurationBack.setEnabled(true);
            }

            // 86,399,000 ms is 23:59:59, the same upper bound that shiftDuration clamps to, so the
            // forward arrow is disabled once the cap is reached.
            if (this.duration.getMillis() == 86399000L)
            {
                binding.ivDurationForward.setAlpha(0.4f);
                binding.ivDurationForward.setEnabled(false);
            }
            else
            {
                binding.ivDurationForward.setAlpha(1f);
                binding.ivDurationForward.setEnabled(true);
            }

            updateTimeColors();
        }
        else
        {
            // The stored duration is left unchanged here.
            binding.vgDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the new time and updates the layout.
     *
     * @param viewId Id of the view of the Time TextView to be changed.
     * @param time   The new time to replace the previous one for this Record
     */
    public final void setTime(int viewId, LocalTime time)
    {
        // Only the time changes; withTime keeps the date. Any other view id is ignored.
        if (viewId == R.id.tv_start_time)
        {
            start = start.withTime(time);
            binding.tvStartTime.setText(DateTimeFormats.formatTimeWithSeconds(start.toLocalTime(), settingsViewModel.isFeatureEnabled()));
        }
        else if (viewId == R.id.tv_end_time)
        {
            end = end.withTime(time);
            binding.tvEndTime.setText(DateTimeFormats.formatTimeWithSeconds(end.toLocalTime(), settingsViewModel.isFeatureEnabled()));
        }
    }

    /**
     * Changes the start or end time, recalculates the duration and marks the time as set.
     *
     * @param viewId Id of the view of the Time TextView to be changed.
     * @param time   The new time to replace the previous one for this Record
     */
    public final void changeTime(int viewId, LocalTime time)
    {
        // Sets the time and always recalculates the duration from start and end, whatever the
        // switch state.
        setTime(viewId, time);
        // For example, moving start from 10:00 to 10:05 with end at 10:30 gives 25 minutes; moving
        // start past the end gives zero.
        setDuration(new Duration(start, end));

        isTimeSet = true;

        updateTimeColors();
    }

    public final void setMultiDay(boolean isMultiDay)
    {
        // Multi-day mode shows separate start and end date rows in place of the shared date row
        // and the multi-day link.
        this.isMultiDay = isMultiDay;
        if (isMultiDay)
        {
            binding.vgDateContainer.setVisibility(View.GONE);
            binding.tvSetMultidayRecord.setVisibility(View.GONE);
            binding.vgStartDate.setVisibility(View.VISIBLE);
            binding.vgEndDate.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.vgDateContainer.setVisibility(View.VISIBLE);
            binding.tvSetMultidayRecord.setVisibility(View.VISIBLE);
            binding.vgStartDate.setVisibility(View.GONE);
            binding.vgEndDate.setVisibility(View.GONE);
        }
    }

    public final void showDatePicker(Integer viewId)
    {
        // The picker always opens on the end date. Joda months run from 1 to 12 and the picker's
        // from 0 to 11, hence the -1 here and the +1 in the callback.
        DatePickerDialog dialog = new DatePickerDialog(binding.tvDate.getContext(),
            (picker, year, month, dayOfMonth) -> changeDate(viewId, new LocalDate(year, month + 1, dayOfMonth)), end.getYear(),
            end.getMonthOfYear() - 1, end.getDayOfMonth());

        if (isLocked)
        {
            // A locked record cannot be given a date after today; the limit is today at the
            // current time.
            dialog.getDatePicker().setMaxDate(new LocalTime().toDateTimeToday().getMillis());
        }
        dialog.show();
    }

    public final void navigateToTimePicker(Integer viewId, LocalTime localTime, boolean threeLetterDay)
    {
        // The view id travels with the hour, minute and second so the picked time can be matched
        // to the field it belongs to.
        findNavController().navigate(new ActionToRadialTimePicker(viewId, localTime.getHourOfDay(), localTime.getMinuteOfHour(), localTime.getSecondOfMinute(), threeLetterDay));
    }

    /** Colorizes the start time and/or start date TextViews of this Record to {@link R.color#app_red},
     * depending on the current relation of these values to the current duration or time respectively. */
    public final void updateTimeColors()
    {
        // When unlocked, the start time and start date turn red while a period is set and the
        // duration has been clamped to zero, which means start is not before end.
        if (!isLocked)
        {
            if (binding.swTimePeriod.isChecked() && duration.getMillis() <= 0)
            {
                AppUtils.setTextColorRes(binding.tvStartTime, R.color.app_red);
                AppUtils.setTextColorRes(binding.tvStartDate, R.color.app_red);
            }
            else
            {
                AppUtils.setTextColorRes(binding.tvStartTime, R.color.main_text1);
                AppUtils.setTextColorRes(binding.tvStartDate, R.color.main_text1);
            }
            return;
        }
        // When locked, only the start time is colored, and only while the period switch is on;
        // with the switch off the current colors are left as they are.
        if (binding.swTimePeriod.isChecked())
        {
            // A locked record whose end still lies in the future shows its start time in red.
            if (DateTime.now().isBefore(end))
            {
                AppUtils.setTextColorRes(binding.tvStartTime, R.color.app_red);
            }
            else
            {
                AppUtils.setTextColorRes(binding.tvStartTime, R.color.main_text1);
            }
        }
    }
}
