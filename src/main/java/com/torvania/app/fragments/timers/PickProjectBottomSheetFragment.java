/*
 * Presents the projects as a bottom sheet list for the user to pick from. onCreate reads an
 * optional excludedTaskId argument, falling back to -1. onViewCreated binds the list, gives
 * PickProjectListener instances to the container, the adapter and the swipe callback, and observes
 * the view model's records so that showProjects can switch between the list and the empty state.
 * The projectPicked flag links the add button to onDismiss: when the sheet closes without it set,
 * the fragment navigates up and posts a cancelled result under "RESULT_PROJECT_PICKED".
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvania.app.R;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.viewmodel.RecordListViewModel;

import java.util.HashMap;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.ProjectPickAdapter;
import app.ui.bindings.ProjectsListBinding;
import bundles.BundleUtils;
import app.ui.swipe.SwipeCallback;

public class PickProjectBottomSheetFragment extends Hilt_PickProjectBottomSheetFragment {

    public ProjectsListBinding binding;
    public boolean projectPicked;
    public RecordListViewModel projectViewModel;
    public ProjectPickAdapter adapter;
    public SwipeCallback itemTouchCallback;
    /**
     * Holds -1 when the arguments carry no excludedTaskId.
     */
    public long excludedTaskId;

    @Override
    public final int getLayout() {
        return R.layout.fragment_projects;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach so that it already exists when onViewCreated sets it on the list and
        // assigns its listeners.
        adapter = new ProjectPickAdapter(
                new ItemDiffCallback(4)
        );
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = getViewModel(getActivity(),
                RecordListViewModel.class
        );
        Bundle safeArguments = getSafeArguments();
        PickProjectFragmentArgs args = new PickProjectFragmentArgs();
        // The key is optional. A bundle with excludedTaskId 42 puts 42 into args, a bundle without
        // it puts -1L, and getExcludedTaskId then reads the value back from that map.
        boolean hasExcludedTaskId = BundleUtils.hasKey(safeArguments, PickProjectFragmentArgs.class, "excludedTaskId");
        HashMap arguments = args.values;
        if (hasExcludedTaskId) {
            arguments.put("excludedTaskId", safeArguments.getLong("excludedTaskId"));
        } else {
            arguments.put("excludedTaskId", -1L);
        }
        excludedTaskId = args.getExcludedTaskId();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Any dismissal without a pick counts as a cancel: the sheet leaves the back stack and the
        // parent fragment manager receives a bundle with KEY_DIALOG_CANCELLED set to true.
        if (!projectPicked) {
            findNavController().navigateUp();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_DIALOG_CANCELLED", true);
            getParentFragmentManager().setFragmentResult("RESULT_PROJECT_PICKED", bundle);
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ProjectsListBinding.bind(view);
        setArrows(binding.arrow1, binding.arrow2, binding.arrow3);
        // These two layouts start hidden, and showProjects does not change them.
        binding.noProjectsLayout.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        ((RecyclerViewContainer) binding.projectsContainer).setLayoutManager(new LinearLayoutManager(getContext()));

        ((RecyclerViewContainer) binding.projectsContainer).setAdapter(adapter);
        binding.projectsTitle.setText(R.string.select_project);
        binding.projectsTitle.setTextSize(23);

        // Swipes on rows go through this callback, which an ItemTouchHelper attaches to the same
        // container that shows the adapter; its swipeListener is set further down.
        itemTouchCallback = new SwipeCallback(getContext());
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView((RecyclerViewContainer) binding.projectsContainer);

        ((RecyclerViewContainer) binding.projectsContainer).setOnReachTopListener(new PickProjectListener(this));
        adapter.pickListener = new PickProjectListener(this);
        adapter.expandListener = new PickProjectListener(this);
        // Leaving to create a project counts as answered, so onDismiss does not report a cancel.
        binding.addProjectButton.setOnClickListener(v -> {
            projectPicked = true;
            findNavController().navigate(new ActionPickProjectBottomSheetFragmentToCreateProjectFragment());
        });
        itemTouchCallback.swipeListener = new PickProjectListener(this);

        // Copied before the observer is registered, so the first list the adapter receives already
        // uses the day-grouped setting.
        adapter.expanded = projectViewModel.isDayGrouped();
        projectViewModel
                .observeRecords(null)
                .observe(getViewLifecycleOwner(), this::showProjects);
    }

    /**
     * Shows the projects, or the empty state for a null or empty list.
     */
    public final void showProjects(Object data) {
        PagedList projects = (PagedList) data;
        if (projects != null && !projects.isEmpty()) {
            binding.projectsList.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            ((LinearLayout) binding.emptyContainer).setVisibility(View.GONE);
            binding.emptyMessage.setVisibility(View.GONE);
            adapter.submitList(projects);
        } else {
            binding.projectsList.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            ((LinearLayout) binding.emptyContainer).setVisibility(View.VISIBLE);
            binding.emptyMessage.setVisibility(View.VISIBLE);
            // Only the empty state swaps the dialog window's background to the gradient. The list
            // branch leaves the background as it is, and without a dialog nothing changes.
            if (getDialog() != null) {
                Window dialogWindow = getDialog().getWindow();
                dialogWindow.setBackgroundDrawableResource(R.drawable.bottom_sheet_bg_gradient);
            }
        }
    }
}
