/*
 * Holds the polling helper and the repository builder that the other billing tests share. It also
 * checks when the premium view model reports paid. The chain is a repository over an in-memory
 * database, a refresh scheduler over the repository, and the view model over the scheduler. A
 * failed network refresh must leave the view model unpaid, while a purchase row written straight
 * into the cached purchase table must turn it paid.
 */
package com.torvania.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.Room;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.torvania.app.viewmodel.billing.PremiumViewModel;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.model.BillingDataResult;
import com.torvania.cloudfunctions.verifypurchase.CloudFunctionsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.billing.refresh.BillingRefreshScheduler;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {

    /**
     * Checks the condition, then idles the main looper and sleeps 10 ms, for up to 500 rounds
     * (about five seconds). It returns without failing when the condition never holds, so callers
     * assert afterwards.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Builds the real repository with the two product ids these tests use. It gets a cloud
     * functions client on the default Firebase instances, plus the purchase and product detail
     * DAOs of the given database.
     */
    static BillingRepository repository(Context context, BillingDatabase db) {
        return new BillingRepositoryImpl(context,
                Arrays.asList("inapp.boosted.premium", "subs.boosted.premium.yearly"), "",
                new CloudFunctionsClient(FirebaseFunctions.getInstance(), FirebaseAuth.getInstance(), "", ""),
                db.getCachedPurchaseDao(), db.getCachedProductDetailDao());
    }

    @Test
    public void unpaidWithoutPurchasesAndPaidOnlyWithAnActivePurchase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BillingDatabase db = Room.inMemoryDatabaseBuilder(context, BillingDatabase.class).build();
        BillingRepository repository = repository(context, db);
        BillingRefreshScheduler scheduler = new BillingRefreshScheduler(context, repository);
        PremiumViewModel premium = new PremiumViewModel(scheduler);
        // An empty database holds no purchase, so the first answer is unpaid.
        assertFalse(premium.isPremium());

        // With no store on this machine the billing service answers that it is unavailable.
        TestObserver<BillingDataResult> refresh = repository.connectAndRefreshNetworkData("TEST").test();
        await(() -> refresh.values().size() > 0);
        BillingDataResult result = refresh.values().get(0);
        assertNotEquals(BillingResponseCode.OK, result.getResponseCode());
        // The connection is closed under the same tag it was opened with, before the state is
        // checked again.
        repository.endConnection("TEST");
        assertFalse(premium.isPremium());

        // Paid state set by test-only code: a verified, acknowledged purchase row.
        Executors.newSingleThreadExecutor().submit(() -> db.getCachedPurchaseDao().insertOrUpdate(
                new CachedPurchase("tok", "GPA.1", "inapp.boosted.premium", true, PurchaseState.PURCHASED, 1L, true, "inapp"))).get();
        // The insert above runs on a separate thread and get() waits for it. The view model must
        // then pick up the new row within await's five seconds.
        await(premium::isPremium);
        assertTrue(premium.isPremium());
    }
}
