/*
 * Immutable holder for in-app and subscription product details plus an Interval connection state;
 * BuySubsViewModel casts its purchaseState value to this type and reads connectionState to choose
 * a product.
 */
package com.torvania.app.viewmodel.billing;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import app.timeline.Interval;

public final class PurchaseStatusState {
    public final CachedProductDetails inAppDetails;
    public final CachedProductDetails subscriptionDetails;
    public final Interval connectionState;

    public PurchaseStatusState(CachedProductDetails inAppDetails, CachedProductDetails subscriptionDetails, Interval connectionState) {
        this.inAppDetails = inAppDetails;
        this.subscriptionDetails = subscriptionDetails;
        this.connectionState = connectionState;
    }
}
