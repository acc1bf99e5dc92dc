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
    public void onSelected(Object value) {
        // value must be a non-null Boolean, because setChecked unboxes it.
        Boolean checked = (Boolean) value;
        CheckBox checkbox = (CheckBox) fragment.binding.allProjectsCheckBox;
        checkbox.setChecked(checked);
    }

    @Override
    public void onAllProjectsToggled(boolean checked) {
        // Set before getProjects so the new query uses the changed filter.
        fragment.projectsViewModel.setIncludeInactive(checked);
        fragment.projectsViewModel.getProjects(fragment,
                null).observe(fragment, new FragmentDataObserver(fragment, 3));
        TextView tvSubtitle = (TextView) fragment.binding.allProjectsLabel;
        // The label reads the view model's flag back rather than using the argument.
        tvSubtitle.setText(fragment.projectsViewModel.isIncludingInactive()
                ? R.string.all_projects
                : R.string.all_active_projects);
    }
}
