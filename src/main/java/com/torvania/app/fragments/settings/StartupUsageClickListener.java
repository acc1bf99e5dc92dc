/*
 * Handles the two buttons of the startup usage-and-reports screen. Action 0 accepts: it records
 * terms version 1, marks startup finished, and sets the analytics flag and tracker if the flag is
 * still off. It then opens the main screen and finishes the current activity. Any other action
 * opens the detailed reporting screen and passes along the checkbox state.
 */
package com.torvania.app.fragments.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTrackerImpl;
import app.data.ViewFinder;
import app.storage.PreferenceKeys;
import app.ui.navigation.DebouncedClickListener;

public final class StartupUsageClickListener implements DebouncedClickListener {

    public final Fragment fragment;
    public final int action;

    public StartupUsageClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        switch (action) {
            case 0:
                StartupUsageAndReportsFragment fr = (StartupUsageAndReportsFragment) fragment;
                // The version is written only when the stored one is not 1, so accepting again
                // does not rewrite it.
                if (1 != fr.onboardingViewModel.storage.get(
                        PreferenceKeys.termsOfUseVersion)) {
                    fr.onboardingViewModel.storage.set(PreferenceKeys.termsOfUseVersion,
                            1);
                }
                // Accepting ends onboarding, so the launcher opens the main screen from now on.
                fr.onboardingViewModel.storage.set(PreferenceKeys.startupFinished, true);
                // The stored flag is set to true whatever the checkbox says, while the tracker
                // follows the checkbox. Both happen only while the flag is still off.
                if (!fr.onboardingViewModel.storage.get(PreferenceKeys.analyticsEnabled)) {
                    fr.onboardingViewModel.storage.set(PreferenceKeys.analyticsEnabled,
                            true);
                    ((AnalyticsTrackerImpl) fr.getAnalyticsClient())
                            .setEnabled(fr.cbReportsOptIn.isChecked());
                }
                // Without a context no main intent can be built, so the screen stays, even though
                // the preferences above are already saved.
                if (fr.getContext() != null) {
                    fr.startActivity(ViewFinder.createMainIntent(fr.getContext()));
                    if (fr.getActivity() != null) {
                        fr.getActivity().finish();
                    }
                }
                return;
            default:
                StartupUsageAndReportsFragment frag = (StartupUsageAndReportsFragment) fragment;
                StartupToUsageReportingDirections directions = new StartupToUsageReportingDirections();
                // Passes the current checkbox state, which the destination reads as
                // analyticsEnabled. Without this put, getArguments would send true.
                directions.values.put("analyticsEnabled",
                        frag.cbReportsOptIn.isChecked());
                frag.findNavController().navigate(directions);
                return;
        }
    }

}
