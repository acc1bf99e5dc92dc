/*
 * Chooses the projects to include in an export. The selection has three parts: an all-projects
 * flag, whether archived projects are shown, and the chosen project ids. On first creation they
 * come from navigation arguments and after recreation from saved state; onCreate copies them into
 * the adapter and starts observing the project list. saveSelection reads the current state back
 * from the checkbox and adapter. The Done button and onSaveInstanceState both call it, so it needs
 * the binding from onViewCreated. Done posts the result under RESULT_MULTIPLE_PROJECTS_SELECTED.
 */
package com.torvania.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvania.app.R;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.viewmodel.RecordListViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.RecordListAdapter;
import bundles.BundleUtils;
import app.data.ViewFinder;
import actionbar.ActionBarBinding;
import androidx.paging.PagedList;

public class SelectMultipleProjectsFragment extends Hilt_SelectMultipleProjectsFragment {
    public RecordListAdapter projectsAdapter;
    public RecordListViewModel projectsViewModel;
    public ActionBarBinding binding;
    public boolean allProjectsSelected;
    public boolean exportArchived;
    public long[] selectedProjectIds;

    @Override
    public final int getLayout() {
        return R.layout.fragment_export_projects;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach so that the adapter exists before onCreate writes the selection into
        // it; its state set holds selected project ids as Long values.
        RecordListAdapter adapter = new RecordListAdapter(new ItemDiffCallback(9));
        adapter.state = new HashSet<>();
        this.projectsAdapter = adapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.projectsViewModel = this.getViewModel(this, RecordListViewModel.class);
        // A null savedInstanceState means a fresh start, so the navigation arguments are read;
        // after recreation the values written by onSaveInstanceState are used instead.
        if (savedInstanceState == null) {
            Bundle safeArguments = this.getSafeArguments();
            SelectMultipleProjectsArgs arg = new SelectMultipleProjectsArgs();
            // Each required key must be present, or an IllegalArgumentException stops creation.
            // The values are copied into SelectMultipleProjectsArgs and read back through its
            // getters.
            if (!BundleUtils.hasKey(safeArguments, SelectMultipleProjectsArgs.class, "allSelected")) {
                throw new IllegalArgumentException("Required argument \"allSelected\" is missing and does not have an android:defaultValue");
            }
            Boolean allSelected = safeArguments.getBoolean("allSelected");
            HashMap arguments = arg.arguments;
            arguments.put("allSelected", allSelected);
            if (!safeArguments.containsKey("archivedShown")) {
                throw new IllegalArgumentException("Required argument \"archivedShown\" is missing and does not have an android:defaultValue");
            }
            arguments.put("archivedShown", safeArguments.getBoolean("archivedShown"));
            if (!safeArguments.containsKey("selectedProjects")) {
                throw new IllegalArgumentException("Required argument \"selectedProjects\" is missing and does not have an android:defaultValue");
            }
            arguments.put("selectedProjects", safeArguments.getLongArray("selectedProjects"));
            this.allProjectsSelected = arg.isAllSelected();
            this.exportArchived = arg.isArchivedShown();
            this.selectedProjectIds = arg.getSelectedProjects();
        } else {
            // Missing saved keys fall back to true for both flags and to a null id array, which
            // leaves the selection empty.
            this.allProjectsSelected = savedInstanceState.getBoolean("KEY_ALL_PROJECTS_SELECTED", true);
            this.exportArchived = savedInstanceState.getBoolean("KEY_EXPORT_ARCHIVED", true);
            this.selectedProjectIds = savedInstanceState.getLongArray("KEY_SELECTED_PROJECTS");
        }

        // Example: arguments allSelected=false, archivedShown=true and selectedProjects=[4, 7]
        // give the adapter allSelected false, expanded true and a state set of {4, 7}.
        this.projectsAdapter.allSelected = this.allProjectsSelected;
        ((HashSet)this.projectsAdapter.state).clear();
        this.projectsAdapter.expanded = this.exportArchived;
        long[] selectedIds = this.selectedProjectIds;
        HashSet state = (HashSet)this.projectsAdapter.state;
        state.clear();
        if (selectedIds != null) {
            for (long projectId : selectedIds) {
                state.add(projectId);
            }
        }
        RecordListViewModel viewModel = this.projectsViewModel;
        boolean includeArchived = this.exportArchived;
        // The records LiveData is created only on the first call. Once the view model holds it,
        // later calls reuse it and do not apply includeArchived again.
        if (viewModel.records == null) {
            viewModel.records = viewModel.repository.observeRecords(null, includeArchived);
        }

        // Each emitted page goes to showProjects, and the observation is tied to this fragment's
        // lifecycle.
        viewModel.records.observe(this, this::showProjects);
    }

