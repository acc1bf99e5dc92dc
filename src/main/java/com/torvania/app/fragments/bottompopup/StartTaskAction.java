package com.torvania.app.fragments.bottompopup;

import app.notification.NotificationPermissionHandler;

/**
 * The task options sheet's start step: once the notification permission prompt is answered, it
 * starts tracking the task within its project and closes the sheet.
 */
public final class StartTaskAction implements NotificationPermissionHandler {
    public final TimelineTaskOptionsBottomDialogFragment fragment;
    public final long projectId;
    public final long taskId;

    public StartTaskAction(TimelineTaskOptionsBottomDialogFragment fragment, long projectId, long taskId) {
        this.fragment = fragment;
        this.projectId = projectId;
        this.taskId = taskId;
    }

    @Override
    public void onPermissionResult() {
        fragment.projectViewModel.updateRecordWithTask(projectId, taskId, "task_options");
        fragment.findNavController().navigateUp();
    }
}
