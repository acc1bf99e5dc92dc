package com.torvania.billing.domain.model;

import java.util.Collections;
import java.util.List;

import app.billing.EditorActionListener;

/**
 * Billing response paired with the purchases processed for it.
 */
public class BillingPurchaseResult {

    private final EditorActionListener mBillingResult;
    private final List<ProcessedPurchase> mProcessedPurchases;

    public BillingPurchaseResult(EditorActionListener billingResult, List<ProcessedPurchase> processedPurchases) {
        this.mBillingResult = billingResult;
        // A null list becomes an empty immutable list, so getProcessedPurchases never returns
        // null.
        this.mProcessedPurchases = processedPurchases == null ? Collections.emptyList() : processedPurchases;
    }

    public EditorActionListener getBillingResult() {
        return mBillingResult;
    }

    public List<ProcessedPurchase> getProcessedPurchases() {
        return mProcessedPurchases;
    }

    public int getResponseCode() {
        return mBillingResult.responseCode;
    }
}
