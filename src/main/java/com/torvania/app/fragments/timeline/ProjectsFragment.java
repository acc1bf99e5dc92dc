/*
 * Displays records from the shared RecordListViewModel in a swipeable list, using a
 * MixedRowAdapter inside a RecyclerViewContainer. The adapter is built on attach, configured in
 * onCreate, and hooked to the list and an ItemTouchHelper in onViewCreated. ProjectsObserver type
 * 0 receives the record updates. Reaching the top of the list, the adapter's callbacks and swipes
 * go to ProjectsFragmentListener instances numbered 0 to 4. The add button goes to
 * TasksClickListener type 2.
 */
package com.torvania.app.fragments.timeline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.adapters.timeline.ItemDiffCallback;
import app.adapters.timeline.MixedRowAdapter;

import androidx.core.app.e0_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.bindings.ProjectsListBinding;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.RecordViewModel;

import app.ui.swipe.SwipeCallback;

public class ProjectsFragment extends Hilt_ProjectsFragment {

    public final e0_2 contentHelper = new e0_2(this);
    public MixedRowAdapter adapter;
    public ProjectsListBinding binding;
    public RecordViewModel projectsViewModel;
    public RecordListViewModel sharedViewModel;
    public SwipeCallback swipeCallback;

    @Override
    public final int getLayout() {
        return R.layout.fragment_projects;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The adapter has to exist before onCreate sets its expanded flag and before onViewCreated
        // attaches it to the list. Creating it here gives a new adapter on every attach.
        adapter = new MixedRowAdapter(new ItemDiffCallback(13), 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = getViewModel(getActivity(), RecordListViewModel.class);
        projectsViewModel = getViewModel(RecordViewModel.class);
        // The shared view model's day grouping is copied into the adapter once, at creation time.
        adapter.expanded = sharedViewModel.isDayGrouped();
        // Registered with the fragment rather than the view as lifecycle owner because no view
        // exists yet in onCreate, so updates can arrive before onViewCreated has set binding.
        sharedViewModel.observeRecords(null)
                .observe(this, new ProjectsObserver(this, 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ProjectsListBinding.bind(view);
        setArrows(binding.arrow1, binding.arrow2, binding.arrow3);
        ((LinearLayout) binding.noProjectsLayout).setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        ((RecyclerViewContainer) binding.projectsContainer).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerViewContainer) binding.projectsContainer).setAdapter(adapter);
        swipeCallback = new SwipeCallback(getContext());
        // The helper keeps a reference to the callback, so the swipeListener assigned further down
        // still takes effect.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView((RecyclerViewContainer) binding.projectsContainer);
        ((RecyclerViewContainer) binding.projectsContainer).setOnReachTopListener(new ProjectsFragmentListener(this, 0));
        adapter.listener = new ProjectsFragmentListener(this, 1);
        adapter.timelineListener = new ProjectsFragmentListener(this, 2);
        adapter.projectListener = new ProjectsFragmentListener(this, 3);
        ((FloatingBottomButton) binding.addProjectButton).setOnClickListener(new TasksClickListener(this, 2));
        swipeCallback.swipeListener = new ProjectsFragmentListener(this, 4);
    }
}
