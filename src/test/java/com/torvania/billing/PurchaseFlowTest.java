/*
 * Launches the purchase flow for the yearly subscription through the real repository, with an
 * in-memory database and a bare Robolectric activity. The first value emitted must be a
 * BillingResult with a non-OK code. The premium view model built over the same repository must
 * stay unpaid after the connection is ended.
 */
package com.torvania.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.room.Room;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.torvania.app.viewmodel.billing.PremiumViewModel;
import com.torvania.billing.domain.database.BillingDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.refresh.BillingRefreshScheduler;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    /** Buying reaches the real billing client, which answers that billing is unavailable. */
    @Test
    public void purchaseFlowAnswersUnavailableAndGrantsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BillingDatabase db = Room.inMemoryDatabaseBuilder(context, BillingDatabase.class).build();
        BillingRepository repository = PremiumStateTest.repository(context, db);
        PremiumViewModel premium = new PremiumViewModel(new BillingRefreshScheduler(context, repository));
        // setup() takes the activity through create, start and resume, giving the flow a live
        // activity to launch from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TestObserver<Object> flow = repository
                .connectAndLaunchBillingFlow(activity, "subs.boosted.premium.yearly", "", "TEST_PURCHASE")
                .test();
        PremiumStateTest.await(() -> flow.values().size() > 0);
        // The observer's values are typed Object, so the first one is cast. A value of any other
        // type fails here with a ClassCastException.
        BillingResult answer = (BillingResult) flow.values().get(0);
        assertTrue(answer.getResponseCode() != BillingResponseCode.OK);
        // Ends the connection under the same tag the flow was started with.
        repository.endConnection("TEST_PURCHASE");
        assertFalse(premium.isPremium());
    }
}
