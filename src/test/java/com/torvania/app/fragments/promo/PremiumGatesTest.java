/*
 * Robolectric tests of the premium gates: whether MainActivity's timeline brings up the promo, and
 * whether the menu sheet's third item drops its premium tag once paid. The promo tests fake the
 * package's first-install time before each launch and read the topmost fragment of the nav host.
 * The paid test writes a purchase row off the main thread, polls the menu sheet until the tag
 * hides, and removes the row in a finally block.
 */
package com.torvania.app.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.Purchase.PurchaseState;
import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.fragments.menu.MenuBottomSheetFragment;
import com.torvania.app.fragments.timeline.TimelineFragment;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.entity.CachedPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PremiumGatesTest {

    /** Unpaid, the timeline opens the premium promo once the install is over five days old. */
    @Test
    public void timelineShowsThePromoOnceTheInstallIsOldEnough() {
        assertTrue(launchMainInstalledDaysAgo(6) instanceof PremiumPromoDialogFragment);
    }

    /** Before that it stays on the timeline, and a later launch does not consider the promo again. */
    @Test
    public void aRecentInstallGetsNoPromoNowOrLater() {
        assertTrue(launchMainInstalledDaysAgo(4) instanceof TimelineFragment);
        // This second launch is six days old, as in the test above, yet must stay on the timeline,
        // so whatever the first launch recorded carries over within this test's application.
        assertTrue(launchMainInstalledDaysAgo(6) instanceof TimelineFragment);
    }

    /** A verified, acknowledged purchase row, written by this test alone, opens the Timers gate. */
    @Test
    public void paidStateSetByTheTestOpensTheTimersGate() throws Exception {
        CachedPurchaseDao purchases = BillingDatabase.getInstance(RuntimeEnvironment.getApplication()).getCachedPurchaseDao();
        // The insert runs on its own executor and get() blocks until it ends, so the row exists
        // before the activity is built; an exception in the insert is rethrown here.
        Executors.newSingleThreadExecutor().submit(() -> purchases.insertOrUpdate(
                new CachedPurchase("tok", "GPA.1", "inapp.boosted.premium", true, PurchaseState.PURCHASED, 1L, true, "inapp"))).get();
        try {
            StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
            MenuBottomSheetFragment menu = new MenuBottomSheetFragment();
            menu.show(host.getSupportFragmentManager(), "menu");
            LinearLayout items = null;
            // The paid state reaches the menu asynchronously, so each of up to 300 rounds drains
            // the main looper, rereads the list and sleeps 10 ms.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                items = menu.requireView().findViewById(R.id.ll_items_container);
                // The child-count check keeps getChildAt(2) from being read before the third item
                // exists; the loop ends as soon as that item's tag is gone.
                if (items.getChildCount() > 2 && items.getChildAt(2).findViewById(R.id.tv_premium_tag).getVisibility() == View.GONE) {
                    break;
                }
                Thread.sleep(10);
            }
            assertEquals(View.GONE, items.getChildAt(2).findViewById(R.id.tv_premium_tag).getVisibility());
        } finally {
            Executors.newSingleThreadExecutor().submit(() -> purchases.delete("tok")).get();
        }
    }

    private static Fragment launchMainInstalledDaysAgo(int days) {
        Application app = RuntimeEnvironment.getApplication();
        // For days = 6 this is now minus 518,400,000 ms; the long literal keeps days * 86400000
        // from overflowing int once days reaches 25.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * 86400000L;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last child fragment is the one added most recently, so a dialog shown over the
        // timeline is returned rather than the timeline.
        return fragments.get(fragments.size() - 1);
    }
}
