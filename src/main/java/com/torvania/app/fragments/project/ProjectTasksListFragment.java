/*
 * Shows the paged task list of one project inside a nested fragment. onAttach builds the row
 * adapter and registers an activity-result launcher, onCreate picks the view models and reads the
 * required projectId argument, and onViewCreated binds three views, wires the adapter and
 * fragment-result listeners and starts observing the project's tasks. updateTaskList switches
 * between the loading container, the empty layout and the list for each value the observer
 * delivers.
 */
package com.torvania.app.fragments.project;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.e0_2;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.TaskRepositoryViewModel;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.MixedRowAdapter;
import app.ui.bindings.ButtonLayoutBinding;
import bundles.BundleUtils;
import app.data.ViewFinder;

public class ProjectTasksListFragment
        extends Hilt_ProjectTasksListFragment {
    public MixedRowAdapter taskListAdapter;
    public TaskDetailViewModel2 taskViewModel;
    public RecordViewModel projectViewModel;
    /**
     * Scoped to the grandparent when one exists (see onCreate), so its cached liveData can outlive
     * this fragment.
     */
    public TaskRepositoryViewModel tasksViewModel;
    public e0_2 binding;
    public long projectId;
    /**
     * Registered in onAttach because activity-result launchers must be registered before the
     * fragment is created.
     */
    public ActivityResultLauncher newTaskLauncher;

    @Override
    public int getLayout() {
        return R.layout.fragment_project_tasks_list;
    }

    @Override
    public Boolean isNavigationMenuVisible() {
        return null;
    }

    @Override
    public void initInsets(View view) {
    }

    /**
     * Shows exactly one of three views. Null shows the layout under binding.c, an empty list shows
     * binding.a, and anything else shows the list and submits it to the adapter.
     */
    public void updateTaskList(PagedList taskList) {
        // onViewCreated passes null before it starts observing, so this branch is what shows while
        // no list has arrived.
        if (taskList == null) {
            ((ButtonLayoutBinding) binding.c).container.setVisibility(View.VISIBLE);
            ((RecyclerView) binding.b).setVisibility(View.GONE);
            ((LinearLayout) binding.a).setVisibility(View.GONE);
            return;
        }
        // An empty list hides the list view without submitting, so the adapter keeps whatever list
        // it had before.
        if (taskList.isEmpty()) {
            ((RecyclerView) binding.b).setVisibility(View.GONE);
            ((ButtonLayoutBinding) binding.c).container.setVisibility(View.GONE);
            ((LinearLayout) binding.a).setVisibility(View.VISIBLE);
            return;
        }
        ((RecyclerView) binding.b).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.a).setVisibility(View.GONE);
        ((ButtonLayoutBinding) binding.c).container.setVisibility(View.GONE);
        taskListAdapter.submitList(taskList);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MixedRowAdapter adapter = new MixedRowAdapter(
            new ItemDiffCallback(7), 0);
        adapter.expanded = true;
        taskListAdapter = adapter;
        // ProjectTasksListListener type 4 receives the results of activities started through
        // newTaskLauncher.
        newTaskLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ProjectTasksListListener(this, 4));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() != null &&
            getParentFragment().getParentFragment() != null) {
            //share the view model of the grandparent fragment when there is one
            tasksViewModel = getViewModel(
                getParentFragment().getParentFragment(),
                TaskRepositoryViewModel.class);
        } else {
            //otherwise scope it to this fragment
            tasksViewModel = getViewModel(TaskRepositoryViewModel.class);
        }
        projectViewModel = getViewModel(RecordViewModel.class);
        taskViewModel = getViewModel(TaskDetailViewModel2.class);
        Bundle safeArguments = getSafeArguments();
        ProjectTasksListFragmentArgs args = new ProjectTasksListFragmentArgs();
        // projectId has no default, so the fragment must be opened with it; getLong would
        // otherwise quietly return 0.
        if (!BundleUtils.hasKey(safeArguments, ProjectTasksListFragmentArgs.class, "projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        long projectIdArgument = safeArguments.getLong("projectId");
        args.arguments.put("projectId", projectIdArgument);
        projectId = args.getProjectId();
    }

    @Override
    public void onViewCreated(@NonNull View view,
        @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId is advanced before each lookup, so the exception below names the first view
        // not found; with ll_empty_tasks present and rv_task_list absent, it names rv_task_list.
        int missingId = R.id.ll_empty_tasks;
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty_tasks, view);
        if (emptyLayout != null) {
            missingId = R.id.rv_task_list;
            RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_task_list, view);
            if (rv != null) {
                missingId = R.id.vg_loading_tasks;
                View loadingView = ViewFinder.findChildViewById(R.id.vg_loading_tasks, view);
                if (loadingView != null) {
                    LinearLayout loadingLayout = (LinearLayout) loadingView;
                    ButtonLayoutBinding loadingBinding = new ButtonLayoutBinding(loadingLayout);
                    // the root view must be a RelativeLayout
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    binding = new e0_2(emptyLayout, rv, loadingBinding);

                    getContext();
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    ((RecyclerView) binding.b).setAdapter(taskListAdapter);
                    // Starts with the vg_loading_tasks container shown and the list and empty
                    // layout hidden until the observer delivers a list.
                    updateTaskList(null);

                    MixedRowAdapter adapter = taskListAdapter;
                    // Listener types 0, 1 and 2 serve the adapter's row, project and timeline
                    // callbacks; type 3 takes RESULT_NEW_TASK_CREATED results and is removed when
                    // the view's lifecycle is destroyed.
                    adapter.listener = new ProjectTasksListListener(this, 0);
                    adapter.projectListener = new ProjectTasksListListener(this, 1);
                    adapter.timelineListener = new ProjectTasksListListener(this, 2);
                    getParentFragmentManager().setFragmentResultListener(
                        "RESULT_NEW_TASK_CREATED", getViewLifecycleOwner(),
                        new ProjectTasksListListener(this, 3));

                    // load the project's tasks once and keep them in the view model
                    TaskRepositoryViewModel viewModel = this.tasksViewModel;
                    long id = this.projectId;
                    // The repository query is built only once per view model; later views, and
                    // fragments sharing the grandparent's view model, reuse the same LiveData,
                    // which keeps the project id of the first call.
                    if (viewModel.liveData == null) {
                        viewModel.liveData = viewModel.repository.observeTasksInProject(null, id);
                    }
                    // Observing with the view lifecycle owner detaches this observer when the view
                    // is destroyed, so a recreated view does not stack a second one.
                    viewModel.liveData
                        .observe(getViewLifecycleOwner(),
                            it -> updateTaskList((PagedList) it));
                    return;
                }
            }
        }
        // Reached when any of the three views is missing; getResourceName turns the id into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
