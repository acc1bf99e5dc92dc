/*
 * Click listener shared by two fragments, with mode choosing the behaviour. Mode 0 toggles the
 * project picker's all-projects checkbox and resets the adapter's selection. Any other mode counts
 * taps on the settings screen and opens the customer-care screen on the tenth.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import adapters.SelectProjectsAdapter;
import com.torvania.app.R;
import app.model.DisplayHelpers;

import java.util.HashSet;

public final class FragmentClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int mode;

    public FragmentClickListener(Fragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SelectMultipleProjectsFragment fragment = (SelectMultipleProjectsFragment) target;
                CompoundButton allProjectsCheckBox = (CheckBox) fragment.binding.allProjectsCb;
                // The adapter's allChecked follows the checkbox's new state and its individual ids
                // are cleared, so single picks never survive a toggle. The whole list is then
                // redrawn.
                allProjectsCheckBox.setChecked(!allProjectsCheckBox.isChecked());
                SelectProjectsAdapter adapter = fragment.projectsAdapter;
                adapter.allChecked = ((CheckBox) fragment.binding.allProjectsCb).isChecked();
                ((HashSet) adapter.checkedIds).clear();
                fragment.projectsAdapter.notifyDataSetChanged();
                break;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.selectedDayIndex++;
                // The count lives on the fragment. Starting from 0, nine taps reach 9, and the
                // tenth makes it 10, which resets it to 0 and navigates.
                if(settingsFragment.selectedDayIndex >= 10) {
                    settingsFragment.selectedDayIndex = 0;
                    DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_customerCareFragment, settingsFragment.findNavController());
                }
                break;
        }
    }
}
