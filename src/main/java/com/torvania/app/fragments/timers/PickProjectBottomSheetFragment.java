package com.torvania.app.fragments.timers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Bottom sheet for choosing a project. Closing it without a pick navigates up and reports a
 * cancelled result instead of a project.
 */
public class PickProjectBottomSheetFragment extends Hilt_PickProjectBottomSheetFragment {

    public ProjectsListBinding binding;
    public boolean projectPicked;
    public RecordListViewModel projectViewModel;
    public ProjectPickAdapter adapter;
    public SwipeCallback itemTouchCallback;
    public long excludedTaskId;

    @Override
    public final int getLayout() {
        return R.layout.fragment_projects;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The adapter is created on attach, so it exists before onViewCreated wires it and it is
        // kept when the view is recreated.
        adapter = new ProjectPickAdapter(
                new ItemDiffCallback(4)
        );
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched with the activity as owner, not this sheet.
        projectViewModel = getViewModel(getActivity(),
                RecordListViewModel.class
        );
        Bundle safeArguments = getSafeArguments();
        PickProjectFragmentArgs args = new PickProjectFragmentArgs();
        // excludedTaskId is optional. When it is absent, -1 is stored so the field always holds a
        // number.
        boolean hasExcludedTaskId = BundleUtils.hasKey(safeArguments, PickProjectFragmentArgs.class, "excludedTaskId");
        HashMap arguments = args.arguments;
        if (hasExcludedTaskId) {
            arguments.put("excludedTaskId", safeArguments.getLong("excludedTaskId"));
        } else {
            arguments.put("excludedTaskId", -1L);
        }
        excludedTaskId = args.getExcludedTaskId();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Only a dismissal without a pick reports cancellation, with KEY_DIALOG_CANCELLED set to
        // true under RESULT_PROJECT_PICKED.
        if (!projectPicked) {
            findNavController().navigateUp();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_DIALOG_CANCELLED", true);
            getParentFragmentManager().d0(bundle, "RESULT_PROJECT_PICKED");
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ProjectsListBinding.bind(view);
        setArrows(binding.arrow1, binding.arrow2, binding.arrow3);
        // Both the empty and content layouts start hidden; nothing in this method makes either
        // visible.
        binding.noProjectsLayout.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        ((RecyclerViewContainer) binding.projectsContainer).setLayoutManager(new LinearLayoutManager(getContext()));

        ((RecyclerViewContainer) binding.projectsContainer).setAdapter(adapter);
        binding.projectsTitle.setText(R.string.select_project);
        binding.projectsTitle.setTextSize(23);

        itemTouchCallback = new SwipeCallback(getContext());
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView((RecyclerViewContainer) binding.projectsContainer);

        ((RecyclerViewContainer) binding.projectsContainer).setOnReachTopListener(new PickProjectListener(this));
        adapter.pickListener = new PickProjectListener(this);
        adapter.expandListener = new PickProjectListener(this);
        binding.addProjectButton.setOnClickListener(new SheetClickListener(this, 0));
        itemTouchCallback.swipeListener = new PickProjectListener(this);

        // The expanded flag is set before the records are observed, so the first delivery already
        // uses it.
        adapter.expanded = projectViewModel.isDayGrouped();
        projectViewModel
                .observeRecords(null)
                .observe(getViewLifecycleOwner(), new PickProjectObserver(this, 0));
    }
}
