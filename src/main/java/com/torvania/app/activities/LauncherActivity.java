/*
 * Decides the first screen and then closes itself. It reads two stored values through
 * StorageViewModel. The main intent is used only when startup is finished and the stored
 * terms-of-use version equals 1. Otherwise it opens the startup activity, picking the land variant
 * on tablets.
 */
package com.torvania.app.activities;

import android.content.Intent;
import android.os.Bundle;

import com.torvania.app.viewmodel.StorageViewModel;
import com.torvania.framework.utils.ScreenUtils;
import app.storage.PreferenceKeys;
import app.data.AppUtils;
import app.data.ViewFinder;

public class LauncherActivity extends Hilt_LauncherActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyWindowMode(this, isDarkModeEnabled());
        Intent intent;

        StorageViewModel vm = getViewModel(StorageViewModel.class);
        Boolean isStartupFinished = vm.storage.get(PreferenceKeys.startupFinished);

        // Both checks must pass; for example, a finished startup with a stored terms version of 0
        // still routes to the startup activity.
        if (isStartupFinished && 1 == vm.storage.get(PreferenceKeys.termsOfUseVersion).intValue()) {
            intent = ViewFinder.createMainIntent(this);
        } else {
            Class<?> startupActivity = ScreenUtils.isTablet(getApplicationContext())
                    ? StartupActivityLand.class
                    : StartupActivity.class;

            intent = new Intent(this, startupActivity);
        }

        // Brings an existing instance of the target activity to the front instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // Finishing removes this activity, so back navigation does not return to it.
        finish();
    }
}
