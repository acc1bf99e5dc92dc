/*
 * Checks that choosing the dark theme in the theme sheet writes "DARK" to shared preferences, and
 * that the recreated activity then runs in night mode. The settings fragment is added by tag, and
 * the sheet is shown with showNow, so both attach synchronously without navigation. After
 * recreate(), the test checks the view model's dark flag and the delegate's local night mode, not
 * only the stored value.
 */
package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.framework.localstorage.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class SettingsThemeTest {

    @Test
    public void choosingDarkStoresThemeAndRecreatedActivityRunsInNightMode() {
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        StartupActivity activity = controller.get();
        SettingsFragment settings = new SettingsFragment();
        // add(fragment, tag) attaches the fragment with no container, and commitNow finishes the
        // transaction before the sheet is shown.
        activity.getSupportFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        SelectThemeFragment sheet = new SelectThemeFragment();
        // showNow commits at once, so requireView works on the next line.
        sheet.showNow(activity.getSupportFragmentManager(), "theme");

        sheet.requireView().findViewById(R.id.tv_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        LocalStorage storage = new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        assertEquals("DARK", storage.get(PreferenceKeys.theme));

        // recreate() destroys the activity and builds a new one through the same controller, and
        // controller.get() then returns the new instance.
        controller.recreate();
        StartupActivity recreated = controller.get();
        assertTrue(recreated.getViewModel(ThemeSettingsViewModel.class).isDarkThemeActive());
        // The night mode is checked on this activity's own delegate, not on the app-wide default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, recreated.getDelegate().getLocalNightMode());
    }
}
