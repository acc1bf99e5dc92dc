package com.torvania.app.fragments.project;

import android.os.Bundle;

import com.torvania.framework.navigation.controller.SafeNavController;

import com.torvania.app.viewmodel.RecordListViewModel;

import java.util.HashMap;

import androidx.paging.PagedList;
import bundles.BundleUtils;

public class PickMergeProjectFragment extends Hilt_PickMergeProjectFragment {

    public long projectId;
    public RecordListViewModel viewModel;

    public PickMergeProjectFragment() {
    }

    @Override
    public final void handleProjectsLoaded(PagedList projects) {
        this.mProjectListAdapter.submitList(projects);
    }

    @Override
    public final void handleProjectSelected(long selectedProjectId) {
        SafeNavController navController = findNavController();
        // Navigates up before posting the result. The same string serves as the bundle key and as
        // the second argument to d0.
        navController.navigateUp();

        // pass project id back to fragment where was merge function triggered
        Bundle result = new Bundle();
        result.putLong("KEY_MERGE_PROJECT_ID", selectedProjectId);
        getParentFragmentManager().setFragmentResult("KEY_MERGE_PROJECT_ID", result);
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        // Assigned after super.initListeners, so it replaces any callbacks the base class set.
        // The archived switch stores the flag and lists the projects again, still without this one.
        mProjectListAdapter.colorListener = isLoading -> {
            viewModel.setDayGrouped(isLoading);
            viewModel.restartRecords(this, projectId).observe(this, it -> handleProjectsLoaded((PagedList) it));
        };
    }

    @Override
    public final void initDataObservers() {
        mProjectListAdapter.expanded = viewModel.isDayGrouped();

        this.viewModel.observeRecords(projectId).observe(this,
                it -> handleProjectsLoaded((PagedList) it));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewModel and projectId are set before super.onCreate. Any base-class step run during
        // creation therefore sees them rather than null and 0.
        viewModel = getViewModel(RecordListViewModel.class);
        Bundle safeArguments = getSafeArguments();
        PickMergeProjectFragmentArgs args = new PickMergeProjectFragmentArgs();
        boolean hasIgnoredProjectId = BundleUtils.hasKey(safeArguments, PickMergeProjectFragmentArgs.class, "ignoredProjectId");
        HashMap arguments = args.arguments;
        // fall back to -1 when no project is to be ignored
        if (hasIgnoredProjectId) {
            arguments.put("ignoredProjectId", safeArguments.getLong("ignoredProjectId"));
        } else {
            arguments.put("ignoredProjectId", -1L);
        }
        // Holds the ignored project id, or -1 when the argument is absent. It is passed to
        // getProjects in initDataObservers.
        projectId = args.getIgnoredProjectId();
        super.onCreate(savedInstanceState);
    }
}
