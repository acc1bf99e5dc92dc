/*
 * Handles the two buttons of the notification permission prompt. Option 0 returns true when
 * POST_NOTIFICATIONS is already granted and launches the fragment's permission request on Android
 * 13 and later; otherwise it returns false. Any other option records that the rationale was shown
 * and returns false.
 */
package com.torvania.app.fragments.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torvania.app.viewmodel.PreferencesViewModel;

import app.ui.navigation.DebouncedClickListener;

import app.storage.PreferenceKeys;

public final class RequestNotificationPermissionClickListener implements DebouncedClickListener {

    @NonNull
    public final RequestNotificationPermissionFragment fragment;
    public final int option;

    public RequestNotificationPermissionClickListener(@NonNull RequestNotificationPermissionFragment
                                                       fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (option) {
            case 0:
                // Checked against the view's context on each tap, so a grant made since the screen
                // opened is seen.
                boolean isNotificationPermissionGranted = ActivityCompat.checkSelfPermission(
                        v.getContext(), Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
                if (isNotificationPermissionGranted) {
                    fragment.returnResult(true);
                }
                // The permission can only be requested at runtime from Android 13 on
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // This path returns no result here; the answer arrives through the fragment's
                    // permissionLauncher instead.
                    fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
                else {
                    fragment.returnResult(false);
                }
                break;
            default:
                // Remember that the rationale has been shown
                PreferencesViewModel preferencesViewModel =
                        fragment.getViewModel(PreferencesViewModel.class);
                // Stored before returning, so the flag is saved even though this path ends with a
                // declined result.
                preferencesViewModel.localStorage.set(
                        PreferenceKeys.notificationRationaleDisplayed, Boolean.TRUE);
                fragment.returnResult(false);
        }
    }
}
