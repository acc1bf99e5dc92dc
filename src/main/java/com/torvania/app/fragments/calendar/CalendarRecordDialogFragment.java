/*
 * Shows one time record in a dialog: project color and name, an optional task name, the date, a
 * fixed duration and a start–end time range. onCreate requires a recordId argument and throws
 * without it. onViewCreated finds every required view, wires the project row, record container and
 * cancel clicks, then observes a live query for that record. The query re-runs when the Record,
 * Task or Project tables change, and each result goes to showRecord, which refills the views and
 * stores the task and project ids.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.BuyInAppBinding;

import com.torvania.app.R;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.viewmodel.ProjectsViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.data.dao.QueryFactory;
import app.model.TimeSlot;
import app.timeformat.DateTimeFormats;
import app.data.ViewFinder;

import org.joda.time.LocalTime;

public class CalendarRecordDialogFragment extends Hilt_CalendarRecordDialogFragment {

    public ProjectsViewModel recordViewModel;
    public ThemeSettingsViewModel sharedViewModel;

    /**
     * recordId is set once in onCreate; taskId and projectId stay null until showRecord receives a
     * record.
     */
    public Long recordId;
    public Long taskId;
    public Long projectId;
    public BuyInAppBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_calendar_record_dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordViewModel = getViewModel(ProjectsViewModel.class);
        sharedViewModel = getViewModel(ThemeSettingsViewModel.class);
        Bundle safeArguments = getSafeArguments();
        CalendarRecordDialogFragmentArgs args = new CalendarRecordDialogFragmentArgs();
        // A missing argument fails here, before any view or query is set up.
        if (safeArguments == null || !safeArguments.containsKey("recordId")) {
            throw new IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue");
        }
        long id = safeArguments.getLong("recordId");
        args.arguments.put("recordId", id);
        recordId = args.getRecordId();
    }

    /**
     * Overridden with an empty body, so nothing is done with insets in this dialog.
     */
    @Override
    public final void initInsets(View view) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup updates missingId first, so the exception at the end names the first view
        // that was not found.
        int missingId = R.id.ch_duration;
        FormattedChronometerView durationView = (FormattedChronometerView) ViewFinder.findChildViewById(R.id.ch_duration, view);
        if (durationView != null) {
            missingId = R.id.iv_arrow;
            // The arrow views are only checked for presence; they are not kept.
            if (ViewFinder.findChildViewById(R.id.iv_arrow, view) != null) {
                missingId = R.id.iv_arrow_project;
                if (ViewFinder.findChildViewById(R.id.iv_arrow_project, view) != null) {
                    missingId = R.id.iv_project_color;
                    ImageView projectColorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                    if (projectColorView != null) {
                        missingId = R.id.ll_project_section;
                        if (ViewFinder.findChildViewById(R.id.ll_project_section, view) != null) {
                            missingId = R.id.rl_project_row;
                            RelativeLayout projectRow = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_project_row, view);
                            if (projectRow != null) {
                                missingId = R.id.rl_record_container;
                                RelativeLayout recordContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_record_container, view);
                                if (recordContainer != null) {
                                    missingId = R.id.tv_cancel;
                                    TextView cancelView = (TextView) ViewFinder.findChildViewById(R.id.tv_cancel, view);
                                    if (cancelView != null) {
                                        missingId = R.id.tv_date;
                                        TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.tv_date, view);
                                        if (dateView != null) {
                                            missingId = R.id.tv_project_name;
                                            TextView projectNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                                            if (projectNameView != null) {
                                                missingId = R.id.tv_task_name;
                                                TextView taskNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_task_name, view);
                                                if (taskNameView != null) {
                                                    missingId = R.id.tv_time;
                                                    TextView timeView = (TextView) ViewFinder.findChildViewById(R.id.tv_time, view);
                                                    if (timeView != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        // Groups the found views under the BuyInAppBinding
                                                        // type for showRecord to use.
                                                        binding = new BuyInAppBinding(durationView, projectColorView, projectRow,
                                                                recordContainer, cancelView, dateView, projectNameView, taskNameView, timeView);
                                                        // The project row and record container share one
                                                        // listener class, told apart by the modes 0 and 1.
                                                        projectRow.setOnClickListener(new CalendarRecordDialogClickListener(this, 0));
                                                        ((RelativeLayout) binding.rlRecordContainer).setOnClickListener(new CalendarRecordDialogClickListener(this, 1));
                                                        ((TextView) binding.tvCancel).setOnClickListener(v -> findNavController().navigateUp());

                                                        ProjectsViewModel viewModel = recordViewModel;
                                                        Long id = recordId;
                                                        // Lazily create the live query that re-runs when any of these tables change
                                                        if (viewModel.recordDetails == null) {
                                                            // Kept on the view model, so a recreated view
                                                            // observes the existing query instead of starting a
                                                            // new one.
                                                            viewModel.recordDetails = viewModel.repository.recordDao.database.getInvalidationTracker()
                                                                    .createLiveData(new String[]{"Record", "Task", "Project"}, false, new QueryFactory(6, id));
                                                        }
                                                        // The observer follows the view lifecycle and stops
                                                        // when the view is destroyed.
                                                        viewModel.recordDetails.observe(getViewLifecycleOwner(), value -> showRecord((TimeSlot) value));
                                                        return;
                                                    }
                                                }
                                            }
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

    /**
     * Null results are ignored, leaving the last shown values. The chronometer base is now minus
     * the elapsed millis, so it reads as the record's length, e.g. 5,400,000 ms shows 1:30:00.
     */
    private void showRecord(TimeSlot timeSlot) {
        if (timeSlot != null) {
            // The record comes back as a TimeSlot whose id is taken as the task id, parentId as
            // the project id and order as the project color.
            taskId = timeSlot.id;
            projectId = timeSlot.parentId;
            ((ImageView) binding.projectColorIcon).setColorFilter(timeSlot.order.intValue());
            // The record query hands the project name in title and the task name in note.
            ((TextView) binding.tvProjectName).setText(timeSlot.title);
            // Without a task id the task row is removed from the layout rather than shown empty.
            if (taskId == null) {
                ((TextView) binding.tvTaskName).setVisibility(View.GONE);
            } else {
                ((TextView) binding.tvTaskName).setVisibility(View.VISIBLE);
                ((TextView) binding.tvTaskName).setText(timeSlot.note);
            }
            ((TextView) binding.dateText).setText(DateTimeFormats.formatDate(timeSlot.day));
            ((FormattedChronometerView) binding.durationChronometer).setBase(SystemClock.elapsedRealtime() - timeSlot.elapsed.getMillis());
            LocalTime startLocalTime = timeSlot.getStartLocalTime();
            // End time is start plus the elapsed millis; a null start yields a null end.
            LocalTime endLocalTime = startLocalTime != null ? startLocalTime.plusMillis((int) timeSlot.elapsed.getMillis()) : null;
            // This theme flag picks the clock format for both ends. Example: start 09:30 with
            // 5,400,000 elapsed ms gives an end of 11:00; because a LocalTime wraps, 23:00 plus
            // two hours shows 01:00.
            boolean use24Hour = sharedViewModel.isFeatureEnabled();
            ((TextView) binding.timeRangeText).setText(DateTimeFormats.formatTime(startLocalTime, use24Hour) + " - " + DateTimeFormats.formatTime(endLocalTime, use24Hour));
        }
    }
}
