/*
 * Wires the project selection screen's checkbox and list toggle. onItemClick mirrors a Boolean
 * into the checkbox. onLoadingChanged stores the flag in the view model, reloads and shows the
 * records, and switches the subtitle.
 */
package com.torvania.app.fragments.settings;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import app.ui.navigation.LoadingCallback;
import app.ui.navigation.SelectionCallback;

public final class SelectMultipleProjectsCallbacks implements
        SelectionCallback, LoadingCallback {

    @NonNull
    public final SelectMultipleProjectsFragment fragment;

    public SelectMultipleProjectsCallbacks(@NonNull SelectMultipleProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object value) {
        // value must be a non-null Boolean, because null fails on unboxing in setChecked.
        Boolean checked = (Boolean) value;
        CheckBox checkbox = (CheckBox) fragment.binding.primaryView;
        checkbox.setChecked(checked);
    }

    @Override
    public void onLoadingChanged(boolean checked) {
        fragment.projectsViewModel.setDayGrouped(checked);
        fragment.projectsViewModel.restartRecords(fragment,
                null).observe(fragment, fragment::showProjects);
        TextView tvSubtitle = (TextView) fragment.binding.titleView;
        // The flag is read back after being set, so true shows all_projects and false shows
        // all_active_projects.
        tvSubtitle.setText(fragment.projectsViewModel.isDayGrouped()
                ? R.string.all_projects
                : R.string.all_active_projects);
    }
}
