/*
 * Declares the history-purchase cache queries and adds insertOrUpdateAll, which reads the cached
 * product IDs, derives IDs from billing history records through BillingHelper, and writes only
 * when the two lists differ.
 */
package com.torvania.billing.domain.database.dao;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.torvania.billing.BillingHelper;
import com.torvania.billing.domain.database.entity.CachedHistoryPurchase;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class CachedHistoryPurchaseDao {

    public abstract List<String> getAllHistoryPurchaseProductIds();

    public abstract Flow observeHistoryPurchaseProductIds();

    /**
     * List.equals is order-sensitive: a cache holding [a, b] against incoming [b, a] counts as
     * different and rewrites both rows. The method only inserts or replaces, so IDs missing from
     * the incoming records stay cached.
     */
    public void insertOrUpdateAll(List<PurchaseHistoryRecord> purchases) {
        List<String> historyPurchaseProductIds = getAllHistoryPurchaseProductIds();
        List<String> purchaseProductIds = new ArrayList<>();
        for (PurchaseHistoryRecord purchase : purchases) {
            purchaseProductIds.add(BillingHelper.getProductId(purchase));
        }
        if (!historyPurchaseProductIds.equals(purchaseProductIds)) {
            for (PurchaseHistoryRecord purchase : purchases) {
                String productId = BillingHelper.getProductId(purchase);
                // A null ID still takes part in the comparison above but is never written, since
                // the column is NOT NULL.
                if (productId != null) {
                    insertOrUpdate(new CachedHistoryPurchase(productId));
                }
            }
        }
    }

    public abstract void insertIfNotExists(CachedHistoryPurchase... purchases);

    public abstract void insertOrUpdate(CachedHistoryPurchase... purchases);

    public abstract int deleteAll();
}
