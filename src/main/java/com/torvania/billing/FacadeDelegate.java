/*
 * Bridges three billing-client callbacks (product-details query, purchase query and consume) to
 * static handlers on BillingClientFacade. Each forward passes along the SingleEmitter this object
 * was built with, so the handler can finish the Single that started the request. Every listener
 * method forwards through a public handle method with its arguments unchanged, except consume,
 * which puts the token before the result.
 */
package com.torvania.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class FacadeDelegate implements ProductDetailsResponseListener, PurchasesResponseListener,
        ConsumeResponseListener {
    /**
     * The emitter that every forwarded callback of this instance reports to.
     */
    public final SingleEmitter delegate;

    public FacadeDelegate(final SingleEmitter delegate) {
        this.delegate = delegate;
    }

    public void handleProductDetails(final BillingResult billingResult, final QueryProductDetailsResult details) {
        BillingClientFacade.onProductDetailsResult(this.delegate, billingResult, details);
    }

    public void handlePurchases(final BillingResult billingResult, final List purchases) {
        BillingClientFacade.onPurchasesResult(this.delegate, billingResult, purchases);
    }

    /**
     * Takes the token first, the reverse of onConsumeResponse's order, to match onConsumeResult.
     */
    public void handleConsume(final String token, final BillingResult result) {
        BillingClientFacade.onConsumeResult(token, this.delegate, result);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult details) {
        handleProductDetails(billingResult, details);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        handlePurchases(billingResult, purchases);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        handleConsume(purchaseToken, billingResult);
    }
}
