/*
 * Reacts to lifecycle Observer updates for the goal history screen, with one class serving two
 * streams chosen by which. Index 0 takes a list of history entries. It switches visibility between
 * the two binding views and submits non-empty lists to the fragment's adapter. Any other index
 * takes a GoalData and puts its name into the collapsing action bar.
 */
package com.torvania.app.fragments.goal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;

import java.util.List;
import app.model.GoalData;

public final class GoalHistoryObserver implements Observer {

    // 0: history entries, otherwise: goal data for the action bar title
    public final int which;
    public final GoalHistoryFragment fragment;

    public GoalHistoryObserver(GoalHistoryFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.which) {
            case 0:
                // Unchecked cast: for index 0 the observed value must be a List or null.
                List entries = (List) obj;
                GoalHistoryFragment goalHistoryFragment = this.fragment;
                // Null and empty lists take the same path and leave the adapter's current list
                // untouched; only non-empty lists are submitted.
                if (entries == null || entries.isEmpty()) {
                    ((LinearLayout) goalHistoryFragment.binding.b).setVisibility(View.VISIBLE);
                    ((RecyclerView) goalHistoryFragment.binding.c).setVisibility(View.GONE);
                    return;
                } else {
                    ((RecyclerView) goalHistoryFragment.binding.c).setVisibility(View.VISIBLE);
                    ((LinearLayout) goalHistoryFragment.binding.b).setVisibility(View.GONE);
                    goalHistoryFragment.adapter.submitList(entries);
                    return;
                }
            // Casts to GoalData and reads name without a null check, so this stream must deliver a
            // non-null GoalData.
            default:
                ((IrisCollapsingActionBar) this.fragment.binding.a).setActionBarText(((GoalData) obj).name);
                return;
        }
    }
}
