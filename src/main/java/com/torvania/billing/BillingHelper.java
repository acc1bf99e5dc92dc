/*
 * Static helpers for billing data: finding cached product details by product id, and reading the
 * product id that a purchase carries.
 */
package com.torvania.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.List;

public final class BillingHelper {

    private BillingHelper() {
    }

    /**
     * A linear scan that returns the first entry whose product id equals productId. A null list or
     * no match returns null, so callers must check for null.
     */
    public static CachedProductDetails findDetailsForProduct(
            @Nullable List<CachedProductDetails> details,
            @NonNull String productId
    ) {
        if (details == null) {
            return null;
        }

        for (CachedProductDetails cachedDetails : details) {
            if (cachedDetails.getProductId().equals(productId)) {
                return cachedDetails;
            }
        }
        return null;
    }

    /**
     * Only the first product of the purchase is returned. An empty product list gives null.
     */
    public static String getProductId(Purchase purchase) {
        if (!purchase.getProducts().isEmpty()) {
            return purchase.getProducts().get(0);
        } else {
            return null;
        }
    }

    public static String getProductId(PurchaseHistoryRecord record) {
        throw null;
    }

}
