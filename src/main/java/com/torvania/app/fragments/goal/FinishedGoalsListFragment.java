/*
 * Shows completed goals in a paged list and hands a tapped goal's id up to the surrounding screen.
 * onCreate fetches the view models and builds the adapter. onViewCreated then binds the recycler
 * view to that adapter, installs the click callback and starts observing the completed goals, so
 * the adapter must exist before the view is created. Each new paged list from the view model
 * replaces the adapter's contents.
 */
package com.torvania.app.fragments.goal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.domain.entity.GoalState;
import com.torvania.app.viewmodel.GoalStatsViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.adapters.timeline.SectionAdapter;
import app.model.GoalEntity;
import app.ui.navigation.SelectionCallback;
import app.ui.bindings.RecyclerBinding;

public class FinishedGoalsListFragment extends Hilt_FinishedGoalsListFragment {
    public GoalStatsViewModel mGoalStatsViewModel;
    public SectionAdapter mAdapter;
    public RecyclerBinding mBinding;

    @Override
    @LayoutRes
    public final int getLayout() {
        return R.layout.fragment_finished_goals_list;
    }

    @Override
    public final Boolean isNavigationMenuVisible() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown as an embedded fragment, not inside a dialog window.
        setShowsDialog(false);
        ThemeSettingsViewModel themeSettingsViewModel = getViewModel(ThemeSettingsViewModel.class);
        mGoalStatsViewModel = getViewModel(GoalStatsViewModel.class);
        Context context = getContext();
        themeSettingsViewModel.getFontSizeSetting();
        mAdapter = new SectionAdapter(context, 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root view itself must be a RecyclerView, or this cast throws.
        mBinding = new RecyclerBinding((RecyclerView) view);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        // A row click posts the goal's id to the list screen, which opens it. A page without a
        // parent drops the click.
        mAdapter.data = (SelectionCallback) item -> {
            Bundle result = new Bundle();
            result.putLong("RESULT_FINISHED_GOAL_CLICKED", ((GoalEntity) item).id);
            if (getParentFragment() != null) {
                getParentFragment().getParentFragmentManager().setFragmentResult("RESULT_FINISHED_GOAL_CLICKED", result);
            }
        };

        // Observed with the view lifecycle, so the subscription ends with the view and is made
        // again on each onViewCreated; a null list is skipped and the previous list stays shown.
        mGoalStatsViewModel.getStatsForState(GoalState.COMPLETE).observe(getViewLifecycleOwner(), goals -> {
            if (goals != null) {
                mAdapter.submitList((androidx.paging.PagedList) goals);
            }
        });
    }
}
