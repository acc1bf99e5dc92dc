/*
 * Updates the pick-task bottom sheet from LiveData, with the kind chosen at construction deciding
 * what is observed. Kind 0 receives a Project and fills the header with its colour and name. Any
 * other kind receives a paged task list and switches between the list and the empty state. Both
 * kinds write through the fragment's binding, and the list kind also feeds the fragment's adapter.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;

import androidx.paging.PagedList;

public final class PickTaskObserver implements Observer {
    public final int kind;
    public final PickTaskBottomSheetFragment fragment;

    public PickTaskObserver(PickTaskBottomSheetFragment pickTaskBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = pickTaskBottomSheetFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Project project = (Project) obj;
                PickTaskBottomSheetFragment pickTaskBottomSheetFragment = this.fragment;
                // A null project leaves the header exactly as it was.
                if (project != null) {
                    ((ImageView) pickTaskBottomSheetFragment.binding.projectColorView).setColorFilter(project.getColor().intValue());
                    ((TextView) pickTaskBottomSheetFragment.binding.projectNameView).setText(project.getName());
                    ((RelativeLayout) pickTaskBottomSheetFragment.binding.projectHeader).setVisibility(0);
                }
                return;
            default:
                PagedList entryList = (PagedList) obj;
                PickTaskBottomSheetFragment pickTaskFragment = this.fragment;
                // A null or empty list hides the list container (8 is GONE), shows the empty-state
                // views (0 is VISIBLE), and gives the dialog window a gradient background.
                if (entryList == null || entryList.isEmpty()) {
                    ((RelativeLayout) pickTaskFragment.binding.taskListContainer).setVisibility(8);
                    ((LinearLayout) pickTaskFragment.binding.emptyStateContainer).setVisibility(0);
                    ((View) pickTaskFragment.binding.emptyStateBackground).setVisibility(0);
                    // The window background changes only while the fragment has a dialog;
                    // otherwise only the views switch.
                    if (pickTaskFragment.getDialog() != null) {
                        pickTaskFragment.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bottom_sheet_bg_gradient);
                        return;
                    }
                    return;
                }
                ((RelativeLayout) pickTaskFragment.binding.taskListContainer).setVisibility(0);
                ((LinearLayout) pickTaskFragment.binding.emptyStateContainer).setVisibility(8);
                ((View) pickTaskFragment.binding.emptyStateBackground).setVisibility(8);
                // Only a non-empty list reaches the adapter, so an empty update leaves the adapter
                // holding its previous list.
                pickTaskFragment.adapter.submitList(entryList);
                return;
        }
    }
}
