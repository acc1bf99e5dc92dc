/*
 * Options sheet for a timeline project. It builds a project header, a start action button and
 * several rows from the navigation arguments, and maps a clicked item to navigation, an activity
 * launch or a dispatched start callback. Both getOptionsItems and onOptionClicked parse the
 * arguments bundle again on every call. The project id is read only when an option is clicked.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline project options bottom popup sheet
 */
public class TimelineProjectOptionsBottomDialogFragment extends Hilt_TimelineProjectOptionsBottomDialogFragment {

    public RecordViewModel projectViewModel;

    /**
     * Created with this fragment; only the start branch of onOptionClicked uses it.
     */
    public final e0_2 actionDispatcher = new e0_2(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = getViewModel(RecordViewModel.class);
    }

    @Override
    public final List<OptionItem> getOptionsItems() {
        TimelineProjectOptionsBottomDialogFragmentArgs args =
                TimelineProjectOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments());
        int projectColor = args.getProjectColor();
        String projectName = args.getProjectName();

        List<OptionItem> items = new ArrayList<>();
        // The header and the action button fill fixed slots. The ITEM rows appear in the container
        // in this order, with a delimiter between view_tasks and new_record.
        items.add(OptionItem.createProjectHeader(projectColor, projectName));
        items.add(OptionItem.createActionButton(R.string.start_project));
        items.add(OptionItem.createItem(R.id.detail, R.string.detail));
        items.add(OptionItem.createItem(R.id.view_tasks, R.string.view_tasks));
        items.add(OptionItem.createDelimiter());
        items.add(OptionItem.createItem(R.id.new_record, R.string.new_record));
        items.add(OptionItem.createItem(R.id.new_task, R.string.new_task));
        return items;
    }

    @Override
    public final void onOptionClicked(OptionItem item) {
        TimelineProjectOptionsBottomDialogFragmentArgs args =
                TimelineProjectOptionsBottomDialogFragmentArgs.fromBundle(getSafeArguments());
        long projectId = args.getProjectId();

        // Branches compare the item's targetId; an item with any other id has no effect.
        if (item.targetId == R.id.start) {
            actionDispatcher.q(new TimelineProjectOptionsCallback(this, projectId));
        } else if (item.targetId == R.id.detail) {
            // navigateUp runs before navigate, so the new destination is reached after leaving
            // this sheet.
            findNavController().navigateUp();
            findNavController().navigate(new TimelineToProjectDetailDirections(projectId));
        } else if (item.targetId == R.id.view_tasks) {
            // Unlike the other branches, this one does not call navigateUp before navigating.
            TimelineProjectOptionsToTasksAction action = new TimelineProjectOptionsToTasksAction(projectId);
            action.arguments.put("showProjects", Boolean.FALSE);
            findNavController().navigate(action);
        } else if (item.targetId == R.id.new_record) {
            findNavController().navigateUp();
            TimelineToRecordDirections directions = new TimelineToRecordDirections();
            // The project id is stored boxed as a Long under the projectId key.
            directions.arguments.put("projectId", projectId);
            findNavController().navigate(directions);
        } else if (item.targetId == R.id.new_task) {
            findNavController().navigateUp();
            // Leaves the sheet and then opens the task creation screen for this project.
            startActivity(CreateTaskActivity.createNewTaskIntent(getContext(), projectId));
        }
    }

}
