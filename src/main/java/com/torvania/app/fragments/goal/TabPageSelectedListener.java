package com.torvania.app.fragments.goal;

import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBarWithTabs;

import pager.PageCallback;

/**
 * Keeps the tab row in step with the pager: showing page n selects tab n in the action bar's tab
 * layout.
 */
public final class TabPageSelectedListener extends PageCallback {
   public final GoalListFragment fragment;

   public TabPageSelectedListener(GoalListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPageSelected(int position) {
      ((IrisCollapsingActionBarWithTabs)this.fragment.binding.actionBar).getTabLayout().selectTab(((IrisCollapsingActionBarWithTabs)this.fragment.binding.actionBar).getTabLayout().getTabAt(position));
   }
}
