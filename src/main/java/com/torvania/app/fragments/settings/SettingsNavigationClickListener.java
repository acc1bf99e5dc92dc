/*
 * Debounced click listener for the settings rows, with the index fixed at construction picking the
 * destination. Indices 0 to 3 and 6 navigate to backup and restore, data export, day-of-week
 * selection, theme selection and usage reporting. Indices 4 and 5 open the terms of use and
 * privacy policy through an ACTION_VIEW intent, and any other index opens the third-party
 * licences.
 */
package com.torvania.app.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvania.app.R;
import app.ui.navigation.DebouncedClickListener;
import app.model.DisplayHelpers;

public final class SettingsNavigationClickListener implements DebouncedClickListener {
    public final SettingsFragment fragment;
    public final int index;

    public SettingsNavigationClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        // Used only by the two web-link cases, each of which builds a fresh ACTION_VIEW intent.
        Intent browserIntent;
        // Every destination except the two web links goes through DisplayHelpers.navigateWithArg
        // with the fragment's NavController.
        switch (index) {
            case 0:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_backupRestoreFragment, fragment.findNavController());
                break;
            case 1:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_exportDataFragment, fragment.findNavController());
                break;
            case 2:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_selectDayOfWeekFragment, fragment.findNavController());
                break;
            case 3:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_selectThemeFragment, fragment.findNavController());
                break;
            case 4:
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/#terms-of-use"));
                fragment.startActivity(browserIntent);
                break;
            case 5:
                browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.app-site.example/#privacy-policy"));
                fragment.startActivity(browserIntent);
                break;
            case 6:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_usageAndCrashReportingFragment, fragment.findNavController());
                break;
            // Every index above 6, not only 7, lands on the licences screen.
            default:
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_thirdPartyLicencesFragment, fragment.findNavController());
        }
    }
}
