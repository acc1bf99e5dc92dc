/*
 * Debounced click listener for the theme options, with the index fixed at construction. Index 0
 * returns the automatic theme, index 1 the dark theme, and any other index the light theme, each
 * through the fragment's returnSelectedTheme.
 */
package com.torvania.app.fragments.settings;

import android.view.View;

import app.ui.navigation.DebouncedClickListener;
import app.model.ThemeMode;

public final class SelectThemeClickListener implements DebouncedClickListener {
    public final SelectThemeFragment fragment;
    public final int index;

    public SelectThemeClickListener(SelectThemeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        switch (index) {
            case 0:
                fragment.returnSelectedTheme(ThemeMode.AUTO);
                break;
            case 1:
                fragment.returnSelectedTheme(ThemeMode.DARK);
                break;
            default:
                fragment.returnSelectedTheme(ThemeMode.LIGHT);
        }
    }
}
