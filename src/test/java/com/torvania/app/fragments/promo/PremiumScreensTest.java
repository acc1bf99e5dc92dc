package com.torvania.app.fragments.promo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.components.views.FloatingBottomButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {

    /**
     * The promo's "check more" opens the subscription screen; tapping a plan goes to the billing
     * client, which has no store here, so the screen stays and nothing is bought.
     */
    @Test
    public void promoLeadsToThePurchaseScreenWhereBuyingLeavesTheAppUnpaid() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.main_nav);
        graph.setStartDestination(R.id.premiumPromoDialogFragment);
        nav.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();

        ((FloatingBottomButton) top(host).requireView().findViewById(R.id.fb_check_more)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment buy = top(host);
        assertTrue(buy instanceof BuySubscriptionPremiumFragment);

        View monthly = buy.requireView().findViewById(R.id.cl_monthly_card);
        monthly.performClick();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(top(host) instanceof BuySubscriptionPremiumFragment);
        Integer state = ((BuySubscriptionPremiumFragment) buy).viewModel.getPurchases().getValue();
        assertTrue(state == null || state == 0);
    }

    private static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
