/*
 * Presents the tasks of one project as a bottom sheet list for the user to pick from. onCreate
 * fills the generated arguments from the bundle: a missing resultDestinationId or projectId is
 * rejected, showProjects defaults to true and excludedTaskId to -1, and the values are then copied
 * into fields. onViewCreated binds the list, wires the adapter and the add and back buttons, and
 * observes both the project's records and its task list, caching the task list on the task view
 * model. Cancelling either returns to the project picker or closes the flow with a cancelled
 * "RESULT_TASK_PICKED" result.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.HashMap;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.SectionAdapter;
import bundles.BundleUtils;
import ui.FragmentTasksBinding;

public class PickTaskBottomSheetFragment extends Hilt_PickTaskBottomSheetFragment {

    public FragmentTasksBinding binding;

    public SectionAdapter adapter;
    public long projectId;
    public boolean showProjects;
    /**
     * Boxed and filled from the arguments in onCreate; it is -1 when none was passed.
     */
    public Long excludedTaskId;
    public TaskDetailViewModel2 taskViewModel;
    public RecordListViewModel projectViewModel;

    @Override
    public final int getLayout() {
        return R.layout.fragment_tasks;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        adapter = new SectionAdapter(new ItemDiffCallback(5),
                2);
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // With showProjects true, which is also the default, cancelling goes back to the project
        // picker instead of closing. Passing excludedTaskId along means that picker finds the key
        // and keeps the same value instead of falling back to -1.
        if (showProjects) {
            SafeNavController controller = findNavController();
            PickTaskToPickProjectAction action = new PickTaskToPickProjectAction();
            action.arguments.put("excludedTaskId", excludedTaskId.longValue());
            controller.navigate(action);
        } else {
            findNavController().navigateUp();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_DIALOG_CANCELLED", true);
            getParentFragmentManager().setFragmentResult("RESULT_TASK_PICKED", bundle);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle safeArguments = getSafeArguments();
        PickTaskBottomSheetFragmentArgs args = new PickTaskBottomSheetFragmentArgs();
        // Both required arguments are checked before any field is set, so a missing one throws
        // IllegalArgumentException out of onCreate.
        if (!BundleUtils.hasKey(safeArguments, PickTaskBottomSheetFragmentArgs.class, "resultDestinationId")) {
            throw new IllegalArgumentException("Required argument \"resultDestinationId\" is missing and does not have an android:defaultValue");
        }
        HashMap arguments = args.arguments;
        arguments.put("resultDestinationId", safeArguments.getInt("resultDestinationId"));
        if (!safeArguments.containsKey("projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        arguments.put("projectId", safeArguments.getLong("projectId"));
        if (safeArguments.containsKey("showProjects")) {
            arguments.put("showProjects", safeArguments.getBoolean("showProjects"));
        } else {
            arguments.put("showProjects", Boolean.TRUE);
        }
        if (safeArguments.containsKey("excludedTaskId")) {
            arguments.put("excludedTaskId", safeArguments.getLong("excludedTaskId"));
        } else {
            arguments.put("excludedTaskId", -1L);
        }
        // The fields are read back through the argument getters only after every key has a value
        // in the map.
        projectId = args.getProjectId();
        showProjects = args.getShowProjects();
        excludedTaskId = args.getExcludedTaskId();
        taskViewModel = getViewModel(TaskDetailViewModel2.class);
        projectViewModel = getViewModel(RecordListViewModel.class);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentTasksBinding.bind(view);
        binding.emptyLayout.setVisibility(View.INVISIBLE);
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.errorLayout.setVisibility(View.INVISIBLE);

        ((RecyclerView) binding.tasksList).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) binding.tasksList).setAdapter(adapter);

        // Each adapter callback gets its own PickTaskResultListener wrapping this fragment.
        adapter.context = new PickTaskResultListener(this);
        adapter.data = new PickTaskResultListener(this);
        binding.addTaskButton.setOnClickListener(new PickTaskClickListener(this, 0));
        binding.backButton.setOnClickListener(new PickTaskClickListener(this, 1));
        // Both observations follow the view's lifecycle and are registered again each time the
        // view is created.
        projectViewModel.observeProjectRecords(projectId).observe(getViewLifecycleOwner(),
                new PickTaskObserver(this, 0));
        TaskDetailViewModel2 viewModel = taskViewModel;
        // The task list is loaded once and reused while the view model lives
        if (viewModel.pagedList == null) {
            // The query takes excludedTaskId and projectId from the first creation; while the view
            // model lives, later views reuse that list with those values.
            viewModel.pagedList = viewModel.repository.observeTasksInProject(excludedTaskId, projectId);
        }
        viewModel.pagedList.observe(getViewLifecycleOwner(), new PickTaskObserver(this, 1));
    }
}
