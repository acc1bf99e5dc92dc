/*
 * Runs once the notification permission result arrives for a project's options dialog. It updates
 * that project's record, tagged project_options, through the fragment's view model, and then
 * navigates up out of the dialog.
 */
package com.torvania.app.fragments.bottompopup;

import app.notification.NotificationPermissionHandler;

public final class TimelineProjectOptionsCallback implements NotificationPermissionHandler {
    public final TimelineProjectOptionsBottomDialogFragment fragment;
    public final long projectId;

    public TimelineProjectOptionsCallback(TimelineProjectOptionsBottomDialogFragment fragment, long projectId) {
        this.fragment = fragment;
        this.projectId = projectId;
    }

    @Override
    public void onPermissionResult() {
        fragment.projectViewModel.updateRecord("project_options", projectId);
        fragment.findNavController().navigateUp();
    }
}
