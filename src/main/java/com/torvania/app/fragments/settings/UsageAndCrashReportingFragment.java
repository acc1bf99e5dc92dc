/*
 * Shows the usage and crash reporting opt-in screen by binding its views by hand, seeding the
 * switch and description text, and handing later switch changes to a listener. The startupFinished
 * preference, read through the LocalStorageViewModel fetched in onCreate, decides where the
 * initial switch state comes from. After startup it mirrors the analytics tracker's stored
 * setting; before startup it comes from the navigation argument, defaulting to enabled. The
 * binding exists only after onViewCreated has found every required view.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import analytics.AnalyticsTrackerImpl;
import app.ui.bindings.UsageAndCrashReportingBinding;
import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.LocalStorageViewModel;
import app.data.ViewFinder;
import app.storage.PreferenceKeys;

import java.util.HashMap;

public class UsageAndCrashReportingFragment extends Hilt_UsageAndCrashReportingFragment {
    public LocalStorageViewModel viewModel;
    /**
     * Null until onViewCreated finds all required views. It then holds the action bar, scroll
     * container, opt-in switch and description text.
     */
    public UsageAndCrashReportingBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_usage_and_crash_reporting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so that it exists before onViewCreated reads viewModel.localStorage.
        viewModel = getViewModel(LocalStorageViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null the exception names that exact view.
        int missingId = R.id.ab_action_bar;
        // Views are looked up in a fixed order, action bar first. The four info icons are only
        // checked for existence and are not kept.
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            missingId = R.id.iv_circle_more_info_device;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_circle_more_info_device, view) != null) {
                missingId = R.id.reports_more_info_clicks;
                if ((ImageView) ViewFinder.findChildViewById(R.id.reports_more_info_clicks, view) != null) {
                    missingId = R.id.reports_more_info_crashes;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.reports_more_info_crashes, view) != null) {
                        missingId = R.id.reports_more_info_settings;
                        if ((ImageView) ViewFinder.findChildViewById(R.id.reports_more_info_settings, view) != null) {
                            missingId = R.id.sv_info_panel;
                            ScrollViewContainer container = (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_info_panel, view);
                            if (container != null) {
                                missingId = R.id.switch_reports_opt_in;
                                SwitchCompat optInSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_reports_opt_in, view);
                                if (optInSwitch != null) {
                                    missingId = R.id.tv_usage_description;
                                    TextView descriptionView = (TextView) ViewFinder.findChildViewById(R.id.tv_usage_description, view);
                                    if (descriptionView != null) {
                                        RelativeLayout rootLayout = (RelativeLayout) view;
                                        binding = new UsageAndCrashReportingBinding(actionBar, container, optInSwitch, descriptionView);
                                        // Registers the action bar as the container's scroll-top
                                        // listener.
                                        container.setOnScrollTopListener(actionBar);
                                        // After startup, the switch shows the tracker's own
                                        // analyticsEnabled preference and the description gains
                                        // the restart notice. Before startup, the navigation
                                        // argument decides the switch instead.
                                        if (viewModel.localStorage.get(PreferenceKeys.startupFinished).booleanValue()) {
                                            ((SwitchCompat) binding.switchReportsOptIn)
                                                    .setChecked(((AnalyticsTrackerImpl) getAnalyticsClient()).store.get(PreferenceKeys.analyticsEnabled)
                                                    .booleanValue());
                                            // Joins the base description and the restart notice
                                            // with a single space.
                                            String reportsDescription = getResources().getString(R.string.reports_description)
                                                    + " " + getResources().getString(R.string.reports_description_restart_app);
                                            ((TextView) binding.tvUsageDescription).setText(reportsDescription);
                                        } else {
                                            Bundle safeArguments = getArguments();
                                            UsageAndCrashReportingFragmentArgs args = new UsageAndCrashReportingFragmentArgs();
                                            // The argument counts only when the bundle exists and
                                            // contains analyticsEnabled. A missing bundle or key
                                            // sets the switch to on.
                                            boolean hasArgument = safeArguments != null && safeArguments.containsKey("analyticsEnabled");
                                            HashMap arguments = args.values;
                                            if (hasArgument) {
                                                arguments.put("analyticsEnabled", safeArguments.getBoolean("analyticsEnabled"));
                                            } else {
                                                arguments.put("analyticsEnabled", Boolean.TRUE);
                                            }
                                            boolean analyticsEnabled = args.getAnalyticsEnabled();
                                            ((SwitchCompat) binding.switchReportsOptIn).setChecked(analyticsEnabled);
                                            ((TextView) binding.tvUsageDescription).setText(R.string.reports_description);
                                        }
                                        ((SwitchCompat) binding.switchReportsOptIn).setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));
                                        // Reached only when every view was found, so returning
                                        // here skips the exception below. The checked listener was
                                        // attached after the initial setChecked, so seeding the
                                        // state does not trigger it.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the id that failed; for example, a
        // missing switch yields a name ending in switch_reports_opt_in.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
