/*
 * Shows the history and stats of one goal. onCreate reads the goal id from the arguments, gets two
 * view models and builds the list adapter from the font size setting. onViewCreated then checks
 * that the layout holds every required view, binds them and wires the data. History is loaded from
 * GoalRepository on a background thread into a LiveData kept on GoalHistoryViewModel, and stats
 * come from GoalStatsViewModel. Both are observed through GoalHistoryObserver with the view
 * lifecycle owner, told apart by the second argument 0 or 1. onCreate must run first, since
 * onViewCreated reads goalId, adapter and both view models.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.e0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;
import com.torvania.app.components.views.containers.IrisScrollView;
import com.torvania.app.viewmodel.GoalStatsViewModel;
import com.torvania.app.viewmodel.GoalHistoryViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.utils.ThreadHelper;

import app.adapters.timeline.GoalHistoryAdapter;
import repository.GoalRepository;
import app.data.ViewFinder;

public class GoalHistoryFragment extends Hilt_GoalHistoryFragment {
    public GoalHistoryViewModel historyViewModel;
    public GoalStatsViewModel goalViewModel;
    /**
     * Set only in onViewCreated, after all four required views are found; its fields are read back
     * through casts.
     */
    public e0_2 binding;
    public GoalHistoryAdapter adapter;
    /**
     * Goal whose history and stats are shown; set from the navigation arguments in onCreate and
     * read again in onViewCreated.
     */
    public long goalId;

    @Override
    public final int getLayout() {
        return R.layout.fragment_goal_history;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoalHistoryFragmentArgs args = GoalHistoryFragmentArgs.fromBundle(getSafeArguments());
        goalId = args.getGoalId();
        historyViewModel = getViewModel(GoalHistoryViewModel.class);
        goalViewModel = getViewModel(GoalStatsViewModel.class);
        final ThemeSettingsViewModel themeViewModel = getViewModel(ThemeSettingsViewModel.class);
        // Built once per fragment instance rather than once per view, so a recreated view is given
        // the same adapter.
        adapter = new GoalHistoryAdapter(themeViewModel.getFontSizeSetting());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // id always holds the view about to be looked up, so the exception below names the first
        // one missing. For example, if the action bar is found but ll_empty_goal_history is not,
        // the message ends with the resource name of ll_empty_goal_history.
        int id = R.id.ab_action_bar;
        IrisCollapsingActionBar actionBar = (IrisCollapsingActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            id = R.id.ll_empty_goal_history;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty_goal_history, view);
            if (emptyLayout != null) {
                id = R.id.rv_goal_history;
                RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_goal_history, view);
                if (historyList != null) {
                    id = R.id.sv_scroll_container;
                    // The scroll container is only checked for presence and is not kept anywhere.
                    if ((IrisScrollView) ViewFinder.findChildViewById(R.id.sv_scroll_container, view) != null) {
                        // The root view must be a CoordinatorLayout.
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        binding = new e0_2(actionBar, emptyLayout, historyList);

                        // Load the goal once and keep the LiveData in the view model.
                        GoalHistoryViewModel viewModel = historyViewModel;
                        // Copied into a local so the background lambda captures a fixed value
                        // instead of reading the field when it runs.
                        long goalId = this.goalId;
                        // Only the first view built against this view model starts a load. Later
                        // views reuse the stored LiveData and receive its latest value as soon as
                        // they observe it.
                        if (viewModel.history == null) {
                            GoalRepository repository = viewModel.repository;
                            MutableLiveData liveData = new MutableLiveData();
                            ThreadHelper.runOnBackgroundThread(
                                    () -> liveData.postValue(repository.loadHistory(goalId)));
                            viewModel.history = liveData;
                        }
                        // Tied to the view lifecycle owner, so each observer is removed when its
                        // view is destroyed and recreated views do not stack observers on the
                        // shared LiveData.
                        viewModel.history.observe(getViewLifecycleOwner(), new GoalHistoryObserver(this, 0));
                        goalViewModel.getGoalStats(this.goalId).observe(getViewLifecycleOwner(), new GoalHistoryObserver(this, 1));

                        ((RecyclerView) binding.c).setAdapter(adapter);
                        ((RecyclerView) binding.c).setLayoutManager(new LinearLayoutManager(getContext()));
                        ((RecyclerView) binding.c).setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
