/*
 * Startup screen that applies the window mode and edge-to-edge setup using the dark-mode flag,
 * then shows the startup layout. Its root is padded for the navigation bar each time window insets
 * are applied.
 */
package com.torvania.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.data.AppUtils;

import com.torvania.app.R;

public class StartupActivity extends Hilt_StartupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyWindowMode(this, isDarkModeEnabled());
        AppUtils.configureEdgeToEdge(this, isDarkModeEnabled(), isDarkModeEnabled());


        setContentView(R.layout.activity_startup);
        View root = findViewById(R.id.root_startup);
        ViewCompat.setOnApplyWindowInsetsListener(root, AppUtils::padToNavigationBar);
    }
}
