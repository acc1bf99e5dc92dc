/*
 * Reacts to switch toggles on two settings screens, where the action decides which fragment type
 * the owner is cast to. Action 0 saves the 24-hour clock preference, updates the example label and
 * recreates the activity. Any other action applies the analytics choice on the usage reporting
 * screen and publishes it as a fragment result under KEY_ANALYTICS_ENABLED.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import analytics.AnalyticsTrackerImpl;
import app.storage.PreferenceKeys;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseNavFragment owner;
    public final int action;

    public SettingsCheckedChangeListener(BaseNavFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (action) {
            case 0:
                // Here the owner must be a SettingsFragment, and any other type throws
                // ClassCastException.
                SettingsFragment fragment = (SettingsFragment) owner;
                fragment.viewModel.storage
                        .set(PreferenceKeys.use24HourFormat, isChecked);
                fragment.tvHourFormatExample.setText(isChecked
                        ? R.string.format_13_00
                        : R.string.format_1_00_pm);
                // A fragment that is not attached has no activity, so the preference is saved but
                // nothing is recreated.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().recreate();
                }
                return;
            default:
                UsageAndCrashReportingFragment fr = (UsageAndCrashReportingFragment) owner;
                // The toggle reaches the tracker and the opt-in switch only while the stored
                // analytics flag is on. The fragment result below is sent either way.
                if (fr.viewModel.localStorage.get(PreferenceKeys.analyticsEnabled)) {
                    ((AnalyticsTrackerImpl) fr.getAnalyticsClient()).setEnabled(isChecked);
                    ((SwitchCompat) fr.binding.switchReportsOptIn).setChecked(isChecked);
                }
                Bundle result = new Bundle();
                result.putBoolean("KEY_ANALYTICS_ENABLED", isChecked);
                fr.getParentFragmentManager().setFragmentResult("KEY_ANALYTICS_ENABLED", result);
                return;
        }
    }

}
