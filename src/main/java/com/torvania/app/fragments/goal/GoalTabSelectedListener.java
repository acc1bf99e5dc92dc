/*
 * Keeps the pager in step with the tab bar: selecting a tab moves the owning goal list fragment's
 * pager to that tab's position, and reselecting or unselecting does nothing.
 * TabPageSelectedListener does the reverse, so tabs and pages stay matched.
 */
package com.torvania.app.fragments.goal;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class GoalTabSelectedListener implements TabLayout.OnTabSelectedListener {
   public final GoalListFragment fragment;

   public GoalTabSelectedListener(GoalListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      ((ViewPager2)this.fragment.binding.c).setCurrentItem(tab.getPosition());
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }
}
