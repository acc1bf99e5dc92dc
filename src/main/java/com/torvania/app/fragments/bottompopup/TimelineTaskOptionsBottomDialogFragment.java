/*
 * Options sheet for a timeline task. It builds a task header, a start action button and rows from
 * the navigation arguments, and maps a clicked item to navigation, an activity launch, a
 * dispatched start action or a background save. The completed argument decides whether the last
 * row is open or complete. Both overridden methods parse the arguments bundle again on every call.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;

import androidx.core.app.e0_2;

import com.torvania.app.R;
import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.fragments.timeline.TimelineToProjectDetailDirections;
import com.torvania.app.fragments.timeline.TimelineToRecordDirections;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline task options bottom popup sheet
 */
public class TimelineTaskOptionsBottomDialogFragment extends Hilt_TimelineTaskOptionsBottomDialogFragment {

    public RecordViewModel projectViewModel;
    public TaskDetailViewModel2 taskViewModel;

    /**
     * Created with this fragment; only the start branch of onOptionClicked uses it.
     */
    public final e0_2 actionDispatcher = new e0_2(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = getViewModel(RecordViewModel.class);
        // Both view models are fetched in onCreate; only taskViewModel is used in onOptionClicked.
        taskViewModel = getViewModel(TaskDetailViewModel2.class);
    }

    @Override
    public final List<OptionItem> getOptionsItems() {
        TimelineTaskOptionsBottomDialogFragmentArgs args =
                TimelineTaskOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments());
        String taskName = args.getTaskName();
        int projectColor = args.getProjectColor();
        String projectName = args.getProjectName();
        boolean completed = args.getCompleted();

        List<OptionItem> items = new ArrayList<>();
        items.add(OptionItem.createTaskHeader(projectColor, taskName, projectName));
        items.add(OptionItem.createActionButton(R.string.start_task));
        items.add(OptionItem.createItem(R.id.edit, R.string.edit));
        items.add(OptionItem.createItem(R.id.view_project, R.string.view_project));
        items.add(OptionItem.createDelimiter());
        items.add(OptionItem.createItem(R.id.new_record, R.string.new_record));
        // Exactly one of open and complete is offered. For example, completed true adds the open
        // row, and completed false adds the complete row.
        if (completed) {
            items.add(OptionItem.createItem(R.id.open, R.string.open));
        } else {
            items.add(OptionItem.createItem(R.id.complete, R.string.complete));
        }
        return items;
    }

    @Override
    public final void onOptionClicked(OptionItem item) {
        TimelineTaskOptionsBottomDialogFragmentArgs args =
                TimelineTaskOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments());
        long taskId = args.getTaskId();
        long projectId = args.getProjectId();

        // Branches compare the item's targetId; an item with any other id has no effect.
        if (item.targetId == R.id.start) {
            // Both ids go to the start action, unlike the project sheet, which passes only the
            // project id.
            actionDispatcher.q(new StartTaskAction(this, projectId, taskId));
        } else if (item.targetId == R.id.edit) {
            findNavController().navigateUp();
            startActivity(CreateTaskActivity.createEditTaskIntent(getContext(), projectId, taskId));
        } else if (item.targetId == R.id.view_project) {
            findNavController().navigateUp();
            findNavController().navigate(new TimelineToProjectDetailDirections(projectId));
        } else if (item.targetId == R.id.new_record) {
            findNavController().navigateUp();
            TimelineToRecordDirections directions = new TimelineToRecordDirections();
            directions.arguments.put("projectId", projectId);
            // Both ids go into the record directions, so the new record starts tied to this task.
            directions.arguments.put("taskId", taskId);
            findNavController().navigate(directions);
        } else if (item.targetId == R.id.open) {
            // open saves with false and complete saves with true, the opposite of the completed
            // flag that chose the row. The sheet is then closed without waiting for the save.
            taskViewModel.saveTaskInBackground(args.getTaskId(), false);
            findNavController().navigateUp();
        } else if (item.targetId == R.id.complete) {
            taskViewModel.saveTaskInBackground(args.getTaskId(), true);
            findNavController().navigateUp();
        }
    }

}
