/*
 * Updates list screens when observed data changes, with observerId choosing both the branch and
 * the cast of the held fragment. For the project picker it switches between the list and an empty
 * state. For the worked history it passes the entries to the history adapter. Both branches treat
 * a null EntryList the same as an empty one.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torvania.app.R;

import lists.EntryList;

public final class LiveDataObserver implements Observer {
    public final int observerId;
    public final Fragment fragment;

    public LiveDataObserver(Fragment fragment, int observerId) {
        this.observerId = observerId;
        this.fragment = fragment;
    }

    // observerId selects which fragment's list this observer updates
    @Override
    public final void onChanged(Object data) {
        switch (observerId) {
            case 0: {
                PickProjectBottomSheetFragment fragment = (PickProjectBottomSheetFragment) this.fragment;
                EntryList projects = (EntryList) data;
                // The list, divider, empty container and empty message are set to opposite states,
                // so only the list or the empty message is shown.
                if (projects != null && !projects.isEmpty()) {
                    fragment.binding.projectsList.setVisibility(View.VISIBLE);
                    fragment.binding.divider.setVisibility(View.VISIBLE);
                    ((LinearLayout) fragment.binding.emptyContainer).setVisibility(View.GONE);
                    fragment.binding.emptyMessage.setVisibility(View.GONE);
                    fragment.adapter.setItems(projects);
                } else {
                    fragment.binding.projectsList.setVisibility(View.GONE);
                    fragment.binding.divider.setVisibility(View.GONE);
                    ((LinearLayout) fragment.binding.emptyContainer).setVisibility(View.VISIBLE);
                    fragment.binding.emptyMessage.setVisibility(View.VISIBLE);
                    // getDialog() is null when the fragment is not shown as a dialog, so the
                    // background changes only when there is a dialog window.
                    if (fragment.getDialog() != null) {
                        Window dialogWindow = fragment.getDialog().getWindow();
                        dialogWindow.setBackgroundDrawableResource(R.drawable.bottom_sheet_bg_gradient);
                    }
                }
                return;
            }

            default: {
                TimerWorkedHistoryFragment fragment = (TimerWorkedHistoryFragment) this.fragment;
                EntryList entries = (EntryList) data;
                // An empty list is passed as null, so the adapter receives a single form for no
                // entries.
                if (entries != null && !entries.isEmpty()) {
                    fragment.historyAdapter.setData(entries);
                } else {
                    fragment.historyAdapter.setData(null);
                }
                return;
            }
        }
    }

}
