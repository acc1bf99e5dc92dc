/*
 * Binds a repository and one CachedPurchase so that a single-argument apply can continue
 * processing that purchase. Variant 0 casts its argument to CloudPurchaseResult and calls
 * handleVerifiedPurchase. Any other variant passes its argument to acknowledgeAndSavePurchase.
 * Both branches read the same final fields, so an instance always works on the purchase it was
 * built with.
 */
package com.torvania.billing;

import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseResult;

public final class PurchaseResultMapper implements w6.d_2 {
    public final int variant;
    public final BillingRepositoryImpl repository;
    public final CachedPurchase purchase;

    public PurchaseResultMapper(BillingRepositoryImpl billingRepositoryImpl, CachedPurchase cachedPurchase, int variant) {
        this.variant = variant;
        this.repository = billingRepositoryImpl;
        this.purchase = cachedPurchase;
    }

    @Override
    public final Object apply(Object object) {
        // The argument's type must match the variant chosen at construction, or the cast in that
        // branch throws ClassCastException.
        switch (this.variant) {
            case 0: {
                CachedPurchase cachedPurchase = this.purchase;
                BillingRepositoryImpl billingRepositoryImpl = this.repository;
                return BillingRepositoryImpl.handleVerifiedPurchase(billingRepositoryImpl, cachedPurchase, (CloudPurchaseResult) object);
            }
            default: {
                CachedPurchase cachedPurchase = this.purchase;
                BillingRepositoryImpl billingRepositoryImpl = this.repository;
                return BillingRepositoryImpl.acknowledgeAndSavePurchase(billingRepositoryImpl, cachedPurchase, (r3.g_2) object);
            }
        }
    }
}
