/*
 * Pairs the BillingResult of a purchase-processing step with the purchases it produced. A null
 * list is replaced with an empty immutable one, so getProcessedPurchases never returns null.
 */
package com.torvania.billing.domain.model;

import com.android.billingclient.api.BillingResult;

import java.util.Collections;
import java.util.List;


public class BillingPurchaseResult {

    private final BillingResult mBillingResult;
    private final List<ProcessedPurchase> mProcessedPurchases;

    public BillingPurchaseResult(BillingResult billingResult, List<ProcessedPurchase> processedPurchases) {
        this.mBillingResult = billingResult;
        this.mProcessedPurchases = processedPurchases == null ? Collections.emptyList() : processedPurchases;
    }

    public BillingResult getBillingResult() {
        return mBillingResult;
    }

    public List<ProcessedPurchase> getProcessedPurchases() {
        return mProcessedPurchases;
    }

    /**
     * Requires a non-null BillingResult.
     */
    public int getResponseCode() {
        return mBillingResult.getResponseCode();
    }
}
