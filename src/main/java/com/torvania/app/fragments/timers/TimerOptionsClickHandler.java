/*
 * Handles debounced clicks on the timer tracking screen. With clickId 0 it builds an options menu
 * from three stored timer preferences and opens it; any other clickId opens the project picker
 * sheet. The ids placed in the menu are the ones TimerTrackingListener matches against
 * KEY_ID_CLICKED to flip the matching preference.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.ArrayList;

import app.ui.navigation.DebouncedClickListener;
import app.storage.PreferenceKeys;

public final class TimerOptionsClickHandler implements DebouncedClickListener {
    public final int clickId;
    public final TimerTrackingFragment fragment;

    public TimerOptionsClickHandler(TimerTrackingFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (clickId) {
            case 0: {
                TimerTrackingFragment fragment = this.fragment;
                SafeNavController navController = fragment.findNavController();
                ArrayList<OptionItem> options = new ArrayList<>();
                // The header always comes first, followed by exactly one entry per setting.
                options.add(OptionItem.createHeader());

                // Each entry offers the opposite of the current value: with sounds enabled the
                // menu shows disable_sounds, otherwise enable_sounds.
                if (fragment.timerViewModel.localStorage.get(PreferenceKeys.timerSoundsEnabled)) {
                    options.add(OptionItem.createItem(R.id.disable_sounds, R.string.disable_sounds));
                } else {
                    options.add(OptionItem.createItem(R.id.enable_sounds, R.string.enable_sounds));
                }

                if (fragment.timerViewModel.localStorage.get(PreferenceKeys.timerVibrationsEnabled)) {
                    options.add(OptionItem.createItem(R.id.disable_vibrations, R.string.disable_vibrations));
                } else {
                    options.add(OptionItem.createItem(R.id.enable_vibrations, R.string.enable_vibrations));
                }

                if (fragment.timerViewModel.localStorage.get(PreferenceKeys.timerKeepScreenOn)) {
                    options.add(OptionItem.createItem(R.id.disable_keep_screen_on, R.string.disable_keep_screen_on));
                } else {
                    options.add(OptionItem.createItem(R.id.enable_keep_screen_on, R.string.enable_keep_screen_on));
                }

                // The navigation action takes an array, so the list is copied into one of the same
                // length.
                OptionItem[] optionsArray = options.toArray(new OptionItem[0]);
                navController.navigate(new TimerTrackingToSimpleOptionsAction(optionsArray));
                return;
            }

            // Every clickId other than 0 opens the project picker.
            default: {
                fragment.findNavController().navigate(new ActionTimerTrackingFragmentToPickProjectBottomSheetFragment());
            }
        }
    }
}
