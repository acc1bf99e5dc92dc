/*
 * Opens TimersListFragment through ProjectFormTest.open with no arguments. It waits up to about
 * three seconds, in 10 ms steps with the main looper run each time, for the adapter to hold two
 * items. The items are read as ProjectSummary in name order, Countdown timer before Pomodoro, with
 * Pomodoro's activity at 25 minutes (1,500,000 ms).
 */
package com.torvania.app.fragments.timers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.torvania.app.R;

import app.model.ProjectSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The timers list pages the seeded schemes, by name, into its adapter when no timer is running.
 */
@RunWith(RobolectricTestRunner.class)
public class TimersListTest {

    @Test
    public void listShowsTheTwoSeededSchemes() throws Exception {
        TimersListFragment fragment = (TimersListFragment) com.torvania.app.fragments.project.ProjectFormTest.open(R.id.timersListFragment, null);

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