    public final void saveSelection() {
        // Must run after onViewCreated, since the all-projects flag is read from the checkbox held
        // in binding.primaryView.
        this.allProjectsSelected = ((CheckBox)this.binding.primaryView).isChecked();
        RecordListAdapter adapter = this.projectsAdapter;
        this.exportArchived = adapter.expanded;
        HashSet state = (HashSet)adapter.state;
        // The array is sized from the set and filled in HashSet iteration order, skipping null
        // entries. For example, {4, 7} becomes a two-element array whose order is not guaranteed.
        long[] selected = new long[state.size()];
        Iterator iterator = state.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Long projectId = (Long)iterator.next();
            if (projectId != null) {
                selected[index] = projectId;
                index++;
            }
        }

        this.selectedProjectIds = selected;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id;
        TextView doneBtn = (TextView)ViewFinder.find(R.id.btn_done, view);
        if (doneBtn != null) {
            id = R.id.cb_select_all;
            CheckBox selectAllCb = (CheckBox)ViewFinder.find(R.id.cb_select_all, view);
            if (selectAllCb != null) {
                id = R.id.rl_content;
                RelativeLayout content = (RelativeLayout)ViewFinder.find(R.id.rl_content, view);
                if (content != null) {
                    id = R.id.rv_projects;
                    RecyclerViewContainer list = (RecyclerViewContainer)ViewFinder.find(R.id.rv_projects, view);
                    if (list != null) {
                        id = R.id.tv_all_projects;
                        TextView allProjectsTv = (TextView)ViewFinder.find(R.id.tv_all_projects, view);
                        if (allProjectsTv != null) {
                            id = R.id.tv_header;
                            TextView header = (TextView)ViewFinder.find(R.id.tv_header, view);
                            if (header != null) {
                                id = R.id.v_delimiter;
                                // The delimiter is only checked for presence. Because each step
                                // sets id before its lookup, the exception names the first missing
                                // view.
                                if (ViewFinder.find(R.id.v_delimiter, view) != null) {
                                    LinearLayout rootView = (LinearLayout)view;
                                    id = R.id.vg_all_projects;
                                    RelativeLayout allProjectsLayout = (RelativeLayout)ViewFinder.find(R.id.vg_all_projects, view);
                                    if (allProjectsLayout != null) {
                                        this.binding = new ActionBarBinding(doneBtn, selectAllCb, list, allProjectsTv, allProjectsLayout);
                                        this.getContext();
                                        // The list gets a vertical LinearLayoutManager. The title
                                        // then reads all_projects when archived projects are
                                        // included and all_active_projects otherwise.
                                        list.setLayoutManager(new LinearLayoutManager(this.getContext()));
                                        ((RecyclerViewContainer)this.binding.secondaryView).setAdapter(this.projectsAdapter);
                                        ((TextView)this.binding.titleView).setText(this.exportArchived ? R.string.all_projects : R.string.all_active_projects);
                                        // Two separate SelectMultipleProjectsCallbacks instances
                                        // are attached, one as settingsListener and one as extra.
                                        this.projectsAdapter.settingsListener = new SelectMultipleProjectsCallbacks(this);
                                        this.projectsAdapter.extra = new SelectMultipleProjectsCallbacks(this);
                                        // Tapping anywhere on the all-projects row toggles the
                                        // select-all checkbox.
                                        allProjectsLayout.setOnClickListener(v -> ((CheckBox)this.binding.primaryView).setChecked(!((CheckBox)this.binding.primaryView).isChecked()));
                                        doneBtn.setOnClickListener(v -> {
                                            this.saveSelection();
                                            Bundle result = new Bundle();
                                            result.putBoolean("KEY_ALL_PROJECTS_SELECTED", this.allProjectsSelected);
                                            result.putBoolean("KEY_EXPORT_ARCHIVED", this.exportArchived);
                                            // The ids are left out whenever all projects are
                                            // selected. Navigation up happens before the result is
                                            // set on the parent fragment manager.
                                            if (!this.allProjectsSelected) {
                                                result.putLongArray("KEY_SELECTED_PROJECTS", this.selectedProjectIds);
                                            }
                                            this.findNavController().navigateUp();
                                            this.getParentFragmentManager().setFragmentResult("RESULT_MULTIPLE_PROJECTS_SELECTED", result);
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            id = R.id.btn_done;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // saveSelection first pulls the latest values from the views. The same keys that onCreate
        // reads on recreation are then written, so an in-progress selection survives a
        // configuration change.
        this.saveSelection();
        outState.putBoolean("KEY_ALL_PROJECTS_SELECTED", this.allProjectsSelected);
        outState.putBoolean("KEY_EXPORT_ARCHIVED", this.exportArchived);
        outState.putLongArray("KEY_SELECTED_PROJECTS", this.selectedProjectIds);
        super.onSaveInstanceState(outState);
    }

    /**
     * The loaded projects page into the list. A null or empty list only changes the dialog
     * background and leaves the adapter unchanged.
     */
    public final void showProjects(Object data) {
        PagedList projectSettings = (PagedList) data;
        if (projectSettings == null || projectSettings.isEmpty()) {
            if (this.getDialog() != null) {
                // getDialog() can be null, so the background is only changed when a dialog exists.
                this.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bottom_sheet_bg_gradient);
            }
        } else {
            this.projectsAdapter.submitList(projectSettings);
        }
    }
}
