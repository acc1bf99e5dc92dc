package com.torvania.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;

import r3.q_2;

/**
 * Holds one SingleEmitter. Each handler forwards its arguments, together with that emitter, to a
 * static BillingClientFacade method.
 */
public final class FacadeDelegate {
    public final SingleEmitter delegate;

    public FacadeDelegate(final SingleEmitter delegate) {
        this.delegate = delegate;
    }

    public void handleProductDetails(final BillingResult billingResult, final q_2 details) {
        BillingClientFacade.onProductDetailsResult(this.delegate, billingResult, details);
    }

    public void handlePurchases(final BillingResult billingResult, final List purchases) {
        BillingClientFacade.onPurchasesQueried(this.delegate, billingResult, purchases);
    }

    /**
     * Note the order: the token is passed before the emitter here.
     */
    public void handleConsume(final String token, final BillingResult result) {
        BillingClientFacade.onConsumeResult(token, this.delegate, result);
    }
}
