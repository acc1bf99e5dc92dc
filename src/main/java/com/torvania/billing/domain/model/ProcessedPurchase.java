/*
 * Bundles a cached purchase with the outcome of processing it: a BillingResult and a
 * CloudPurchaseState. The two-argument constructor supplies a BillingResult with response code OK.
 * The three-argument constructor takes the result as given, which lets a failure code travel with
 * the purchase.
 */
package com.torvania.billing.domain.model;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseState;


/**
 * Holds information about a purchase that was processed, but might not have succeeded.
 */
public class ProcessedPurchase {

    private BillingResult mBillingResult;
    private CloudPurchaseState mCloudPurchaseState;
    private CachedPurchase mCachedPurchase;

    public ProcessedPurchase(CloudPurchaseState cloudPurchaseState, CachedPurchase cachedPurchase) {
        this(createSuccessResult(), cloudPurchaseState, cachedPurchase);
    }

    /**
     * Builds a new result on each call. Only the response code is set; other fields keep the
     * builder's defaults.
     */
    private static BillingResult createSuccessResult() {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(BillingResponseCode.OK);
        return builder.build();
    }

    public BillingResult getBillingResult() {
        return mBillingResult;
    }

    public CachedPurchase getCachedPurchase() {
        return mCachedPurchase;
    }

    public CloudPurchaseState getCloudPurchaseState() {
        return mCloudPurchaseState;
    }

    /**
     * Reads the stored BillingResult, so a non-null one must have been passed in.
     */
    public int getResponseCode() {
        return mBillingResult.getResponseCode();
    }

    @Override
    public String toString() {
        // Needs a non-null billing result and cloud state. A null cached purchase prints as null.
        return "ProcessedPurchase{" +
                "billingResult=" +
                mBillingResult.getResponseCode() +
                "|" +
                mBillingResult.getDebugMessage() +
                ", mPurchaseVerifiedState=" +
                mCloudPurchaseState.name() +
                ", mCachedPurchase=" +
                mCachedPurchase +
                '}';
    }

    public ProcessedPurchase(BillingResult billingResult, CloudPurchaseState cloudPurchaseState,
                             CachedPurchase cachedPurchase) {
        this.mBillingResult = billingResult;
        this.mCloudPurchaseState = cloudPurchaseState;
        this.mCachedPurchase = cachedPurchase;
    }
}
