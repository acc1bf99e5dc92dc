/*
 * Sets up MainActivity and checks that its navigation host opens on TimelineFragment. It then
 * opens the menu bottom sheet through the nav controller and clicks the sixth item, which must
 * lead to SettingsFragment. The main looper is idled after each step so that the navigation and
 * fragment transactions have settled before the top fragment is read.
 */
package com.torvania.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.activities.MainActivity;
import com.torvania.app.fragments.settings.SettingsFragment;
import com.torvania.app.fragments.timeline.TimelineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** The main screen opens on the timeline; the app menu's Settings item opens settings. */
    @Test
    public void mainOpensOnTheTimelineAndTheMenuReachesSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host sits in R.id.container; its child fragment manager holds the destinations.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top(host) instanceof TimelineFragment);

        host.getNavController().navigate(R.id.menuBottomSheetFragment);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.LinearLayout items = top(host).requireView().findViewById(R.id.ll_items_container);
        // Index 5 is the sixth row of the menu's item container, the Settings row.
        items.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(host) instanceof SettingsFragment);
    }

    /**
     * The last fragment the host's child manager lists is taken as the one on top, which after a
     * navigation is the newest destination.
     */
    private static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
