package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.framework.localstorage.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class UsageReportingTest {

    @Test
    public void learnMoreOpensUsageScreenWhoseSwitchStoresTheConsent() {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        LocalStorage storage = new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        storage.set(PreferenceKeys.analyticsEnabled, true);

        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment startup = host.getChildFragmentManager().getPrimaryNavigationFragment();
        startup.requireView().findViewById(R.id.ub_learn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof UsageAndCrashReportingFragment);
        SwitchCompat optIn = screen.requireView().findViewById(R.id.switch_reports_opt_in);
        assertTrue(optIn.isChecked());

        optIn.performClick();
        assertFalse(optIn.isChecked());
        assertFalse(storage.get(PreferenceKeys.analyticsEnabled));
    }
}
