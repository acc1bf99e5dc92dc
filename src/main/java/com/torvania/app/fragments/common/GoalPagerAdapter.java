package com.torvania.app.fragments.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvania.framework.interfaces.Provider;

import java.util.List;

/**
 * The goal list's pages: page n is the fragment the n-th factory provides (active, not started,
 * finished), kept in the given fragment manager for the given lifecycle.
 */
public final class GoalPagerAdapter extends FragmentStateAdapter {
    public final List<Provider> pages;

    public GoalPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Provider> pages) {
        super(fragmentManager, lifecycle);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) pages.get(position).provide();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
