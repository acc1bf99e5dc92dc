/*
 * Hosts the goal list screen, made of three pages in a ViewPager2, matching tabs in a collapsing
 * action bar, and a floating bottom bar whose button opens goal creation. onViewCreated finds and
 * binds the required views and sets the title. It builds the pager adapter from three
 * ComponentProvider entries, adds three tabs in the same order and registers listeners on both the
 * pager and the tabs. It also registers one fragment result listener per goal state on the parent
 * fragment manager. getPrimaryView reads binding, so it works only after onViewCreated has run.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.e0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBarWithTabs;
import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.app.fragments.common.GoalPagerAdapter;

import java.util.ArrayList;

import app.ui.navigation.BottomBarViews;
import app.data.ViewFinder;
import app.views.FloatingBottomBar;

public class GoalListFragment extends BaseNavFragment implements BottomBarViews {
    /**
     * Set in onViewCreated and read back through casts as a (root layout), b (action bar) and c
     * (pager).
     */
    public e0_2 binding;
    /**
     * Built by getPrimaryView and null until then; getSecondaryView returns this same instance.
     */
    public FloatingBottomBar floatingBar;

    @Override
    public final View getPrimaryView() {
        // Throws a NullPointerException if called before onViewCreated has set binding.
        floatingBar = new FloatingBottomBar(((CoordinatorLayout) binding.a).getContext());
        floatingBar.getFloatingBottomButton().setColor(R.color.app_blue);
        floatingBar.getFloatingBottomButton().setText(R.string.add_new_goal);
        floatingBar.getFloatingBottomButton().setIcon(R.drawable.ic_goal_24dp);
        // The nav controller is looked up on each click, not when the button is built.
        floatingBar.getFloatingBottomButton().setOnClickListener(v -> findNavController().navigate(new ToCreateGoalFragmentAction()));
        return floatingBar;
    }

    @Override
    public final View getSecondaryView() {
        // Returns the bar getPrimaryView built, so both views are one object, or null if
        // getPrimaryView has not run yet.
        return floatingBar;
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_goal_list;
    }

    @Override
    public final int getFragmentId() {
        // Identifies this screen by the goals id instead of the not_defined value used by the base
        // classes in this package.
        return R.id.goals;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // id tracks the view about to be looked up, so the exception names the first one missing.
        // For example, if the action bar is found but the pager is not, the message names
        // vp_goal_list_pager.
        int id = R.id.ab_action_bar;
        IrisCollapsingActionBarWithTabs actionBar =
                (IrisCollapsingActionBarWithTabs) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            id = R.id.vp_goal_list_pager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(R.id.vp_goal_list_pager, view);
            if (pager != null) {
                binding = new e0_2((CoordinatorLayout) view, actionBar, pager);
                actionBar.setActionBarText(R.string.goals);

                // One page per tab: active, not started, finished.
                ArrayList pageFactories = new ArrayList<>();
                // The page order here must match the order the tabs are added below, so that tab i
                // and page i refer to the same goal state.
                pageFactories.add(new ComponentProvider(0));
                pageFactories.add(new ComponentProvider(1));
                pageFactories.add(new ComponentProvider(2));

                // Pages live in the child fragment manager and follow the view's lifecycle.
                final GoalPagerAdapter adapter = new GoalPagerAdapter(
                        getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), pageFactories);
                ((ViewPager2) binding.c).setAdapter(adapter);

                ((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout().addTab(((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout()
                        .newTab().setText(R.string.goal_active));
                ((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout().addTab(((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout()
                        .newTab().setText(R.string.goal_not_started));
                ((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout().addTab(((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout()
                        .newTab().setText(R.string.goal_finished));

                ((ViewPager2) binding.c).registerOnPageChangeCallback(new TabPageSelectedListener(this));

                ((IrisCollapsingActionBarWithTabs) binding.b).getTabLayout().addOnTabSelectedListener(new GoalTabSelectedListener(this));

                // These sit on the parent fragment manager but are bound to the view lifecycle, so
                // they are removed when the view is destroyed and do not fire while it is not
                // started. Each key must match the sender's string exactly. The second argument,
                // 0, 1 or 2, tells GoalListResultListener which of the three keys fired.
                getParentFragmentManager().setFragmentResultListener("KEY_ACTIVE_GOAL_CLICKED", getViewLifecycleOwner(),
                        new GoalListResultListener(this, 0));
                getParentFragmentManager().setFragmentResultListener("RESULT_NOT_STARTED_GOAL_CLICKED", getViewLifecycleOwner(),
                        new GoalListResultListener(this, 1));
                getParentFragmentManager().setFragmentResultListener("RESULT_FINISHED_GOAL_CLICKED", getViewLifecycleOwner(),
                        new GoalListResultListener(this, 2));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when the action bar or the pager is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
