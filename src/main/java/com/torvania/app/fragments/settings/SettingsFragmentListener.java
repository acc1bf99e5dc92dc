package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.fragment.app.r1_2;

import com.torvania.app.R;
import app.model.ThemeMode;
import app.storage.PreferenceKeys;
import reactive.ResultConsumer;

/**
 * accept picks the premium or about image from a premium flag. p receives the theme chosen on the
 * theme screen.
 */
public final class SettingsFragmentListener implements r1_2, ResultConsumer {
    public final SettingsFragment fragment;

    public SettingsFragmentListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        Boolean isPremium = (Boolean) data;
        fragment.binding.ivAboutOrPremium.setImageResource(isPremium ? R.drawable.boosted_premium : R.drawable.boosted_about);
    }

    @Override
    public void p(Bundle result, String requestKey) {
        // A result without RESULT_SELECTED_THEME yields null, and name() then throws.
        ThemeMode selectedTheme = (ThemeMode) result.getSerializable("RESULT_SELECTED_THEME");
        // The theme is stored by enum name. The activity is recreated so the new theme applies,
        // and this is skipped once the fragment is detached.
        fragment.viewModel.store.set(PreferenceKeys.theme, selectedTheme.name());
        if (fragment.getActivity() != null) {
            fragment.getActivity().recreate();
        }
    }
}
