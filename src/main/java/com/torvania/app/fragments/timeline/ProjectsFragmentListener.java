/*
 * Routes UI events from the projects screen back into its ProjectsFragment. A loading change
 * regroups and reloads the project records, and a progress change fades the progress layout in or
 * hides it. A list position opens that project's tasks, and a clicked ProjectSettings either opens
 * its detail or starts tracking and goes back. Every callback works through the fragment's public
 * view models, adapter, binding and nav controller.
 */
package com.torvania.app.fragments.timeline;

import android.widget.LinearLayout;

import com.torvania.app.domain.entity.AuditedEntity;

import android.os.Bundle;
import app.ui.navigation.LoadingCallback;
import app.ui.navigation.ProgressListener;
import app.ui.navigation.SelectionCallback;
import app.model.ProjectSettings;
import app.model.ProjectToggle;
import app.ui.swipe.FragmentClickListener;
import app.data.ViewFinder;

/**
 * One object serves several callback interfaces. kind is only consulted in onItemClick(Object).
 */
public final class ProjectsFragmentListener
        implements ProgressListener, SelectionCallback, LoadingCallback, FragmentClickListener {

    public final int kind;
    public final ProjectsFragment fragment;

    public ProjectsFragmentListener(ProjectsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onLoadingChanged(boolean isCompleted) {
        fragment.sharedViewModel.setDayGrouped(isCompleted);
        // Each call registers a new ProjectsObserver of kind 0 on the returned LiveData. It is
        // tied to the view lifecycle, so the fragment's view must exist when this runs.
        fragment.sharedViewModel.restartRecords(fragment, null)
                .observe(fragment.getViewLifecycleOwner(),
                        new ProjectsObserver(fragment, 0));

    }

    @Override
    public void onItemClick(int position) {
        ProjectToggle projectToggle = (ProjectToggle) fragment.adapter.getItem(position);
        // A null item, or an item without a project, is ignored instead of navigating.
        if(projectToggle != null && projectToggle.project != null)
            fragment.findNavController().navigate(
                    new ActionProjectsToTasks(projectToggle.project.getId()));
    }

    @Override
    public void onProgressChanged(float progress) {
        // Only an exact 0 starts the 300 ms fade-in. Any other value hides the layout by setting
        // its alpha to zero.
        if(progress == 0f) {
            ViewFinder.createFadeIn(300L, (LinearLayout) fragment.binding.progressLayout).start();
        } else {
            ((LinearLayout)fragment.binding.progressLayout).setAlpha(0f);
        }
    }

    @Override
    public void onItemClick(Object model) {
        // A model that is not a ProjectSettings throws ClassCastException here. Null passes the
        // cast and is checked inside each branch.
        AuditedEntity entity = (ProjectSettings) model;
        switch (kind) {
            // Kind 1 opens project detail and needs a non-null entity. Other kinds start tracking
            // the project once the notification permission is answered.
            case 1:
                if (entity != null) {
                    fragment.findNavController().navigate(
                            new ActionProjectsToProjectDetail(entity.getId()));
                }
                break;
            default:
                fragment.contentHelper.q(() -> {
                    if (entity != null) {
                        fragment.projectsViewModel.updateRecord("projects", entity.getId());
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("TRACKING_STARTED_KEY", true);
                        // Posts the TRACKING_STARTED_KEY result that TimelineFragment registers a
                        // listener for, then leaves this screen.
                        fragment.getParentFragmentManager().setFragmentResult("TRACKING_STARTED_KEY", bundle);
                        fragment.findNavController().navigateUp();
                    }
                });
                break;
        }
    }
}
