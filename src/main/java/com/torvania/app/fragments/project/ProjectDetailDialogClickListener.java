/*
 * Handles dialog button clicks on the project detail screen by an action code. Code 0 opens the
 * merge project picker and passes the tracked project's id as ignoredProjectId. Any other code
 * deletes the project held in the view model's trackingLiveData, navigates back and shows a toast.
 * Deletion runs on a background thread, while navigation and the toast happen at once without
 * waiting for it.
 */
package com.torvania.app.fragments.project;

import android.content.DialogInterface;
import android.widget.Toast;


import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.viewmodel.ActiveTrackingViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ThreadHelper;

import analytics.AnalyticsTrackerImpl;
import repository.ProjectRepository;

/**
 * Dialog click listener of the project detail screen: opens the merge project picker
 * (action 0) or deletes the project (any other action).
 */
public final class ProjectDetailDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Only this code picks the branch; the dialog's itemId is not read.
     */
    public final int action;
    public final ProjectDetailFragment fragment;

    public ProjectDetailDialogClickListener(final ProjectDetailFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int itemId) {

        switch (action) {
            case 0 ->  {
                // The picker opens only while isTracking() is true, since getActiveTracking()
                // supplies the id passed as ignoredProjectId.
                if (fragment.projectViewModel.isTracking()) {
                    SafeNavController navController = fragment.findNavController();
                    ProjectDetailToPickMergeProjectDirections directions =
                            new ProjectDetailToPickMergeProjectDirections();
                    long ignoredProjectId = fragment.projectViewModel.getActiveTracking().getId();
                    directions.arguments.put("ignoredProjectId", ignoredProjectId);
                    navController.navigate(directions);
                }
            }
            default -> {

                ActiveTrackingViewModel projectViewModel = fragment.projectViewModel;
                // trackingLiveData must already be set, as the options-menu branch of
                // ProjectDetailClickListener does. A null value skips deletion but still navigates
                // up and shows the toast.
                Project projectToDelete = (Project) projectViewModel.trackingLiveData.getValue();
                if (projectToDelete != null) {
                    ProjectRepository repository = projectViewModel.repository;
                    ((AnalyticsTrackerImpl) repository.analyticsTracker).logAction("project");
                    // The lambda captures projectToDelete, so the delete acts on the entity read
                    // here.
                    ThreadHelper.runOnBackgroundThread(() -> repository.deleteProject(projectToDelete));
                }

                fragment.findNavController().navigateUp();
                Toast.makeText(
                        ((ProjectActionBar) fragment.viewHolder.actionBar).getContext(),
                        R.string.toast_project_deleted, Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
