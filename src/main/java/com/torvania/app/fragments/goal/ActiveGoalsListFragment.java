/*
 * Shows the active goals as a paged vertical list and turns taps on a row into either a fragment
 * result for the parent or a change to the current tracking record. onCreate fetches the three
 * view models and builds the adapter with the theme font size. onViewCreated then attaches that
 * adapter and its two row listeners before it observes the ACTIVE-state stats, and each non-null
 * emission replaces the adapter's list. The row listeners read the navigation view model field, so
 * onCreate must run before any row is tapped.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.domain.entity.GoalState;
import com.torvania.app.viewmodel.GoalStatsViewModel;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.adapters.timeline.GoalAdapter;
import app.ui.bindings.RecyclerBinding;

public class ActiveGoalsListFragment extends Hilt_ActiveGoalsListFragment {
   public GoalAdapter adapter;
   public RecyclerBinding binding;
   public GoalStatsViewModel goalListViewModel;
   public RecordViewModel navigationViewModel;

   @Override
   public final int getLayout() {
      return R.layout.fragment_active_goals_list;
   }

   @Override
   public final Boolean isNavigationMenuVisible() {
      return null;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setShowsDialog(false);
      ThemeSettingsViewModel themeViewModel = (ThemeSettingsViewModel)this.getViewModel(ThemeSettingsViewModel.class);
      this.goalListViewModel = (GoalStatsViewModel)this.getViewModel(GoalStatsViewModel.class);
      this.navigationViewModel = (RecordViewModel)this.getViewModel(RecordViewModel.class);
      this.adapter = new GoalAdapter(this.getContext(), themeViewModel.getFontSizeSetting());
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The root view must be the RecyclerView itself, because it is cast directly to build the
      // binding; a null view fails fast here with a named exception.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      this.binding = new RecyclerBinding((RecyclerView)view);
      RecyclerView recyclerView = this.binding.recyclerView;
      this.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.binding.recyclerView.setAdapter(this.adapter);
      GoalAdapter goalAdapter = this.adapter;
      // Type 0 is wired as the edit listener and type 1 as the delete listener; GoalItemListener
      // switches on that number, so swapping the numbers swaps the behaviours.
      goalAdapter.onEditListener = new GoalItemListener(this, 0);
      goalAdapter.onDeleteListener = new GoalItemListener(this, 1);
      // The observer is bound to the view lifecycle owner, so it stops when the view is destroyed
      // and a recreated view gets a fresh one; null emissions are ignored, which leaves the last
      // list on screen.
      this.goalListViewModel.getStatsForState(GoalState.ACTIVE).observe(this.getViewLifecycleOwner(), goals -> {
         if (goals != null) {
            this.adapter.submitList((androidx.paging.PagedList<Object>) goals);
         }
      });
   }
}
