/*
 * Shows MenuBottomSheetFragment over a StartupActivity and checks its six rows. It checks each
 * row's title by position and that the premium tag is visible on Timers but gone on Reports. The
 * test takes these results as the outcome when the app has no premium.
 */
package com.torvania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.activities.StartupActivity;
import com.torvania.app.fragments.menu.MenuBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void appMenuShowsItsItemsAndMarksTimersPremiumWithoutPremium() {
        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        MenuBottomSheetFragment menu = new MenuBottomSheetFragment();
        menu.show(host.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout items = menu.requireView().findViewById(R.id.ll_items_container);
        // Exactly six rows; a seventh or a missing one fails before the titles are compared.
        assertEquals(6, items.getChildCount());
        // The fifth row has no tv_item view, so its expected title is null rather than text.
        String[] titles = {"Timeline", "Reports", "Timers", "Calendar", null, "Settings"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.tv_item);
            assertEquals(titles[i], title == null ? null : title.getText().toString());
        }
        // Timers, the third row, must have a premium tag and show it.
        View timersTag = items.getChildAt(2).findViewById(R.id.tv_premium_tag);
        assertNotNull(timersTag);
        assertEquals(View.VISIBLE, timersTag.getVisibility());
        assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.tv_premium_tag).getVisibility());
    }
}
