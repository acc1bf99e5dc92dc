package com.torvania.app.fragments.timers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;

import app.model.ProjectSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The timers list pages the seeded schemes, by name, into its adapter when no timer is running.
 */
@RunWith(RobolectricTestRunner.class)
public class TimersListTest {

    @Test
    public void listShowsTheTwoSeededSchemes() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController controller = host.getNavController();
        NavigatorProvider provider = controller.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination list = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        list.setId(R.id.timersListFragment);
        list.setClassName(TimersListFragment.class.getName());
        graph.addDestination(list);
        graph.setStartDestination(R.id.timersListFragment);
        controller.setGraph(graph, null);
        shadowOf(Looper.getMainLooper()).idle();
        TimersListFragment fragment = (TimersListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        for (int i = 0; i < 300 && fragment.adapter.getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fragment.adapter.getItemCount());
        ProjectSummary first = (ProjectSummary) fragment.adapter.getItem(0);
        ProjectSummary second = (ProjectSummary) fragment.adapter.getItem(1);
        assertEquals("Countdown timer", first.name);
        assertEquals("Pomodoro", second.name);
        assertEquals(25 * 60_000L, second.activity.getMillis());
    }
}
