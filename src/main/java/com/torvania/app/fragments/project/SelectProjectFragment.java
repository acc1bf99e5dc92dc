/*
 * Lets the user pick one project from a paged list and hands the chosen id back to the previous
 * screen. onAttach creates the list adapter, onCreate gets the view model, marks the preselected
 * project and starts observing, and onViewCreated binds the empty layout and the list and attaches
 * the listeners. handleProjectsLoaded switches between the empty container and the list, and
 * handleProjectSelected navigates up and sets a fragment result under KEY_SELECTED_PROJECT_ID.
 */
package com.torvania.app.fragments.project;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.viewmodel.RecordListViewModel;

import java.util.HashMap;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.ProjectListAdapter;
import app.ui.bindings.ListContainerBinding;
import bundles.BundleUtils;
import androidx.paging.PagedList;
import app.data.ViewFinder;

public class SelectProjectFragment
        extends Hilt_SelectProjectFragment {
    /**
     * Serves as both the fragment-result request key and the Bundle key for the chosen id.
     */
    public static final String RESULT_SELECTED_PROJECT_ID = "KEY_SELECTED_PROJECT_ID";
    public static final String TAG = "SelectProjectFragment";
    protected ProjectListAdapter mProjectListAdapter;
    private RecordListViewModel mProjectViewModel;
    private ListContainerBinding mBinding;

    public static void reloadWithFilter(SelectProjectFragment fragment, boolean enabled) {
        fragment.mProjectViewModel.setDayGrouped(enabled);
        fragment.mProjectViewModel.restartRecords(fragment, null).observe(fragment,
            it -> fragment.handleProjectsLoaded((PagedList) it));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_select_project;
    }

    public void initDataObservers() {
        // The adapter's expanded flag mirrors the view model's day grouping as it stands at this
        // call.
        mProjectListAdapter.expanded = mProjectViewModel.isDayGrouped();
        // Called from onCreate, before any view exists; with the fragment as owner, values arrive
        // only once it is started, after onViewCreated has set mBinding.
        mProjectViewModel.observeRecords(null).observe(this,
            it -> handleProjectsLoaded((PagedList) it));
    }

    public void initViews() {
        mBinding.container.setVisibility(View.GONE);
        RecyclerView recyclerView = mBinding.recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mProjectListAdapter);
    }

    public void initListeners() {
        // Two separate SelectProjectListener instances handle project clicks and color clicks.
        mProjectListAdapter.projectListener = new SelectProjectListener(this);
        mProjectListAdapter.colorListener = new SelectProjectListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ProjectListAdapter adapter = new ProjectListAdapter(
            new ItemDiffCallback(6));
        // highlightSelected starts false here and is switched on in onCreate once the preselected
        // id is known.
        adapter.highlightSelected = false;
        mProjectListAdapter = adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectViewModel = getViewModel(RecordListViewModel.class);
        Bundle safeArguments = getSafeArguments();
        SelectProjectFragmentArgs args = new SelectProjectFragmentArgs();
        // Without the argument the preselected id is -1, which the adapter receives as selectedId.
        boolean hasPreselectedProject = BundleUtils.hasKey(safeArguments, SelectProjectFragmentArgs.class, "preselectedProjectId");
        HashMap arguments = args.arguments;
        if (hasPreselectedProject) {
            arguments.put("preselectedProjectId", safeArguments.getLong("preselectedProjectId"));
        } else {
            arguments.put("preselectedProjectId", -1L);
        }
        long preselectedProjectId = args.getPreselectedProjectId();
        mProjectListAdapter.highlightSelected = true;
        mProjectListAdapter.selectedId = preselectedProjectId;
        mProjectListAdapter.notifyDataSetChanged();
        initDataObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view,
        @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int missingId = R.id.ll_no_projects;
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_no_projects, view);
        if (emptyLayout != null) {
            missingId = R.id.rv_projects;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_projects, view);
            if (recyclerView != null) {
                missingId = R.id.tv_header;
                // tv_header is only checked for presence; the binding keeps just the empty layout
                // and the list.
                if ((TextView) ViewFinder.findChildViewById(R.id.tv_header, view) != null) {
                    // the root view must be a LinearLayout
                    LinearLayout rootLayout = (LinearLayout) view;
                    mBinding = new ListContainerBinding(emptyLayout, recyclerView);
                    initViews();
                    initListeners();
                    return;
                }
            }
        }
        // missingId names the first of ll_no_projects, rv_projects and tv_header that was not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void handleProjectsLoaded(PagedList projects) {
        // A null list is treated like an empty one and shows the empty container; the adapter
        // keeps its last list.
        if (projects == null || projects.isEmpty()) {
            mBinding.container.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mBinding.container.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mProjectListAdapter.submitList(projects);
        }
    }

    public void handleProjectSelected(long projectId) {
        // The result goes to a listener registered for this key on the same parent fragment
        // manager, delivered once that listener's lifecycle is started.
        findNavController().navigateUp();
        Bundle result = new Bundle();
        result.putLong(RESULT_SELECTED_PROJECT_ID, projectId);
        getParentFragmentManager().setFragmentResult(RESULT_SELECTED_PROJECT_ID, result);
    }
}
