/*
 * Binds the three theme rows to click listeners, and returnSelectedTheme posts the picked
 * ThemeMode to the parent fragment manager and then closes the sheet.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvania.app.R;

import app.model.ThemeMode;

/**
 * Sheet with the three theme choices. The chosen mode goes back to the settings screen as the
 * "RESULT_SELECTED_THEME" fragment result.
 */
public class SelectThemeFragment extends Hilt_SelectThemeFragment {
    public TextView tvAuto;
    public TextView tvLight;
    public TextView tvDark;

    @Override
    public int getLayout() {
        return R.layout.fragment_select_theme;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAuto = view.findViewById(R.id.tv_auto);
        tvLight = view.findViewById(R.id.tv_light);
        tvDark = view.findViewById(R.id.tv_dark);
        // The int picks the row's case inside SelectThemeClickListener; the order is auto 0, dark
        // 1, light 2, which is not the field order.
        tvAuto.setOnClickListener(new SelectThemeClickListener(this, 0));
        tvDark.setOnClickListener(new SelectThemeClickListener(this, 1));
        tvLight.setOnClickListener(new SelectThemeClickListener(this, 2));
    }

    public void returnSelectedTheme(ThemeMode themeMode) {
        Bundle result = new Bundle();
        // The bundle entry and the request share one key, so a listener can read the mode back
        // with the request key it is handed.
        result.putSerializable("RESULT_SELECTED_THEME", themeMode);
        getParentFragmentManager().setFragmentResult("RESULT_SELECTED_THEME", result);
        // The result is posted before dismiss(), so it is already queued when the sheet closes.
        dismiss();
    }
}
