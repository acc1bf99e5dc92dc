/*
 * Groups three callbacks for different fragments in one class, and each one casts the stored
 * fragment to the type it expects. a hands a Boolean to a RequestNotificationPermissionFragment.
 * accept switches the export interval screen between its permission and options views and its
 * ready view. p sets the startup analytics checkbox from a fragment result.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r1_2;

import results.ResultConsumer;

public final class SettingsFragmentCallbacks
        implements e.b_2, ResultConsumer, androidx.fragment.app.r1_2 {

    public final Fragment fragment;

    public SettingsFragmentCallbacks(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object object) {
        RequestNotificationPermissionFragment fr = (RequestNotificationPermissionFragment) fragment;
        fr.returnResult((Boolean) object);
    }

    @Override
    public void accept(Object granted) {
        ExportIntervalFragment f = (ExportIntervalFragment) fragment;
        // When granted is true, the permission prompt and the options are hidden and the ready
        // view is shown. When it is false, the reverse happens.
        f.binding.permissionView.setVisibility((boolean) granted ? View.GONE : View.VISIBLE);
        f.binding.exportOptionsView.setVisibility((boolean) granted ? View.GONE : View.VISIBLE);
        f.binding.exportReadyView.setVisibility((boolean) granted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void p(android.os.Bundle bundle, java.lang.String resultKey) {
        // A bundle without KEY_ANALYTICS_ENABLED leaves the box checked, because getBoolean falls
        // back to true.
        StartupUsageAndReportsFragment f = (StartupUsageAndReportsFragment) fragment;
        ((CheckBox) f.binding.analyticsCheckBox).setChecked(bundle.getBoolean(
                "KEY_ANALYTICS_ENABLED", true));
    }

}
