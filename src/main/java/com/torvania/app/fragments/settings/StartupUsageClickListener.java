package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTrackerImpl;
import app.data.ViewFinder;
import providers.LazyProvider;
import app.storage.PreferenceKeys;
import app.ui.navigation.DebouncedClickListener;

/**
 * One click handler serves the startup usage screen and the project selection screen. The action
 * code decides which fragment type is cast.
 */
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
                // Records terms version 1, writing only when the stored value differs.
                if (1 != fr.onboardingViewModel.storage.get(
                        PreferenceKeys.termsOfUseVersion)) {
                    fr.onboardingViewModel.storage.set(PreferenceKeys.termsOfUseVersion,
                            1);
                }
                // Analytics is switched on in storage at most once, and the tracker then follows
                // the checkbox. Once the flag is true, later clicks leave both untouched.
                if (!fr.onboardingViewModel.storage.get(PreferenceKeys.analyticsEnabled)) {
                    fr.onboardingViewModel.storage.set(PreferenceKeys.analyticsEnabled,
                            true);
                    ((AnalyticsTrackerImpl) ((LazyProvider) fr.analyticsViewModel.trackerProvider).get())
                            .setEnabled(((CheckBox) fr.binding.analyticsCheckBox).isChecked());
                }
                // The main activity is started before this one finishes. Without a context,
                // neither step happens.
                if (fr.getContext() != null) {
                    fr.startActivity(ViewFinder.createMainIntent(fr.getContext()));
                    if (fr.getActivity() != null) {
                        fr.getActivity().finish();
                    }
                }
                return;
            case 1:
                StartupUsageAndReportsFragment frag = (StartupUsageAndReportsFragment) fragment;
                StartupToUsageReportingDirections directions = new StartupToUsageReportingDirections();
                // Carries the checkbox state forward. If it is left unset, the directions send
                // true instead.
                directions.values.put("analyticsEnabled",
                        ((CheckBox) frag.binding.analyticsCheckBox).isChecked());
                frag.findNavController().navigate(directions);
                return;
            default:
                // saveSelection() runs first, so the flags and ids read below reflect the latest
                // choice.
                SelectMultipleProjectsFragment f = (SelectMultipleProjectsFragment) fragment;
                f.saveSelection();
                Bundle result = new Bundle();
                result.putBoolean("KEY_ALL_PROJECTS_SELECTED",
                        f.allProjectsSelected);
                result.putBoolean("KEY_EXPORT_ARCHIVED",
                        f.exportArchived);
                // Ids are sent only for a partial selection. When every project is selected, the
                // key is absent.
                if (!f.allProjectsSelected) {
                    result.putLongArray("KEY_SELECTED_PROJECTS",
                            f.selectedProjectIds);
                }
                f.findNavController().navigateUp();
                f.getParentFragmentManager()
                        .d0(result, "RESULT_MULTIPLE_PROJECTS_SELECTED");
        }
    }

}
