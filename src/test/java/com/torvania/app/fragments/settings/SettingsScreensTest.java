/*
 * Drives the settings screen's sub-screens under Robolectric and checks both what each screen
 * shows and what reaches shared preferences. openSettings installs the main graph with the
 * settings screen as its start. top returns the newest child fragment of the nav host, and the
 * tests read it after each click and looper idle to see which screen navigation produced.
 * openCustomerCare builds on both by tapping the version row ten times. Stored values are read
 * back through a fresh AppPreferenceStorage over the package name plus "_preferences" file, and
 * one test checks that a newly built app component reads the same ids.
 */
package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.di.components.DaggerAppComponent;
import com.torvania.app.fragments.bottompopup.ThirdPartyLicenseDetailBottomSheetFragment;
import com.torvania.app.fragments.settings.customercare.CustomerCareFragment;
import com.torvania.app.fragments.timers.TimerTrackingTest;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.app.viewmodel.customercare.CustomerCareViewModel;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import analytics.AnalyticsTrackerImpl;
import app.model.DisplayHelpers;
import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;
import app.tracking.TrackingController;

/** The settings screen's sub-screens, opened through the main graph as the settings screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The main graph, entered at the settings screen (the timeline, its start, is not built yet). */
    static NavHostFragment openSettings() {
        // setup() runs create, start and resume, so the activity's NavHostFragment already sits in
        // R.id.container when its graph is replaced below.
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.main_nav);
        // The start destination is changed on the inflated graph before setGraph, so the settings
        // screen becomes the only back stack entry and the timeline fragment is never created.
        graph.setStartDestination(R.id.settingsFragment);
        nav.setGraph(graph);
        // Navigation commits its fragment transactions as posted main-looper work; idling runs
        // them so the settings fragment has a view by the time the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * The last entry of the child fragment list is the most recently added one, which is the
     * screen or sheet that navigation just showed; with no fragments, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void choosingSundayStoresItAndWeeksThenStartOnSunday() throws Exception {
        NavHostFragment host = openSettings();
        SettingsFragment settings = (SettingsFragment) top(host);
        // Monday is what the row shows before the user picks anything.
        assertEquals("Monday", settings.tvFirstDayOfWeek.getText().toString());
        // Opens the first-day picker; the idle after it lets that picker attach so top() returns
        // it.
        settings.requireView().findViewById(R.id.rr_first_day_of_week_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        // top() is now the picker opened by the row, not the settings fragment.
        top(host).requireView().findViewById(R.id.tv_sunday).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        // A separate storage object over the same preferences file reads what was actually
        // written, not state cached in the fragment.
        AppPreferenceStorage storage = new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        // The stored value is the upper-case name "SUNDAY", while the row's label is "Sunday".
        assertEquals("SUNDAY", storage.get(PreferenceKeys.firstDayOfWeek));
        assertEquals("Sunday", settings.tvFirstDayOfWeek.getText().toString());
        int firstDay = new ThemeSettingsViewModel((android.app.Application) app, storage).getFontSizeSetting();
        // Wednesday 2024-05-15: its week starts on Sunday the 12th, not Monday the 13th.
        assertEquals(new LocalDate(2024, 5, 12), DisplayHelpers.moveToPreviousWeekday(new LocalDate(2024, 5, 15), firstDay));
    }

    @Test
    public void theHourFormatSwitchStoresTheFormatAndTheExampleFollowsIt() {
        // In the main screen, where the switch recreates the activity.
        org.robolectric.android.controller.ActivityController<com.torvania.app.activities.MainActivity> main =
                Robolectric.buildActivity(com.torvania.app.activities.MainActivity.class).setup();
        // Here the host is MainActivity's container, and navigating by destination id pushes
        // settings on top of that graph's start.
        NavHostFragment host = (NavHostFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.container);
        host.getNavController().navigate(R.id.settingsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) top(host);
        // The example time shows 24-hour form by default.
        assertEquals("13:00", settings.tvHourFormatExample.getText().toString());
        ((android.widget.CompoundButton) settings.requireView().findViewById(R.id.switch_hour_format_opt_in)).setChecked(false);
        // The idle lets the work posted by the switch's listener run before the stored value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        // Comparing with Boolean.FALSE requires an explicit stored false; an absent key would give
        // null and fail.
        assertEquals(Boolean.FALSE, new AppPreferenceStorage(app.getSharedPreferences(app.getPackageName() + "_preferences",
                Context.MODE_PRIVATE)).get(PreferenceKeys.use24HourFormat));
        // The same fragment reference taken before the toggle now shows 13:00 in 12-hour form,
        // "1:00 PM".
        assertEquals("1:00 PM", settings.tvHourFormatExample.getText().toString());
    }

    @Test
    public void aLinkOnTheLicencesPageOpensThatLicence() {
        NavHostFragment host = openSettings();
        // Taps the third-party libraries row on the settings screen.
        top(host).requireView().findViewById(R.id.rr_third_lib_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThirdPartyLicencesFragment licences = (ThirdPartyLicencesFragment) top(host);
        WebView page = licences.binding.webView;
        // The shadow records the last URL passed to the WebView, which must be the page constant
        // the licences fragment defines.
        assertEquals(ThirdPartyLicencesFragment.LICENCES_URL, shadowOf(page).getLastLoadedUrl());

        String url = "https://www.apache.org/licenses/LICENSE-2.0";
        // Calling the WebViewClient directly simulates tapping a link. A true result means the
        // client handled the URL itself rather than letting this WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        shadowOf(Looper.getMainLooper()).idle();
        // The detail sheet ends up as the host's newest child, so the link is handled by
        // navigating to it.
        ThirdPartyLicenseDetailBottomSheetFragment detail = (ThirdPartyLicenseDetailBottomSheetFragment) top(host);
        // The sheet's own WebView loads exactly the tapped URL.
        assertEquals(url, shadowOf(detail.binding.webView).getLastLoadedUrl());
    }

    /** Ten taps on the settings version row open customer care. */
    static CustomerCareFragment openCustomerCare(NavHostFragment host) {
        // Every tap goes to this same row view, so the taps are counted against it.
        android.view.View versionRow = top(host).requireView().findViewById(R.id.rl_app_version);
        for (int i = 0; i < 10; i++) {
            versionRow.performClick();
        }
        // No idle happens between taps; the single idle afterwards commits the navigation that the
        // tenth tap triggers.
        shadowOf(Looper.getMainLooper()).idle();
        return (CustomerCareFragment) top(host);
    }

    @Test
    public void theUsageRowOpensTheUsageScreen() {
        NavHostFragment host = openSettings();
        // Taps the usage row; after the idle, the newest child must be the usage and crash
        // reporting screen.
        top(host).requireView().findViewById(R.id.rr_usage_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(host) instanceof UsageAndCrashReportingFragment);
    }

    @Test
    public void tenTapsOnTheVersionRowOpenCustomerCare() {
        NavHostFragment host = openSettings();
        android.view.View versionRow = top(host).requireView().findViewById(R.id.rl_app_version);
        // The row shows the pom's version, which the build gives the manifest.
        assertEquals("1.0", ((SettingsFragment) top(host)).tvAppVersion.getText().toString());
        // Nine taps leave settings on top, as checked below, so exactly the tenth tap opens
        // customer care.
        for (int i = 0; i < 9; i++) {
            versionRow.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(host) instanceof SettingsFragment);
        versionRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(host) instanceof CustomerCareFragment);
    }

    @Test
    public void customerCareShowsAndCopiesTheInstallsIdsWhichTheNextLaunchKeeps() {
        CustomerCareFragment care = openCustomerCare(openSettings());
        // The billing and diagnostic ids must already be filled in when customer care first shows.
        String billingId = care.binding.billingIdText.getText().toString();
        assertFalse(billingId.isEmpty());
        assertFalse(care.binding.diagnosticIdText.getText().toString().isEmpty());
        // Tapping the billing row copies the id to the system clipboard, where it becomes item 0
        // of the primary clip.
        care.binding.billingRow.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(billingId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The next launch's object graph reads the same store.
        CustomerCareViewModel next = (CustomerCareViewModel) DaggerAppComponent.factory()
                .create((BoostedApplication) RuntimeEnvironment.getApplication()).viewModels().get(CustomerCareViewModel.class).get();
        // The new graph's view model finds the ids shown on screen in its storage, so they were
        // persisted rather than held only in memory.
        assertEquals(billingId, next.localStorage.get(PreferenceKeys.billingId));
        assertEquals(care.binding.diagnosticIdText.getText().toString(), next.localStorage.get(PreferenceKeys.crashReportingId));
    }

    @Test
    public void sendLogsSharesAFileHoldingATrackingStartMadeBeforeCustomerCareOpened() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Takes the application's own component, so this controller shares its database and
        // analytics with the screens opened later.
        TrackingController tracking = (TrackingController) ((AppComponent) ((BoostedApplication) app).generatedComponent()).recordRepository();
        ((AnalyticsTrackerImpl) tracking.analytics).setEnabled(true); // reports on, as onboarding's ticked box leaves them
        // Tracking is started on a freshly inserted project before settings opens, so the log
        // already holds that event when it is exported.
        tracking.startRecord(TimerTrackingTest.insertProject(tracking.recordDao.database, "Work"), null, "timeline");
        NavHostFragment host = openSettings();
        openCustomerCare(host);
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        // fb_send_logs is a group, and the click goes to its first child.
        android.view.ViewGroup send = top(host).requireView().findViewById(R.id.fb_send_logs);
        send.getChildAt(0).performClick();
        android.content.Intent chooser = null;
        // The export completes asynchronously. The loop idles the main looper and polls for a
        // started activity up to 200 times, sleeping 10 ms each time, which is about two seconds
        // in all.
        for (int i = 0; i < 200 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each intent is seen only
            // once.
            chooser = shadowOf(top(host).requireActivity()).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The started intent is a chooser that wraps the actual share intent under EXTRA_INTENT.
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        // The stream URI's last path segment is the exported file's name.
        android.net.Uri uri = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        // The provider serves the external files folder (xml/export_paths) by the file's name.
        byte[] file = java.nio.file.Files.readAllBytes(new java.io.File(app.getExternalFilesDir(null), uri.getLastPathSegment()).toPath());
        // The file is Base64 text (its format); the start appears as "INFO/GENERAL event tracking_started ...".
        String text = new String(android.util.Base64.decode(file, android.util.Base64.DEFAULT), "UTF-8");
        // Passing the decoded text as the assertion message prints the whole log if the event is
        // missing.
        assertTrue(text, text.contains("event tracking_started"));
    }
}
