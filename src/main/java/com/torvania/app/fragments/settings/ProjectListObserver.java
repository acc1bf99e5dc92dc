/*
 * Rebuilds the ExportDataFragment's selected-projects container from scratch each time a project
 * list is emitted. Every old row is removed, then one plain TextView per project is added in list
 * order.
 */
package com.torvania.app.fragments.settings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.Project;

import java.util.List;

/**
 * Kind 2: shows the export screen's chosen projects, one row with the project's name and colour
 * each, in the selected-projects container.
 */
public final class ProjectListObserver implements Observer<List<Project>> {

    public final ExportDataFragment fragment;
    public final int kind;

    public ProjectListObserver(ExportDataFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Project> projects) {
        LinearLayout container = fragment.binding.llSelectedProjectsContainer;
        // Clearing first keeps rows from piling up across emissions; an empty list leaves the
        // container empty.
        container.removeAllViews();
        for (Project project : projects) {
            TextView row = new TextView(container.getContext());
            row.setText(project.getName());
            // A project without a colour keeps the TextView's default text colour.
            if (project.getColor() != null) {
                row.setTextColor(project.getColor());
            }
            container.addView(row);
        }
    }
}
