/*
 * Robolectric tests that walk the premium purchase screens and check both what reaches the billing
 * layer and what the screens then show. openPromo makes the promo the first destination of
 * StartupActivity's nav host, top reads the newest fragment, and tap waits out the click debounce
 * before clicking and draining the looper. list writes product details into the billing database,
 * and upgrade polls the timeline for an offer card's Upgrade. The LaunchedFlows shadow records the
 * SKU of each billing flow and then runs the real facade method, so the app's own handling of the
 * launch still happens.
 */
package com.torvania.app.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.di.AppViewModelFactory;
import com.torvania.app.viewmodel.billing.PremiumViewModel;
import com.torvania.app.viewmodel.ProjectDetailTrackingTest;
import com.torvania.app.viewmodel.offer.SaleOfferViewModel;
import com.torvania.billing.BillingClientFacade;
import com.torvania.billing.BillingRepositoryImpl;
import com.torvania.billing.PremiumStateTest;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.timeline.PlainInterval;
import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {

    /**
     * The promo's "check more" opens the subscription screen; each plan card starts the purchase of
     * its own product at the billing client, which has no store here, so the screen stays and
     * nothing is bought. Each link opens the page it names.
     */
    @Test
    @Config(shadows = LaunchedFlows.class)
    public void promoLeadsToThePurchaseScreenWhereBuyingLeavesTheAppUnpaid() throws Exception {
        NavHostFragment host = openPromo();

        ((FloatingBottomButton) top(host).requireView().findViewById(R.id.fb_check_more)).getChildAt(0).performClick();
        // Drains the looper so the navigation the click posted runs before the top fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment buy = top(host);
        assertTrue(buy instanceof BuySubscriptionPremiumFragment);

        View monthly = buy.requireView().findViewById(R.id.cl_monthly_card);
        monthly.performClick();
        // The shadow sets product synchronously inside the click, so it can be checked before any
        // idling.
        assertEquals("subs.boosted.premium.monthly", LaunchedFlows.product);
        // About half a second of idle rounds lets the billing connection's asynchronous answer
        // arrive and be handled before the screen is checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(top(host) instanceof BuySubscriptionPremiumFragment);
        Integer state = ((BuySubscriptionPremiumFragment) buy).viewModel.getPurchases().getValue();
        // A purchases value that was never posted reads as null, so both null and 0 are accepted.
        assertTrue(state == null || state == 0);

        tap(buy, R.id.cl_yearly_card);
        assertEquals("subs.boosted.premium.yearly", LaunchedFlows.product);
        tap(buy, R.id.tv_privacy_policy);
        // getNextStartedActivity pops the intent the link started; only the data URL's fragment is
        // compared, not the whole address.
        assertTrue(shadowOf(buy.requireActivity()).getNextStartedActivity().getDataString().endsWith("#privacy-policy"));
        tap(buy, R.id.tv_term_of_use);
        assertTrue(shadowOf(buy.requireActivity()).getNextStartedActivity().getDataString().endsWith("#terms-of-use"));
    }

    /**
     * While a last-chance offer runs, the promo's "check more" opens the lifetime (in-app) screen;
     * buying there reaches the billing client, whose "unavailable" answer the screen shows. A
     * purchase then delivered with a signature that does not check out is turned down: the screen
     * takes the update's answer and the app stays unpaid.
     */
    @Test
    public void lastChanceOfferLeadsToTheLifetimePurchaseWhichShowsBillingUnavailable() throws Exception {
        NavHostFragment host = openPromo();
        Fragment promo = top(host);
        // Built on the promo fragment itself, so get() returns whatever instance that fragment's
        // store already holds for each class, letting the test push into the same offer source the
        // promo reads.
        ViewModelProvider provider = new ViewModelProvider(promo,
                AppViewModelFactory.forFragment(promo, new ViewModelProvider.NewInstanceFactory()));
        // An interval that began an hour ago and ends in an hour makes the last-chance offer
        // current when check more is tapped.
        provider.get(SaleOfferViewModel.class).dataSource.getOffer().onNext(
                new PlainInterval("last_chance_offer", "", DateTime.now().minusHours(1), DateTime.now().plusHours(1)));

        ((FloatingBottomButton) promo.requireView().findViewById(R.id.fb_check_more)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment buy = top(host);
        assertTrue(buy instanceof BuyInAppFragment);

        ((FloatingBottomButton) buy.requireView().findViewById(R.id.fb_purchase)).getChildAt(0).performClick();
        TextView answer = buy.requireView().findViewById(R.id.tv_billing_unavailable);
        // Polls up to 300 rounds until the billing client's answer has been written into the text
        // view.
        for (int i = 0; i < 300 && answer.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(answer.getText().toString().contains("(code "));
        assertEquals(View.VISIBLE, buy.requireView().findViewById(R.id.fl_purchase_error_container).getVisibility());
        assertEquals(View.GONE, buy.requireView().findViewById(R.id.ll_purchase_container).getVisibility());

        ((BillingRepositoryImpl) ((BuyInAppFragment) buy).viewModel.getBillingRepository()).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"inapp.boosted.premium\","
                        + "\"purchaseToken\":\"tok\",\"purchaseState\":1}", "bad")));
        View error = buy.requireView().findViewById(R.id.fl_purchase_error_container);
        // Waits for the screen to react to the update by hiding the error container it showed for
        // the unavailable answer.
        for (int i = 0; i < 300 && error.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(top(host) instanceof BuyInAppFragment);
        assertFalse(provider.get(PremiumViewModel.class).isPremium());
    }

    /**
     * Offers set in the remote config, a last-chance offer and then a 50% discount on the lifetime
     * product, each show their card on the timeline, whose Upgrade opens the lifetime screen with
     * the offer.
     */
    @Test
    public void remoteConfigOffersShowTheirCardsWhoseUpgradeOpensTheLifetimeScreen() throws Exception {
        long now = System.currentTimeMillis();
        // A project and a record from an hour earlier give the timeline data before the main
        // screen starts.
        long garden = ProjectDetailTrackingTest.insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailTrackingTest.insert("Record", "projectId", garden, "date", now - 3_600_000L, "duration", 600_000,
                "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Closes the variant string and adds a window from a day before now to a day after, so the
        // whole value reads like
        // {"name":"last","variant":"last","startTimestamp":…,"endTimestamp":…} and the offer is
        // running.
        String running = "\",\"startTimestamp\":" + (now - 86_400_000L) + ",\"endTimestamp\":" + (now + 86_400_000L) + "}";
        Map<String, Object> config = new HashMap<>();
        config.put("last_chance_offer", "{\"name\":\"last\",\"variant\":\"last" + running);
        // Set after the app has set its own defaults; a product the store lists makes the offers
        // read the config again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // The amount is the price times one million: 20_000_000 for $20.00 here, and 10_000_000
        // for the $10.00 offer product below.
        list(new CachedProductDetails("inapp.boosted.premium", "inapp", "USD", "$20.00", 20_000_000L, null, null, false));
        Fragment lifetime = upgrade(host);
        View card = lifetime.requireView().findViewById(R.id.cv_last_chance_offer_card);
        // The assertion that follows is what fails the test if the card never shows within the
        // wait.
        PremiumStateTest.await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.getVisibility());

        // Back to the timeline, so the second offer's card is found there and its Upgrade opens a
        // fresh lifetime screen.
        host.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // The map still holds the last-chance entry, so both offers are in the defaults set next.
        config.put("discount_offer", "{\"name\":\"half\",\"variant\":\"off_50" + running);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // The offer product costs half the lifetime product's $20.00, which the screen must show
        // as 50%.
        list(new CachedProductDetails("inapp.boosted.premium.offer1", "inapp", "USD", "$10.00", 10_000_000L, null, null, false));
        lifetime = upgrade(host);
        View offer = lifetime.requireView().findViewById(R.id.ll_offer);
        PremiumStateTest.await(() -> offer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offer.getVisibility());
        assertEquals("50%", ((TextView) lifetime.requireView().findViewById(R.id.tv_discount)).getText().toString());
    }

    /**
     * Inflating main_nav and swapping its start destination opens the promo directly, without
     * going through the timeline's gates.
     */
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

    private static void list(CachedProductDetails product) throws Exception {
        BillingDatabase db = BillingDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Runs the insert on a separate executor and blocks on get(), so the product is listed
        // before the caller goes on.
        Executors.newSingleThreadExecutor().submit(() -> db.getCachedProductDetailDao().insert(product)).get();
    }

    /** Taps the timeline offer card's Upgrade once it shows; returns the screen it opens. */
    private static Fragment upgrade(NavHostFragment host) throws Exception {
        Fragment timeline = top(host);
        View upgrade = null;
        // Idles and rereads each round, since the card may not be inflated yet; isShown also needs
        // every ancestor visible and the view attached.
        for (int i = 0; i < 300 && (upgrade == null || !upgrade.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            upgrade = timeline.requireView().findViewById(R.id.tv_upgrade);
        }
        assertTrue("an offer card shows", upgrade != null && upgrade.isShown());
        tap(timeline, R.id.tv_upgrade);
        return top(host);
    }

    private static void tap(Fragment screen, int id) throws InterruptedException {
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        screen.requireView().findViewById(id).performClick();
        // Lets posted work such as navigation run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Notes the product of each billing flow the app launches, then launches it. */
    @Implements(BillingClientFacade.class)
    public static class LaunchedFlows {
        /**
         * Static so the test can read it without the shadow instance; it holds only the most
         * recent SKU and is overwritten on each launch.
         */
        static String product;
        /**
         * Robolectric injects the facade instance this shadow stands in for.
         */
        @RealObject BillingClientFacade facade;

        @Implementation
        protected Observable<BillingResult> connectToServiceAndLaunchBillingFlow(
                Activity activity, String skuId, String offerToken, String obfuscatedValue) {
            product = skuId;
            // Calling through the @Direct reflector runs the original method instead of this
            // shadow, so the flow is really attempted and its result returned to the app.
            return reflector(Launch.class, facade).connectToServiceAndLaunchBillingFlow(activity, skuId, offerToken, obfuscatedValue);
        }

        @ForType(BillingClientFacade.class)
        interface Launch {
            @Direct
            Observable<BillingResult> connectToServiceAndLaunchBillingFlow(
                    Activity activity, String skuId, String offerToken, String obfuscatedValue);
        }
    }

    private static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
