/*
 * Shows one project's tasks in a bottom sheet. onAttach creates the adapter. onCreate reads
 * projectId and showProjects from the arguments and observes the project record and its task pages
 * through TasksObserver kinds 0 and 1. onViewCreated binds the views, hides them until data
 * arrives, and wires the adapter and buttons to TasksFragmentListener and TasksClickListener. The
 * observers write into binding, which is set by then because fragment-owned LiveData delivers only
 * after the fragment has started.
 */
package com.torvania.app.fragments.timeline;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;

import app.adapters.timeline.TimelineAdapter;
import dagger.hilt.android.AndroidEntryPoint;
import ui.FragmentTasksBinding;

@AndroidEntryPoint
public class TasksFragment extends Hilt_TasksFragment {

    /**
     * Created in onAttach so that it exists before onViewCreated attaches it to the RecyclerView.
     */
    public TimelineAdapter taskAdapter;

    public FragmentTasksBinding binding;
    public TaskDetailViewModel2 taskDetailViewModel;
    public RecordListViewModel recordListViewModel;
    public RecordViewModel recordViewModel;

    public long projectId;
    /**
     * Cleared by TasksFragmentListener after tracking starts, so a later cancel no longer opens
     * the projects screen.
     */
    public boolean showProjects;
    public final e0_2 contentHelper = new e0_2(this);

    @Override
    public int getLayout() {
        return R.layout.fragment_tasks;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        taskAdapter = new TimelineAdapter(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling returns to the projects screen only while showProjects is true.
        // ActionProjectsToTasks passes true unless a caller overrides it.
        if (showProjects) {
            findNavController().navigate(R.id.action_tasksFragment_to_projectsFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectId = TasksFragmentArgs.fromBundle(getSafeArguments()).getProjectId();
        showProjects = TasksFragmentArgs.fromBundle(getSafeArguments()).getShowProjects();
        taskDetailViewModel = getViewModel(TaskDetailViewModel2.class);
        recordListViewModel = getViewModel(RecordListViewModel.class);
        recordViewModel = getViewModel(RecordViewModel.class);

        // The owner is the fragment, not its view, so this subscription lasts until the fragment
        // is destroyed rather than being renewed with each view.
        recordListViewModel.observeProjectRecords(projectId).observe(this,
                new TasksObserver(this, 0));
        // The task list is loaded only once and then cached in the view model
        TaskDetailViewModel2 viewModel = taskDetailViewModel;
        if (viewModel.pagedList == null) {
            viewModel.pagedList = viewModel.repository.observeTasksInProject(null, projectId);
        }
        viewModel.pagedList.observe(this,
                new TasksObserver(this, 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three layouts then start invisible rather than gone, so they keep their space until
        // an observer reveals them.
        binding = FragmentTasksBinding.bind(view);
        ((LinearLayout) binding.emptyLayout).setVisibility(View.INVISIBLE);
        ((RelativeLayout) binding.taskListLayout).setVisibility(View.INVISIBLE);
        ((RelativeLayout) binding.projectInfoLayout).setVisibility(View.INVISIBLE);
        ((RecyclerView) binding.taskRecyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) binding.taskRecyclerView).setAdapter(taskAdapter);

        // Kind 0 edits the tapped task. Kinds 1 and 2 both take TasksFragmentListener's default
        // branch.
        taskAdapter.timelineListener = new TasksFragmentListener(this, 0);
        taskAdapter.onStopListener = new TasksFragmentListener(this, 1);
        taskAdapter.onEditListener = new TasksFragmentListener(this, 2);
        ((FloatingBottomButton) binding.addButton).setOnClickListener(new TasksClickListener(this, 0));
        ((ImageButton) binding.backButton).setOnClickListener(new TasksClickListener(this, 1));
    }
}
