/*
 * Adapts list selection and loading callbacks to SelectProjectFragment. A click passes the chosen
 * item's id to handleProjectSelected, and a loading change goes to the fragment's static
 * reloadWithFilter.
 */
package com.torvania.app.fragments.project;

import com.torvania.app.domain.entity.AuditedEntity;

import app.ui.navigation.LoadingCallback;
import app.ui.navigation.SelectionCallback;
import app.model.ProjectSettings;

/**
 * Forwards project selection and loading state changes to SelectProjectFragment.
 */
public final class SelectProjectListener implements SelectionCallback, LoadingCallback {

    public final SelectProjectFragment fragment;

    public SelectProjectListener(final SelectProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item) {
        // Items must be ProjectSettings; the id is read through the AuditedEntity type.
        AuditedEntity entity = (ProjectSettings) item;
        // Clicks that arrive before the fragment is STARTED, or after it drops below that state,
        // are ignored.
        if (fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            fragment.handleProjectSelected(entity.getId());
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        SelectProjectFragment.reloadWithFilter(fragment, isLoading);
    }

}
