/*
 * Immutable pairing of cached product details with an Interval connection state; the constructor
 * sets both fields once and does not check either one for null.
 */
package com.torvania.app.viewmodel.billing;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import app.timeline.Interval;

public final class ProductDetailsState {
    public final CachedProductDetails productDetails;
    public final Interval connectionState;

    public ProductDetailsState(CachedProductDetails productDetails, Interval connectionState) {
        this.productDetails = productDetails;
        this.connectionState = connectionState;
    }
}
