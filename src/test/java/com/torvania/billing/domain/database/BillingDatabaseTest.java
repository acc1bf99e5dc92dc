/*
 * Exercises the cached purchase DAO of the app's billing database. Two purchases are stored, a
 * second insert is offered for one of them, and then the stored rows, the active-purchase stream
 * and deletion by token are checked. Writes and list reads run on throwaway single-thread
 * executors, while the observable is read with blockingFirst.
 */
package com.torvania.billing.domain.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase.PurchaseState;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.entity.CachedPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class BillingDatabaseTest {

    /**
     * Runs the work on a new single-thread executor and blocks for its result, rethrowing any
     * failure wrapped in ExecutionException.
     */
    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void storesPurchasesAndObservesOnlyActiveOnes() throws Exception {
        // Uses the database instance returned by getInstance, not an in-memory one.
        BillingDatabase db = BillingDatabase.getInstance(RuntimeEnvironment.getApplication());
        CachedPurchaseDao dao = db.getCachedPurchaseDao();
        onIo(() -> {
            // t1 is stored with both boolean flags true and t2 with both false. The later
            // insertIfNotExists offers t2 again with true flags.
            dao.insertOrUpdate(
                    new CachedPurchase("t1", "o1", "inapp.boosted.premium", true, PurchaseState.PURCHASED, 1L, true, "inapp"),
                    new CachedPurchase("t2", "o2", "subs.boosted.premium.yearly", false, PurchaseState.PURCHASED, 2L, false, "subs"));
            // insertIfNotExists keeps the stored row
            dao.insertIfNotExists(
                    new CachedPurchase("t2", "o2", "subs.boosted.premium.yearly", true, PurchaseState.PURCHASED, 2L, true, "subs"));
            return null;
        });

        List<CachedPurchase> all = onIo(dao::getPurchases);
        // Still two rows, so the second offer of t2 added none.
        assertEquals(2, all.size());
        List<CachedPurchase> active = (List<CachedPurchase>) dao.observeActivePurchases().blockingFirst();
        // Only t1 counts as active, and t2, whose flags are false, is left out.
        assertEquals(1, active.size());
        assertEquals("t1", active.get(0).getToken());

        onIo(() -> { dao.delete("t1"); return null; });
        List<CachedPurchase> left = onIo(dao::getPurchases);
        assertEquals(1, left.size());
        // isVerified false is the value first stored for t2, not the true from the second offer.
        assertFalse(left.get(0).isVerified());
        // With t1 deleted no row is active, so the stream's first list is empty.
        assertTrue(((List<?>) dao.observeActivePurchases().blockingFirst()).isEmpty());
    }
}
