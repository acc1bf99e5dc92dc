/*
 * Responds to check toggles and item clicks in a TimerWorkedHistoryFragment's list. A toggle is
 * handed to the fragment's history view model for saving. A click either posts a fragment result
 * asking for the project picker or navigates to the clicked entry's project detail.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.torvania.framework.navigation.controller.SafeNavController;

import app.adapters.timeline.ItemCheckListener;
import app.ui.navigation.SelectionCallback;
import app.model.TimerSettings;

public final class TimerWorkedHistoryCallbacks implements ItemCheckListener, SelectionCallback {
    public final TimerWorkedHistoryFragment fragment;

    public TimerWorkedHistoryCallbacks(TimerWorkedHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemCheckedChanged(Long id, boolean isChecked) {
        // The id and checked state are passed on unchanged.
        fragment.historyViewModel.saveTaskInBackground(id, isChecked);
    }

    @Override
    public void onItemClick(Object data) {
        TimerSettings timerSettings = (TimerSettings) data;
        // autoStart takes precedence. An empty result bundle is posted to the parent fragment
        // manager, and projectId is ignored.
        if (timerSettings.autoStart) {
            Bundle result = new Bundle();
            fragment.getParentFragmentManager()
                    .setFragmentResult("RESULT_SHOW_PROJECTS_PICKER", result);
            return;
        }
        // When autoStart is false and there is no project id, the click does nothing.
        if (timerSettings.projectId != null) {
            // Navigation uses the controller of the grandparent fragment; requireParentFragment
            // throws IllegalStateException if either parent is missing.
            SafeNavController navController = new SafeNavController(
                    NavHostFragment.findNavController(
                            fragment.requireParentFragment().requireParentFragment()
                    )
            );
            navController.navigate(
                    new TimerTrackingToProjectDetailAction(timerSettings.projectId)
            );
        }
    }
}
