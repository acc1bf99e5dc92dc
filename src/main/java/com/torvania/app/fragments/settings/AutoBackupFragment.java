/*
 * Shows the auto-backup frequency as a radio group and keeps it in step with a stored preference.
 * onCreate fetches BackupSettingsViewModel. onViewCreated then checks that every required child
 * view exists, links the scroll container to the action bar, selects the button that matches the
 * stored frequency and only then attaches a change listener. If any lookup fails, it throws
 * instead of building the screen.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.BackupSettingsViewModel;

import app.storage.PreferenceKeys;
import app.data.ViewFinder;

public class AutoBackupFragment extends Hilt_AutoBackupFragment {
    /**
     * Set in onCreate. onViewCreated reads its storage, so it relies on onCreate having run first.
     */
    public BackupSettingsViewModel viewModel;
    /**
     * Assigned during the view lookups in onViewCreated. It stays null if the lookup fails or
     * onViewCreated has not run yet.
     */
    public RadioGroup frequencies;

    @Override
    public final int getLayout() {
        return R.layout.fragment_auto_backup;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = getViewModel(BackupSettingsViewModel.class);
    }

    @Override
    public final void onViewCreated(View view,
                                    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId holds the id of the lookup in progress or the one that just failed, so the
        // exception at the end names the first view that was not found. For example, a layout
        // without rb_daily leaves missingId at rb_daily.
        int missingId = R.id.action_bar;
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.action_bar, view);
        if (actionBar != null) {
            missingId = R.id.rb_3_days;
            // The five radio buttons are only checked for presence, and no reference to them is
            // kept. The group is later driven through their ids.
            if ((RadioButton) ViewFinder.findChildViewById(R.id.rb_3_days, view) != null) {
                if ((RadioButton) ViewFinder.findChildViewById(R.id.rb_5_days, view) != null) {
                    if ((RadioButton) ViewFinder.findChildViewById(R.id.rb_daily, view) != null) {
                        if ((RadioButton) ViewFinder.findChildViewById(R.id.rb_never, view) != null) {
                            if ((RadioButton) ViewFinder.findChildViewById(R.id.rb_weekly, view) != null) {
                                missingId = R.id.rg_frequencies;
                                frequencies = (RadioGroup) ViewFinder.findChildViewById(R.id.rg_frequencies, view);
                                if (frequencies != null) {
                                    missingId = R.id.sv_scroll_container;
                                    ScrollViewContainer scrollContainer = (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_scroll_container,
                                            view);
                                    if (scrollContainer != null) {
                                        RelativeLayout root = (RelativeLayout) view;
                                        scrollContainer.setOnScrollTopListener(actionBar);

                                        // check frequency radio button
                                        int frequency = viewModel.storage.get(PreferenceKeys.autoBackupFrequency).intValue();
                                        // The stored value is a day count: 1, 3, 5 and 7 select
                                        // their matching buttons. Every other value, such as 0 or
                                        // 2, falls to the never button. For example, a stored 5
                                        // checks rb_5_days.
                                        switch (frequency) {
                                            case 1:
                                                frequencies.check(R.id.rb_daily);
                                                break;
                                            case 3:
                                                frequencies.check(R.id.rb_3_days);
                                                break;
                                            case 5:
                                                frequencies.check(R.id.rb_5_days);
                                                break;
                                            case 7:
                                                frequencies.check(R.id.rb_weekly);
                                                break;
                                            default:
                                                frequencies.check(R.id.rb_never);
                                        }

                                        // The listener is attached only after the initial check,
                                        // so selecting the saved choice does not reach it.
                                        frequencies.setOnCheckedChangeListener(new AutoBackupCheckedListener(this));
                                        return;
                                    }
                                }
                            } else {
                                missingId = R.id.rb_weekly;
                            }
                        } else {
                            missingId = R.id.rb_never;
                        }
                    } else {
                        missingId = R.id.rb_daily;
                    }
                } else {
                    missingId = R.id.rb_5_days;
                }
            }
        }
        // Reached whenever a lookup returned null. getResourceName turns the remembered id into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
