package com.torvania.app.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.di.AppViewModelFactory;
import com.torvania.app.viewmodel.billing.PremiumViewModel;
import com.torvania.app.viewmodel.offer.SaleOfferViewModel;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.timeline.PlainInterval;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {

    /**
     * The promo's "check more" opens the subscription screen; tapping a plan goes to the billing
     * client, which has no store here, so the screen stays and nothing is bought.
     */
    @Test
    public void promoLeadsToThePurchaseScreenWhereBuyingLeavesTheAppUnpaid() throws Exception {
        NavHostFragment host = openPromo();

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

    /**
     * While a last-chance offer runs, the promo's "check more" opens the lifetime (in-app) screen;
     * buying there reaches the billing client, whose "unavailable" answer the screen shows.
     */
    @Test
    public void lastChanceOfferLeadsToTheLifetimePurchaseWhichShowsBillingUnavailable() throws Exception {
        NavHostFragment host = openPromo();
        Fragment promo = top(host);
        ViewModelProvider provider = new ViewModelProvider(promo,
                AppViewModelFactory.forFragment(promo, new ViewModelProvider.NewInstanceFactory()));
        provider.get(SaleOfferViewModel.class).dataSource.getOffer().onNext(
                new PlainInterval("last_chance_offer", "", DateTime.now().minusHours(1), DateTime.now().plusHours(1)));

        ((FloatingBottomButton) promo.requireView().findViewById(R.id.fb_check_more)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment buy = top(host);
        assertTrue(buy instanceof BuyInAppFragment);

        ((FloatingBottomButton) buy.requireView().findViewById(R.id.fb_purchase)).getChildAt(0).performClick();
        TextView answer = buy.requireView().findViewById(R.id.tv_billing_unavailable);
        for (int i = 0; i < 300 && answer.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(answer.getText().toString().contains("(code "));
        assertEquals(View.VISIBLE, buy.requireView().findViewById(R.id.fl_purchase_error_container).getVisibility());
        assertEquals(View.GONE, buy.requireView().findViewById(R.id.ll_purchase_container).getVisibility());
        assertTrue(top(host) instanceof BuyInAppFragment);
        assertFalse(provider.get(PremiumViewModel.class).isPremium());
    }

    private static NavHostFragment openPromo() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.main_nav);
        graph.setStartDestination(R.id.premiumPromoDialogFragment);
        nav.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
