/*
 * Receives callbacks for the timer tracking screen and acts on TimerTrackingFragment's view
 * models, binding and navigation. Check changes on history items are saved through the history
 * view model, and a project tap opens that project's detail. Window insets become padding on the
 * top bar, content and bottom bar. Fragment results are sorted by the requestCode given at
 * construction: picker answers go to handlePickerResult, and an options result updates the stored
 * timer preferences.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;

import com.torvania.app.R;

import app.adapters.timeline.ItemCheckListener;
import app.ui.navigation.SelectionCallback;
import app.model.TimerSettings;
import app.storage.PreferenceKeys;

public final class TimerTrackingListener implements SelectionCallback, ItemCheckListener, OnApplyWindowInsetsListener, FragmentResultListener {
    public final TimerTrackingFragment fragment;
    /**
     * Set when the listener is created and fixed for its lifetime; it alone decides which branch
     * of onFragmentResult runs, whatever requestKey arrives.
     */
    public final int requestCode;

    public TimerTrackingListener(TimerTrackingFragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void onItemCheckedChanged(Long itemId, boolean checked) {
        fragment.historyViewModel.saveTaskInBackground(itemId, checked);
    }


    @Override
    public void onItemClick(Object result) {
        TimerSettings project = (TimerSettings) result;

        // Tapping a timer with no project does nothing.
        if (project != null && project.projectId != null) {
            fragment.findNavController().navigate(new TimerTrackingToProjectDetailAction(project.projectId));
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(519);
        // When these insets are empty, the existing padding is kept as it is.
        if (!statusBars.equals(Insets.NONE)) {
            int topInset = statusBars.top;
            // The top inset is applied to the top bar and content, the bottom inset to the bottom
            // bar, and the other sides of each view are reset to 0.
            fragment.binding.topBar.setPadding(0, topInset, 0, 0);
            fragment.binding.contentView.setPadding(0, topInset, 0, 0);
            fragment.binding.bottomBar.setPadding(0, 0, 0, statusBars.bottom);
        }

        // Returning the insets unchanged leaves them to be passed on as received.
        return insets;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        TimerTrackingFragment fragment = this.fragment;

        switch (requestCode) {
            // Any requestCode other than 1, 2 or 3 ignores the result and opens the project
            // picker.
            default: {
                fragment.findNavController().navigate(new ActionTimerTrackingFragmentToPickProjectBottomSheetFragment());
                return;
            }

            case 1: {
                // A cancelled picker with no timerId yet navigates up out of this screen; if a
                // timer exists, the cancel is ignored.
                if (!result.containsKey("KEY_DIALOG_CANCELLED")) {
                    fragment.handlePickerResult(result);
                } else if (fragment.timerId == null){
                    fragment.findNavController().navigateUp();
                }
                return;
            }

            case 2: {
                // Here a cancel is always ignored, whether or not a timer exists.
                if (!result.containsKey("KEY_DIALOG_CANCELLED")) {
                    fragment.handlePickerResult(result);
                }
                return;
            }

            case 3: {
                // A missing key reads as 0, which matches none of the ids below, so nothing
                // changes.
                int id = result.getInt("KEY_ID_CLICKED");

                if (id == R.id.enable_sounds) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerSoundsEnabled, true);
                } else if (id == R.id.disable_sounds) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerSoundsEnabled, false);
                } else if (id == R.id.enable_vibrations) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerVibrationsEnabled, true);
                } else if (id == R.id.disable_vibrations) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerVibrationsEnabled, false);
                } else if (id == R.id.enable_keep_screen_on) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerKeepScreenOn, true);
                    // Keep-screen-on is also applied at once to the current view, when one exists,
                    // not only stored.
                    if (fragment.getView() != null) fragment.getView().setKeepScreenOn(true);
                } else if (id == R.id.disable_keep_screen_on) {
                    fragment.timerViewModel.localStorage.set(PreferenceKeys.timerKeepScreenOn, false);
                    if (fragment.getView() != null) fragment.getView().setKeepScreenOn(false);
                }
                return;
            }
        }
    }
}
