package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.torvania.app.viewmodel.RecordListViewModel;

import java.util.HashMap;

import model.EntryList;
import navargs.ArgumentHelper;

public class PickMergeProjectFragment extends Hilt_PickMergeProjectFragment {

    public long projectId;
    public RecordListViewModel viewModel;

    public PickMergeProjectFragment() {
    }

    @Override
    public final void handleProjectsLoaded(EntryList projects) {
        this.mProjectListAdapter.setItems(projects);
    }

    @Override
    public final void handleProjectSelected(long selectedProjectId) {
        NavController navController = findNavController();
        // Navigates up before posting the result. The same string serves as the bundle key and as
        // the second argument to d0.
        navController.navigateUp();

        // pass project id back to fragment where was merge function triggered
        Bundle result = new Bundle();
        result.putLong("KEY_MERGE_PROJECT_ID", selectedProjectId);
        getParentFragmentManager().d0(result, "KEY_MERGE_PROJECT_ID");
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        // Assigned after super.initListeners, so it replaces any callbacks the base class set.
        mProjectListAdapter.callbacks = new ProjectFragmentCallbacks(this);
    }

    @Override
    public final void initDataObservers() {
        mProjectListAdapter.entriesForLiveData = viewModel.getEntriesForLiveData();

        this.viewModel.getProjects(projectId).observe(this,
                new ProjectFragmentObserver(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewModel and projectId are set before super.onCreate. Any base-class step run during
        // creation therefore sees them rather than null and 0.
        viewModel = getViewModel(RecordListViewModel.class);
        Bundle safeArguments = getSafeArguments();
        PickMergeProjectFragmentArgs args = new PickMergeProjectFragmentArgs();
        boolean hasIgnoredProjectId = ArgumentHelper.containsArgument(safeArguments, PickMergeProjectFragmentArgs.class, "ignoredProjectId");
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
