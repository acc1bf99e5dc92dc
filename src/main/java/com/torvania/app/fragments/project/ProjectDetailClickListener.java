/*
 * Dispatches debounced clicks on the project detail screen by an action code fixed at
 * construction. Codes 0 to 4 launch task creation, act on the project's timer, open project
 * editing or show the record list. Any other code builds an options list and navigates to a simple
 * options sheet. Every branch reads the fragment's fields and view models, so projectId and those
 * view models must be set before a click arrives.
 */
package com.torvania.app.fragments.project;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.activities.CreateTaskActivity;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.viewmodel.ActiveTrackingViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.navigation.DebouncedClickListener;
import app.model.TrackedState;
import app.data.queries.ConnectionQuery;
import app.tracking.TrackingController;

/**
 * Click handler of the project detail screen; the action selects which control was clicked.
 */
public final class ProjectDetailClickListener implements DebouncedClickListener {

    /**
     * Selects the branch on every click; any value other than 0 to 4 reaches the options menu.
     */
    public final int action;
    public final ProjectDetailFragment fragment;

    public ProjectDetailClickListener(final ProjectDetailFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(final View v) {

        switch (action) {
            case 0 -> fragment.activityResultLauncher.launch(
                    CreateTaskActivity.createIntent(fragment.getContext(), fragment.projectId)
            );
            case 1 -> {
                // Only the value already held is read; when nothing has arrived yet it is null and
                // the click is ignored.
                TrackedState timerFlags =
                        (TrackedState) fragment.taskViewModel.observeRecordDetails(fragment.projectId).getValue();
                if (timerFlags != null) {
                    // Checked in order: a present timer opens timer tracking with its id, else an
                    // active tracking is stopped, else a ProjectDetailCallbacks is posted and the
                    // app bar expanded.
                    if (timerFlags.timer != null) {
                        SafeNavController navController = fragment.findNavController();
                        ProjectDetailToTimerTrackingArgs directions = new ProjectDetailToTimerTrackingArgs();
                        long timerId = timerFlags.timer.id;
                        directions.arguments.put("timerId", timerId);
                        navController.navigate(directions);
                    } else if (timerFlags.tracking) {
                        ((TrackingController) fragment.taskViewModel.repository)
                                .stopRecord("project_detail", true, fragment.projectId, null);
                        android.support.v4.media.session.a_2.askForRatingIfNeeded(
                                fragment.getViewModel(com.torvania.app.viewmodel.UseCaseViewModel.class),
                                fragment.getActivity(),
                                fragment.findNavController()
                        );
                    } else {
                        // Handed to backPressHandler.post with code 4 rather than run inside this
                        // click.
                        fragment.backPressHandler.post(
                                new ProjectDetailCallbacks(fragment, 4)
                        );
                        ((AppBarLayout) fragment.viewHolder.appBarLayout).setExpanded(true, true);
                    }
                }
            }
            case 2-> {
                // Editing opens only while isTracking() is true; otherwise the click does nothing.
                if (fragment.projectViewModel.isTracking()) {
                    fragment.navigateToProjectEdit();
                }
            }
            case 3 -> fragment.showRecordList(true);
            case 4 -> {
                if (fragment.projectViewModel.isTracking()) {
                    fragment.navigateToProjectEdit();
                }
            }
            default -> {
                SafeNavController navController = fragment.findNavController();
                List<OptionItem> arrayList = new ArrayList<>();
                arrayList.add(OptionItem.createHeader());
                arrayList.add(OptionItem.createItem(R.id.edit, R.string.edit));
                arrayList.add(OptionItem.createDelimiter());
                arrayList.add(OptionItem.createItem(R.id.new_record, R.string.new_record));
                arrayList.add(OptionItem.createItem(R.id.new_task, R.string.new_task));
                arrayList.add(OptionItem.createDelimiter());

                ActiveTrackingViewModel projectViewModel = fragment.projectViewModel;
                long id = fragment.projectId;
                // Created lazily through Room's invalidation tracker over the Project, Task and
                // Record tables, then cached on the view model, so later clicks and
                // ProjectDetailDialogClickListener reuse the same LiveData.
                if (projectViewModel.trackingLiveData == null) {
                    projectViewModel.trackingLiveData =
                            projectViewModel.repository.projectDao.database.getInvalidationTracker().createLiveData(
                                    new String[] { "Project", "Task", "Record" }, false,
                                    new ConnectionQuery(id, 3)
                            );
                }
                // A LiveData that nobody observes may still hold null; then no project-state items
                // are added and the menu ends with the second delimiter.
                Project project = (Project) projectViewModel.trackingLiveData.getValue();
                if (project != null) {
                    // Either state adds two entries: unarchive and delete for a completed project,
                    // archive and a disabled item otherwise.
                    if (project.isCompleted()) {
                        arrayList.add(OptionItem.createItem(R.id.unarchive,
                                R.string.unarchive));
                        arrayList.add(OptionItem.createItem(R.id.delete_project,
                                R.string.delete));
                    } else {
                        arrayList.add(OptionItem.createItem(R.id.archive,
                                R.string.archive));
                        arrayList.add(OptionItem.createDisabledItem());
                    }
                }
                // Converted to the array form that the options destination constructor takes.
                OptionItem[] simpleOptions = arrayList.toArray(new OptionItem[]{});
                navController.navigate(
                        new ProjectDetailToSimpleOptionsArgs(simpleOptions)
                );
            }
        }
    }
}
