/*
 * Checks application start-up and the first-run flow. The application's dependency graph must
 * double as WorkManager's worker factory. On a first launch LauncherActivity must finish and hand
 * over to StartupActivity on its usage-and-reports screen. Pressing continue there must store that
 * start-up finished along with terms-of-use version 1, and then open MainActivity. A second launch
 * through the same helper then goes straight to MainActivity, so the helper can be called
 * repeatedly within one test.
 */
package com.torvania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkManager;

import com.torvania.app.activities.LauncherActivity;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.fragments.settings.StartupUsageAndReportsFragment;
import com.torvania.framework.localstorage.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void applicationBuildsItsGraphAndStartsWorkManager() {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.generatedComponent() instanceof AppComponent);
        assertNotNull(app.appComponent);
        // The same component object must be the worker factory, so background workers are built
        // from the app's graph.
        assertSame(app.appComponent, WorkManager.getInstance(app).getConfiguration().getWorkerFactory());
    }

    /** Launches LauncherActivity and returns the activity it hands over to. */
    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher finishes during setup; the screen it chose is read from the
        // started-activity queue.
        assertTrue(launcher.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsOnboardingAndAcceptingOpensMainOnNextLaunches() {
        Intent next = launch();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, next).setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The primary navigation fragment is the first destination StartupActivity shows.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof StartupUsageAndReportsFragment);

        // Continue accepts start-up; after the looper runs, MainActivity is started and
        // StartupActivity finishes.
        screen.requireView().findViewById(R.id.fb_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.torvania.app.activities.MainActivity", main.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        LocalStorage storage = new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE));
        assertTrue(storage.get(PreferenceKeys.startupFinished));
        assertEquals(1, (int) storage.get(PreferenceKeys.termsOfUseVersion));
        assertEquals("com.torvania.app.activities.MainActivity", launch().getComponent().getClassName());
    }
}
