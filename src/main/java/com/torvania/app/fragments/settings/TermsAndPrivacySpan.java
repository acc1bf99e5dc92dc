/*
 * Makes a run of text clickable, with the action choosing what a click does. Actions 0 and 1 open
 * the terms of use and the privacy policy web pages from the startup usage screen. Any other value
 * navigates from the export data screen to backup and restore.
 */
package com.torvania.app.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import app.model.DisplayHelpers;

import com.torvania.app.R;
import com.torvania.app.fragments.common.BaseNavFragment;

public final class TermsAndPrivacySpan extends ClickableSpan {

    public final BaseNavFragment fragment;
    public final int action;

    public TermsAndPrivacySpan(BaseNavFragment fr, int action) {
        this.action = action;
        this.fragment = fr;
    }

    @Override
    public void onClick(View widget) {
        switch (action) {
            case 0:
                // ACTION_VIEW on a web address lets the system choose an app to show it.
                // startActivity throws ActivityNotFoundException if no app can handle it.
                Intent termsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.taskapp.example/#terms-of-use"));
                ((StartupUsageAndReportsFragment) fragment).startActivity(termsIntent);
                return;
            case 1:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.taskapp.example/#privacy-policy"));
                ((StartupUsageAndReportsFragment) fragment).startActivity(privacyIntent);
                return;
            default:
                // Here the fragment must be an ExportDataFragment, while the two cases above need
                // a StartupUsageAndReportsFragment.
                DisplayHelpers.navigateWithArg(
                        R.id.action_exportDataFragment_to_backupRestoreFragment,
                        ((ExportDataFragment) fragment).findNavController());
        }
    }

};
