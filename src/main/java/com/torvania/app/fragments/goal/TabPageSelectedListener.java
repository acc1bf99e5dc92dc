/*
 * When the pager settles on a page, this selects the tab at the same position in the owning
 * fragment's collapsing action bar, mirroring GoalTabSelectedListener in the other direction.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBarWithTabs;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageSelectedListener extends ViewPager2.OnPageChangeCallback {
   public final GoalListFragment fragment;

   public TabPageSelectedListener(GoalListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPageSelected(int position) {
      ((IrisCollapsingActionBarWithTabs)this.fragment.binding.b).getTabLayout().selectTab(((IrisCollapsingActionBarWithTabs)this.fragment.binding.b).getTabLayout().getTabAt(position));
   }
}
