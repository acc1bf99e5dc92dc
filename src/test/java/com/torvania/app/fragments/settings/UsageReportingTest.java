/*
 * Checks reporting consent against two preference files: package name plus "_preferences" holds
 * the consent given at onboarding, and package name plus "_analytics" holds whether the tracker
 * reports. During onboarding, switching reports off on the usage screen unticks the onboarding
 * box, and accepting then stores consent as true but reports as off. After onboarding, the usage
 * screen's switch writes the tracker's state directly on each click. onboarding builds the startup
 * activity from the launcher's intent, shown idles and returns the current destination, and
 * learnMore opens the usage screen and returns its switch.
 */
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
import com.torvania.app.activities.LauncherActivity;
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

    /**
     * The Robolectric application is cast to the app's own class; JUnit builds a new test instance
     * for each test, so this field is read per test.
     */
    private final BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();

    /** The settings store (the consent given at onboarding) or the tracker's own store (reports on or off). */
    private LocalStorage store(String name) {
        // The name argument is the suffix appended to the package name, for example "_analytics".
        return new AppPreferenceStorage(app.getSharedPreferences(app.getPackageName() + name, Context.MODE_PRIVATE));
    }

    /** The onboarding screen, launched as the launcher hands over to it. */
    private StartupActivity onboarding() {
        // The launcher is set up only so that it starts the next activity; the intent it started,
        // read from the application's shadow, is used to build StartupActivity as the launcher
        // would.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return Robolectric.buildActivity(StartupActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Fragment shown(StartupActivity activity) {
        // Idles first so any pending navigation is committed before the current screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // NavHostFragment makes its current destination the child manager's primary navigation
        // fragment, so this finds the visible screen without relying on list order.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SwitchCompat learnMore(StartupActivity activity) {
        // Taps learn more on whichever onboarding screen is current; the screen that follows must
        // be the usage screen.
        shown(activity).requireView().findViewById(R.id.ub_learn_more).performClick();
        Fragment screen = shown(activity);
        assertTrue(screen instanceof UsageAndCrashReportingFragment);
        return screen.requireView().findViewById(R.id.switch_reports_opt_in);
    }

    @Test
    public void reportsSwitchedOffOnTheUsageScreenUntickTheOnboardingBoxAndAcceptStoresThemOff() throws Exception {
        StartupActivity activity = onboarding();
        SwitchCompat optIn = learnMore(activity);
        // The switch starts on during onboarding.
        assertTrue(optIn.isChecked());
        optIn.performClick();
        // Going back returns to the onboarding screen, which must reflect the switch change.
        activity.getOnBackPressedDispatcher().onBackPressed();

        StartupUsageAndReportsFragment startup = (StartupUsageAndReportsFragment) shown(activity);
        assertFalse(startup.cbReportsOptIn.isChecked());
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        startup.fbAcceptContinue.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Consent is stored as true even though reports are off, because the two files record
        // different things.
        assertTrue(store("_preferences").get(PreferenceKeys.analyticsEnabled));
        assertFalse(store("_analytics").get(PreferenceKeys.analyticsEnabled));
    }

    @Test
    public void afterOnboardingTheUsageSwitchTurnsReportsOffAndOnAgain() throws Exception {
        ((StartupUsageAndReportsFragment) shown(onboarding())).fbAcceptContinue.performClick();
        // Accepting with the box still ticked turns the tracker on.
        assertTrue(store("_analytics").get(PreferenceKeys.analyticsEnabled));
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce

        // The usage screen again: after onboarding it shows the tracker's state.
        SwitchCompat optIn = learnMore(Robolectric.buildActivity(StartupActivity.class).setup().get());
        assertTrue(optIn.isChecked());
        // Each click writes to the tracker's file at once, without an idle, as the next assertion
        // shows.
        optIn.performClick();
        assertFalse(store("_analytics").get(PreferenceKeys.analyticsEnabled));
        optIn.performClick();
        assertTrue(optIn.isChecked());
        assertTrue(store("_analytics").get(PreferenceKeys.analyticsEnabled));
        // Consent in the settings file stays true through both toggles.
        assertTrue(store("_preferences").get(PreferenceKeys.analyticsEnabled));
    }
}
