/*
 * Receives LiveData values and shows them on one of two screens, chosen by kind. Kind 0 casts its
 * fragment to ProjectsFragment and switches between the project list and its empty state. Every
 * other kind hands the paged list to TimelineFragment.showEntries. The fragment passed in must
 * match the kind, or the cast throws.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torvania.app.R;

import androidx.paging.PagedList;

public final class ProjectsObserver implements Observer {

    public final Fragment fragment;
    public final int kind;

    public ProjectsObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0:
                ProjectsFragment projectsFragment = (ProjectsFragment) this.fragment;
                PagedList entries = (PagedList) data;
                // Null and an empty list are treated alike. submitList is skipped, so the adapter
                // keeps its previous list.
                if(entries == null || entries.isEmpty()) {
                    projectsFragment.binding.projectsList.setVisibility(View.GONE);
                    projectsFragment.binding.projectsHeader.setVisibility(View.GONE);
                    ((LinearLayout) projectsFragment.binding.emptyLayout).setVisibility(View.VISIBLE);
                    projectsFragment.binding.footerHint.setVisibility(View.VISIBLE);
                    // The gradient background is set only when the list is empty and a dialog
                    // exists, and it is not reset when items appear later.
                    if(projectsFragment.getDialog() != null)
                        projectsFragment.getDialog().getWindow().setBackgroundDrawableResource(
                                R.drawable.bottom_sheet_bg_gradient);
                } else {
                    projectsFragment.binding.projectsList.setVisibility(View.VISIBLE);
                    projectsFragment.binding.projectsHeader.setVisibility(View.VISIBLE);
                    ((LinearLayout) projectsFragment.binding.emptyLayout).setVisibility(View.GONE);
                    projectsFragment.binding.footerHint.setVisibility(View.GONE);
                    projectsFragment.adapter.submitList(entries);
                }
                break;
            default:
                ((TimelineFragment)this.fragment).showEntries((androidx.paging.PagedList) data);
                break;
        }
    }
}
