/*
 * Routes single-argument callbacks to static BillingRepositoryImpl steps, with the variant fixed
 * at construction choosing both the step and the type the incoming object is cast to. One
 * repository instance is shared by every step an instance calls.
 */
package com.torvania.billing;

import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.model.BillingDataResult;
import com.torvania.billing.domain.model.BillingPurchaseResult;
import com.torvania.billing.domain.model.ProductDetailsResult;
import com.torvania.billing.domain.model.PurchaseListResult;

import java.util.List;

public final class BillingRepositoryCallback implements w6.d_2, w6.c_2 {
    public final int variant;
    public final BillingRepositoryImpl repository;

    public BillingRepositoryCallback(BillingRepositoryImpl billingRepositoryImpl, int variant) {
        this.variant = variant;
        this.repository = billingRepositoryImpl;
    }

    @Override
    public void accept(Object object) {
        // Only variants 1 and 2 have their own accept branch. Every other value, including 0, 4
        // and 5, reaches cacheProductDetails and casts its argument to ProductDetailsResult.
        switch (this.variant) {
            case 1:
                BillingRepositoryImpl.reportPurchaseError(this.repository, (BillingPurchaseResult) object);
                return;
            case 2:
                BillingRepositoryImpl.onReconnectRequested(this.repository, (BillingDataResult) object);
                return;
            default:
                BillingRepositoryImpl.cacheProductDetails(this.repository, (ProductDetailsResult) object);
                return;
        }
    }

    @Override
    public Object apply(Object object) {
        // Only variants 0, 4 and 5 have their own apply branch. Any other value, such as 1 or 2,
        // reaches refreshAfterConnect.
        switch (this.variant) {
            case 0:
                return BillingRepositoryImpl.processPurchaseList(this.repository, (List) object);
            case 4:
                return BillingRepositoryImpl.cachePurchaseList(this.repository, (PurchaseListResult) object);
            case 5:
                return BillingRepositoryImpl.processSinglePurchaseStep(this.repository, (CachedPurchase) object);
            default:
                return BillingRepositoryImpl.refreshAfterConnect(this.repository, (r3.g_2) object);
        }
    }
}
