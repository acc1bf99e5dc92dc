/*
 * Holds the BillingResult and purchases of a purchase query, and merges two such results. The
 * merge reports the second BillingResult unless only the first failed. The given list is stored as
 * is, including null. A merge treats null as empty and yields a read-only list of the first's
 * purchases followed by the second's.
 */
package com.torvania.billing.domain.model;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class PurchaseListResult {

    private final BillingResult mBillingResult;
    private final List<Purchase> mPurchases;

    public PurchaseListResult(BillingResult billingResult, List<Purchase> purchases) {
        this.mBillingResult = billingResult;
        this.mPurchases = purchases;
    }

    public BillingResult getBillingResult() {
        return mBillingResult;
    }

    public List<Purchase> getPurchases() {
        return mPurchases;
    }

    public int getResponseCode() {
        return mBillingResult.getResponseCode();
    }

    /**
     * First OK with second SERVICE_UNAVAILABLE reports the second. First ERROR with second OK
     * reports the first. Both OK reports the second.
     */
    public PurchaseListResult(PurchaseListResult first, PurchaseListResult second) {
        if (first.getResponseCode() == BillingResponseCode.OK
                && second.getResponseCode() == BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else if (second.getResponseCode() != BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else {
            mBillingResult = first.getBillingResult();
        }
        List<Purchase> purchases = new ArrayList<>();
        if ((first.getPurchases() != null) && (!first.getPurchases().isEmpty())) {
            purchases.addAll(first.getPurchases());
        }
        if ((second.getPurchases() != null) && (!second.getPurchases().isEmpty())) {
            purchases.addAll(second.getPurchases());
        }
        mPurchases = Collections.unmodifiableList(purchases);
    }
}
