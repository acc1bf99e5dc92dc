/*
 * Serves the settings screen in two roles. As an RxJava consumer it picks the boosted icon from a
 * premium flag; as a fragment-result listener it stores the chosen theme and recreates the
 * activity.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.torvania.app.R;
import app.model.ThemeMode;
import app.storage.PreferenceKeys;
import io.reactivex.rxjava3.functions.Consumer;

public final class SettingsFragmentListener implements FragmentResultListener, Consumer<Boolean> {
    public final SettingsFragment fragment;

    public SettingsFragmentListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean isPremium) {
        fragment.ivBoostedIcon.setImageResource(isPremium ? R.drawable.boosted_premium : R.drawable.boosted_about);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The bundle must hold a ThemeMode under RESULT_SELECTED_THEME. Its enum name is what gets
        // stored under the theme preference.
        ThemeMode selectedTheme = (ThemeMode) result.getSerializable("RESULT_SELECTED_THEME");
        fragment.viewModel.storage.set(PreferenceKeys.theme, selectedTheme.name());
        // The value is stored even when the fragment is detached; only the recreation is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().recreate();
        }
    }
}
