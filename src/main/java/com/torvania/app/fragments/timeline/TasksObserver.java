/*
 * Fills a TasksFragment's views from its two LiveData sources, chosen by kind. Kind 0 takes the
 * project's ProjectSettings and shows its colour and name. Every other kind takes a PagedList of
 * tasks and switches between the task list and the empty state. onViewCreated leaves these layouts
 * invisible until these callbacks reveal them.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torvania.app.R;

import app.model.ProjectSettings;
import androidx.paging.PagedList;

public final class TasksObserver implements Observer {

    public final TasksFragment fragment;
    public final int kind;

    public TasksObserver(TasksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0:
                ProjectSettings projectSettings = (ProjectSettings) data;
                // A null project leaves the info layout invisible, as onViewCreated set it.
                if(projectSettings != null) {
                    ((ImageView) fragment.binding.projectColorIcon)
                            .setColorFilter(projectSettings.getColor());
                    ((TextView) fragment.binding.projectNameView).setText(projectSettings.getName());
                    ((RelativeLayout) fragment.binding.projectInfoLayout).setVisibility(View.VISIBLE);
                }
                break;
            default:
                PagedList entries = (PagedList) data;
                // Null and empty are treated alike. submitList is skipped, so the adapter keeps
                // its previous list.
                if(entries == null || entries.isEmpty()) {
                    ((RelativeLayout) fragment.binding.taskListLayout).setVisibility(View.GONE);
                    ((LinearLayout) fragment.binding.emptyLayout).setVisibility(View.VISIBLE);
                    ((View) fragment.binding.hintView).setVisibility(View.VISIBLE);
                    // The gradient background is applied only when a dialog exists and the list is
                    // empty, and it is not reverted when tasks appear.
                    if(fragment.getDialog() != null)
                        fragment.getDialog().getWindow().setBackgroundDrawableResource(
                                R.drawable.bottom_sheet_bg_gradient);
                } else {
                    ((RelativeLayout) fragment.binding.taskListLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) fragment.binding.emptyLayout).setVisibility(View.GONE);
                    ((View) fragment.binding.hintView).setVisibility(View.GONE);
                    fragment.taskAdapter.submitList(entries);
                }
                break;
        }
    }
}
