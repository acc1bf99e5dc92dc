/*
 * Shows a project's records as a paged list inside the project detail screen's child navigation
 * host. onAttach creates the adapter, onCreate picks a RecordFeedViewModel, sharing the
 * grandparent fragment's when nested two levels deep, and reads the required projectId.
 * onViewCreated binds the views, starts in the loading state and then switches between loading,
 * empty and list views on each feed emission. Tapping a record navigates through the grandparent's
 * controller, since this fragment's own controller belongs to the child host.
 */
package com.torvania.app.fragments.project;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ProjectRecordListBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.viewmodel.RecordFeedViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import app.adapters.timeline.RecordListAdapter;
import bindings.LoadingViewBinding;
import app.data.AppUtils;
import app.data.ViewFinder;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import bundles.BundleUtils;
import com.torvania.app.domain.entity.Record;
import com.torvania.framework.navigation.controller.SafeNavController;

public class ProjectRecordListFragment extends Hilt_ProjectRecordListFragment {

    /**
     * Set only when every required view was found in onViewCreated; updateRecordsVisibility
     * depends on it.
     */
    public ProjectRecordListBinding viewHolder;

    public Long projectId;
    public RecordListAdapter recordAdapter;
    public RecordFeedViewModel projectRecordViewModel;

    @Override
    public final int getLayout() {
        return R.layout.fragment_project_record_list;
    }

    @Override
    public final Boolean isNavigationMenuVisible() {
        return null;
    }

    @Override
    public final void initInsets(View root) {
        // No default inset handling
    }

    /**
     * A null list means the feed has not delivered yet, so only the loading view shows; the other
     * branches hide the loading view and pick the empty or list view.
     */
    public final void updateRecordsVisibility(@Nullable PagedList recordEntries) {
        if (recordEntries == null) {
            ((LoadingViewBinding) viewHolder.loadingRecords).root.setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.emptyRecords).setVisibility(View.GONE);
            ((RecyclerView) viewHolder.recordList).setVisibility(View.GONE);
        } else if (recordEntries.size() <= 1) {
            ((LinearLayout) viewHolder.emptyRecords).setVisibility(View.VISIBLE);
            ((RecyclerView) viewHolder.recordList).setVisibility(View.GONE);
            ((LoadingViewBinding) viewHolder.loadingRecords).root.setVisibility(View.GONE);
        } else {
            ((LinearLayout) viewHolder.emptyRecords).setVisibility(View.GONE);
            ((RecyclerView) viewHolder.recordList).setVisibility(View.VISIBLE);
            ((LoadingViewBinding) viewHolder.loadingRecords).root.setVisibility(View.GONE);
            // Only this branch hands entries to the adapter; the loading and empty branches leave
            // its current list untouched.
            recordAdapter.submitList(recordEntries);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The adapter is built in onAttach so it already exists when onViewCreated attaches it to
        // the RecyclerView; the ThemeSettingsViewModel flag is fixed for this adapter instance.
        recordAdapter = new RecordListAdapter(getContext(), getViewModel(ThemeSettingsViewModel.class).isFeatureEnabled());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inside the project detail screen the grandparent is ProjectDetailFragment, the parent
        // being its NavHostFragment, so the feed view model is shared with it; without two
        // fragment levels above, the fragment falls back to its own scope.
        if (getParentFragment() == null || getParentFragment().getParentFragment() == null) {
            projectRecordViewModel = getViewModel(RecordFeedViewModel.class);
        } else {
            projectRecordViewModel = getViewModel(getParentFragment().getParentFragment(), RecordFeedViewModel.class);
        }
        Bundle safeArguments = getSafeArguments();
        ProjectRecordListFragmentArgs args = new ProjectRecordListFragmentArgs();
        // As in ProjectDetailFragment, a missing projectId throws instead of defaulting to 0.
        if (!BundleUtils.hasKey(safeArguments, ProjectRecordListFragmentArgs.class, "projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        long projectIdArgument = safeArguments.getLong("projectId");
        args.arguments.put("projectId", projectIdArgument);
        projectId = args.getProjectId();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingViewId is moved to each id before its lookup so the final exception names the
        // first view that was absent.
        int missingViewId = R.id.btn_new_record;
        ButtonChipView newRecordButton = (ButtonChipView) ViewFinder.findChildViewById(R.id.btn_new_record, view);
        if (newRecordButton != null) {
            missingViewId = R.id.ll_empty_records;
            LinearLayout emptyRecords = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty_records, view);
            if (emptyRecords != null) {
                missingViewId = R.id.rv_record_list;
                RecyclerView recordList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_record_list, view);
                if (recordList != null) {
                    missingViewId = R.id.vg_loading_records;
                    View loadingView = ViewFinder.findChildViewById(R.id.vg_loading_records, view);
                    if (loadingView != null) {
                        // The loading container is wrapped in its own binding, and its root is
                        // what updateRecordsVisibility shows and hides.
                        LoadingViewBinding loadingRecords = new LoadingViewBinding((LinearLayout) loadingView);
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        viewHolder = new ProjectRecordListBinding(newRecordButton, emptyRecords, recordList, loadingRecords);

                        ((RecyclerView) viewHolder.recordList).setLayoutManager(new LinearLayoutManager(getContext()));
                        ((RecyclerView) viewHolder.recordList).setAdapter(recordAdapter);
                        // The list starts in the loading state until the feed delivers its first
                        // value.
                        updateRecordsVisibility(null);

                        ((ButtonChipView) viewHolder.newRecordButton).getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        ((ButtonChipView) viewHolder.newRecordButton).getTextView().setPadding(
                                (int)AppUtils.dpToPx(((ButtonChipView) viewHolder.newRecordButton).getContext(), 12),
                                (int)AppUtils.dpToPx(((ButtonChipView) viewHolder.newRecordButton).getContext(), 5),
                                (int)AppUtils.dpToPx(((ButtonChipView) viewHolder.newRecordButton).getContext(), 12),
                                (int)AppUtils.dpToPx(((ButtonChipView) viewHolder.newRecordButton).getContext(), 5));
                        // A record row opens the record screen for that record, through the project detail's
                        // controller two levels up.
                        recordAdapter.settingsListener = item -> {
                            Record record = (Record) item;
                            // This fragment's own controller would be the child host's, so the
                            // grandparent's controller is used to leave the child graph for the
                            // record screen.
                            SafeNavController controller = new SafeNavController(NavHostFragment.findNavController(
                                requireParentFragment().requireParentFragment()));
                            ProjectDetailToRecordFragmentArgs action = new ProjectDetailToRecordFragmentArgs();
                            // The record id is stored as a long under recordId, the key passed to
                            // the record screen.
                            action.arguments.put("recordId", (long) record.getId());
                            controller.navigate(action);
                        };
                        // Row clicks and the new-record button each get a
                        // ProjectRecordListClickListener for this fragment, with indexes 0 and 1.
                        recordAdapter.recordClickListener = new ProjectRecordListClickListener(this, 0);
                        ((ButtonChipView) viewHolder.newRecordButton).setOnClickListener(new ProjectRecordListClickListener(this, 1));
                        // Bound to the view lifecycle, so emissions after the view is destroyed
                        // don't reach the discarded binding.
                        projectRecordViewModel
                            .getRecordFeed(projectId)
                            .observe(getViewLifecycleOwner(), it -> updateRecordsVisibility((PagedList) it));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the full resource name identifies which view
        // the layout was missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
        throw new NullPointerException(message);
    }
}
