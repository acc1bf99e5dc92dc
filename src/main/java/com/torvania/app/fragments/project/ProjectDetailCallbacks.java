/*
 * Gathers the project detail screen's listeners into one class, each forwarding into the owning
 * fragment, its view models and its viewHolder. The listeners cover fragment results, an activity
 * result, a checkbox, a runnable and bottom navigation. Only onFragmentResult looks at kind: 0
 * handles menu clicks, 2 handles name and color updates, and any other value handles merge
 * requests. The archive, unarchive and merge writes run through ThreadHelper on a background
 * thread. The toast and navigation that follow happen immediately, without waiting for those
 * writes.
 */
package com.torvania.app.fragments.project;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import com.torvania.app.R;
import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.viewmodel.ActiveTrackingViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import analytics.AnalyticsTrackerImpl;
import swipe.CheckedChangeListener;
import app.model.ProjectSettings;
import app.model.TrackedState;
import repository.BackgroundTask;
import repository.ProjectRepository;

public final class ProjectDetailCallbacks implements FragmentResultListener, ActivityResultCallback, CheckedChangeListener,
                Runnable, BottomNavigationView.OnNavigationItemSelectedListener {

    public final int kind;

    public final ProjectDetailFragment fragment;


    public ProjectDetailCallbacks(ProjectDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (kind) {
            case 2:
                onGoalUpdated(bundle);
                break;
            default:
                onMergeProjectRequest(bundle);
                break;
            case 0:
                onMenuAction(bundle);
                break;
        }
    }

    private void onMenuAction(Bundle bundle) {
        int menuId = bundle.getInt("KEY_ID_CLICKED");
        if (menuId == R.id.edit) {
            fragment.navigateToProjectEdit();
        } else if (menuId == R.id.new_record) {
            fragment.showRecordList(false);
            SafeNavController controller = fragment.findNavController();
            // The directions object is built empty, and projectId is put straight into its public
            // argument map.
            ProjectDetailToRecordFragmentArgs directions = new ProjectDetailToRecordFragmentArgs();
            Long projectId = fragment.projectId;
            directions.arguments.put("projectId", projectId);
            controller.navigate(directions);
        } else if (menuId == R.id.new_task) {
            fragment.showTaskList(false);
            fragment.activityResultLauncher.launch(
                    CreateTaskActivity.createIntent(fragment.getContext(), fragment.projectId));
        } else if (menuId == R.id.archive) {
            ActiveTrackingViewModel viewModel = fragment.projectViewModel;
            Long projectId = fragment.projectId;
            ProjectRepository repository = viewModel.repository;
            // The archive and unarchive branches differ only in the boolean passed to
            // BackgroundTask and in the toast text.
            ThreadHelper.runOnBackgroundThread(new BackgroundTask(repository, projectId, true, 0));
            Toast.makeText(
                    ((ProjectActionBar) fragment.viewHolder.actionBar).getContext(),
                    R.string.toast_project_archived,
                    Toast.LENGTH_SHORT).show();
        } else if (menuId == R.id.unarchive) {
            ActiveTrackingViewModel viewModel = fragment.projectViewModel;
            Long projectId = fragment.projectId;
            ProjectRepository repository = viewModel.repository;
            ThreadHelper.runOnBackgroundThread(new BackgroundTask(repository, projectId, false, 0));
            Toast.makeText(
                    ((ProjectActionBar) fragment.viewHolder.actionBar).getContext(),
                    R.string.toast_project_unarchived,
                    Toast.LENGTH_SHORT).show();
        } else if (menuId == R.id.delete_project) {
            Context context = fragment.getContext();
            // The dialog appears only when a context exists and the view model has active tracking
            // data, which supplies the counts. Otherwise the click does nothing.
            if (context != null && fragment.projectViewModel.isTracking()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                ProjectSettings project = fragment.projectViewModel.getActiveTracking();
                Integer recordCount = project.recordCount;
                Integer taskCount = project.rate;
                // a project that still has content can be merged into another instead
                if ((recordCount == null || recordCount.intValue() == 0)
                        && (taskCount == null || taskCount.intValue() == 0)) {
                    // A null count is treated like zero, so a project whose counts are both
                    // missing gets the plain message and no merge button.
                    builder.setMessage(R.string.prevent_delete_project_message);
                } else {
                    builder.setMessage(R.string.prevent_delete_merge_project_message);
                    builder.setNeutralButton(R.string.merge, new ProjectDetailDialogClickListener(fragment, 0));
                }
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.delete,
                        new ProjectDetailDialogClickListener(fragment, 1));
                builder.create().show();
            }
        }
    }

    private void onMergeProjectRequest(Bundle data) {
        // -1 is the default when the key is absent, and in that case nothing happens: no merge, no
        // navigation, no toast.
        long destroyProjectId = data.getLong("KEY_MERGE_PROJECT_ID", -1L);
        if (destroyProjectId != -1) {
            ActiveTrackingViewModel viewModel = fragment.projectViewModel;
            Project project = (Project) viewModel.trackingLiveData.getValue();
            if (project != null) {
                ProjectRepository repository = viewModel.repository;
                Long mergeProjectId = destroyProjectId;
                ((AnalyticsTrackerImpl) repository.analyticsTracker).logAction("project");
                // The project snapshot and the boxed id are captured for the background merge. If
                // no project is loaded, the merge is skipped, but the screen still navigates up
                // and shows the toast.
                ThreadHelper.runOnBackgroundThread(() -> repository.mergeProject(project, mergeProjectId));
            }
            fragment.findNavController().navigateUp();
            Toast.makeText(
                    ((ProjectActionBar) fragment.viewHolder.actionBar).getContext(),
                    R.string.toast_projects_merged,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onGoalUpdated(Bundle bundle) {
        String projectName = bundle.getString("KEY_PROJECT_NAME");
        int projectColor = bundle.getInt("KEY_PROJECT_COLOR", -1);
        // -1 is the default when the color key is absent, so it is treated as no color.
        if (TextUtils.isEmpty(projectName) || projectColor == -1) return;
        if (!fragment.projectViewModel.isTracking()) return;
        // If the name and color already match what is shown, the handler returns without touching
        // the view or the repository.
        if (projectName.equals(fragment.viewHolder.projectNameText.getText().toString())
                && projectColor == fragment.projectViewModel.getActiveTracking().getColor().intValue()) return;
        fragment.viewHolder.projectNameText.setText(projectName);
        ((ImageView) fragment.viewHolder.projectColorIcon).setColorFilter(projectColor);
        ActiveTrackingViewModel viewModel = fragment.projectViewModel;
        Project project = (Project) viewModel.trackingLiveData.getValue();
        if (project != null) {
            project.setName(projectName);
            project.setColor(projectColor);
            // Unlike archive and merge, this repository call is made on the current thread.
            viewModel.repository.updateProject(project);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_records) {
            fragment.showRecordList(true);
        } else if (item.getItemId() == R.id.action_tasks) {
            fragment.showTaskList(true);
        } else if (item.getItemId() == R.id.action_stats) {
            fragment.findNavController()
                    .navigate(new ProjectDetailToProjectStatisticsDirections(fragment.projectId));
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected, so
        // the tap triggers its action but the selection highlight stays where it was.
        return false;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Reads the current LiveData value synchronously, which is null if nothing has been
        // emitted yet. The task is saved under the project id from the tracked interval, not the
        // fragment's projectId.
        TrackedState timerFlags = (TrackedState) fragment.taskViewModel.observeRecordDetails(fragment.projectId).getValue();
        if (timerFlags == null || !timerFlags.tracking) return;
        if (timerFlags.info == null || timerFlags.info.projectId == null) return;
        fragment.recordViewModel.saveTaskInBackground(timerFlags.info.projectId, checked);
    }

    @Override
    public void run() {
        // Refreshes the record for this project, passing the source tag "project_detail".
        fragment.taskViewModel.updateRecord("project_detail", fragment.projectId);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // The result is forwarded only if it is RESULT_OK with data, carries the task extra,
        // arrives while the fragment is at least STARTED, and a child fragment fills the
        // container.
        if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) return;
        if (!activityResult.getData().hasExtra("RESULT_CREATE_TASK_ACTIVITY")) return;
        if (!fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        Fragment childFragment = fragment.getChildFragmentManager()
                .findFragmentById(R.id.f_child_container);
        if (childFragment == null) return;
        // The created task's bundle is delivered on the child fragment's own child manager, so
        // only listeners registered on that manager receive it.
        childFragment.getChildFragmentManager().setFragmentResult("RESULT_NEW_TASK_CREATED",
                activityResult.getData().getBundleExtra("RESULT_CREATE_TASK_ACTIVITY"));
    }
}
