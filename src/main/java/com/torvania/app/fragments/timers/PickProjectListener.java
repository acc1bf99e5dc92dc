/*
 * Sends the project picker sheet's callbacks back into PickProjectBottomSheetFragment, reading and
 * writing its adapter, binding, view model and projectPicked flag. Tapping a row moves on to the
 * task picker for that project. Selecting a ProjectSettings posts it under RESULT_PROJECT_PICKED
 * and closes the sheet. Both paths set projectPicked before leaving, while progress changes fade
 * the content in and loading changes reload the list.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.HashMap;

import app.ui.navigation.ProgressListener;
import app.ui.navigation.LoadingCallback;
import app.ui.navigation.SelectionCallback;
import app.ui.swipe.FragmentClickListener;
import app.model.ProjectSettings;
import app.model.ProjectToggle;
import app.data.ViewFinder;

public final class PickProjectListener implements SelectionCallback, LoadingCallback, FragmentClickListener, ProgressListener {
    public final PickProjectBottomSheetFragment fragment;

    public PickProjectListener(PickProjectBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        PickProjectBottomSheetFragment fragment = this.fragment;
        ProjectToggle project = (ProjectToggle) fragment.adapter.getItem(position);
        if (project != null && project.project != null) {
            SafeNavController controller = fragment.findNavController();
            long projectId = project.project.getId();
            ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment action =
                    new ActionPickProjectBottomSheetFragmentToPickTaskBottomSheetFragment(projectId);
            HashMap arguments = action.arguments;
            // The task picker is told to keep showing projects and to skip the same task this
            // sheet was told to exclude.
            arguments.put("showProjects", Boolean.TRUE);
            arguments.put("excludedTaskId", fragment.excludedTaskId);
            // Set before navigating: leaving pops this sheet, whose dismissal would otherwise
            // report a cancelled pick.
            fragment.projectPicked = true;
            controller.navigate(action);
        }
    }

    @Override
    public void onProgressChanged(float progress) {
        PickProjectBottomSheetFragment fragment = this.fragment;
        // Only an exact 0 starts the 300 ms fade-in; any other value hides the content by setting
        // its alpha to 0.
        if (progress == 0.0f) {
            ViewFinder.fadeIn(300L, (LinearLayout) fragment.binding.contentContainer).start();
        } else {
            ((LinearLayout) fragment.binding.contentContainer).setAlpha(0.0f);
        }
    }

    @Override
    public void onItemClick(Object result) {
        ProjectSettings project = (ProjectSettings) result;

        PickProjectBottomSheetFragment fragment = this.fragment;
        // A null result is ignored, so nothing is posted and the sheet stays open.
        if (project == null) return;
        final Bundle result1 = new Bundle();
        result1.putLong("KEY_PICK_PROJECT_ID", project.getId());
        // Receivers must read these keys with exactly this spelling, including the color key.
        result1.putInt("KEY_PICK_PROJECT_COLOr", project.getColor());
        result1.putString("KEY_PICK_PROJECT_NAME", project.getName());
        fragment
                .getParentFragmentManager()
                .setFragmentResult("RESULT_PROJECT_PICKED", result1);

        fragment.projectPicked = true;
        fragment.findNavController().navigateUp();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PickProjectBottomSheetFragment fragment = this.fragment;
        // The boolean is passed on as the day-grouping flag before the records are reloaded.
        fragment.projectViewModel.setDayGrouped(isLoading);
        // The reloaded records are observed with the view lifecycle owner, so updates stop when
        // the sheet's view is destroyed.
        fragment.projectViewModel
                .restartRecords(fragment, null)
                .observe(
                        fragment.getViewLifecycleOwner(),
                        fragment::showProjects);
    }
}
