/*
 * Runs the billing repository's diagnostics over an in-memory billing database and checks the
 * first result it emits. With no billing service reachable, the result must carry a non-OK code
 * and name the connection as the failing request. The tag passed to runDiagnostics is the same one
 * handed to endConnection afterwards.
 */
package com.torvania.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import androidx.room.Room;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.torvania.billing.domain.database.BillingDatabase;
import com.torvania.billing.domain.model.BillingDataResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class BillingDiagnosticsTest {

    /** The diagnostics refresh reports the failed connection as the request that went wrong. */
    @Test
    public void diagnosticsReportTheFailedConnection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh in-memory database per test keeps cached purchases and product details from
        // other tests out.
        BillingDatabase db = Room.inMemoryDatabaseBuilder(context, BillingDatabase.class).build();
        BillingRepository repository = PremiumStateTest.repository(context, db);

        TestObserver<BillingDataResult> diagnosis = repository.runDiagnostics("DIAGNOSTIC_TEST").test();
        // Waits up to about five seconds for a first value. If none comes, the get(0) below
        // throws.
        PremiumStateTest.await(() -> diagnosis.values().size() > 0);
        BillingDataResult result = diagnosis.values().get(0);
        assertNotEquals(BillingResponseCode.OK, result.getResponseCode());
        assertEquals(BillingDataResult.BillingRequest.CONNECTION, result.getDebugErrorRequest());
        repository.endConnection("DIAGNOSTIC_TEST");
    }
}
