package com.torvania.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.f1_2;
import androidx.core.view.w0_2;

import app.data.AppUtils;

import com.torvania.app.R;

import java.util.WeakHashMap;

/**
 * Applies the same window mode, edge-to-edge setup and root inset listener as MainActivity, but on
 * the startup layout.
 */
public class StartupActivity extends Hilt_StartupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyWindowMode(this, isDarkModeEnabled());
        AppUtils.configureEdgeToEdge(this, isDarkModeEnabled(), isDarkModeEnabled());


        // The layout must be set before findViewById, or root_startup would not be found.
        setContentView(R.layout.activity_startup);
        View root = findViewById(R.id.root_startup);
        com.google.firebase.crashlytics.internal.send.a_2 insetsListener = new com.google.firebase.crashlytics.internal.send.a_2(14);
        WeakHashMap viewCompatMap = f1_2.a;
        w0_2.c(root, insetsListener);
    }
}
